/*
 * Answers per-installation feature questions by looking up a StoredFeature entry whose featureId
 * equals a Feature key in the installation's media features. A flag counts as on only when the
 * entry's active value is 1. A missing media, features list, entry or active value reads as off.
 * Several checks also need a second condition: owner template settings, featured items, device NFC
 * support, accessibility state or stored records. Checks that take a Publication use its
 * exclusions as the ContentDetail, so null exclusions give false.
 */
package com.zalrira.pharo.android.util

import android.content.Context
import com.zalrira.pharo.android.base.dataprovider.DbQueries
import com.zalrira.pharo.android.base.model.db.ContentDetail
import com.zalrira.pharo.android.base.model.db.Content as Publication
import com.zalrira.pharo.android.base.model.db.StoredFeature

object FeatureChecker {

    val arResourcesName = "AR Resources"

    /**
     * Returns the first entry whose featureId matches, so with duplicate ids the earlier entry
     * wins. It returns null when media, the features list or a match is absent.
     */
    private fun findFeatureEntry(key: String, installation: ContentDetail): StoredFeature? {
        val features = installation.media?.features
        return features?.find { it.featureId == key }
    }

    /**
     * Only active == 1 passes: an entry with active 0 or 2, a null active or no entry at all gives
     * false.
     */
    private fun isFeatureEnabled(feature: Feature, installation: ContentDetail): Boolean =
            findFeatureEntry(feature.key, installation)?.active?.let { it == 1 }?: false

    private fun getFeatureValue(feature: Feature, installation: ContentDetail): Int? =
            this.findFeatureEntry(feature.key, installation)?.maxValue

    /**
     * Returns the entry's orderIndex without checking active, so a disabled feature still yields
     * its text. It is null only when no entry is found or the field itself is null.
     */
    fun getFeatureText(feature: Feature, installation: ContentDetail): String? =
            this.findFeatureEntry(feature.key, installation)?.orderIndex


    fun isAnalyticsEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.analytics, installation)

    /**
     * Either source is enough. When the beacon check is true, the GPS check is not evaluated at
     * all.
     */
    fun isLocationEnabled(installation: ContentDetail): Boolean  =
            isLocationBeaconEnabled(installation) || isGpsEnabled(installation)

    fun isDownloadBatchEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.downloadBatch, installation)

    fun isExplorerHideChildsEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.explorerHideChilds, installation)

    fun isEventsEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.events, installation)

    /**
     * Requires the flag and at least one record for the installation's identifier. A null query result counts as
     * none. The && skips the query when the flag is off.
     */
    fun hasEventsContent(installation: ContentDetail): Boolean  =
            (isFeatureEnabled(Feature.events, installation) &&
                    DbQueries.getRecordsByKey(installation.sessionToken)?.isNotEmpty()?: false)

    fun isFavoritesEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.favorites, installation)

    fun isZalriraBrandEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.zalriraBrand, installation)

    fun isImageRecognitionEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.imageRecognition, installation)

    fun isNavigationEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.navigation, installation)

    /**
     * The device NFC check only runs once the installation flag is on, so a device without NFC
     * gives false even with the flag set.
     */
    fun isNfcReaderEnabled(installation: ContentDetail, context: Context): Boolean  =
            (isFeatureEnabled(Feature.nfcReader, installation) && DeviceUtils.hasNfc(context))

    fun isPushEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.push, installation)

    fun isQrCodeReaderEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.qrCodeReader, installation)

    fun isShareContentEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.shareContent, installation)

    /**
     * The breadcrumb flags are read from content.exclusions, not from an installation passed in. A
     * Publication with null exclusions gives false.
     */
    fun isContentBreadcrumbMapEnabled(content: Publication): Boolean  =
            (content.exclusions?.let {
                    isFeatureEnabled(Feature.contentBreadcrumbMap, it)
            } ?: false)

    fun isContentBreadcrumbTypeEnabled(content: Publication): Boolean  =
            (content.exclusions?.let {
                isFeatureEnabled(Feature.contentBreadcrumbContentType, it)
            } ?: false)

    fun isContentPoiLocationEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.contentPoiLocation, installation)


    /**
     * The feature flag and the location settings stored on the installation's owner template (hidden =
     * beacon, locked = GPS, as the sync saves them) must both agree. A null owner gives false.
     */
    fun isLocationBeaconEnabled(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.locationBeacon, installation) &&
                installation.owner?.isHidden == true


    /**
     * The GPS counterpart of the beacon check, paired with owner.isLocked. A null owner or null
     * isLocked fails the == true test.
     */
    fun isGpsEnabled(installation: ContentDetail): Boolean  =
        isFeatureEnabled(Feature.loactionGPS, installation) &&
            installation.owner?.isLocked == true

    /**
     * Needs both the maps flag and at least one featured item. A null or empty featuredItems list
     * gives false even with the flag on.
     */
    fun hasMaps(installation: ContentDetail): Boolean  =
            isFeatureEnabled(Feature.maps, installation) &&
                installation.featuredItems?.isNotEmpty() ?: false



    /**
     * Null exclusions give false before anything else is checked. Otherwise hasMainSections() true
     * returns true without reading the flag or accessibility. If it is false, the flag must be on
     * and accessibility must be off. For example, no main sections, flag on and accessibility
     * enabled gives false.
     */
    fun canUseTextToSpeech(content: Publication, context: Context): Boolean  =
            (content.exclusions?.let { exclusions ->
                content.hasMainSections() || (!AccessibilityUtils.isAccessibilityEnabled(context) &&
                        isFeatureEnabled(Feature.textToSpeech, exclusions))
            } ?: false)
}
