/*
 * Provides a list row that inflates a layout and fills an optional title, value, left and right
 * image, and progress view from styled attributes or setters. Subclasses can override
 * getRecyclerItemLayout and initView to supply another layout. All view references are nullable,
 * and every setter acts through ?.let, so a layout without one of the views simply skips it.
 * Setters hide a view when its content is missing, and getContentDescription builds the
 * accessibility text from whichever texts are visible.
 */
package com.zalrira.pharo.android.widget

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.util.AccessibilityUtils
import com.zalrira.pharo.android.util.UiUtils
import com.zalrira.pharo.android.util.ViewUtils
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper

/**
 * Custom view that represents an item into a list.
 */
open class RecyclerItemView : RelativeLayout {

    // --------------------------------------------------------------------------------------------------------------------------------
    //  Members
    // --------------------------------------------------------------------------------------------------------------------------------
    protected var mTitleTextView: HtmlTextView? = null
    /**
     * This and the other view references are set once in initView; while one is null, its setters
     * do nothing.
     */
    protected var mValueTextView: HtmlTextView? = null
    protected var mLeftImageView: CircleImageView? = null
    protected var mRightImageView: ImageView? = null
    protected var mProgressBar: DonutProgressView? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs)
    }

    protected open fun initView(context: Context, attrs: AttributeSet?) {
        // getRecyclerItemLayout is open and called during construction, before a subclass's own
        // properties are initialised, so an override must not depend on them.
        LayoutInflater.from(context).inflate(getRecyclerItemLayout(), this, true)

        var title: String? = null
        var value: String? = null
        var leftDrawable: Drawable? = null
        var rightDrawable: Drawable? = null
        var localizableTitleKey: String? = null
        var localizableValueKey: String? = null

        // Without attrs (the code-only constructor), every value stays null, so the left image,
        // title and value start GONE and the right image starts empty.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.RecyclerItemView, 0, 0)
            title = a.getString(R.styleable.RecyclerItemView_titleText)
            value = a.getString(R.styleable.RecyclerItemView_valueText)
            leftDrawable = a.getDrawable(R.styleable.RecyclerItemView_leftImageSrc)
            rightDrawable = a.getDrawable(R.styleable.RecyclerItemView_rightImageSrc)
            localizableTitleKey = a.getString(R.styleable.RecyclerItemView_localizableTitleTextKey)
            localizableValueKey = a.getString(R.styleable.RecyclerItemView_localizableValueTextKey)
            // The TypedArray is recycled as soon as all six values are read, since none is used
            // after this block.
            a.recycle()
        }

        mTitleTextView = ViewUtils.findViewOfType(this, R.id.recycler_item_title_textView, HtmlTextView::class.java)
        mValueTextView = ViewUtils.findViewOfType(this, R.id.recycler_item_value_textView, HtmlTextView::class.java)
        mLeftImageView = ViewUtils.findViewOfType(this, R.id.recycler_item_left_imageView, CircleImageView::class.java)
        mRightImageView = ViewUtils.findViewOfType(this, R.id.recycler_item_right_imageView, ImageView::class.java)
        mProgressBar = ViewUtils.findViewOfType(this, R.id.progressbar, DonutProgressView::class.java)

        val paddingVertical = ItCBaseApplication.getDimensionSize(R.dimen.list_item_padding_vertical)
        val paddingHorizontal = ItCBaseApplication.getDimensionSize(R.dimen.list_item_padding_horizontal)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        // The themed selectable item background gives the row its touch feedback.
        background = UiUtils.getThemeDrawable(context, R.attr.selectableItemBackground)

        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        setLeftImageDrawable(leftDrawable)
        setRightImageDrawable(rightDrawable)

        // A non-empty localizable key overrides the plain text. With titleText "Hi" and a title
        // key set, the key is resolved and "Hi" is ignored.
        if (TextUtils.isEmpty(localizableTitleKey)) {
            setTitleText(title)
        } else {
            setLocalizableTitleText(localizableTitleKey)
        }

        if (TextUtils.isEmpty(localizableValueKey)) {
            setValueText(value)
        } else {
            setLocalizableValueText(localizableValueKey)
        }
    }

    fun setProgressBarVisible(visible: Boolean) {
        mProgressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @LayoutRes
    protected open fun getRecyclerItemLayout(): Int = layoutRes

    /**
     * Only visible texts are included; a hidden one is passed as null, so with the value GONE this
     * becomes concatText(title, null).
     */
    @SuppressLint("GetContentDescriptionOverride")
    override fun getContentDescription(): CharSequence {
        var title: CharSequence? = null
        var value: CharSequence? = null

        mTitleTextView?.let {
            title = if (it.visibility == View.VISIBLE) it.text else null
        }

        mValueTextView?.let {
            value = if (it.visibility == View.VISIBLE) it.text else null
        }

        return AccessibilityUtils.concatText(title, value)
    }

    /**
     * A null bitmap hides the left image but does not clear it, so the old image reappears if the
     * view is made visible again.
     */
    fun setLeftImageBitmap(bitmap: Bitmap?) {
        mLeftImageView?.let {
            if (bitmap != null) {
                it.setImageBitmap(bitmap)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    fun setLeftImageDrawable(drawable: Drawable?) {
        mLeftImageView?.let {
            if (drawable != null) {
                it.setImageDrawable(drawable)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * The key is resolved through LocalizationHelper; a null or empty result hides the title.
     */
    fun setLocalizableTitleText(key: String?) {
        mTitleTextView?.let {
            val text = LocalizationHelper.resolveKey(key)
            if (!TextUtils.isEmpty(text)) {
                it.setHtmlText(text)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    fun setLocalizableValueText(key: String?) {
        mValueTextView?.let {
            val text = LocalizationHelper.resolveKey(key)
            if (!TextUtils.isEmpty(text)) {
                it.setHtmlText(text)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * The value is passed to the progress view unchanged, with no range check here.
     */
    fun setProgress(progress: Int) {
        mProgressBar?.progress = progress
    }

    /**
     * A null drawable clears the right image; unlike the left image, its visibility is never
     * changed here.
     */
    fun setRightImageDrawable(drawable: Drawable?) {
        mRightImageView?.let {
            if (drawable != null) {
                it.setImageDrawable(drawable)
            } else {
                it.setImageDrawable(drawable)
            }
        }
    }

    /**
     * The title is hidden for both null and empty text.
     */
    fun setTitleText(title: CharSequence?) {
        mTitleTextView?.let {
            if (!TextUtils.isEmpty(title)) {
                it.setHtmlText(title)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * The value is hidden only for null, so an empty string leaves it VISIBLE but blank, unlike
     * the title.
     */
    fun setValueText(value: CharSequence?) {
        mValueTextView?.let {
            if (value != null) {
                it.setHtmlText(value)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Set the click listener for this view.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        super.setOnClickListener(onClickListener)
    }

    /**
     * The default layout returned by getRecyclerItemLayout, which subclasses can replace.
     */
    companion object {
        val layoutRes = R.layout.layout_recycler_item
    }
}
