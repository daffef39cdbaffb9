/*
 * Shows one titled section whose installations lie in a nested, horizontally scrolling two-row
 * grid, with both click callbacks passed to each cell.
 */
package com.zalrira.pharo.android.app.organization.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.binding.OrganizationItemBinding
import app.organization.Installations
import app.organization.OrganizationSection

class GridSectionViewHolder(
    val binding: OrganizationItemBinding,
    private val onItemClick: (Installations) -> Unit,
    private val onInfoClick: (Installations) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val snapHelper = PagerSnapHelper()

    fun bindSection(sections: OrganizationSection, installations: List<Installations>) {
        binding.titleItem.text = sections.title?.getText() ?: ""

        // Two spans on a horizontal grid give two rows filled column by column, so 5 installations
        // take 3 columns.
        binding.installationRecycler.layoutManager =
            GridLayoutManager(itemView.context, 2, LinearLayoutManager.HORIZONTAL, false)

        snapHelper.attachToRecyclerView(binding.installationRecycler)

        // A new adapter on each bind drops the previous section's cells.
        binding.installationRecycler.adapter = GridInstallationAdapter(installations, onItemClick, onInfoClick)
    }
}
