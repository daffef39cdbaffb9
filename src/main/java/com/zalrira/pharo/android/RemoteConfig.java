/*
 * Holds mutable static settings for remote storage and API keys. Defaults gives the storage root,
 * built from the server root, and path patterns with bracketed placeholders; the key holders keep
 * copies of one another.
 */
package com.zalrira.pharo.android;

/**
 * Values the app uses for the remote services: storage URL patterns and API keys.
 */
public final class RemoteConfig {

    /**
     * Storage URL patterns. Placeholders: [bucket] (PROJECT_NAME), [installation_id],
     * [installation_path], [resource_path], [locale], [version_file]. Storage is served by the
     * app's server (AppConfig.SERVER_URL).
     */
    public static final class Defaults {
        public static String STORAGE_BASE_URL = AppConfig.SERVER_URL + "storage/[bucket]/";
        public static String RESOURCE_PATH_PATTERN = "installations/[installation_id]/resources/[resource_path]";
        public static String INSTALLATION_PUBLIC_PATH_PATTERN = "installations/[installation_id]/[installation_path]";
        public static String LANGUAGE_FILE_PATTERN = "labels/[locale]_[version_file].json";
        public static String PROJECT_NAME = "pharo";

        private Defaults() {
        }
    }

    /** Google Maps web-service key; none is configured. */
    public static final class GoogleMaps {
        public static String API_KEY = "";

        private GoogleMaps() {
        }
    }

    public static final class Keys {
        /**
         * Copied when Keys initialises, so reassigning GoogleMaps.API_KEY afterwards leaves it
         * unchanged.
         */
        public static String googleApiKey = GoogleMaps.API_KEY;

        private Keys() {
        }
    }

    private RemoteConfig() {
    }
}
