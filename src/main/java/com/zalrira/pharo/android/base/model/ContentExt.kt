package com.zalrira.pharo.android.base.model

import com.zalrira.pharo.android.base.dataprovider.ExplorationDataProvider
import com.zalrira.pharo.android.base.model.db.BaseEntity
import com.zalrira.pharo.android.base.model.db.Content as Publication
import com.zalrira.pharo.android.base.model.wrapper.CollectionWrapper
import com.pelvaren.core.dataprovider.DataProviderManager

// First available target in order: layout, cover, theme, footer
fun Publication.pickTarget(): BaseEntity? = layout ?: cover ?: theme ?: footer

// Contents of the beacons within 150 m of this content's beacon (nearest first) on a geographic map,
// otherwise the contents of this content's own beacon; this content is always excluded
fun Publication.nearbyContents(): List<Publication> {
    val deviceLocation = meta?.position
    // A geographic map is used only when the device position is known, so the distance lookup
    // below always has a location to measure from.
    val geoMap = meta?.mission?.takeIf { it.isGeographicMap && deviceLocation != null }

    return if (geoMap != null) {
        // Beacons without a position get Float.MAX_VALUE and so never pass the 150 m filter.
        geoMap.visits
            .map { it to (it.position?.distanceTo(deviceLocation!!) ?: Float.MAX_VALUE) }
            .filter { (_, distance) -> distance < 150 }
            .sortedBy { (_, distance) -> distance }
            .flatMap { (map, _) -> map.activeSteps }
            .filter { it.id != this.id }
    } else {
        // Used for non-geographic maps or when no device position is available.
        meta?.activeSteps?.filter { it.id != this.id } ?: emptyList()
    }
}

// Groups the target's contents by category, categories and contents each in their sort order
fun Publication.groupByCategory(): List<List<Publication>> {
    val targetContent = pickTarget() ?: return emptyList()
    val dataProvider = DataProviderManager.getDataProvider(3) as ExplorationDataProvider
    val targetWrapper = dataProvider.findWrapper(targetContent, exclusions)
    // A target that does not resolve to a collection yields no groups.
    val collectionWrapper = targetWrapper as? CollectionWrapper ?: return emptyList()
    val categoriesOrContents = collectionWrapper.entries

    val categories = categoriesOrContents
        .map { it.item }
        .groupBy { it.media }
        .toList().sortedBy { it.first.priority }.toMap()
    categories.mapValues { it.value.sortedBy { content -> content.sortOrder } }
    return categories
        .mapValues { (_, content) -> content.sortedBy { it.sortOrder } }
        .values
        .toList()
}

/**
 * True when any of layout, cover, theme or footer is set.
 */
fun Publication.hasTarget() = pickTarget() != null
