/*
 * Adapter that turns a WrapperBase into exploration rows: a CategoryWrapper gives one row per
 * secondary member, titled with that member's title, a CollectionWrapper gives a single untitled
 * row bound to itself, and any other wrapper gives no rows.
 */
package exploration.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExplorationDetailItemBinding
import com.zalrira.pharo.android.base.model.wrapper.CategoryWrapper
import com.zalrira.pharo.android.base.model.wrapper.CollectionWrapper
import com.zalrira.pharo.android.base.model.wrapper.WrapperBase

class ExplorationAdapter(private val objects: WrapperBase) : RecyclerView.Adapter<ExplorationViewHolder>() {

    override fun onBindViewHolder(holder: ExplorationViewHolder, position: Int) {
        // Positions past the member list, or an unsupported wrapper, return without binding,
        // leaving the holder showing its previous content.
        val f = when (objects) {
            is CategoryWrapper -> {
                objects.secondaryMembers.getOrNull(position) ?: return
            }
            is CollectionWrapper -> objects
            else -> null
        } ?: return

        var s: String? = null
        if (objects is CategoryWrapper) {
            val c = objects.secondaryMembers.getOrNull(position)
            if (c != null) {
                s = c.title
            }
        }

        holder.bind(f, s)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExplorationViewHolder {
        val binding = ExplorationDetailItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return ExplorationViewHolder(binding)
    }

    /**
     * orEmpty makes a null member list count as zero rows; for example, three members give three
     * rows.
     */
    override fun getItemCount(): Int {
        return when (objects) {
            is CategoryWrapper -> objects.secondaryMembers.orEmpty().size
            is CollectionWrapper -> 1
            else -> 0
        }
    }
}
