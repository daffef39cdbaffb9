/*
 * Shows a rating popup once the "rating" remote config key supplies thresholds and the Preferences
 * counters reach them. refreshConfig starts a fetch whose listener sets enabled and the
 * thresholds. showIfEligible checks them on every call and keeps no shown flag of its own. The
 * popup's callback removes the content and audio counters.
 */
package com.zalrira.pharo.android.base.dataprovider

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.base.network.BooleanGsonFactory
import com.zalrira.pharo.android.util.AnalyticsTracker
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper

object RatingController {
    private var enabled = false
    private var minUsageTime = 0.0
    private var minAppLaunches = 0.0
    private var minContentViewed = 0.0
    private var minAudioListened = 0.0

    fun showIfEligible(context: Context) {
        // Rate popup is not configured and therefore should not be shown
        if (!enabled)
            return

        // Thresholds default to 0.0, so a counter without a configured minimum passes whenever it
        // is not negative; launches are compared as Doubles.
        if (Preferences.getLaunchesCount() >= minAppLaunches
            && Preferences.getContentViewedCount() >= minContentViewed
            && Preferences.getAudioListenedCount() >= minAudioListened
        ) {
            angtrim.com.fivestarslibrary.b_2(context, "support@app.example")
                .p(LocalizationHelper.getLocalizedString(R.string.rating_courtesy_popup_message))
                .t("")
                .k(LocalizationHelper.getLocalizedString(R.string.rating_not_now_rate_button))
                .m(LocalizationHelper.getLocalizedString(R.string.rating_negative_rate_button))
                .o(LocalizationHelper.getLocalizedString(R.string.rating_rate_button))
                .n{
                    onRatePopupAction()
                }
                .u(3)
                .w(0)

            // Logged right after the builder chain, on every call where the thresholds hold.
            AnalyticsTracker.logRatingPopup(context)
        }
    }

    /**
     * Runs from the popup callback, so later eligibility checks depend on what Preferences reports
     * for these counters after removal.
     */
    private fun onRatePopupAction() {
        Preferences.removeAudioListened()
        Preferences.removeContentViewed()
    }

    private fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig, task: Task<*>) {
        val genericTypeIndicator = object : TypeToken<Map<String, Any>>() {}.type
        val configValue = remoteConfig.getString(configKey)
        // if there is no config, rating popup should not be shown
        if (configValue.isEmpty()) {
            enabled = false
        } else {
            enabled = true
            val map = BooleanGsonFactory.createGson().fromJson<Any>(configValue, genericTypeIndicator) as Map<*, *>
            minAppLaunches = map["minAppLaunches"] as? Double ?: 0.0
            minUsageTime = map["minUsageTime"] as? Double ?: 0.0
            minContentViewed = map["minContentViewed"] as? Double ?: 0.0
            minAudioListened = map["minAudioListened"] as? Double ?: 0.0
        }
    }

    fun refreshConfig(remoteConfig: FirebaseRemoteConfig, context: Context): Boolean {
        try {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    applyRemoteConfig(remoteConfig, task)
                }
        } catch (e: Exception) { }
        // Returns the state from the previously applied config; the new fetch updates it later in
        // the listener.
        return enabled
    }

    private const val configKey: String = "rating"
}
