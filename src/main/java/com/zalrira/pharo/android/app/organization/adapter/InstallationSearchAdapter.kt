/*
 * Lists installations on a search screen and narrows them with an android.widget.Filter. The full
 * list stays in list, while filteredInstallations holds what is shown. performFiltering builds a
 * new list, and publishResults swaps it in together with the query text, which each
 * InstallationViewHolder2 receives on bind along with a shared typeface and span.
 */
package com.zalrira.pharo.android.app.organization.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrira.pharo.android.R
import app.organization.Installations
import app.ui.binding.OrganizationSearchItemBinding
import com.xycoding.richtext.typeface.c_2

class InstallationSearchAdapter(
        val context: Context,
        var list: MutableList<Installations>,
        private val onItemClick: (Installations) -> Unit
) :
        RecyclerView.Adapter<InstallationViewHolder2>(), Filterable {
    /**
     * Starts as a copy of the full list, so every item shows before the first filter run.
     */
    var filteredInstallations = list.toMutableList()
    var filterText = ""
    /**
     * The bold typeface and accent-colored span are built once per adapter and shared by every
     * holder.
     */
    private var typeface = c_2(Typeface.createFromAsset(context.assets, "fonts/Raleway/Raleway-Bold.ttf"))
    private val highlightSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.brand_palette_color_accent))
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallationViewHolder2 {

        return InstallationViewHolder2(
                OrganizationSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick, typeface, highlightSpan
        )
    }

    override fun onBindViewHolder(holder: InstallationViewHolder2, position: Int) {
        holder.bind(filteredInstallations[position], filterText)
    }

    override fun getItemCount() = filteredInstallations.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val searchText = constraint.toString()

                // An empty query returns a copy of the whole list. Otherwise a match is a
                // case-insensitive substring hit on the title or subtitle. For example, the query
                // "AB" matches the title "Lab" because "lab" contains "ab".
                val filtered = if (searchText.isEmpty()) {
                    list.toMutableList()
                } else {
                    //filters to get matching orgas depending on the title and/or subtitle text
                    list.filter { installation ->
                        val title = installation.title?.text ?: ""
                        val subtitle = installation.subtitle?.text ?: ""

                        title.lowercase().contains(searchText.lowercase()) ||
                                subtitle.lowercase().contains(searchText.lowercase())
                    }.toMutableList()
                }
                return FilterResults().also { filterResults ->
                    filterResults.values = filtered
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // publishResults runs on the main thread after the background filtering, so the
                // shown list and filterText change together before the full refresh.
                filteredInstallations = results?.values as MutableList<Installations>
                filterText = constraint?.toString() ?: ""
                notifyDataSetChanged()
            }
        }
    }
}
