/*
 * Shows a list of Place items in a RecyclerView with one RouteViewHolder per row. Tapping a row or
 * its detail view reports the Place through onDetailClick. Tapping the active button flips that
 * Place's resolved flag, clears it on every other Place, reports the Place through onRouteClick
 * and rebinds all rows, so afterwards at most one route is resolved.
 */
package com.zalrira.pharo.android.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RouteItemBinding
import com.zalrira.pharo.android.base.model.db.Place

internal class RouteAdapter(
    private val routes: List<Place>,
    private val onRouteClick: (Place) -> Unit,
    private val onDetailClick: (Place) -> Unit
) : RecyclerView.Adapter<RouteViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RouteItemBinding.inflate(inflater, parent, false)
        return RouteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val route = routes[position]
        holder.bind(route)

        holder.itemView.setOnClickListener { onDetailClick(route) }

        holder.binding.routeDetail.setOnClickListener { onDetailClick(route) }

        holder.binding.routeActive.setOnClickListener {
            // Read before the loop below clears it, so a second tap on the resolved route turns it
            // off again.
            val state = route.resolved

            // Rimuovo lo stato resolved da tutti gli elementi
            routes.forEach {
                it.resolved = false
            }

            // Setto lo stato di este route
            route.resolved = !state
            onRouteClick(route)

            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = routes.size
}
