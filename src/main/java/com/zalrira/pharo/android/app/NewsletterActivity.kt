/*
 * Shows the newsletter page in a WebView under a toolbar with a centered title and a back-arrow
 * close button. The page address comes from NewsletterController, and the saved language is added
 * as a query parameter.
 */
package com.zalrira.pharo.android.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.binding.NewsletterBinding
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.base.activity.BaseActivity
import com.zalrira.pharo.android.base.dataprovider.NewsletterController
import com.zalrira.pharo.android.util.LocaleUtils
import com.zalrira.pharo.android.widget.AdvancedToolbar
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper

class NewsletterActivity : BaseActivity() {

    private lateinit var binding: NewsletterBinding

    /**
     * initToolbar's result is cast to AdvancedToolbar, so the view with id webview_toolbar must be
     * one, or the cast throws ClassCastException.
     */
    private fun setupToolbar() {
        val advancedToolbar = initToolbar(R.id.webview_toolbar, null) as AdvancedToolbar
        advancedToolbar.setDisplayShowCenterTitleEnabled(true)
        advancedToolbar.setHasOptionsMenu(true)
        advancedToolbar.setHasNavigationMenu(true)

        advancedToolbar.setCenterTitleTextSize(resources.getDimensionPixelSize(R.dimen.font_larger).toFloat())
        advancedToolbar.setCenterTitleText(LocalizationHelper.getLocalizedString(R.string.settings_newsletter_title))
        advancedToolbar.setCenterTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_title_text_color))

        advancedToolbar.setNavigationContentDescription(LocalizationHelper.getLocalizedString(R.string.common_close))
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_24dp_dark)
        // getDrawable's result is asserted non-null, so a missing ic_arrow_back_24dp_dark drawable
        // throws NullPointerException before tinting.
        DrawableCompat.setTint(drawable!!, ContextCompat.getColor(this, R.color.toolbar_icon_tint))
        advancedToolbar.setNavigationIcon(drawable)
        // Runs after the icon and its content description are set, so the navigation layout
        // reflects both.
        advancedToolbar.refreshNavigationLayout()
        advancedToolbar.setNavigationOnClickListener { onCloseClicked(it) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NewsletterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // Without a URL the activity stays open with the toolbar and an empty WebView, and nothing
        // is loaded.
        val url = NewsletterController.url ?: return

        val lang = LocaleUtils.getSavedLanguage()
        // For example, a controller URL U and saved language fr give U?lang=fr.
        val fullUrl = "$url?lang=$lang"

        binding.webView.loadUrl(fullUrl)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = NewsletterWebViewClient()
    }

    /**
     * The view argument is unused, and closing always just finishes the activity.
     */
    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Keeps link navigation inside this WebView by loading each requested URL itself and reporting
     * it as handled.
     */
    private class NewsletterWebViewClient: WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: String?): Boolean {
            view.loadUrl(request ?: "")
            return true
        }
    }

}
