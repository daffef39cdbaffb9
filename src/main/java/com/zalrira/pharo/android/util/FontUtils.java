/*
 * Loads Typefaces from the app assets and caches them by asset path, then applies them to text
 * views from a path string or from a styled XML attribute. applyTypefaceFromAttributes reads the
 * path and hands it to applyTypeface, which loads it through the shared cache.
 * overrideSystemTypeface instead writes a newly loaded font into a static Typeface field by
 * reflection, changing that font for all later users of the field.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FontUtils {
    private static final String TAG = "x";

    /**
     * Soft references let the garbage collector drop unused fonts under memory pressure; all
     * access synchronizes on the map itself.
     */
    private static final Map<String, SoftReference<Typeface>> typefaceCache = new HashMap<>();

    public static Typeface getTypeface(Context context, String typefaceSrc) {
        synchronized (typefaceCache) {
            Typeface typeface;
            // A hit needs both an entry and a still-live referent; a cleared reference falls
            // through and the font is reloaded and re-cached.
            if (typefaceCache.get(typefaceSrc) != null &&
                    typefaceCache.get(typefaceSrc).get() != null) {
                SoftReference<Typeface> ref = typefaceCache.get(typefaceSrc);
                typeface = ref.get();
            } else {
                AssetManager assets = context.getAssets();
                // Any exception from createFromAsset (e.g. a missing asset) propagates;
                // applyTypeface catches it.
                typeface = Typeface.createFromAsset(assets, typefaceSrc);
                typefaceCache.put(typefaceSrc, new SoftReference<>(typeface));
            }
            return typeface;
        }
    }


    public static void applyTypefaceFromAttributes(View view, Context context, AttributeSet attributeSet, int[] customAttrs, int customAttrSrc) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, customAttrs);
        // customAttrSrc is an index into customAttrs, not an attribute id; an absent attribute
        // yields null, which applyTypeface rejects with false.
        String typefaceSrc = a.getString(customAttrSrc);
        applyTypeface(view, context, typefaceSrc);
        // TypedArray is a pooled resource and must be recycled once read.
        a.recycle();
    }

    /**
     * Returns false for an empty path or a load failure, and true otherwise, even when the view is
     * not a TextView and nothing was set.
     */
    public static boolean applyTypeface(View view, Context context, String typefaceSrc) {
        if (TextUtils.isEmpty(typefaceSrc))
            return false;

        try {

            Typeface font = getTypeface(context, typefaceSrc);

            if (view instanceof TextView) {
                TextView customFontTextView = (TextView) view;
                customFontTextView.setTypeface(font);
            } else if (view instanceof Button) {
                Button customFontTextView = (Button) view;
                customFontTextView.setTypeface(font);
            }
        } catch (Exception e) {
            Logger.errorWithCause(TAG, "Could not get typeface: " + typefaceSrc, e);
            return false;
        }

        return true;
    }

    // Replaces a static Typeface field (looked up by name) with a font loaded from the assets
    public static void overrideSystemTypeface(Context context, String defValue, String customFontFileNameInAssets) {
        // The asset is loaded before the try, so a missing font file throws to the caller, whereas
        // an unknown field name is only logged.
        final Typeface customized = Typeface.createFromAsset(context.getAssets(), "fonts/" + customFontFileNameInAssets);
        try {
            final Field defaultField = Typeface.class.getDeclaredField(defValue);
            defaultField.setAccessible(true);
            // The null target is used because the field is static.
            defaultField.set(null, customized);
        } catch (NoSuchFieldException e) {
            Logger.errorWithCause(TAG, e.getMessage(), e);
        } catch (IllegalAccessException e) {
            Logger.errorWithCause(TAG, e.getMessage(), e);
        }
    }

    private FontUtils() {
    }
}
