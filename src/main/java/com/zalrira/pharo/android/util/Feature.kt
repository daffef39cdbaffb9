/*
 * Defines the fixed set of features, each tied to the string key that FeatureChecker compares with
 * a stored entry's featureId. fromRawValue turns a stored key back into a constant by linear
 * search over values(). Every key in the list is distinct, so each key maps to at most one
 * constant.
 */
package com.zalrira.pharo.android.util

/**
 * The key, not the constant name, is what stored entries are matched against. Renaming a constant
 * is harmless, but changing a key stops it matching existing entries.
 */
enum class Feature (val key: String) {
    locationBeacon("location_beacon"),

    loactionGPS("location_gps"),

    maps("maps"),

    pois("pois"),

    contents("contents"),

    languages("languages"),

    offlineMode("offline_mode"),

    downloadBatch("download_batch"),

    favorites("favorites"),

    earpods("earpods"),

    events("events"),

    news("news"),

    push("push"),

    homeSponsor("home_sponsor"),

    homePresentation("home_presentation"),

    explorerHideChilds("explorer_hide_childs"),

    homePreview("home_preview"),

    homeOthers("home_others"),

    homeContacts("home_contacts"),

    homeAddress("home_address"),

    analytics("analytics"),

    zalriraBrand("zalrira_brand"),

    inAppPurchaise("in_app_purchase"),

    textToSpeech("text_to_speech"),

    imageRecognition("image_recognition"),

    shareContent("share_content"),

    qrCodeReader("qr_code_reader"),

    nfcReader("nfc_reader"),

    navigation("navigation"),

    contentBreadcrumbMap("content_breadcrumb_map"),

    contentBreadcrumbContentType("content_breadcrumb_content_type"),

    explorerMapSectionIndex("explorer_map_section_index"),

    explorerCategorySectionIndex("explorer_category_section_index"),

    explorerContentTypeSectionIndex("explorer_content_type_section_index"),

    contentPoiLocation("content_poi_location");

    companion object {

        /**
         * Exact, case-sensitive match: "location_gps" returns loactionGPS, while an unknown or
         * differently cased key returns null.
         */
        fun fromRawValue(rawValue: String): Feature? =
                Feature.values().firstOrNull() {
                    it.key == rawValue }
    }
}
