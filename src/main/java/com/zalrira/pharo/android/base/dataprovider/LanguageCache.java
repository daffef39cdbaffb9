/*
 * Stores the current language's fields in SessionCache under fixed keys and reads them back with
 * type checks. Each typed getter returns null and logs a warning when the stored value is missing
 * or has another type. Labels are read once into an in-memory map and served from it afterwards.
 * getLabel falls back to a string resource named "backup_" plus the key, or to the key itself in
 * demo mode.
 */
package com.zalrira.pharo.android.base.dataprovider;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.base.model.network.KeyValuePair;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.UiUtils;
import com.pelvaren.session.utils.SessionCache;

import appcontext.AppContextHolder;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LanguageCache {

    private static final String TAG = Logger.tagOf(LanguageCache.class);

    /**
     * Null until getLabels reads successfully or saveLabels runs; once set it is never re-read, so
     * writes to the same key made through another instance are not seen here.
     */
    private Map<String, String> labelsCache;

    public LanguageCache(Context context) {
        // SessionCache is initialized only once; later instances reuse the existing one.
        if (!SessionCache.isInitialized()) {
            SessionCache.initialize(context);
        }
    }

    private static final class CacheKeys {
        public static final String countryCodeKey = "lang_countryCode";
        public static final String localeKey = "lang_locale";
        public static final String descriptionKey = "lang_description";
        public static final String descriptionEnKey = "lang_descriptionEn";
        public static final String versionKey = "lang_version";
        public static final String labelsKey = "lang_labels";
    }

    /**
     * Returns "" for an empty key or when the resource lookup throws; otherwise, for key "title",
     * it returns the resource named "backup_title", or "title" itself in demo mode.
     */
    private String readBackup(String key) {
        String value = "";
        if (!TextUtils.isEmpty(key)) {
            // in demo mode the key itself is returned
            value = key;
            if (!AppConfig.DEMO_MODE) {
                try {
                    value = UiUtils.getStringByName(AppContextHolder.getContext(), "backup_" + key);
                } catch (Exception e) {
                    value = "";
                }
            }
        }
        return value;
    }

    public String getLabel(String labelKey) {
        // An empty key returns "" without loading the labels.
        if (TextUtils.isEmpty(labelKey)) return "";
        Map<String, String> labels = getLabels();
        if (labels != null && !labels.isEmpty()) {
            KeyValuePair label = new KeyValuePair();
            label.setKey(labelKey);
            label.setValue(labels.get(labelKey));
            String value = label.getValue();
            // A label that is missing or empty in the map falls back to the backup resource, just
            // as an empty or unloaded map does.
            return TextUtils.isEmpty(value) ? readBackup(labelKey) : value;
        } else {
            return readBackup(labelKey);
        }
    }

    public String getCountryCode() {
        // A missing entry and a value of another type both end in the warning and a null return.
        Object value = SessionCache.read(CacheKeys.countryCodeKey, String.class);
        if (value instanceof String) {
            return (String) value;
        } else {
            Logger.warn(TAG, "Data retrieve with CacheDataKeys.LANGUAGE_COUNTRY_CODE key was not a String!");
            return null;
        }
    }

    public String getDescription() {
        Object value = SessionCache.read(CacheKeys.descriptionKey, String.class);
        if (value instanceof String) {
            return (String) value;
        } else {
            Logger.warn(TAG, "Data retrieve with CacheDataKeys.LANGUAGE_DESCRIPTION key was not a String!");
            return null;
        }
    }

    public String getDescriptionEn() {
        Object value = SessionCache.read(CacheKeys.descriptionEnKey, String.class);
        if (value instanceof String) {
            return (String) value;
        } else {
            Logger.warn(TAG, "Data retrieve with CacheDataKeys.LANGUAGE_DESCRIPTION_EN key was not a String!");
            return null;
        }
    }

    public Map<String, String> getLabels() {
        // If readTyped throws, the method returns null and labelsCache stays null, so the next
        // call tries again; a null read also leaves it null for a retry.
        if (labelsCache == null) {
            try {
                Type t = new TypeToken<Map<String, String>>() {
                }.getType();
                labelsCache = (Map<String, String>) SessionCache.readTyped(CacheKeys.labelsKey, t);
            } catch (Exception e) {
                Logger.warn(TAG, "Error during retrieve with CacheDataKeys.LANGUAGE_LABELS [error: " + e + "]");
                return null;
            }
        }
        return labelsCache;
    }

    public String getLocale() {
        Object value = SessionCache.read(CacheKeys.localeKey, String.class);
        if (value instanceof String) {
            return (String) value;
        } else {
            Logger.warn(TAG, "Data retrieve with CacheDataKeys.LANGUAGE_LOCALE key was not a String!");
            return null;
        }
    }

    public Integer getVersion() {
        // Read as Integer, matching saveVersion, which stores a boxed int.
        Object value = SessionCache.read(CacheKeys.versionKey, Integer.class);
        if (value instanceof Integer) {
            return (Integer) value;
        } else {
            Logger.warn(TAG, "Data retrieve with CacheDataKeys.LANGUAGE_VERSION key was not a Integer!");
            return null;
        }
    }

    public boolean saveLabels(List<KeyValuePair> labels) {
        // Sorts the caller's list in place by KeyValuePair's natural order, and the LinkedHashMap
        // keeps that order. A duplicate key keeps its first position but takes the later value.
        Collections.sort(labels);
        int count = labels.size();
        // The in-memory map is replaced before the write, so it holds the new labels even when the
        // write returns false.
        labelsCache = new LinkedHashMap<>(count);
        for (int _idx = 0; _idx < count; _idx++) {
            KeyValuePair label = labels.get(_idx);
            labelsCache.put(label.getKey(), label.getValue());
        }
        return SessionCache.write(CacheKeys.labelsKey, labelsCache);
    }

    public boolean hasCountryCode() {
        // These checks test only that the key exists, not its type; a getter may still return null
        // for a key reported present.
        return SessionCache.contains(CacheKeys.countryCodeKey);
    }

    public boolean hasDescription() {
        return SessionCache.contains(CacheKeys.descriptionKey);
    }

    public boolean hasDescriptionEn() {
        return SessionCache.contains(CacheKeys.descriptionEnKey);
    }

    public boolean hasLabels() {
        return SessionCache.contains(CacheKeys.labelsKey);
    }

    public boolean hasLocale() {
        return SessionCache.contains(CacheKeys.localeKey);
    }

    public boolean hasVersion() {
        return SessionCache.contains(CacheKeys.versionKey);
    }

    public boolean saveCountryCode(String countryCode) {
        return SessionCache.write(CacheKeys.countryCodeKey, countryCode);
    }

    public boolean saveDescription(String description) {
        return SessionCache.write(CacheKeys.descriptionKey, description);
    }

    public boolean saveDescriptionEn(String descriptionEn) {
        return SessionCache.write(CacheKeys.descriptionEnKey, descriptionEn);
    }

    public boolean saveLocale(String locale) {
        return SessionCache.write(CacheKeys.localeKey, locale);
    }

    public boolean saveVersion(int version) {
        return SessionCache.write(CacheKeys.versionKey, version);
    }
}
