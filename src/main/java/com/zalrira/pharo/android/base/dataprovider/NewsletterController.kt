/*
 * Controls a one-time newsletter popup configured by the "newsletter" remote config JSON.
 * refreshConfig starts a fetch whose listener stores the url and the usage thresholds in this
 * object's fields. maybeShow, called later, reads those fields, counts its own calls in memory and
 * compares the Preferences counters against the thresholds. When all checks pass, it opens
 * NewsletterActivity and records that the popup was shown. Until a config with both minAppLaunches
 * and url has been applied, maybeShow does nothing.
 */
package com.zalrira.pharo.android.base.dataprovider

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.app.NewsletterActivity
import com.zalrira.pharo.android.base.network.BooleanGsonFactory
import com.zalrira.pharo.android.util.AnalyticsTracker

object NewsletterController {
    private var enabled: Boolean = false
    /**
     * Held only in memory, so it starts at zero again in each process.
     */
    private var sessionCount = 0
    var url: String? = null
    private var minAppLaunches: Double? = null // null so that if remote value is not set, we will never show the newsletter
    private var minContentViewed: Double = 0.0
    private var minAudioListened: Double = 0.0
    private var minUsageTime: Double = 0.0

    fun refreshConfig(remoteConfig: FirebaseRemoteConfig, context: Context): Boolean {
        try {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    applyRemoteConfig(remoteConfig, task)
                }
        } catch (e: Exception) { }
        // Reflects the last applied config, not the fetch just started.
        return enabled
    }

    private fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig, task: Task<*>) {
        val genericTypeIndicator = object : TypeToken<Map<String, Any>>() {}.type
        val configValue = remoteConfig.getString(configKey)
        // if there is no config, newsletter should not be shown
        if (configValue.isEmpty()) {
            enabled = false
        } else {
            enabled = true
            val map = BooleanGsonFactory.createGson().fromJson<Any>(configValue, genericTypeIndicator) as Map<*, *>
            url = map["url"] as? String
            minUsageTime = map["minUsageTime"] as? Double ?: 0.0
            // No default here: a missing or non-Double value leaves minAppLaunches null, which
            // makes maybeShow return at once.
            minAppLaunches = map["minAppLaunches"] as? Double
            minContentViewed = map["minContentViewed"] as? Double ?: 0.0
            minAudioListened = map["minAudioListened"] as? Double ?: 0.0
        }
    }

    fun maybeShow(context: Context) {
        // Without a launches threshold the newsletter is never shown
        val minAppLaunches: Double = minAppLaunches ?: return
        // URL is necessary to show newsletter
        this.url ?: return

        // Newsletter is not configured and therefore should not be shown
        if (!enabled)
            return
        // Increment session count
        sessionCount++

        if (sessionCount >= 2
            && !Preferences.isNewsletterShown()
            && Preferences.getLaunchesCount() >= minAppLaunches
            && Preferences.getContentViewedCount() >= minContentViewed
            && Preferences.getAudioListenedCount() >= minAudioListened
        ) {
            AnalyticsTracker.logNewsletterPopup(context)
            Preferences.markNewsletterShown()
            // Navigate to NewsletterActivity
            val intent = Intent(context, NewsletterActivity::class.java)
            // Needed when context is not an Activity, since starting an activity from another
            // context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            Preferences.markNewsletterShown()
        }
    }

    fun hasUrl(): Boolean {
        return url != null
    }

    private const val configKey: String = "newsletter"
}
