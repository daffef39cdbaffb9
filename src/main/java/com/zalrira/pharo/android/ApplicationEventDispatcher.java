/*
 * Routes two app-level transitions. onAppReady picks the next screen from the content-protection
 * state. onLogout removes the stored username, password and installation id through Preferences,
 * and the caller closes the task.
 */
package com.zalrira.pharo.android;

import android.app.Activity;

import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.protection.ProtectedContentActivity;
import com.zalrira.pharo.protection.ProtectedContentController;

/**
 * App-level transitions that screens ask for.
 */
public final class ApplicationEventDispatcher {

    /**
     * The app is set up (venue chosen and synced): the main screen opens, or the unlock-code
     * screen while the contents are protected (it starts the splash again once unlocked).
     */
    public static void onAppReady(Activity activity) {
        // The protection state is checked at each call, so the choice follows the state at that
        // moment.
        if (ProtectedContentController.isContentProtectionEnabled()) ProtectedContentActivity.start(activity);
        else MainActivity.Companion.start(activity);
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
