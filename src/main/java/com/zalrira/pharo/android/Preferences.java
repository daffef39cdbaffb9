/*
 * Wraps one private SharedPreferences file behind typed static getters and setters. It stores the
 * selected installation, per-installation sync flags, the last user's credentials, update and
 * label-language state, usage counters and one-time hint flags. Every call fetches the file
 * through the application context, so it works only after ItCBaseApplication.onCreate has set that
 * context. Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background. Missing keys read as null, false or 0.
 */
package com.zalrira.pharo.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's persistent settings and session state, kept in one SharedPreferences file.
 */
public final class Preferences {

    /**
     * Renaming the file or any key below orphans the values already saved under the old name.
     */
    private static final String PREFS_NAME = "pharo_preferences";

    private static final String KEY_INSTALLATION_ID = "installation_id";
    /**
     * A prefix: the installation id is appended, e.g. "installation_synced_42", so each
     * installation keeps its own flag; a null id yields the suffix "null".
     */
    private static final String KEY_INSTALLATION_SYNCED = "installation_synced_";
    private static final String KEY_INSTALLATION_MEDIA_SYNCED = "installation_media_synced_";
    private static final String KEY_LAST_USER_USERNAME = "last_user_username";
    private static final String KEY_LAST_USER_PASSWORD = "last_user_password";
    private static final String KEY_LANG_LOCALE = "lang_locale";
    private static final String KEY_LANG_VERSION = "lang_version";
    private static final String KEY_CURRENT_VERSION = "current_version";
    private static final String KEY_UPDATING_VERSION = "updating_version";
    private static final String KEY_STORE_URL = "store_url";
    private static final String KEY_LAST_CHECK_UPDATE = "last_check_update_timestamp";
    private static final String KEY_APP_SETTING = "app_setting";
    private static final String KEY_APP_UNLOCKED = "app_unlocked";
    private static final String KEY_LAUNCHES_COUNT = "launches_count";
    private static final String KEY_CONTENT_VIEWED = "content_viewed_count";
    private static final String KEY_AUDIO_LISTENED = "audio_listened_count";
    private static final String KEY_AUDIO_SUGGESTION = "audio_suggestion_count";
    private static final String KEY_TUTORIAL_SHOWN = "tutorial_shown";
    private static final String KEY_NEWSLETTER_SHOWN = "newsletter_shown";
    private static final String KEY_NEARBY_DISABLED = "nearby_disabled";
    private static final String KEY_BLE_NOT_SUPPORTED_SHOWN = "bluetooth_le_not_supported_shown";
    private static final String KEY_BLUETOOTH_PERMISSION_SILENT = "bluetooth_permission_silent";
    private static final String KEY_FAVORITES_NEARBY_SHOWN = "favorites_nearby_explanation_shown";

    private Preferences() {
    }

    /**
     * Looked up on every call rather than cached; the platform returns the same instance for the
     * same file name.
     */
    private static SharedPreferences prefs() {
        return ItCBaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return prefs().getString(key, null);
    }

    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Reads, adds one, saves and returns the new count. A stored 4 becomes 5, and a missing key
     * starts at 0, so the first call returns 1.
     */
    private static long increment(String key) {
        long value = prefs().getLong(key, 0L) + 1;
        prefs().edit().putLong(key, value).apply();
        return value;
    }

    /**
     * Removes all the given keys in one edit, applied together; with no keys the edit is empty.
     */
    private static void remove(String... keys) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    // -- installation

    public static String getInstallationId() {
        // Null until an installation is saved, and null again after clearObsoleteKeys.
        return getString(KEY_INSTALLATION_ID);
    }

    public static void setInstallationId(String installationId) {
        putString(KEY_INSTALLATION_ID, installationId);
    }

    /**
     * Writes the same key as setInstallationId.
     */
    public static void setSelectedInstallationId(String installationId) {
        setInstallationId(installationId);
    }

    /**
     * False for an installation never marked, and for any unknown id.
     */
    public static boolean isInstallationSynced(String installationId) {
        return getBoolean(KEY_INSTALLATION_SYNCED + installationId);
    }

    public static void setInstallationSynced(String installationId, boolean synced) {
        putBoolean(KEY_INSTALLATION_SYNCED + installationId, synced);
    }

    /**
     * Kept apart from the data-sync flag, so data and media are marked synced independently.
     */
    public static boolean isInstallationMediaSynced(String installationId) {
        return getBoolean(KEY_INSTALLATION_MEDIA_SYNCED + installationId);
    }

    public static void setInstallationMediaSynced(String installationId, boolean synced) {
        putBoolean(KEY_INSTALLATION_MEDIA_SYNCED + installationId, synced);
    }

    // -- user

    public static String getLastUserUsername() {
        return getString(KEY_LAST_USER_USERNAME);
    }

    public static void setLastUserUsername(String username) {
        putString(KEY_LAST_USER_USERNAME, username);
    }

    /**
     * Each remove method drops one key, so the matching getter then reads null.
     */
    public static void removeLastUserUsername() {
        remove(KEY_LAST_USER_USERNAME);
    }

    public static String getLastUserPassword() {
        return getString(KEY_LAST_USER_PASSWORD);
    }

    public static void setLastUserPassword(String password) {
        putString(KEY_LAST_USER_PASSWORD, password);
    }

    public static void removeLastUserPassword() {
        remove(KEY_LAST_USER_PASSWORD);
    }

    /**
     * Drops what belongs to the previous user: the credentials and the selected installation.
     */
    public static void clearObsoleteKeys() {
        // One editor applies the three removals together. The per-installation sync flags, the
        // language and the counters are kept.
        remove(KEY_LAST_USER_USERNAME, KEY_LAST_USER_PASSWORD, KEY_INSTALLATION_ID);
    }

    // -- app update and labels language

    /** The language of the app's labels; until one is saved, the device's language. */
    public static String getLangLocale() {
        // The default is evaluated at each read, so while nothing is saved the value follows the
        // current device language, e.g. "it" on an Italian device. Once setLangLocale stores a
        // value, that value is returned instead.
        return prefs().getString(KEY_LANG_LOCALE, java.util.Locale.getDefault().getLanguage());
    }

    public static void setLangLocale(String locale) {
        putString(KEY_LANG_LOCALE, locale);
    }

    public static int getLangVersion() {
        return prefs().getInt(KEY_LANG_VERSION, 0);
    }

    public static void setLangVersion(int version) {
        prefs().edit().putInt(KEY_LANG_VERSION, version).apply();
    }

    /**
     * The current and updating versions are separate keys, both 0 until first written.
     */
    public static int getCurrentVersion() {
        return prefs().getInt(KEY_CURRENT_VERSION, 0);
    }

    public static void setCurrentVersion(int version) {
        prefs().edit().putInt(KEY_CURRENT_VERSION, version).apply();
    }

    public static int getUpdatingVersion() {
        return prefs().getInt(KEY_UPDATING_VERSION, 0);
    }

    public static void setUpdatingVersion(int version) {
        prefs().edit().putInt(KEY_UPDATING_VERSION, version).apply();
    }

    public static String getStoreUrl() {
        return getString(KEY_STORE_URL);
    }

    /**
     * Null until a store URL is saved.
     */
    public static void setStoreUrl(String url) {
        putString(KEY_STORE_URL, url);
    }

    /**
     * 0 until a check time is saved.
     */
    public static long getLastCheckUpdateTimestamp() {
        return prefs().getLong(KEY_LAST_CHECK_UPDATE, 0L);
    }

    public static void setLastCheckUpdateTimestamp(long timestamp) {
        prefs().edit().putLong(KEY_LAST_CHECK_UPDATE, timestamp).apply();
    }

    // -- remote settings and purchase

    public static String getAppSetting() {
        return getString(KEY_APP_SETTING);
    }

    /**
     * Kept as one opaque string; this class does not parse it.
     */
    public static void setAppSetting(String setting) {
        putString(KEY_APP_SETTING, setting);
    }

    public static void setAppUnlocked(boolean unlocked) {
        putBoolean(KEY_APP_UNLOCKED, unlocked);
    }

    /**
     * Reads the flag that setAppUnlocked writes; false until it is set.
     */
    public static boolean isPremium() {
        return getBoolean(KEY_APP_UNLOCKED);
    }

    // -- usage counters

    public static long getLaunchesCount() {
        // Counters are stored as long, and each getter returns 0 until its increment first runs.
        return prefs().getLong(KEY_LAUNCHES_COUNT, 0L);
    }

    public static void incrementLaunchesCount() {
        increment(KEY_LAUNCHES_COUNT);
    }

    public static long getContentViewedCount() {
        return prefs().getLong(KEY_CONTENT_VIEWED, 0L);
    }

    public static void incrementContentViewCount() {
        increment(KEY_CONTENT_VIEWED);
    }

    /**
     * Removing a counter resets it, so the next increment stores 1.
     */
    public static void removeContentViewed() {
        remove(KEY_CONTENT_VIEWED);
    }

    public static long getAudioListenedCount() {
        return prefs().getLong(KEY_AUDIO_LISTENED, 0L);
    }

    public static void incrementAudioPlayCount() {
        increment(KEY_AUDIO_LISTENED);
    }

    public static void removeAudioListened() {
        remove(KEY_AUDIO_LISTENED);
    }

    public static long getAudioSuggestionCount() {
        return prefs().getLong(KEY_AUDIO_SUGGESTION, 0L);
    }

    public static void incrementAudioSuggestionCount() {
        increment(KEY_AUDIO_SUGGESTION);
    }

    // -- one-time hints and toggles

    public static boolean isTutorialShown() {
        return getBoolean(KEY_TUTORIAL_SHOWN);
    }

    public static void setTutorialShown(boolean shown) {
        putBoolean(KEY_TUTORIAL_SHOWN, shown);
    }

    public static boolean isNewsletterShown() {
        return getBoolean(KEY_NEWSLETTER_SHOWN);
    }

    /**
     * Only true is ever written here, and no method in this class clears the flag.
     */
    public static void markNewsletterShown() {
        putBoolean(KEY_NEWSLETTER_SHOWN, true);
    }

    /**
     * All hint flags read false until they are set.
     */
    public static boolean isNearbyDisabled() {
        return getBoolean(KEY_NEARBY_DISABLED);
    }

    public static void setNearbyDisabled(boolean disabled) {
        putBoolean(KEY_NEARBY_DISABLED, disabled);
    }

    public static boolean isBluetoothLeNotSupportedShown() {
        return getBoolean(KEY_BLE_NOT_SUPPORTED_SHOWN);
    }

    public static void setBluetoothLeNotSupportedShown(boolean shown) {
        putBoolean(KEY_BLE_NOT_SUPPORTED_SHOWN, shown);
    }

    public static boolean isBluetoothPermissionSilent() {
        return getBoolean(KEY_BLUETOOTH_PERMISSION_SILENT);
    }

    public static void setBluetoothPermissionSilent(boolean silent) {
        putBoolean(KEY_BLUETOOTH_PERMISSION_SILENT, silent);
    }

    public static boolean isFavoritesNearbyExplanationShown() {
        return getBoolean(KEY_FAVORITES_NEARBY_SHOWN);
    }

    public static void setFavoritesNearbyExplanationShown(boolean shown) {
        putBoolean(KEY_FAVORITES_NEARBY_SHOWN, shown);
    }
}
