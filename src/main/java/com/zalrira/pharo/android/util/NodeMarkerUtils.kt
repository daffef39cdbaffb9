package com.zalrira.pharo.android.util

import com.zalrira.pharo.android.base.model.wrapper.MapOverlayItem

/** Counts the items whose key has no entry in [BitmapCache]. */
fun List<MapOverlayItem>.countUnmatched(): Int {
    var miss = 0
    for (o in this) {
        // Each item is looked up once; items without a key are looked up under an empty key.
        if (BitmapCache.requireInstance().get(o.imageKey ?: "") == null) {
            miss++
        }
    }
    return miss
}
