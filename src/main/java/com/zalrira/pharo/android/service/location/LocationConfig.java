package com.zalrira.pharo.android.service.location;

import org.jetbrains.annotations.NotNull;

/**
 * Only constants; the private constructor makes INSTANCE the sole instance.
 */
public final class LocationConfig {
    @NotNull
    public static final LocationConfig INSTANCE = new LocationConfig();

    /**
     * 1000 ms gives one update per second; 50 m is the minimum move between updates.
     */
    public static final float UPDATE_INTERVAL_MS = 1000;
    public static final float MIN_DISTANCE_M = 50;
    public static final float ACCURACY_THRESHOLD_M = 150;

    // Location request on network: false
    public static final boolean USE_NETWORK = false;
    // Location request on GPS: false
    public static final boolean USE_GPS = false;

    private LocationConfig() {
        // Only constant values used
    }
}
