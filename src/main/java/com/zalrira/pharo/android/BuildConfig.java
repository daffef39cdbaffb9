package com.zalrira.pharo.android;

/**
 * Build constants, as the Android build would generate them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "it.zalrira.pharo.uffizi";
    public static final String BUILD_TYPE = "release";
    public static final String ENVIRONMENT = "prod";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    /** Path segment of the server's API version; the API lives under SERVER_URL + API_VERSION + "/". */
    public static final String API_VERSION = "v1";
    /** Basic-auth credentials of the API client; empty sends none. */
    public static final String API_USERNAME = "";
    public static final String API_PASSWORD = "";

    private BuildConfig() {
    }
}
