/*
 * Fills one row card with an installation's title, subtitle and image, and reports taps on the
 * card and on its info icon to the two callbacks, each with that installation.
 */
package com.zalrira.pharo.android.app.organization.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import app.ui.binding.OrganizationType0Binding
import app.organization.Installations

class InstallationViewHolder(
    val binding: OrganizationType0Binding,
    private val onItemClick: (Installations) -> Unit,
    private val onInfoClick: (Installations) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(installation: Installations) {
        // Both listeners are replaced on each bind, so a recycled card reports the item it now
        // shows; the tapped view is not used.
        binding.root.setOnClickListener{ onItemClicked(installation, it) }
        binding.infoIcon.setOnClickListener { onInfoClicked(installation, it) }

        // Screen readers announce the info icon with the localized
        // settings_information_group_header text.
        binding.infoIcon.contentDescription = LocalizationHelper.getLocalizedString(
            R.string.settings_information_group_header)

        // Null text becomes empty, clearing what a recycled card showed before.
        binding.title.text = installation.title?.getText() ?: ""
        binding.subtitle.text = installation.subtitle?.getText() ?: ""

        // The image is sized to fit the view and center cropped.
        ImageLoader.getPicasso(itemView.context, true)
            .load(installation.imageUrl)
            .fit()
            .centerCrop()
            .into(binding.imageInstallation)
    }

    private fun onItemClicked(installation: Installations, view: View) {
        onItemClick(installation)
    }

    private fun onInfoClicked(installation: Installations, view: View) {
        onInfoClick(installation)
    }
}
