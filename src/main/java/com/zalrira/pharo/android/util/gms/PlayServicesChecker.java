/*
 * Checks whether Google Play Services is usable for an Activity and reports the result through a
 * Callback: resolved, a user-resolvable error (with a blocking system dialog shown), or a plain
 * error. The Builder clamps settings and creates the checker, and start runs the check at once or
 * after a delay on the UI thread. A retry counter shared by all entry points caps the number of
 * checks. After that cap, the next check reports INTERRUPTED. The host Activity must forward
 * onActivityResult so the dialog's outcome can resolve or re-check. release drops the listener and
 * the Activity reference.
 */
package com.zalrira.pharo.android.util.gms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.zalrira.pharo.android.util.DeviceUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class PlayServicesChecker {
    /**
     * Passed to the error dialog as its request code; onActivityResult ignores any other code, so
     * the host Activity must forward its results here.
     */
    private static final int PLAY_SERVICES_REQUEST_CODE = 9000;
    /**
     * Held weakly so the checker does not keep a finished Activity alive; each step that needs it
     * returns silently once it is cleared.
     */
    private final WeakReference<Activity> activityRef;
    private Callback listener;
    private Dialog errorDialog;
    /**
     * Counts checks already made, across start, the delayed retry and re-checks from
     * onActivityResult.
     */
    private int retryCount = 0;
    private int maxRetries;
    private int delayMillis;

    PlayServicesChecker(WeakReference<Activity> activityRef, Callback listener, int maxRetries, int delayMillis) {
        this.activityRef = activityRef;
        this.listener = listener;
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    /**
     * Checks whether Google Play Services are available and reports the outcome to the listener.
     * On emulators the check is skipped when a listener is set. Once the maximum number of
     * attempts is reached, an error is reported instead.
     */
    private void checkPlayServices() {
        // On an emulator with a listener set, the check is skipped without using an attempt;
        // without a listener it falls through to the normal check.
        if (DeviceUtils.isEmulator() && listener != null) {
            listener.onResolved();
            return;
        }

        // With maxRetries 2, the first call moves the count from 0 to 1 and checks, the second
        // moves it from 1 to 2 and checks, and the third reports INTERRUPTED instead.
        if (retryCount < maxRetries) {
            retryCount++;
        } else {
            if (listener != null) {
                listener.onError(ConnectionResult.INTERRUPTED, GoogleApiAvailability.getInstance().getErrorString(ConnectionResult.INTERRUPTED));
            }
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) return;
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(result)) {
                if (listener != null) {
                    listener.onUserResolvableError(result);
                }
                if (errorDialog == null) { //cache dialog to avoid open multiple dialog instances
                    errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, result, PLAY_SERVICES_REQUEST_CODE);
                    // The dialog cannot be dismissed with back or an outside tap, so the user has
                    // to act, and the outcome returns through onActivityResult with
                    // PLAY_SERVICES_REQUEST_CODE.
                    errorDialog.setCancelable(false);
                }
                errorDialog.show();
            } else {
                if (listener != null) {
                    listener.onError(result, GoogleApiAvailability.getInstance().getErrorString(result));
                }
            }
            return;
        }

        if (listener != null) {
            listener.onResolved();
        }

    }

    /**
     * Redirects the {@link #checkPlayServices()} on UI THREAD
     */
    private void checkOnUiThread() {
        Activity activity = activityRef.get();
        if (activity == null) return;
        // Hops to the UI thread because the check may show a dialog; this path is taken only from
        // the delayed start.
        activity.runOnUiThread(this::retry);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PLAY_SERVICES_REQUEST_CODE:
                // RESULT_OK is reported as resolved without a new check; any other result
                // re-checks and uses an attempt, so with maxRetries 1 a cancelled dialog leads to
                // the INTERRUPTED error.
                if (resultCode == Activity.RESULT_OK) {
                    // The user has resolved the problem.
                    if (listener != null) {
                        listener.onResolved();
                    }
                } else {
                    // The user has not resolved the problem or has canceled the problem's resolution.
                    checkPlayServices();
                }
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onStart() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    public final void onStop() {
    }

    public final void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void release() {
        // After this no callback can fire, and later checks stop once they find no Activity.
        listener = null;
        Reference<Activity> reference = activityRef;
        if (reference != null)
            reference.clear();
    }

    public final void start() {
        if (delayMillis > 0) {
            // new Handler() binds to the calling thread's Looper, so start must run on a thread
            // that has one; the posted task then moves the check onto the UI thread.
            new Handler().postDelayed(this::checkOnUiThread, delayMillis);
        } else {
            checkPlayServices();
        }
    }

    private void retry() {
        checkPlayServices();
    }


    public interface Callback {
        void onError(int errorCode, String errorMessage);

        void onResolved();

        void onUserResolvableError(int errorCode);
    }

    public static class Builder {
        private final WeakReference<Activity> activityRef;
        private Callback listener;
        private int maxRetries = 1;
        private int delayMillis;

        public Builder(Activity activity) {
            if (activity == null)
                throw new IllegalArgumentException("Activity must not be null.");
            this.activityRef = new WeakReference<>(activity);
        }

        public PlayServicesChecker build() {
            // The clamps keep attempts in the range 1 to 3 and the delay at zero or more:
            // setMaxRetries(5) becomes 3, setMaxRetries(0) becomes 1, and setDelay(-200) becomes
            // 0.
            if (maxRetries < 1) maxRetries = 1;
            if (maxRetries > 3) maxRetries = 3;
            if (delayMillis < 0) delayMillis = 0;
            return new PlayServicesChecker(activityRef, listener, maxRetries, delayMillis);
        }

        public Builder setListener(Callback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMaxRetries(int retries) {
            this.maxRetries = retries;
            return this;
        }

        public Builder setDelay(int millis) {
            this.delayMillis = millis;
            return this;
        }
    }
}
