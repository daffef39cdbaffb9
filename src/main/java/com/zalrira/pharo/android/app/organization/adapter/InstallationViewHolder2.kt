/*
 * Shows one installation row in a search list: bind wires the click callback, marks the search
 * term in the title and subtitle, and loads the image through Picasso with fit and centerCrop. The
 * bold and colour span objects come from the constructor, so every holder given the same ones
 * applies the same styling.
 */
package com.zalrira.pharo.android.app.organization.adapter

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.zalrira.pharo.android.util.ImageLoader
import com.xycoding.richtext.typeface.c_2
import app.ui.binding.OrganizationSearchItemBinding
import app.organization.Installations

class InstallationViewHolder2 (
    val binding: OrganizationSearchItemBinding,
    private val onItemClick: (Installations) -> Unit,
    private val boldFont: c_2,
    private val colorSpan: ForegroundColorSpan
) : RecyclerView.ViewHolder(binding.root) {

    // Bolds and colours the first case-insensitive occurrence of term in text
    private fun applyHighlight(text: String, term: String, view: MaterialTextView) {
        // Starts as the plain text, so a row with no match still replaces whatever a recycled row
        // showed before.
        var formattedText: CharSequence = text
        val textLower = text.lowercase()
        val termLower = term.lowercase()
        val startIndex = textLower.indexOf(termLower)
        // The match is found on lowercased copies; for example, text "Old Harbour" with term
        // "harb" gives start 4 and end 8, and the end is only used after the -1 check.
        val endIndex = startIndex + term.length
        if (startIndex != -1) {
            val spannableText = SpannableString(text)
            spannableText.setSpan(
                boldFont,
                startIndex,
                endIndex,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableText.setSpan(
                colorSpan,
                startIndex,
                endIndex,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            formattedText = spannableText
        }
        view.text = formattedText

    }

    fun bind(installation: Installations, searchTerms: String) {
        // The listener is set again on every bind, so a recycled holder reports the installation
        // it now shows.
        itemView.setOnClickListener {
            onItemClick(installation)
        }
        // A missing title or subtitle is shown as empty text.
        val title = installation.title?.value ?: ""
        val subtitle = installation.subtitle?.value ?: ""
        applyHighlight(title, searchTerms, binding.title)
        applyHighlight(subtitle, searchTerms, binding.subtitle)
        ImageLoader
            .getPicasso(itemView.context, true)
            .load(installation.imageUrl)
            .fit()
            .centerCrop()
            .into(binding.imageInstallation)
    }
}
