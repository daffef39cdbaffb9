/*
 * Stores values as Gson JSON strings in a private SharedPreferences file opened by initialize.
 * Until then every read returns null and every write or delete returns false.
 */
package com.pelvaren.session.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

/**
 * A persistent key-value cache: values are stored as JSON in the app's private preferences.
 */
public final class SessionCache {

    private static final String PREFS_NAME = "session_cache";

    private static SharedPreferences prefs;

    private SessionCache() {
    }

    public static synchronized void initialize(Context context) {
        // The application context is kept rather than the caller's, so the static field holds no
        // activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized boolean isInitialized() {
        return prefs != null;
    }

    public static boolean contains(String key) {
        return prefs != null && prefs.contains(key);
    }

    public static Object read(String key, Class<?> type) {
        return readTyped(key, type);
    }

    /**
     * Takes a Type so that generic types such as lists can be read; an absent key gives null.
     */
    public static Object readTyped(String key, Type type) {
        if (prefs == null) {
            return null;
        }
        String json = prefs.getString(key, null);
        return json == null ? null : GsonHolder.forDeserialization().fromJson(json, type);
    }

    public static boolean write(String key, Object value) {
        // commit writes synchronously and returns whether it succeeded.
        return prefs != null && prefs.edit().putString(key, GsonHolder.forSerialization().toJson(value)).commit();
    }

    public static boolean delete(String key) {
        return prefs != null && prefs.edit().remove(key).commit();
    }
}
