/*
 * Top-level adapter for the organization screen, where each entry of map is one section whose
 * category decides which holder renders its installations. getItemViewType turns the category into
 * a view type. onCreateViewHolder maps that type back through SectionCategory.fromType to pick a
 * holder, and onBindViewHolder dispatches on the holder's class.
 */
package com.zalrira.pharo.android.app.organization.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.organization.Installations
import app.organization.OrganizationSection
import app.ui.binding.OrganizationItemBinding
import com.zalrira.pharo.android.base.model.organization.model.SectionCategory

class SectionedInstallationAdapter(
    val map: Map<OrganizationSection, List<Installations>>,
    private val onItemClick: (Installations) -> Unit,
    private val onInfoClick: (Installations) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions index this snapshot of the keys, taken in the map's iteration order.
     */
    private val sections: List<OrganizationSection> = map.keys.toList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val installations = map[sections[position]] ?: emptyList()
        val section = sections[position]
        // A holder of any other class is left unbound.
        when (holder) {
            is SectionViewHolder -> holder.bind(installations)
            is GridSectionViewHolder -> holder.bindSection(section, installations)
            is GridSectionHolder -> holder.bind(section, installations)
            is ListSectionHolder -> holder.bind(section, installations)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OrganizationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return when( SectionCategory.fromType(viewType) ){
            SectionCategory.ZERO -> SectionViewHolder(binding, onItemClick, onInfoClick)
            SectionCategory.ONE -> GridSectionViewHolder(binding, onItemClick, onInfoClick)
            SectionCategory.TWO -> GridSectionHolder(binding, onItemClick, onInfoClick)
            SectionCategory.THREE -> ListSectionHolder(binding, onItemClick, onInfoClick)
            // When fromType gives null for a view type, the section falls back to the vertical
            // list layout.
            null ->{
                ListSectionHolder(binding, onItemClick, onInfoClick) //fallback
            }
        }
    }

    override fun getItemCount() = sections.size

    /**
     * A section without a category reports -1 as its view type.
     */
    override fun getItemViewType(position: Int) = sections[position].category?.ordinal ?: -1
}
