/*
 * Keeps session values in one static HashMap guarded by the class lock, so every access is
 * serialized. A null value and an absent key both read as null.
 */
package com.pelvaren.session.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The session data: values that screens hand to each other by key (e.g. the content to show),
 * kept for the life of the process.
 */
public final class SessionUtils {

    /**
     * Names the whole session data set.
     */
    public static final String SESSION_DATA_KEY = "Cache.SessionData";

    private static final Map<String, Object> data = new HashMap<>();

    private SessionUtils() {
    }

    public static synchronized boolean hasData() {
        return !data.isEmpty();
    }

    public static synchronized void putData(String key, Object value) {
        data.put(key, value);
    }

    public static synchronized Object getData(String key) {
        return data.get(key);
    }

    /**
     * Deletes one value, or every value for {@link #SESSION_DATA_KEY}.
     */
    public static synchronized void deleteData(String key) {
        // Clearing also makes hasData false until the next putData.
        if (SESSION_DATA_KEY.equals(key)) {
            data.clear();
        } else {
            data.remove(key);
        }
    }
}
