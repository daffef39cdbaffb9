/*
 * Numbered route instruction row; isExpanded is mutable so click toggles persist across rebinds.
 */
package com.zalrira.pharo.android.app.route

import com.zalrira.pharo.android.base.model.db.LocalizedPoint

data class RouteTextItemUi(
    val number: String,
    val step: LocalizedPoint,
    var isExpanded: Boolean = false,
    val alreadyVisited: Boolean
) : RouteContract
