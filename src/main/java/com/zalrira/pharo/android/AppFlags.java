/*
 * Holds a single mutable, app-wide static switch that selects the venue sync source.
 */
package com.zalrira.pharo.android;

/**
 * Runtime switches.
 */
public final class AppFlags {

    /**
     * 0: a venue is synced from its public file in storage; otherwise from the authenticated
     * sync endpoint.
     */
    public static int installationMode = 0;

    private AppFlags() {
    }
}
