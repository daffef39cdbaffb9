package com.zalrira.pharo.android.app.organization.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.binding.OrganizationItemBinding
import app.organization.Installations

/**
 * Holder that wraps a horizontally-scrolling RecyclerView for one section
 */
class SectionViewHolder(
    val binding: OrganizationItemBinding,
    private val onItemClick: (Installations) -> Unit,
    private val onInfoClick: (Installations) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val snapHelper = PagerSnapHelper()

    /**
     * The section title is hidden and the installations form a single horizontal row. A new layout
     * manager and adapter are created on each bind, so a recycled holder drops the
     * previous section's items; one snapHelper is kept for the holder's lifetime.
     */
    fun bind(installations: List<Installations>) {
        binding.titleItem.visibility = View.GONE
        binding.installationRecycler.layoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        snapHelper.attachToRecyclerView(binding.installationRecycler)
        binding.installationRecycler.adapter = InstallationAdapter(installations, onItemClick, onInfoClick)
    }
}
