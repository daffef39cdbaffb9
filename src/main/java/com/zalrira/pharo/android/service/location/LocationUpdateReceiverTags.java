package com.zalrira.pharo.android.service.location;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only a private log tag, which only code inside this class can use.
 */
public final class LocationUpdateReceiverTags {

    // Log tag of the location update broadcast receiver.
    @NotNull
    private static final String LOG_TAG = "LUBroadcastReceiver";
}
