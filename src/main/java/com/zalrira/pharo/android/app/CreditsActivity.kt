/*
 * Shows the bundled promo HTML in a WebView, choosing a page for the saved language when the
 * assets contain one.
 */
package com.zalrira.pharo.android.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.WebViewBinding
import com.zalrira.pharo.android.util.LocaleUtils
import java.io.IOException
import java.io.InputStream

class CreditsActivity : AppCompatActivity()  {

    private lateinit var binding: WebViewBinding

    /**
     * Checks that the asset exists by opening it. A failure to close the stream is only logged,
     * and the asset still counts as present.
     */
    private fun assetExists(file: String): Boolean {
        val stream: InputStream = try {
            resources.assets.open(file) ?: return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        try {
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With a saved language of "de", this checks promo/index_de.html and falls back to
        // promo/index.html if that file is absent.
        val url = if (assetExists("promo/index_" + LocaleUtils.getSavedLanguage() + ".html"))
            "file:///android_asset/promo/index_${LocaleUtils.getSavedLanguage()}.html"
        else "file:///android_asset/promo/index.html"
        binding.webview.loadUrl(url)

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = PromoWebViewClient()
    }

    /**
     * Loads every clicked link inside the same WebView instead of handing it to another app.
     */
    private class PromoWebViewClient: WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: String?): Boolean {
            view.loadUrl(request ?: "")
            return true
        }
    }
}
