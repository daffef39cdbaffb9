/*
 * Holds one private log tag constant and nothing else.
 */
package com.zalrira.pharo.android.service.location;

import org.jetbrains.annotations.NotNull;

public final class LocationManagerTags {

    @NotNull
    private static final String LOG_TAG = "MyLocationManager";
}
