/*
 * Binds one organization section as a titled, horizontally scrolling grid. The nested recycler
 * gets a three-row GridLayoutManager, page snapping, and a CompactInstallationAdapter over the
 * section's installations, with both click callbacks passed straight through.
 */
package com.zalrira.pharo.android.app.organization.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.organization.Installations
import app.organization.OrganizationSection
import app.ui.binding.OrganizationItemBinding

class GridSectionHolder(
    val binding: OrganizationItemBinding,
    private val onItemClick: (Installations) -> Unit,
    private val onInfoClick: (Installations) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(sections: OrganizationSection, installations: List<Installations>) {
        binding.apply {
            titleItem.text = sections.title?.text ?: ""
            installationRecycler.apply {
                layoutManager = GridLayoutManager(
                    /* context = */ itemView.context,
                    /* spanCount = */ 3, // 3 rows
                    /* orientation = */ RecyclerView.HORIZONTAL, // horizontal scroll
                    /* reverseLayout = */ false
                )
                // attachToRecyclerView throws if a fling listener is already set, so this null
                // check stops a rebind of a recycled holder from attaching a second snap helper.
                if (onFlingListener == null) PagerSnapHelper().attachToRecyclerView(installationRecycler)
                adapter = CompactInstallationAdapter(
                    list = installations,
                    onItemClick = onItemClick,
                    onInfoClick = onInfoClick
                )
            }
        }
    }
}
