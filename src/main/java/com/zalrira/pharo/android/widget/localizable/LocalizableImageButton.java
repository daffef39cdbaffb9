/*
 * An ImageButton that sets its content description from a localized label named by the
 * localizableContentDescriptionKey attribute. It has no text key and so no fallback.
 */
package com.zalrira.pharo.android.widget.localizable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zalrira.pharo.android.R;

public class LocalizableImageButton extends ImageButton {

	public LocalizableImageButton(Context context) {
		super(context);

		applyAttributes(context, null, 0);
	}

	private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {

		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LocalizableView, defStyle, 0);

		CharSequence descriptionKey = attributes.getString(R.styleable.LocalizableView_localizableContentDescriptionKey);

		attributes.recycle();

		// An absent attribute gives null and a blank one gives an empty string. Both leave any
		// android:contentDescription from the layout in place.
		if (descriptionKey != null) {
			String key = descriptionKey.toString();

			if (!isInEditMode() && !TextUtils.isEmpty(key)) {
				LocalizationHelper.applyLocalizedKey(this, key, LocalizationHelper.KEY_TYPE_DESCRIPTION);
			}
		}
	}

	public LocalizableImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyAttributes(context, attrs, 0);
	}

	/**
	 * defStyle also reaches obtainStyledAttributes, so the key can come from a style.
	 */
	public LocalizableImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyAttributes(context, attrs, defStyle);
	}

}
