/*
 * Clickable banner that shows an icon and HTML text and, when tapped, tries to open a purchase
 * screen in another package. Every constructor funnels into init, which inflates the layout,
 * caches the icon and text views and sets the default text, padding and initial visibility from
 * InAppFeatureController. While attached to a window the view is registered on EventBus, and its
 * two onConsume handlers then show or hide it from toggle and protection-state events. The setters
 * only reach the child views once init has cached them.
 */
package com.zalrira.pharo.protection

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zalrira.pharo.android.base.dataprovider.InAppFeatureController
import com.zalrira.pharo.android.base.dataprovider.UiToggleEvent
import com.zalrira.pharo.android.widget.HtmlTextView
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.rx.annotations.Produce
import it.zalrira.pharo.uffizi.R

class ProtectedContentBanner : RelativeLayout, View.OnClickListener {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private var iconView: ImageView? = null
    private var textView: HtmlTextView? = null

    /**
     * Visibility follows the drawable the view ends up with, so a resource that resolves to no
     * drawable hides the icon; INVISIBLE keeps its space in the layout.
     */
    fun setIconDrawable(@DrawableRes drawableResource: Int) {
        iconView?.setImageResource(drawableResource)
        iconView?.visibility = if (iconView?.drawable == null) View.INVISIBLE else View.VISIBLE
    }

    fun setIconDrawable(drawable: Drawable?) {
        iconView?.setImageDrawable(drawable)
        iconView?.visibility = if (drawable == null) View.INVISIBLE else View.VISIBLE
    }

    fun setText(@StringRes text: Int) {
        textView?.setText(text)
    }

    /**
     * Unlike the resource overload, the text goes through setHtmlText, the same path init uses for
     * the default message.
     */
    fun setText(text: CharSequence) {
        textView?.setHtmlText(text)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_protected_content_banner, this, true)

        iconView = findViewById(R.id.protected_content_banner_icon)
        textView = findViewById(R.id.protected_content_text)
        textView?.setHtmlText(LocalizationHelper.getLocalizedString(R.string.iap_locked_contents_banner_message))

        val paddingVertical = resources.getDimensionPixelSize(R.dimen.protected_content_banner_padding_vertical)
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.protected_content_banner_padding_horizontal)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

        // Layout previews stop here, so they never read InAppFeatureController or attach the click
        // handler.
        if (isInEditMode) return

        visibility = if (InAppFeatureController.inAppLocked) View.VISIBLE else View.GONE

        setOnClickListener(this)
    }

    /**
     * Registration is tied to attachment so events only change visibility while the banner is in a
     * window, and unregistering on detach pairs each registration.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
    }

    override fun onClick(v: View) {
        try {
            // The purchase screen is named by package and class string; if it cannot be started,
            // the exception is swallowed and the tap has no effect.
            val intent = Intent()
            intent.setClassName("it.zalrira.pharo.uffizi", "com.zalrira.in_app_feature.PurchaseActivity")

            ContextCompat.startActivity(context, intent, null)
        } catch (t: Exception) {
            // failures to open the purchase screen are ignored
        }
    }

    @Produce
    fun onConsume(event: UiToggleEvent) {
        visibility = if (event.enabled) View.VISIBLE else View.GONE
    }

    @Produce
    fun onConsume(event: ProtectedContentController.ContextContentProtectionStateChanged) {
        visibility = if (event.isContentProtectionEnabled) View.VISIBLE else View.GONE
    }
}
