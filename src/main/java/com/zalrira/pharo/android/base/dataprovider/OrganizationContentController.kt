package com.zalrira.pharo.android.base.dataprovider

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.RawRes
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.base.network.BooleanGsonFactory
import app.organization.AppSetting

object OrganizationContentController {
    // prefs file name is derived from the package name, so each flavour has its own
    private val prefsName = ItCBaseApplication.appContext.packageName + "-data"
    /**
     * Same file name as InAppFeatureController.prefs, so both objects share one preferences file.
     */
    val prefs: SharedPreferences = ItCBaseApplication.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * In this object it is only cleared when settings carry an installationId; a saved id alone
     * leaves it true.
     */
    @get:JvmName("isUsingDefaults")
    var usingDefaults = true

    @JvmStatic
    fun fetchSettings(remoteConfig: FirebaseRemoteConfig, context: Context, listener: SettingsListener) {
        try {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    applyRemoteSettings(remoteConfig, context, listener, task)
                }
        } catch (e: Exception) {
            loadDefaultSettings(context, listener)
        }
    }

    /**
     * Reports defaults mode only when neither current settings nor preferences hold an
     * installation id.
     */
    private fun applySettings(listener: SettingsListener) {
        // Settings contain an installation id
        if (settings?.installationId != null) {
            // We are not using defaults, since installationId is present
            usingDefaults = false
            // Save installation id in preferences
            Preferences.setInstallationId(settings?.installationId)
            listener.onSettingsLoaded()
            return
        }
        // We don't have any installation id but we have saved installation id, therefore we don't need defaults
        if (Preferences.getInstallationId() != null) {
            listener.onSettingsLoaded()
            return
        }
        // Tell caller that we are in defaults mode
        listener.onSettingsLoaded(true)
    }

    private fun loadDefaultSettings(context: Context, listener: SettingsListener) {
        // If the bundled defaults carry an installationId, applySettings treats them like remote
        // settings and saves that id.
        settings = readRawJson<AppSetting>(context, R.raw.default_setting)
        applySettings(listener)
    }

    private fun applyRemoteSettings(remoteConfig: FirebaseRemoteConfig, context: Context, listener: SettingsListener, task: Task<*>) {
        // A failed but not cancelled task falls through and reads the last activated value.
        if (task.isCanceled) {
            loadDefaultSettings(context, listener)
            return
        }
        val configValue = remoteConfig.getString(configKey)
        // if there is no configuration we should load default settings
        if (configValue.isEmpty()) {
            loadDefaultSettings(context, listener)
        } else {
            // there is a new configuration we should save it
            Preferences.setAppSetting(configValue)
            // apply the new configuration
            settings = BooleanGsonFactory.createGson().fromJson(configValue, AppSetting::class.java)
            applySettings(listener)
        }
    }

    /**
     * reified lets TypeToken capture the real T; use closes the stream even if parsing throws.
     */
    private inline fun <reified T> readRawJson(context: Context, @RawRes rawResId: Int): T {
        context.resources.openRawResource(rawResId).bufferedReader().use {
            val gson = BooleanGsonFactory.createGson()
            return gson.fromJson(it, object : TypeToken<T>() {}.type)
        }
    }

    var settings: AppSetting? = null
        get() {
            try {
                // A null or failed read leaves field null, so the next access retries; any
                // exception yields null.
                if (field == null) {
                    // try to load last saved configuration
                    field = BooleanGsonFactory.createGson().fromJson(Preferences.getAppSetting(), AppSetting::class.java)
                }
                return field
            } catch (e: Exception) { }
            return null
        }

    private const val configKey: String = "app_settings"

    /**
     * Told once the settings are applied; usingDefaults is true when no installation id is known,
     * so the organization list has to be shown first.
     */
    fun interface SettingsListener {
        fun onSettingsLoaded(usingDefaults: Boolean)

        fun onSettingsLoaded() = onSettingsLoaded(false)
    }
}
