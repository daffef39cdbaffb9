/*
 * Shows a route as a mixed list of numbered instruction rows and content rows. getItemViewType
 * maps each item's class to a type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the holder back by item class, so those three must stay in step. Both row
 * kinds tint the background and build an accessibility description from the visited flag.
 * Instruction rows collapse to 3 lines or expand to 100, and the state is kept on the item.
 */
package com.zalrira.pharo.android.app.route

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.util.AccessibilityUtils
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.events.EventBus
import app.ui.binding.RouteIndicationItemBinding
import app.ui.binding.RouteIndicationItemBinding2
import sessiondata.ContentDetailRequestEvent

class RouteDetailItemAdapter(val items: List<RouteContract>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_CONTENT = 1
    }

    /**
     * Any other RouteContract gives -1, which onCreateViewHolder answers with a blank
     * EmptyViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is RouteTextItemUi -> TYPE_TEXT
            is RouteContentItemUi -> TYPE_CONTENT
            else -> -1
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is no else branch, so items of other types are left unbound, which matches the
        // blank holder made for them.
        when (val item = items[position]) {
            is RouteTextItemUi -> (holder as RouteTextViewHolder).bind(item)
            is RouteContentItemUi -> (holder as RouteContentViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TEXT -> {
                // attachToParent is false because RecyclerView adds the view itself.
                val binding = RouteIndicationItemBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RouteTextViewHolder(binding)
            }
            TYPE_CONTENT -> {
                val binding = RouteIndicationItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RouteContentViewHolder(binding)
            }
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    override fun getItemCount(): Int = items.size

    inner class RouteTextViewHolder(val binding: RouteIndicationItemBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(textItemUi: RouteTextItemUi) {
            // The background is set in both cases on every bind, so a recycled row never keeps the
            // previous item's tint.
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (textItemUi.alreadyVisited)
                        R.color.palette_color_medium_alpha_20
                    else
                        R.color.caldroid_white
                )
            )
            // Restores the stored state: expanded pairs 100 lines with arrow state 1, and
            // collapsed pairs 3 lines with state 0.
            if (textItemUi.isExpanded) {
                binding.contentText.maxLines = 100
                binding.arrow.setState(1, false)
            } else {
                binding.contentText.maxLines = 3
                binding.arrow.setState(0, false)
            }
            // Accessibility support
            if (AccessibilityUtils.isAccessibilityEnabled(itemView.context)) {
                // With accessibility on, the row takes no click, so the text stays in the stored
                // state.
                itemView.isClickable = false
                itemView.isFocusable = false
            }
            else {
                itemView.setOnClickListener {
                    // Reads the state before flipping it: a collapsed item (false) gets 100 lines
                    // and arrow 1, and then isExpanded becomes true.
                    if (textItemUi.isExpanded) {
                        binding.contentText.maxLines = 3
                        binding.arrow.setState(0, true)
                    }
                    else {
                        binding.contentText.maxLines = 100
                        binding.arrow.setState(1, true)
                    }
                    textItemUi.isExpanded = !textItemUi.isExpanded
                }
            }
            binding.number.text = textItemUi.number
            // This must run before the description below, which reads this text back from the
            // view. The description joins the visited label or an empty string, the route
            // instruction label, the number and the text, separated by spaces.
            binding.contentText.setHtmlText(textItemUi.step.translatedName)

            // Accessibility support
            itemView.contentDescription =
                "${if (textItemUi.alreadyVisited) LocalizationHelper.getLocalizedString(R.string.navigation_poi_visited_accessibility_label) else ""} ${
                    LocalizationHelper.getLocalizedString(R.string.route_instruction)} ${textItemUi.number} ${
                    binding.contentText.textString}"
        }
    }

    inner class RouteContentViewHolder(val binding: RouteIndicationItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(routeContentItemUi: RouteContentItemUi) {
            EventBus.register(itemView)
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (routeContentItemUi.alreadyVisited)
                        R.color.palette_color_medium_alpha_20
                    else
                        R.color.caldroid_white
                )
            )
            // The visited badge shows only for visited content.
            binding.visited.isVisible = routeContentItemUi.alreadyVisited
            // If firstSecondarySection is null, the URL passed to Picasso is null.
            ImageLoader
                .getPicasso(itemView.context, true)
                .load(routeContentItemUi.content.firstSecondarySection?.urlString)
                .into(binding.routeImage)
            binding.title.text = routeContentItemUi.content.displayName
            itemView.setOnClickListener {
                // Clicking posts a detail request that carries the content's sessionToken as a
                // String value, with the action and key given as literal strings.
                EventBus.post(
                    ContentDetailRequestEvent.newInstance(
                        "PutSessionDataRequestEvent.Action.ShowContentDetail",
                        "Session.Key.ContentIdentifier",
                        routeContentItemUi.content.sessionToken,
                        String::class.java
                    )
                )
            }
            // Accessibility support
            itemView.contentDescription =
                "${if (routeContentItemUi.alreadyVisited) LocalizationHelper.getLocalizedString(R.string.navigation_poi_visited_accessibility_label) else ""} ${
                    routeContentItemUi.content.displayName}"
        }
    }

    /**
     * Placeholder holder for unknown view types; it shows an empty View and has no bind.
     */
    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
