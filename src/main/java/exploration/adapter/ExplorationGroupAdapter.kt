/*
 * Shows a list of category groups. Each row has a title, a divider on every row but the first, a
 * view-all button and a nested list of collection galleries. onBindViewHolder picks a group's
 * collections and hands them to a fresh inner CollectionsAdapter. That adapter binds each
 * collection into an ExplorationContentsGalleryView and passes the outer listener on for item
 * events. FeatureChecker, asked about the installation, decides whether non-empty secondary
 * collections join the nested list. Clicking a row's view-all button opens
 * DetailExplorationActivity on the group; clicking a gallery opens it on that collection.
 */
package exploration.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutExplorationGroupBinding
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.app.contentexploration.DetailExplorationActivity
import com.zalrira.pharo.android.base.model.db.ContentDetail as Installation
import com.zalrira.pharo.android.base.model.wrapper.CategoryWrapper
import com.zalrira.pharo.android.base.model.wrapper.CollectionWrapper
import com.zalrira.pharo.android.util.FeatureChecker
import com.zalrira.pharo.android.widget.ExplorationContentsGalleryView
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.events.base.EventOwnerFilter

/**
 * The exploration tab list: one row per group (layout_exploration_group) holding a gallery per
 * collection of the group. Item clicks go out as item events tagged with listener; "view all" opens
 * DetailExplorationActivity on the group or collection.
 */
class ExplorationGroupAdapter(
    private val entries: List<CategoryWrapper>,
    private val listener: EventOwnerFilter,
    private val installation: Installation
) : RecyclerView.Adapter<ExplorationGroupAdapter.GroupHolder>() {

    /**
     * Keeps the binding together with the RelativeLayout it was inflated into, which is the row
     * view RecyclerView lays out.
     */
    class GroupHolder(val binding: LayoutExplorationGroupBinding, root: View) : RecyclerView.ViewHolder(root)

    class CollectionHolder(val gallery: ExplorationContentsGalleryView) : RecyclerView.ViewHolder(gallery)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        // The group layout is a merge for a RelativeLayout parent, so each row gets its own one.
        val root = RelativeLayout(parent.context)
        /**
         * Full width and wrapped height make each row as wide as the list and as tall as its
         * content.
         */
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = LayoutExplorationGroupBinding.inflate(LayoutInflater.from(parent.context), root)
        binding.viewAllButton.text = LocalizationHelper.getLocalizedString(R.string.explore_see_all_button)
        return GroupHolder(binding, root)
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val group = entries[position]
        val binding = holder.binding
        binding.divider.visibility = if (position == 0) View.GONE else View.VISIBLE
        binding.title.text = group.title
        // The members are always listed; the collections with contents only while the venue does
        // not hide children.
        val collections = if (FeatureChecker.isExplorerHideChildsEnabled(installation)) group.members
            else group.members + group.secondaryMembers.filter { !it.isEmpty }
        // The button depends on secondaryMembers alone. A group with any shows the button even
        // when hide-children drops them from the nested list.
        binding.viewAllButton.visibility = if (group.secondaryMembers.isEmpty()) View.GONE else View.VISIBLE
        binding.viewAllButton.setOnClickListener { v -> DetailExplorationActivity.start(v.context, group) }
        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous group's collections.
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        binding.recycler.adapter = CollectionsAdapter(collections)
    }

    override fun getItemCount() = entries.size

    private inner class CollectionsAdapter(private val collections: List<CollectionWrapper>) :
        RecyclerView.Adapter<CollectionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionHolder {
            val gallery = ExplorationContentsGalleryView(parent.context)
            gallery.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return CollectionHolder(gallery)
        }

        override fun onBindViewHolder(holder: CollectionHolder, position: Int) {
            val collection = collections[position]
            holder.gallery.setTitle(collection.title)
            // Every gallery receives the same outer EventOwnerFilter, so item clicks in any
            // collection are tagged alike.
            holder.gallery.bindGallery(collection, listener)
            // A collection without entries (one shown by its cover) is opened through the button.
            if (collection.isEmpty) {
                holder.gallery.setViewAllVisible(true)
            }
            holder.gallery.setOnClickListener { v -> DetailExplorationActivity.start(v.context, collection) }
        }

        override fun getItemCount() = collections.size
    }
}
