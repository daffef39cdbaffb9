/*
 * Builds a StoredPlan from a network plan and its contract, and saves the plan's features through
 * the given database wrapper.
 */
@file:JvmName("PlanKt")

package com.zalrira.pharo.android.base.model.network

import com.zalrira.pharo.android.base.model.db.ContentDetail as Installation
import com.zalrira.pharo.android.base.model.db.StoredPlan
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

// Builds the stored plan and saves its features; the plan itself is not saved here
fun Plan.toStoredPlan(installationId: String, contract: Contract, databaseWrapper: DatabaseWrapper): StoredPlan {
    val storedPlan = StoredPlan()
    // A fresh installation with only its identifier set is enough for the foreign key, and it is
    // not saved here.
    val ins = Installation().apply {
        setIdentifier(installationId)
    }
    storedPlan.apply {
        expirationDate = contract.expirationDate
        blockWhenExpired = if (this@toStoredPlan.blockWhenExpired == true) 1 else 0
        contractId = contract.contractId
        // The update date comes from the contract's plan, not from this plan.
        updateDate = contract.plan?.updateDate
        planId = this@toStoredPlan.planId
        bindInstallation(ins)
    }
    // Runs after planId is set so that each feature key and plan reference use it. The caller
    // still has to save the returned plan.
    features?.toStoredFeatures(storedPlan)?.forEach {
        it.save(databaseWrapper)
    }
    return storedPlan
}
