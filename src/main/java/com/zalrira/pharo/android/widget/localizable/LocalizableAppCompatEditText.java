/*
 * An AppCompat edit text that, once the superclass has built it, reads up to three localization
 * keys from the LocalizableView styleable and replaces its text, content description and hint with
 * labels resolved through LocalizationHelper. Each constructor runs super first and then
 * applyAttributes, so the localized values overwrite any android:text or android:hint that the
 * superclass applied. The description falls back to the text key when it has no key of its own.
 * Lookups are skipped in the layout editor, while DEMO_MODE shows raw keys there and uses them as
 * the fallback when a label is missing.
 */
package com.zalrira.pharo.android.widget.localizable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalrira.pharo.android.AppConfig;
import com.zalrira.pharo.android.R;

public class LocalizableAppCompatEditText extends AppCompatEditText {

    public LocalizableAppCompatEditText(Context context) {
        super(context);

        applyAttributes(context, null, 0);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LocalizableView, defStyle,
                0);

        CharSequence textKey = attributes.getString(R.styleable.LocalizableView_localizableTextKey);
        CharSequence descriptionKey = attributes.getString(R.styleable.LocalizableView_localizableContentDescriptionKey);
        CharSequence hintKey = attributes.getString(R.styleable.LocalizableView_localizableHintKey);

        attributes.recycle();

        if (textKey != null) {
            String key = textKey.toString();

            if (AppConfig.DEMO_MODE) {
                setText(key);
            }

            if (!isInEditMode() && !TextUtils.isEmpty(key)) {
                LocalizationHelper.applyLocalizedText(this, key);
            }
        }

        // Without an own key the content description uses the text key
        if (descriptionKey==null){
            // Only null triggers this fallback. A blank description attribute gives an empty
            // string, which blocks the fallback and is then skipped by the isEmpty check, so
            // textKey "login" with descriptionKey "" leaves the description unset.
            descriptionKey=textKey;
        }

        if (descriptionKey != null) {
            String key = descriptionKey.toString();

            if (!isInEditMode() && !TextUtils.isEmpty(key)) {
                LocalizationHelper.applyLocalizedKey(this, key, LocalizationHelper.KEY_TYPE_DESCRIPTION);
            }
        }

        if (hintKey != null) {
            String key = hintKey.toString();

            if (AppConfig.DEMO_MODE) {
                setHint(key);
            }

            if (!isInEditMode() && !TextUtils.isEmpty(key)) {
                LocalizationHelper.applyLocalizedKey(this, key, LocalizationHelper.KEY_TYPE_HINT);
            }
        }
    }

    public LocalizableAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs, 0);
    }

    public LocalizableAppCompatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyAttributes(context, attrs, defStyle);
    }

}
