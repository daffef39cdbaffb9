/*
 * Holds app-wide settings read across the app: the server root, the environment and version copied
 * from BuildConfig, and feature switches, some of them mutable public statics. SERVER_URL is read
 * once, when the class first initialises, so the system property must be set before any first
 * access. NetworkModule and RemoteConfig.Defaults each take their own copy of it when they are set
 * up.
 */
package com.zalrira.pharo.android;

/**
 * The app's configuration flags.
 */
public final class AppConfig {

    /**
     * Root URL of the app's server (API and storage). It points at this machine; the system property
     * "pharo.server.url" sets another, e.g. the stand-in server's port.
     */
    public static String SERVER_URL = System.getProperty("pharo.server.url", "http://127.0.0.1:8080/");

    /**
     * Copied from BuildConfig, whose values are compile-time constants.
     */
    public static final String ENVIRONMENT = BuildConfig.ENVIRONMENT;
    public static final String VERSION_NAME = BuildConfig.VERSION_NAME;
    public static final int VERSION_CODE = BuildConfig.VERSION_CODE;

    public static final String DEFAULT_LANGUAGE = "en";

    /**
     * 0: the app serves the organisation's venues, chosen and synced at start; 1: the app opens
     * directly.
     */
    public static int pendingRequestCount = 0;
    /** 1 skips the venue update request and always reports an update. */
    public static int mode = 0;
    public static final int APP_MODE = 0;

    public static final boolean CRASH_REPORTING_ENABLED = false;
    public static final boolean ANALYTICS_ENABLED = true;
    public static final boolean DEMO_MODE = false;
    /** On the first launch the bundled assets are copied for offline use. */
    public static final boolean OFFLINE_MODE = true;
    public static final boolean PREMIUM_ENABLED = false;
    public static final boolean SYNC_ENABLED = true;
    public static final boolean TUTORIAL_ENABLED = true;

    private AppConfig() {
    }
}
