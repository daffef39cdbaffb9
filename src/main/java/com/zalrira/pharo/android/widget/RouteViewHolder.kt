/*
 * Fills one route row from a Place. It loads the route image, shows the name, distance and
 * duration, sets the active button and card colours from the resolved flag, and shows or hides the
 * tag and category icons. The labels of the shown icons are collected into lists that feed the
 * row's spoken content description. The binding is public so RouteAdapter can attach click
 * listeners to its child views.
 */
package com.zalrira.pharo.android.widget

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RouteItemBinding
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.base.model.db.Place
import com.zalrira.pharo.android.util.formatDistance
import com.zalrira.pharo.android.util.formatDuration
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.util.StringUtils
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import java.io.File

internal class RouteViewHolder(val binding: RouteItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Shows view only when tags contains tag. For a shown tag, appends its localized label to list
     * if Place.tagToResourceId maps it, and a shown tag with no mapping adds nothing. Example:
     * with tags ["deaf"] and tag "blind", the view is hidden and list is unchanged.
     */
    private fun showTagLabel(
        list: MutableList<String>,
        view: View, tags: List<String>, tag: String) {
        val support = tags.contains(tag)
        view.visibility = if (support) View.VISIBLE else View.GONE

        if (support) {
            val resId = Place.tagToResourceId[tag]

            if (resId != null) {
                val strResId = LocalizationHelper.getLocalizedString(resId)
                list.add(strResId)
            }
        }
    }

    fun bind(route: Place) {
        val picasso = ImageLoader.getPicasso(itemView.context, true)

        // Local image file when available, otherwise the remote URL
        if (route.isFileAvailable) {
            picasso.load(File(route.pathString3)).into(binding.routeImage)
        } else {
            picasso.load(route.urlString3).into(binding.routeImage)
        }

        binding.routeName.text = route.cachedName
        // Distance is formatted from photoCount and duration from rank, and routeDistance's text
        // is reused below in the content description.
        binding.routeDistance.text = formatDistance(route.photoCount)
        binding.routeTime.text = formatDuration(route.rank)

        // Resolved routes get the selected tint, card colour and icon. Tag views and the content
        // description are set for every route.
        if (route.resolved) {
            binding.routeActive.backgroundTintList = ContextCompat.getColorStateList(itemView.context,
                    R.color.palette_color_accent_dark)

            binding.cardRoot.setCardBackgroundColor(ContextCompat.getColor(itemView.context,
                R.color.palette_color_medium_alpha_20))

            binding.routeActive.setImageDrawable(
                ContextCompat.getDrawable(
                itemView.context, R.drawable.route_map_selected))
        } else {
            // Both branches set the tint, card colour and icon, because a recycled holder may
            // still show the selected look from an earlier route.
            binding.cardRoot.setCardBackgroundColor(ContextCompat.getColor(itemView.context,
                R.color.caldroid_white))

            binding.routeActive.backgroundTintList = ContextCompat.getColorStateList(itemView.context,
                    R.color.palette_color_accent)
            binding.routeActive.setImageDrawable(
                ContextCompat.getDrawable(
                itemView.context, R.drawable.route_map))
        }

        // Each list collects the labels of the shown icons in call order, and is later joined with
        // spaces into the accessibility text.
        val tags = route.tags.asList()
        val types = mutableListOf<String>()

        showTagLabel(types, binding.userBlind, tags, "blind");
        showTagLabel(types, binding.userChildren, tags, "children");
        showTagLabel(types, binding.userDeaf, tags, "deaf");
        showTagLabel(types, binding.userLowVision, tags, "low_vision");
        showTagLabel(types, binding.userWhellchair, tags, "wheelchair");

        val categories = route.userTypes.asList()
        val categoryList = mutableListOf<String>()

        showTagLabel(categoryList, binding.categoryArt, categories, "art");
        showTagLabel(categoryList, binding.categoryNature, categories, "nature");
        showTagLabel(categoryList, binding.categoryScience, categories, "science");

        val strRouteName = LocalizationHelper.getLocalizedString(
            R.string.route_name) + " " + route.cachedName

        // Passes true to formatDuration for the spoken duration, unlike the one-argument call used
        // for the visible label.
        val strRouteDuration = LocalizationHelper.getLocalizedString(
            R.string.route_duration) +
                " " + formatDuration(route.rank, true)

        val strRouteDistance = LocalizationHelper.getLocalizedString(
            R.string.route_distance) +
                " " + binding.routeDistance.text

        // applyReplacement receives the localized label, the placeholder string read from
        // resources and the joined labels. When no user tag matched, the joined value is empty.
        val targetUsers = StringUtils.applyReplacement(
            LocalizationHelper.getLocalizedString(
                R.string.route_users_accessibility_label),
            itemView.context.getString(
                R.string.placeholder_route_user_types),
            types.joinToString(" ")
        )

        val targetCategories = StringUtils.applyReplacement(
            LocalizationHelper.getLocalizedString(
                R.string.route_categories_accessibility_label),
            itemView.context.getString(
                R.string.placeholder_route_categories),
            categoryList.joinToString(" ")
        )

        // The parts are joined with single spaces, so empty user or category text still leaves its
        // separator in place.
        itemView.contentDescription = strRouteName + " " +
                                        strRouteDuration + " " +
                                        strRouteDistance + " " +
                                        targetUsers + " " +
                                        targetCategories
    }
}
