/*
 * A material floating action button that localizes only its content description, since it has no
 * text or hint of its own to set. Unlike the other localizable widgets, it reads the styleable
 * only when an attribute set is given, so the one-argument constructor never looks up a key.
 */
package com.zalrira.pharo.android.widget.localizable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalrira.pharo.android.R;

public class LocalizableFloatingActionButton extends FloatingActionButton {

    public LocalizableFloatingActionButton(Context context) {
        super(context);

        applyAttributes(context, null, 0);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        CharSequence descriptionKey = null;

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LocalizableView, defStyle,
                    0);
            descriptionKey = attributes.getString(R.styleable.LocalizableView_localizableContentDescriptionKey);

            attributes.recycle();
        }

        if (descriptionKey != null) {
            String key = descriptionKey.toString();

            if (!isInEditMode() && !TextUtils.isEmpty(key)) {
                // The resolved label becomes the accessibility description. When no label is
                // found, the description is the key in DEMO_MODE and an empty string otherwise.
                LocalizationHelper.applyLocalizedKey(this, key, LocalizationHelper.KEY_TYPE_DESCRIPTION);
            }
        }
    }

    public LocalizableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(context, attrs, 0);
    }

    public LocalizableFloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyAttributes(context, attrs, defStyle);
    }
}
