/*
 * Decides, from the "iap_android" remote config entry, whether to hand an in-app feature check to
 * a class loaded by name. refreshInAppConfig resets inAppLocked and, for premium users, posts an
 * event and stops. Otherwise it starts a fetch. The fetch's completion listener parses the JSON
 * and calls checkInApp through reflection, passing the identifier and first-session flag it found.
 */
package com.zalrira.pharo.android.base.dataprovider

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.Preferences
import com.pelvaren.core.events.EventBus
import com.zalrira.pharo.android.base.network.BooleanGsonFactory

object InAppFeatureController {
    // Whether the in-app feature is currently locked
    var inAppLocked = false

    const val FIRST_LAUNCH = "first_launch"

    /**
     * Package name plus a suffix, so each application id gets its own preferences file.
     */
    private val prefsName = ItCBaseApplication.appContext.packageName + "-data"
    val prefs = ItCBaseApplication.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    var lastMessage: String = ""

    fun refreshInAppConfig(remoteConfig: FirebaseRemoteConfig, context: Context): Boolean {
        inAppLocked = false
        // Premium users skip the fetch, but listeners still receive a UiToggleEvent carrying
        // false.
        if (Preferences.isPremium()) {
            EventBus.post(UiToggleEvent(inAppLocked))
            return false
        }
        try {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    applyRemoteConfig(remoteConfig, context, task)
                }
        } catch (e: Exception) {
            // If starting the fetch throws, the current unlocked state is still posted.
            EventBus.post(UiToggleEvent(inAppLocked))
        }
        // Returned without waiting for the fetch, so this is the value set at the top of the
        // method.
        return inAppLocked
    }

    private fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig, context: Context, task: Task<*>) {
        val genericTypeIndicator = object : TypeToken<Map<String, Any>>() {}.type
        val configValue = remoteConfig.getString(configKey)
        // if there is no config, feature is enabled
        if (configValue.isEmpty())
            inAppLocked = false
        else {
            val map = BooleanGsonFactory.createGson().fromJson<Any>(configValue, genericTypeIndicator) as Map<*, *>
            // A missing identifier becomes an empty string, and a non-string value is turned into
            // its toString form.
            val identifier: String = (map["identifier"] ?: "") as? String ?: map["identifier"].toString()
            val lockOnlyAtFirstSession: Boolean = map["lockOnlyAtFirstSession"] as? Boolean ?: false
            callCheckInApp(context, identifier, lockOnlyAtFirstSession)
        }
    }

    private fun callCheckInApp(context: Context, identifier: String, lockOnlyAtFirstSession: Boolean) {
        try {
            val cls = Class.forName("com.zalrira.in_app_feature.Utils");
            // Boolean::class.java is the primitive boolean type, so this matches a static
            // checkInApp(Context, String, boolean), and invoke with a null receiver calls it
            // statically.
            val method = cls.getMethod("checkInApp", Context::class.java, String::class.java, Boolean::class.java)
            method.invoke(null, context, identifier, lockOnlyAtFirstSession)
        } catch (e: Exception) { }
    }

    private const val configKey: String = "iap_android"
}
