package com.zalrira.pharo.android.app

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to handleAction(Int). The receiver must be a ContentDetailActivity, or invoke
 * throws ClassCastException.
 */
internal class ContentDetailActivityOnCreate1(activity: Any) : FunctionReferenceImpl(1, activity, ContentDetailActivity::class.java, "handleAction", "handleAction(I)V", 0), Function1<Int, Any?> {
    override fun invoke(p1: Int) {
        (receiver as ContentDetailActivity).handleAction(p1)
    }
}
