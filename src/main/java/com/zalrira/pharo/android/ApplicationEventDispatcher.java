package com.zalrira.pharo.android;

import android.app.Activity;

import com.zalrira.pharo.android.app.MainActivity;

/**
 * App-level transitions that screens ask for.
 */
public final class ApplicationEventDispatcher {

    /**
     * The app is set up (venue chosen and synced): the main screen opens.
     */
    public static void onAppReady(Activity activity) {
        MainActivity.Companion.start(activity);
    }

    /**
     * Forgets the signed-in user and the chosen venue; the caller then closes its task.
     */
    public static void onLogout(Activity activity) {
        Preferences.clearObsoleteKeys();
    }

    private ApplicationEventDispatcher() {
    }
}
