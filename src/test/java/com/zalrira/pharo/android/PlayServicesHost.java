/*
 * Replaces both isGooglePlayServicesAvailable overloads of GoogleApiAvailability wherever this
 * shadow is registered, so every availability check reports ConnectionResult.SUCCESS whatever the
 * context.
 */
package com.zalrira.pharo.android;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part, for the tests and the start: Google Play services is a program of the device, and
 * the device here has it, up to date. (Its signature check cannot pass under Robolectric.)
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesHost {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
