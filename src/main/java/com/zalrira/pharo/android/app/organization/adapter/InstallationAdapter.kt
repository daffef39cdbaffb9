/*
 * Supplies the installations of one row-style section to InstallationViewHolder cards built from
 * OrganizationType0Binding, each given both click callbacks; SectionViewHolder creates it on every
 * bind.
 */
package com.zalrira.pharo.android.app.organization.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OrganizationType0Binding
import app.organization.Installations

class InstallationAdapter(
    val list: List<Installations>,
    private val onItemClick: (Installations) -> Unit,
    private val onInfoClick: (Installations) -> Unit
) : RecyclerView.Adapter<InstallationViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InstallationViewHolder {
        val binding =
            OrganizationType0Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InstallationViewHolder(binding, onItemClick, onInfoClick)
    }

    override fun onBindViewHolder(holder: InstallationViewHolder, position: Int) {
        // Each bind reads the list at that position as given, and the item count is the list's
        // size at the time of the call.
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
