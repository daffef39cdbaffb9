/*
 * Binds one installation into a list row, the row counterpart of the card holder. Row taps call
 * onItemClick, info-icon taps call onInfoClick, and the title, subtitle and image come from the
 * installation.
 */
package com.zalrira.pharo.android.app.organization.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalrira.pharo.android.R
import app.organization.Installations
import app.ui.binding.OrganizationType3Binding
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper

class InstallationRowHolder(
        val binding: OrganizationType3Binding,
        private val onItemClick: (Installations) -> Unit,
        private val onInfoClick: (Installations) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(installation: Installations) {
        itemView.setOnClickListener {
            onItemClick(installation)
        }
        // The icon has no text, so it gets a localized content description for accessibility
        // services.
        binding.infoIcon.contentDescription = LocalizationHelper.getLocalizedString(R.string.settings_information_group_header)
        binding.infoIcon.setOnClickListener {
            onInfoClick(installation)
        }
        binding.apply {
            // A missing title or subtitle shows as an empty string, which also clears text left
            // over from a recycled row.
            title.text = installation.title?.text ?: ""

            subtitle.text = installation.subtitle?.text ?: ""

            ImageLoader.getPicasso(itemView.context, true)
                    .load(installation.imageUrl)
                    .fit()
                    .centerCrop()
                    .into(imageInstallation)
        }
    }
}
