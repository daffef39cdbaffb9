/*
 * Binds one organization section as a titled vertical list. The nested recycler gets a vertical
 * LinearLayoutManager and an InstallationListAdapter over the section's installations, with both
 * click callbacks passed through.
 */
package com.zalrira.pharo.android.app.organization.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.organization.Installations
import app.organization.OrganizationSection
import app.ui.binding.OrganizationItemBinding

class ListSectionHolder(
        val binding: OrganizationItemBinding,
        private val onItemClick: (Installations) -> Unit,
        private val onInfoClick: (Installations) -> Unit
) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(sections: OrganizationSection, installations: List<Installations>) {
        binding.apply {
            titleItem.text = sections.title?.text ?: ""
            installationRecycler.apply {
                // A new layout manager and adapter are set on every bind, so a recycled holder
                // drops the previous section's rows.
                layoutManager = LinearLayoutManager(
                        /* context = */ itemView.context,
                        /* orientation = */ LinearLayoutManager.VERTICAL, // vertical list sections
                        /* reverseLayout = */ false
                )

                adapter = InstallationListAdapter(
                        list = installations,
                        onItemClick = onItemClick,
                        onInfoClick = onInfoClick
                )
            }
        }
    }
}
