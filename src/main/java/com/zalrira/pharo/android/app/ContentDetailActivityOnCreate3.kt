/*
 * A one-shot listener that resumes the activity's postponed enter transition just before the decor
 * first draws.
 */
package com.zalrira.pharo.android.app

import android.annotation.TargetApi
import android.view.View
import android.view.ViewTreeObserver

class ContentDetailActivityOnCreate3(
    private val decor: View,
    private val activity: ContentDetailActivity
) : ViewTreeObserver.OnPreDrawListener {

    @TargetApi(21)
    override fun onPreDraw(): Boolean {
        // Removes itself first, so later frames don't restart the transition.
        decor.viewTreeObserver.removeOnPreDrawListener(this)
        activity.startPostponedEnterTransition()
        return true
    }
}
