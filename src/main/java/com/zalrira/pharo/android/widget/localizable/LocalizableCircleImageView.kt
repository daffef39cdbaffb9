/*
 * Extends CircleImageView so that a content description can be supplied in XML as a localization
 * key. Each constructor calls initAttributes after the super constructor. initAttributes inflates
 * the layout and reads the localizableContentDescriptionKey attribute. Outside the layout editor,
 * and only when the key is non-empty, it passes the key to LocalizationHelper.applyLocalizedKey.
 */
package com.zalrira.pharo.android.widget.localizable

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.widget.CircleImageView

open class LocalizableCircleImageView : CircleImageView {

    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    /**
     * When attrs is null, as from the one-argument constructor, no key is read and nothing is
     * applied.
     */
    override fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        this.inflateLayout()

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
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initAttributes(context, attrs, defStyle)
    }
}
