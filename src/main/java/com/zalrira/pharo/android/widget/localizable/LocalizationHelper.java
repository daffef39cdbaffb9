package com.zalrira.pharo.android.widget.localizable;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.StringRes;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.util.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Static helper class for localize views and menu items
 *
 */
public class LocalizationHelper {

    /**
     * These setters are found by reflection, so any view with a public method of this name taking
     * a CharSequence can be localized.
     */
    private static final String SET_TEXT_METHOD = "setText";
    private static final String SET_HINT_METHOD = "setHint";

    /** Constants */
    public static final int KEY_TYPE_TEXT = 0;
    /**
     * Values for the keyType argument of applyLocalizedKey. Any other value only logs a warning.
     */
    public static final int KEY_TYPE_DESCRIPTION = 1;
    public static final int KEY_TYPE_HINT = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ResId{}



    private static final String TAG = Logger.tagOf(LocalizationHelper.class);

    /**
     * Resolve a key using the LanguageClient
     *
     * @param key String key that is used to fetch the correct language value
     * @return the resolved text or <code>null</code> if no value was found
     */
    public synchronized static String resolveKey(final String key) {
        // This stays null when the client throws, so callers get null on any failure.
        String txt = null;

        // Every exception while resolving is logged and swallowed rather than passed to the
        // caller.
        try {
            txt = ItCBaseApplication.Companion.getInstance().getLanguageClient().getLabel(key);

            // An empty result is only logged here, and callers pick their own fallback.
            if (TextUtils.isEmpty(txt)) {
                Logger.info(TAG, "No string found for key " + key + ". Fallback to backup value.");
            }
        } catch (Exception e) {
            Logger.warn(TAG, "Error during resolve key " + key + " from LanguageClient [error: " + e.getMessage());
        }

        return txt;
    }

    /**
     * Invoke method on the {@link View} using reflection.
     *
     * @param methodName String
     * @param target View
     * @param text String
     */
    private synchronized static void invokeStringSetter(final String methodName, final View target, final String text) {
        Class<?>[] param = { CharSequence.class };

        try {
            // getMethod finds only public methods, inherited ones included. A view without the
            // setter gets a logged warning instead of an exception.
            Method method = target.getClass().getMethod(methodName, param);
            method.invoke(target, text);

        } catch (IllegalAccessException e) {
            Logger.warn(TAG, "Error during invoke " + methodName + " via reflection [error: " + e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.warn(TAG, "Error during invoke " + methodName + " via reflection [error: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.warn(TAG, "Error during invoke " + methodName + " via reflection [error: " + e.getMessage());
        }
    }

    /**
     * Set localized text to target View.
     *
     * @param target View which the text will be applied
     * @param key Localization Key
     */
    public synchronized static void applyLocalizedText(final View target, final String key) {
        applyLocalizedKey(target, key, KEY_TYPE_TEXT);
    }

    /**
     * Apply a localized key to a view element. Depending on the element and the
     * keyType value the key can be used for setting text, content-description or hint.
     *
     * @param target The view to apply the key to.
     * @param key The localization key
     * @param keyType one value of KEY_TYPE_TEXT, KEY_TYPE_DESCRIPTION, KEY_TYPE_HINT
     */
    public synchronized static void applyLocalizedKey(final View target, final String key, final int keyType) {
        String txt = null;

        if (target == null) {
            Logger.warn(TAG, "View cannot be null");
        }

        if (TextUtils.isEmpty(key)) {
            Logger.warn(TAG, "Key cannot be null");
        }

        // All public methods lock on the class, so lookups and setter calls never run
        // concurrently.
        txt = resolveKey(key);

        // With no resolved value, demo mode shows the key itself. Otherwise the view gets an empty
        // string, which replaces any text from the layout.
        if (TextUtils.isEmpty(txt)) {
            txt = AppConfig.DEMO_MODE ? key : "";
        }

        switch (keyType) {
        case KEY_TYPE_TEXT:
            invokeStringSetter(SET_TEXT_METHOD, target, txt);
            break;
        case KEY_TYPE_DESCRIPTION:
            // Every View has a content description, so no reflection is needed here. Text and hint
            // exist only on some subclasses.
            target.setContentDescription(txt);
            break;
        case KEY_TYPE_HINT:
            invokeStringSetter(SET_HINT_METHOD, target, txt);
            break;
        default:
            Logger.warn(TAG, "Unknown keyType");
            break;
        }
    }

    /**
     * Traverse the menu object and localize it.
     *
     * @param menu Menu
     */
    public synchronized static void localizeMenu(final Menu menu) {
        if (menu == null) {
            return;
        }

        int menuSize = menu.size();
        MenuItem item;
        CharSequence sTitle;
        CharSequence sCondensedTitle;

        // Only the top-level items of this menu are visited.
        for (int i = 0; i < menuSize; i++) {
            item = menu.getItem(i);

            sTitle = item.getTitle();
            sCondensedTitle = item.getTitleCondensed();

            // Each non-empty title is itself used as the key and replaced by the resolved value,
            // without the demo-mode fallback used for views.
            if (!TextUtils.isEmpty(sTitle)) {
                item.setTitle(resolveKey(String.valueOf(sTitle)));
            }
            if (!TextUtils.isEmpty(sCondensedTitle)) {
                item.setTitleCondensed(resolveKey(String.valueOf(sCondensedTitle)));
            }
        }
    }

    /**
     * @param resourceId the desired resource identifier, as generated by the
     *            aapt tool. This integer encodes the package, type, and
     *            resource entry. The value 0 is an invalid identifier.
     * @return String localized value
     */
    public synchronized static String getLocalizedString(@StringRes int resourceId) {
        // The resource's string value is itself the key, so a resource holding "login_title"
        // yields the client's value for "login_title", or null.
        return resolveKey(ItCBaseApplication.getAppString(resourceId));
    }
}
