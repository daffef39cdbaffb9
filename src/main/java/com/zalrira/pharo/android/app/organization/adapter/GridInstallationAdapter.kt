/*
 * Feeds the installations of one grid section to GridInstallationViewHolder cells built from
 * OrganizationType1Binding, passing both click callbacks to each cell. GridSectionViewHolder
 * creates it on every bind; the list is read as given, and its size is the cell count.
 */
package com.zalrira.pharo.android.app.organization.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OrganizationType1Binding
import app.organization.Installations

class GridInstallationAdapter(
    val list: List<Installations>,
    private val onItemClick: (Installations) -> Unit,
    private val onInfoClick: (Installations) -> Unit
) : RecyclerView.Adapter<GridInstallationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridInstallationViewHolder {
        val binding =
            OrganizationType1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GridInstallationViewHolder(binding, onItemClick, onInfoClick)
    }

    override fun onBindViewHolder(holder: GridInstallationViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
