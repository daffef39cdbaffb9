/*
 * Binds one exploration row: a clickable cover for a publication reached through the wrapper's
 * source, or a plain title when there is none, followed by a list of the wrapper's entries. A
 * cover tap posts an ItemViewEvent tagged with DetailExplorationActivity's simple name on EventBus
 * rather than opening a screen itself.
 */
package exploration.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ExplorationDetailItemBinding
import com.zalrira.pharo.android.app.contentexploration.DetailExplorationActivity
import com.zalrira.pharo.android.base.model.db.ContentItem
import com.zalrira.pharo.android.base.model.db.DetailedTag as ContentItem2
import com.zalrira.pharo.android.base.model.db.ParcelableItem
import com.zalrira.pharo.android.base.model.db.Content as Publication
import com.zalrira.pharo.android.base.model.wrapper.CollectionWrapper
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.widget.ContentItemHelper
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.base.EventOwnerFilter

class ExplorationViewHolder(val binding: ExplorationDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private fun onCoverClick(content: Publication?, view: View?) {
        if (content != null) {

            openDetail(content)
        }
    }

    private fun openDetail(content: Publication) {
        EventBus.post(
            ContentItemHelper.ItemViewEvent.newInstance(
                DetailExplorationActivity::class.java.simpleName, content, null
            )
        )
    }

    fun bind(objectLeaf: CollectionWrapper, titleLabel: String?) {
        val itemView = this.itemView

        binding.title.text = titleLabel

        // Only the three source types shown expose a trail; any other source leaves content null,
        // which hides the cover and allows the title.
        val content: Publication? = when (val s = objectLeaf.source) {
            is ContentItem -> s.trail
            is ContentItem2 -> s.trail
            is ParcelableItem -> s.trail
            else -> null
        }

        // Title and cover are mutually exclusive: a non-empty label shows only when no publication
        // was found.
        binding.title.visibility = if (titleLabel?.isNotEmpty() == true && content == null) View.VISIBLE else View.GONE
        binding.containerCover.visibility = if (content != null) View.VISIBLE else View.GONE
        // Set on every bind so a recycled holder opens the publication of its current row.
        binding.containerCover.setOnClickListener { v -> onCoverClick(content, v) }

        ImageLoader.getPicasso(itemView.context, true)
            .load(content?.firstSecondarySection?.urlString)
            .fit().centerCrop()
            .into(binding.coverImg)

        binding.titleCover.text = content?.displayName

        // Entries are unwrapped to their items and passed with 5 and an owner filter for
        // DetailExplorationActivity.
        binding.contentList.hideTitle()
        binding.contentList.setContentsWithDefaults(
            objectLeaf.entries.map { it.item },
            5, EventOwnerFilter(DetailExplorationActivity::class.java)
        )
    }
}
