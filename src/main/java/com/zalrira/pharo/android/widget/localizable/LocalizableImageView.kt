/*
 * A FrameLayout that wraps an inflated image layout whose content description can be given in XML
 * as a localization key. Every constructor first inflates LocalizableImageViewLayoutBinding into
 * this view and only then calls readAttributes, so a subclass overriding readAttributes can
 * already use binding. The key is applied through LocalizationHelper.applyLocalizedKey, but this
 * is skipped in the layout editor and for empty values. imageView and scaleType read through to
 * the inner image view.
 */
package com.zalrira.pharo.android.widget.localizable

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.LocalizableImageViewLayoutBinding
import com.zalrira.pharo.android.R

open class LocalizableImageView : FrameLayout {
    constructor(context: Context) : super(context) {
        this.binding = LocalizableImageViewLayoutBinding.inflate(
            LayoutInflater.from(getContext()), this, true
        )
        readAttributes(context, null, 0)
    }

    /**
     * Has no initializer, so each constructor must assign it before readAttributes or any other
     * use.
     */
    protected var binding: LocalizableImageViewLayoutBinding

    // Applies the localized content description key given in the XML attributes
    protected open fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // With null attrs, as from the one-argument constructor, no key is read and nothing is
        // applied.
        var contentDescription:String? = null;
        if(attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.LocalizableView, defStyle, 0).apply {
                contentDescription = getString(R.styleable.LocalizableView_localizableContentDescriptionKey)
                recycle()
            }
        }

        if (contentDescription != null){
            val cDo = contentDescription?.toString()

            if(!isInEditMode && !TextUtils.isEmpty(cDo)){
                LocalizationHelper.applyLocalizedKey(this,
                    (cDo)!!, 1)
            }
        }

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.binding = LocalizableImageViewLayoutBinding.inflate(
            LayoutInflater.from(getContext()), this, true
        )
        readAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        this.binding = LocalizableImageViewLayoutBinding.inflate(
            LayoutInflater.from(getContext()), this, true
        )
        readAttributes(context, attrs, defStyle)
    }

    val imageView: ImageView
            get() = binding.image

    /**
     * Only reads the inner image's scale type and offers no way to set it.
     */
    val scaleType: ImageView.ScaleType
        get() = binding.image.scaleType
}
