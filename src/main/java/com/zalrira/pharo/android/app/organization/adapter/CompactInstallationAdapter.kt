/*
 * Adapter for a fixed list of installations in compact cards: each created InstallationCardHolder
 * gets both click callbacks, and binding hands it the item at its position. The list is held as
 * given, so its size and items are read on each call.
 */
package com.zalrira.pharo.android.app.organization.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OrganizationTypeBinding
import app.organization.Installations

class CompactInstallationAdapter(
    val list: List<Installations>,
    private val onItemClick: (Installations) -> Unit,
    private val onInfoClick: (Installations) -> Unit
) : RecyclerView.Adapter<InstallationCardHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallationCardHolder {
        val binding = OrganizationTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InstallationCardHolder(binding, onItemClick, onInfoClick)
    }

    override fun onBindViewHolder(holder: InstallationCardHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
