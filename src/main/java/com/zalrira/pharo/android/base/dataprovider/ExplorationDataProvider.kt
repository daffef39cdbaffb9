/*
 * Builds and caches a grouped tree of content for one installation, read from DbQueries. fetchData
 * with action 1 loads the requested installation and, when it differs from the cached one, calls
 * buildTree. buildTree resets the primary, secondary, extras and items groups, then fills them
 * from tags and node categories, then areas and maps, then content types. Groups are
 * CategoryWrapper instances that are found or created per entity, and their members are
 * CollectionWrapper instances. The tree lives in a companion field shared by every instance;
 * findWrapper, holderOnSubscribe and updateData all read or replace that one holder.
 */
package com.zalrira.pharo.android.base.dataprovider

import android.os.Bundle
import android.text.TextUtils
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.base.dataprovider.holder.ContentHolder
import com.zalrira.pharo.android.base.model.db.BaseEntity
import com.zalrira.pharo.android.base.model.db.ContentDetail
import com.zalrira.pharo.android.base.model.db.ContentType as ContentDetails
import com.zalrira.pharo.android.base.model.db.ContentItem
import com.zalrira.pharo.android.base.model.db.DetailedTag
import com.zalrira.pharo.android.base.model.db.NodeCategory
import com.zalrira.pharo.android.base.model.db.ParcelableItem
import com.zalrira.pharo.android.base.model.db.Content as Publication
import com.zalrira.pharo.android.base.model.wrapper.CategoryWrapper
import com.zalrira.pharo.android.base.model.wrapper.CollectionWrapper
import com.zalrira.pharo.android.base.model.wrapper.WrapperBase
import com.zalrira.pharo.android.util.CollectionUtils
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.dataprovider.DataProvider
import rx.Observable

class ExplorationDataProvider(
    onSubscribe: Observable.OnSubscribe<ContentHolder>?
) : DataProvider<ContentHolder>(onSubscribe) {

    /**
     * Orders tags by identifierName through compareValues, so a tag with a null name sorts before
     * any named tag.
     */
    private class TagComparator : Comparator<DetailedTag> {
        override fun compare(o1: DetailedTag, o2: DetailedTag): Int {
            return compareValues(o1.identifierName, o2.identifierName)
        }
    }

    /**
     * Linear search that returns the first wrapper whose sourceTitle equals the identifier. A null
     * or empty identifier, or a null or empty list, yields null. Elements are dereferenced with
     * !!, so the list must hold no nulls.
     */
    private fun <T : WrapperBase> findByIdentifier(identifier: String?, wrappers: List<T?>): T? {
        if (identifier.isNullOrEmpty()) return null

        if (CollectionUtils.isNullOrEmpty(wrappers)) return null

        for (wrapper in wrappers) {
            if (identifier == wrapper!!.sourceTitle) {
                return wrapper
            }
        }

        return null
    }

    /**
     * A null entity maps to the shared secondary group, so buildTree must set secondary before any
     * builder runs. Otherwise the entity's sessionToken is matched against each sourceTitle in
     * searchIn, and on a miss a new CategoryWrapper is appended. Later calls reuse that group only
     * if its sourceTitle equals that token.
     */
    private fun findOrCreateGroup(
        entity: BaseEntity?,
        searchIn: MutableList<CategoryWrapper>
    ): CategoryWrapper {
        val group: CategoryWrapper
        if (null == entity) {
            group = dataHolder!!.secondary
        } else {
            val identifier = entity.sessionToken
            group = findByIdentifier(identifier, searchIn)
                ?: CategoryWrapper(entity).also {
                    searchIn.add(it)
                }
        }

        return group
    }

    /**
     * Skips the tag named "preview" and any tag that has neither visible fields nor the active
     * flag. A tag with visible fields that is inactive yields one item-filled secondary member. An
     * active tag with no visible fields yields one empty member.
     */
    private fun buildCategories() {
        val tags = DbQueries.getTags(dataHolder!!.entity.sessionToken)
            .filter {
                it.identifierName != "preview"
            }
            .sortedWith(TagComparator())

        for (tag in tags) {
            val hasVisibleFields = tag.hasVisibleFields()
            val active = tag.isActive
            if (!hasVisibleFields && !active) {
                continue
            }

            // Tags are grouped by their primary entity; a tag with a null primary lands in the
            // shared secondary group.
            val category = findOrCreateGroup(tag.primary, dataHolder!!.items)

            if (hasVisibleFields) {
                CollectionWrapper(tag).apply {
                    val source = tag.visibleFields
                    // Fields are sorted by sortOrder, then depth, then displayName; compareBy puts
                    // null keys first at each level.
                    addItems(
                        source.sortedWith(
                            compareBy(
                                ContentFirstKeySelector,
                                ContentSecondKeySelector,
                                ContentThirdKeySelector
                            )
                        )
                    )

                    category.addSecondaryMember(this)
                }
            }

            if (active) {
                // This member carries no items and is separate from the item-filled wrapper added
                // above for the same tag.
                category.addMember(CollectionWrapper(tag))
            }
        }

        // Each visible beacon with active steps ensures a group for its category. Its steps go
        // into the default member only while that group has no secondary members. So a category
        // that already received tag collections above keeps the beacon steps out of its default
        // member.
        val categories = DbQueries.getAllNodeCategories(dataHolder!!.entity.sessionToken).orEmpty()
        for (category in categories) {
            val visits = NodeCategory.getBeacons(category).orEmpty()
            var hasVisitsAdded = false
            for (visit in visits) {
                if (visit.isVisible && CollectionUtils.isNotEmpty(visit.activeSteps)) {
                    val group = findOrCreateGroup(category, dataHolder!!.items)
                    if (CollectionUtils.isNullOrEmpty(group.secondaryMembers)) {
                        group.defaultMember.addItems(visit.activeSteps)
                    }

                    hasVisitsAdded = true
                }
            }

            val hasVisibleVisits = NodeCategory.isCategoryActive(category)
            // A category whose beacons added nothing, but which NodeCategory reports as active, is
            // listed as an empty member of the secondary group.
            if (!hasVisitsAdded && hasVisibleVisits) {
                val group = CollectionWrapper(category)
                dataHolder!!.secondary.addMember(group)
            }
        }
    }

    /**
     * Content types are fetched with code 0. Each type with non-empty filtered details becomes one
     * collection under primary; types with no details are dropped.
     */
    private fun buildContentTypes() {
        val contentTypes =
            DbQueries.getContentTypesByCode(dataHolder!!.entity.sessionToken, 0).orEmpty()
        for (contentType in contentTypes) {
            val details = contentType.getFilteredDetails(dataHolder!!.entity)
            if (CollectionUtils.isNotEmpty(details)) {
                val group = CollectionWrapper(contentType)
                group.addItems(details)
                dataHolder!!.primary.addSecondaryMember(group)
            }
        }
    }

    private fun buildTree() {
        val secondary = CategoryWrapper()
        secondary.title =
            LocalizationHelper.getLocalizedString(R.string.explore_group_others_title)
        dataHolder!!.secondary = secondary

        val primary = CategoryWrapper()
        primary.title =
            LocalizationHelper.getLocalizedString(R.string.explore_group_content_types_title)
        dataHolder!!.primary = primary

        // New lists replace the old ones, so rebuilding for another installation does not pile
        // onto the previous tree.
        dataHolder!!.extras = ArrayList()
        dataHolder!!.items = ArrayList()

        // Builders run after the groups exist because each can route entries into secondary;
        // extras and items are filled in this order.
        buildCategories()

        buildAreasAndMaps()

        buildContentTypes()
    }

    /**
     * Areas are sorted by their primary entity's sortIndex, then by name. Each area gathers the
     * active steps of its visible, non-single-step details and is grouped under its map in extras.
     */
    private fun buildAreasAndMaps() {
        val areas = DbQueries.getAreasOfEnabledMaps(dataHolder!!.entity.sessionToken)
            .sortedWith(compareBy(AreaOrderKeySelector, AreaNameKeySelector))
        for (area in areas) {
            val items = ArrayList<Publication>(0)
            area.details?.filter { !it.isSingleStep }?.apply {
                for (visit in this) {
                    if (visit.isVisible) {
                        val steps = visit.activeSteps
                        if (CollectionUtils.isNotEmpty(steps)) {
                            items.addAll(steps)
                        }
                    }
                }
            }

            val hasItems = CollectionUtils.isNotEmpty(items)
            val active = area.isActive
            if (!hasItems && !active) {
                continue
            }

            val map = area.primaryEntity
            val group = findOrCreateGroup(map, dataHolder!!.extras)
            if (hasItems) {
                val collectionWrapper = CollectionWrapper(area)
                collectionWrapper.addItems(items)
                group.addSecondaryMember(collectionWrapper)
            }

            if (active) {
                group.addMember(CollectionWrapper(area))
            }
        }

        // For each enabled map, the active steps of visible, non-single-step visits without a
        // driver go into the map group's default member. This happens only if no area of that map
        // added a collection above; such a map is still counted as having items.
        val maps = DbQueries.getEnabledMaps(dataHolder!!.entity.sessionToken).orEmpty()
        for (map in maps) {
            val items = ArrayList<Publication>()
            map.visits?.filter { !it.isSingleStep }?.apply {
                for (visit in this) {
                    if (visit.isVisible && visit.driver == null) {
                        items.addAll(visit.activeSteps)
                    }
                }
            }
            var hasMapItem = false
            if (CollectionUtils.isNotEmpty(items)) {
                val group = findOrCreateGroup(map, dataHolder!!.extras)
                if (CollectionUtils.isNullOrEmpty(group.secondaryMembers)) {
                    group.defaultMember.addItems(items)
                }

                hasMapItem = true
            }

            val active = map.isActive
            // An active map that produced no items appears as an empty member of secondary
            // instead.
            if (!hasMapItem && active) {
                val group = CollectionWrapper(map)
                dataHolder!!.secondary.addMember(group)
            }
        }
    }

    /**
     * Returns null for a null entity and lazily builds the tree for the given installation if
     * nothing is cached. The entity's type picks the list searched, and the first matching
     * is-branch wins. ContentItem searches map groups, and NodeCategory searches category groups.
     * ParcelableItem searches area collections inside map groups, DetailedTag searches tag
     * collections inside category groups, and ContentDetails searches primary's collections.
     */
    fun findWrapper(entity: BaseEntity?, installation: ContentDetail): WrapperBase? {
        if (null == entity) {
            return null
        }

        if (null == dataHolder) {
            fetchData(buildArguments(1, installation.sessionToken))
        }

        val wrappers: List<WrapperBase>? = when (entity) {
            is ContentItem -> dataHolder?.extras
            is NodeCategory -> dataHolder?.items
            is ParcelableItem -> dataHolder?.extras
                ?.map {
                    it.secondaryMembers
                }
                ?.flatten()
            is DetailedTag -> {
                dataHolder?.items
                    ?.map {
                        it.secondaryMembers
                    }
                    ?.flatten()
            }
            is ContentDetails -> dataHolder?.primary?.secondaryMembers
            else -> null
        }

        // Matches on the source's sessionToken; wrappers with a null or empty title are skipped
        // even when the token matches.
        return wrappers?.find {
            it.source?.sessionToken == entity.sessionToken && !it.title.isNullOrEmpty()
        }
    }

    /**
     * Key selectors used by compareBy for the field and area sorts above.
     */
    private object ContentFirstKeySelector : (Publication) -> Comparable<*>? {
        override fun invoke(content: Publication) = content.sortOrder
    }

    private object ContentSecondKeySelector : (Publication) -> Comparable<*>? {
        override fun invoke(content: Publication) = content.depth
    }

    private object ContentThirdKeySelector : (Publication) -> Comparable<*>? {
        override fun invoke(content: Publication) = content.displayName
    }

    private object AreaOrderKeySelector : (ParcelableItem) -> Comparable<*>? {
        override fun invoke(area: ParcelableItem) = area.primaryEntity.sortIndex
    }

    private object AreaNameKeySelector : (ParcelableItem) -> Comparable<*>? {
        override fun invoke(area: ParcelableItem) = area.identifierName
    }

    /**
     * Creates an empty holder on first use. Only action 1 with a non-empty id that differs from
     * the cached entity's sessionToken triggers a lookup and rebuild. Repeating the same id
     * returns the cached tree untouched. An id that DbQueries cannot find leaves the holder
     * unchanged, which may be empty with a null entity.
     */
    override fun fetchData(filters: Bundle): ContentHolder {
        if (null == dataHolder) {
            dataHolder = ContentHolder()
        }

        val action = filters.getInt(ACTION_KEY)
        if (1 == action) {
            val targetId = filters.getString(INSTALLATION_ID_KEY)
            if (!TextUtils.isEmpty(targetId)) {
                val currentId = if (dataHolder!!.entity != null)
                    dataHolder!!.entity.sessionToken
                else
                    null
                if (!TextUtils.equals(targetId, currentId)) {
                    val targetInstallation = DbQueries.findInstallation(targetId)
                    if (targetInstallation != null) {
                        dataHolder!!.entity = targetInstallation
                        buildTree()
                    }
                }
            }
        }

        return dataHolder!!
    }

    /**
     * Replaces the shared holder for every instance, then notifies listeners.
     */
    override fun updateData(holder: ContentHolder?) {
        dataHolder = holder
        notifyDataChanged()
    }

    override fun prepareData(transformationProperties: Bundle) {}
    /**
     * Drops the shared cache, so the next fetchData with action 1 rebuilds from the database even
     * for the same installation id.
     */
    override fun clearData(filters: Bundle?): Boolean {
        dataHolder = null
        return true
    }

    companion object {
        private const val ACTION_KEY = "InstallationDataProvider.Filters.Action"
        private const val INSTALLATION_ID_KEY =
            "InstallationDataProvider.Filters.InstallationId"

        /**
         * Held in the companion object, so every instance shares one holder; updateData and
         * clearData on any instance affect all of them.
         */
        private var dataHolder: ContentHolder? = null

        /**
         * Emits the current shared holder once, possibly null, then completes. It does nothing for
         * an already unsubscribed subscriber, and it never triggers fetchData itself.
         */
        @JvmField
        val holderOnSubscribe = Observable.OnSubscribe<ContentHolder?> { subscriber ->
            if (!subscriber.isUnsubscribed) {
                subscriber.onNext(dataHolder)
                subscriber.onCompleted()
            }
        }

        @JvmStatic
        fun buildArguments(action: Int, installationId: String?): Bundle {
            val bundle = Bundle(2)
            bundle.putInt(ACTION_KEY, action)
            bundle.putString(INSTALLATION_ID_KEY, installationId)
            return bundle
        }
    }
}
