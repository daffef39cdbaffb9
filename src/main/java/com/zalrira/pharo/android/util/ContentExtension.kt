/*
 * Extensions on Content, imported as Publication. One collects wrapper objects for a publication's
 * mission, driver, team, tags and media through the exploration data provider. The other picks
 * previews out of a publication list and sorts them.
 */
package com.zalrira.pharo.android.util

import com.zalrira.pharo.android.base.dataprovider.ExplorationDataProvider
import com.zalrira.pharo.android.base.model.db.Content as Publication
import com.zalrira.pharo.android.base.model.wrapper.WrapperBase
import com.pelvaren.core.dataprovider.DataProviderManager

fun Publication.getContents(): List<WrapperBase> {
    val result: MutableList<WrapperBase> = ArrayList()
    // The provider is fetched by key 3 and cast to ExplorationDataProvider. If a provider of
    // another type is registered, the cast throws ClassCastException.
    val provider = DataProviderManager.getDataProvider(
        3
    ) as ExplorationDataProvider
    // Wrappers are added in a fixed order: mission only when the breadcrumb map feature is on,
    // then driver, team, each tag, and media only when the breadcrumb type feature is on. A lookup
    // that returns null adds nothing.
    meta?.also { meta ->
        if (FeatureChecker.isContentBreadcrumbMapEnabled(this)) {
            provider.findWrapper(meta.mission, exclusions)?.also { result.add(it) }
        }
        provider.findWrapper(meta.driver, exclusions)?.also { result.add(it) }
        provider.findWrapper(meta.team, exclusions)?.also { result.add(it) }
    }
    tags?.forEach { tag ->
        provider.findWrapper(tag, exclusions)?.also { result.add(it) }
    }
    if (FeatureChecker.isContentBreadcrumbTypeEnabled(this)) {
        provider.findWrapper(media, exclusions)?.also { result.add(it) }
    }

    // Contents whose source is a preview are left out.
    return result.filter { it.source.identifierName != "preview" }
}

/**
 * Keeps publications that have a tag named preview, sorted by sortOrder with depth breaking ties.
 * A null list gives an empty result, and a publication with null tags is dropped.
 */
fun List<Publication>?.selectPreviewsSorted(): List<Publication> {
    return this?.filter { publication ->
        publication.tags?.any { tag ->
            tag.identifierName == "preview"
        } ?: false
    }?.sortedWith { left, right ->
        val bySort = compareValuesBy(left, right) { it.sortOrder }
        // Example: two previews with sortOrder 2 and depths 1 and 0 tie here, so depth decides and
        // the depth 0 one comes first.
        if (bySort != 0) {
            bySort
        } else {
            compareValuesBy(left, right) { it.depth }
        }
    }.orEmpty()
}
