/*
 * Maps each network feature to a StoredFeature bound to the given plan, without saving it.
 */
@file:JvmName("FeatureKt")

package com.zalrira.pharo.android.base.model.network

import com.zalrira.pharo.android.base.model.db.StoredFeature
import com.zalrira.pharo.android.base.model.db.StoredPlan

// Each stored feature is keyed by "<planId>_<featureId>"
fun List<Feature>.toStoredFeatures(plan: StoredPlan): List<StoredFeature> {
    // Example: planId p1 with featureId f2 gives key p1_f2, and a null planId gives null_f2.
    // active true becomes 1; false or null becomes 0.
    return map {
        StoredFeature(
                plan.planId + "_" + it.featureId,
                if (it.active == true) 1 else 0,
                it.featureId,
                it.maxValue,
                it.value,
                plan
        )
    }
}
