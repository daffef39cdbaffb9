/*
 * Content row for a route list: the content plus whether it was already visited.
 */
package com.zalrira.pharo.android.app.route

import com.zalrira.pharo.android.base.model.db.Content as Publication

data class RouteContentItemUi(
    val content: Publication,
    val alreadyVisited: Boolean
) : RouteContract
