/*
 * Decides on each call whether the in-app product unlocks the contents. It records the identifier,
 * reads and then clears the first-launch flag, and locks and broadcasts the lock. Unless
 * lockOnlyAtFirstSession applies after the first session, it connects to Google Play Billing and
 * queries the owned in-app purchases. It unlocks when one is purchased and contains the
 * identifier. The connection is ended on setup failure and after the query.
 */
package com.zalrira.in_app_feature

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.pelvaren.core.events.EventBus
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.base.dataprovider.InAppFeatureController
import com.zalrira.pharo.android.base.dataprovider.UiToggleEvent

/**
 * Called by InAppFeatureController (by reflection) with the "iap_android" settings. The contents
 * are locked until the store reports the product as bought; PurchaseActivity sells the product
 * named in InAppFeatureController.lastMessage.
 */
object Utils {

    @JvmStatic
    fun checkInApp(context: Context, identifier: String, lockOnlyAtFirstSession: Boolean) {
        InAppFeatureController.lastMessage = identifier
        val prefs = InAppFeatureController.prefs
        // The flag is read before the write below, so the first call sees true and every later one
        // sees false.
        val firstSession = prefs.getBoolean(InAppFeatureController.FIRST_LAUNCH, true)
        prefs.edit().putBoolean(InAppFeatureController.FIRST_LAUNCH, false).apply()

        setLocked(true)
        // With lockOnlyAtFirstSession the store is asked only in the first session; later the
        // lock stays until a purchase or a restore in PurchaseActivity.
        if (lockOnlyAtFirstSession && !firstSession) return

        // Purchase updates are ignored here; ownership comes only from the query below.
        val client = BillingClient.newBuilder(context.applicationContext)
            .setListener { _, _ -> }
            .enablePendingPurchases()
            .build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    client.endConnection()
                    return
                }
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                client.queryPurchasesAsync(params) { result, purchases ->
                    val owned = result.responseCode == BillingClient.BillingResponseCode.OK &&
                        purchases.any {
                            // A pending purchase does not unlock; only the PURCHASED state counts.
                            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.contains(identifier)
                        }
                    if (owned) {
                        Preferences.setAppUnlocked(true)
                        setLocked(false)
                    }
                    client.endConnection()
                }
            }

            // A dropped connection is not retried, so the contents stay locked for this call.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Sets the shared flag before posting, so receivers of UiToggleEvent read the new value.
     */
    private fun setLocked(locked: Boolean) {
        InAppFeatureController.inAppLocked = locked
        EventBus.post(UiToggleEvent(locked))
    }
}
