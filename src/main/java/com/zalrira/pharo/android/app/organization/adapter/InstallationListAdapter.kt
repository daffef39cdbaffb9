/*
 * Shows a fixed list of installations as rows. Each row is an InstallationRowHolder inflated from
 * OrganizationType3Binding and given the same two click callbacks.
 */
package com.zalrira.pharo.android.app.organization.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.organization.Installations
import app.ui.binding.OrganizationType3Binding

class InstallationListAdapter(
    val list: List<Installations>,
    private val onItemClick: (Installations) -> Unit,
    private val onInfoClick: (Installations) -> Unit
) : RecyclerView.Adapter<InstallationRowHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallationRowHolder {
        // The parent is passed so layout params resolve, but attachToRoot is false because
        // RecyclerView adds the view itself.
        return InstallationRowHolder(
            OrganizationType3Binding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ), onItemClick, onInfoClick)
    }

    override fun onBindViewHolder(holder: InstallationRowHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size

}
