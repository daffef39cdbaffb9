package com.zalrira.pharo.android.app

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to onMediaClick(Int). The receiver must be a ContentDetailActivity, or invoke
 * throws ClassCastException.
 */
internal class ContentDetailActivityOnCreate1(activity: Any) : FunctionReferenceImpl(1, activity, ContentDetailActivity::class.java, "onMediaClick", "onMediaClick(I)V", 0), Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        (receiver as ContentDetailActivity).onMediaClick(p1)
    }
}
