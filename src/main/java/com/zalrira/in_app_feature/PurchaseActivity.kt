/*
 * Shows a purchase screen for one one-time in-app product and unlocks the app once Google Play
 * Billing reports the product as bought or already owned. On creation the activity labels its
 * views and connects the lazily built BillingClient. When setup succeeds, it queries the product
 * whose ID is InAppFeatureController.lastMessage, keeps its ProductDetails and adds the price to
 * the purchase button. Tapping that button starts the billing flow only after those details have
 * arrived. The result comes back through onPurchasesUpdated, which acknowledges bought items and
 * calls unlockApp. The restore button reads purchase history instead, and any record that contains
 * the stored product ID also calls unlockApp.
 */
package com.zalrira.in_app_feature

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.acknowledgePurchase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.app.MainActivity
import com.zalrira.pharo.android.base.dataprovider.InAppFeatureController
import com.zalrira.pharo.android.util.AnalyticsTracker
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import databinding.PurchaseBinding
import it.zalrira.pharo.uffizi.in_app_feature.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseActivity : AppCompatActivity(),
    PurchasesUpdatedListener, BillingClientStateListener, PurchaseHistoryResponseListener,
    View.OnClickListener {
    /**
     * Set by the checkPrice callback and read by onClick and onPurchaseHistoryResponse; it stays
     * null until the product query succeeds, so purchase taps do nothing before then.
     */
    private var productDetails: ProductDetails? = null
    @SuppressLint("SetTextI18n")
    private fun checkPrice() {
        // Asks for exactly one INAPP product; if the returned list holds no entry with that ID,
        // the loop below matches nothing, so the button shows no price and productDetails stays
        // null.
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(InAppFeatureController.lastMessage)
                        .setProductType(BillingClient.ProductType.INAPP).build()
                )
            ).build()
        // The callback runs off the main thread, which is why the button change is posted with
        // runOnUiThread while productDetails is assigned directly.
        mBillingClient.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult, priceAndProductId ->
            if (billingResult.run { responseCode == BillingClient.BillingResponseCode.OK }) {
                for (p in priceAndProductId) {
                    val id = p.productId
                    val price = p.oneTimePurchaseOfferDetails?.formattedPrice
                    if (InAppFeatureController.lastMessage == id) {
                        this@PurchaseActivity.runOnUiThread {
                            // Adds to the label set by setLabel, so a base label "Buy" and a
                            // formatted price "1,99 €" give "Buy 1,99 €".
                            binding.purchaseButton.text =
                                "${binding.purchaseButton.text} $price"
                        }

                        productDetails = p
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Starts the screen from any context with a bare intent; no extras are passed, so the
         * product ID comes from InAppFeatureController, not from the intent.
         */
        fun start(context: Context) {
            ContextCompat.startActivity(context,
                Intent(context, PurchaseActivity::class.java), null
            )
        }
    }

    private lateinit var binding: PurchaseBinding
    private val TAG = "InAppBilling"
    /**
     * Built on first use in onCreate, with this activity as the PurchasesUpdatedListener; pending
     * purchases are enabled, so a purchase can arrive in the PENDING state, which handlePurchase
     * passes over.
     */
    private val mBillingClient by lazy {
        BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases().build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLabel()
        // The connection result goes to onBillingSetupFinished, which starts the price query; the
        // purchase button does nothing until that chain completes.
        mBillingClient.startConnection(this@PurchaseActivity)
        binding.purchaseButton.setOnClickListener(this@PurchaseActivity)
        // Restore asks for the INAPP purchase history; the answer arrives in
        // onPurchaseHistoryResponse.
        binding.restoreButton.setOnClickListener {
            val queryPurchasesParams =
                QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)

            mBillingClient.queryPurchaseHistoryAsync(
                queryPurchasesParams.build(),
                this@PurchaseActivity
            )
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    /**
     * Only the PURCHASED state unlocks the app; an unacknowledged purchase is then acknowledged
     * with its token through the suspending acknowledgePurchase extension, called on the IO
     * dispatcher.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            unlockApp()
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                withContext(Dispatchers.IO) {
                    mBillingClient.acknowledgePurchase(
                        acknowledgePurchaseParams.build()
                    )
                }
            }
        }
    }

    /**
     * Fills the three text views from LocalizationHelper; it runs before checkPrice can answer, so
     * the localized purchase label is the base the price is added to.
     */
    private fun setLabel() {
        binding.courtesyMessage.text =
            LocalizationHelper.getLocalizedString(R.string.iap_locked_contents_courtesy_message)
        binding.restoreButton.text =
            LocalizationHelper.getLocalizedString(R.string.iap_restore_purchase_button)
        binding.purchaseButton.text =
            LocalizationHelper.getLocalizedString(R.string.iap_perform_purchase_button)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // OK and ITEM_ALREADY_OWNED both pass every delivered purchase through handlePurchase and
        // then call unlockApp whatever the list holds. Each listed failure code is only logged
        // under its name, and any other code, such as USER_CANCELED, falls into the empty else
        // branch.
        when (billingResult.responseCode) {

            BillingClient.BillingResponseCode.OK -> {
                AnalyticsTracker.logPurchaseSuccess(this)
                kotlinx.coroutines.GlobalScope.launch {
                    purchases?.forEach {
                        handlePurchase(it)
                    }

                    unlockApp()
                }
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                AnalyticsTracker.logRestoreSuccess(this)
                kotlinx.coroutines.GlobalScope.launch {
                    purchases?.forEach {
                        handlePurchase(it)
                    }

                    unlockApp()
                }
            }

            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                AnalyticsTracker.logPurchaseFailed(this,"SERVICE_TIMEOUT")
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                AnalyticsTracker.logPurchaseFailed(this,"FEATURE_NOT_SUPPORTED")
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                AnalyticsTracker.logPurchaseFailed(this,"SERVICE_DISCONNECTED")
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                AnalyticsTracker.logPurchaseFailed(this,"SERVICE_UNAVAILABLE")
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                AnalyticsTracker.logPurchaseFailed(this,"BILLING_UNAVAILABLE")
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                AnalyticsTracker.logPurchaseFailed(this,"ITEM_UNAVAILABLE")
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                AnalyticsTracker.logPurchaseFailed(this,"DEVELOPER_ERROR")
            }
            BillingClient.BillingResponseCode.ERROR -> {
                AnalyticsTracker.logPurchaseFailed(this,"ERROR")
            }
            else -> {
            }
        }
    }

    /**
     * Sets the unlocked preference first, then has InAppFeatureController refresh from Firebase
     * Remote Config. CLEAR_TASK combined with NEW_TASK makes MainActivity the root of a fresh
     * task, so this screen and everything below it leave the back stack.
     */
    internal fun unlockApp() {
        Preferences.setAppUnlocked(true)
        InAppFeatureController.refreshInAppConfig(FirebaseRemoteConfig.getInstance(), this)
        val purchaseIntent = Intent(this@PurchaseActivity, MainActivity::class.java)
        purchaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(purchaseIntent)
    }



    /**
     * Only a successful connection leads to the price query; any other result leaves
     * productDetails null and the purchase button inactive.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            checkPrice()
        }

    }

    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchasesHistoryList: MutableList<PurchaseHistoryRecord>?
    ) {
        // A record unlocks the app when its product list contains the stored product ID. Restore
        // therefore depends on checkPrice having stored productDetails first, and unlockApp runs
        // once for every matching record.
        if (purchasesHistoryList != null) {
            for (purchaseHistoryRecord in purchasesHistoryList) {
                if(purchaseHistoryRecord.products.contains(productDetails?.productId ?: "")) {
                    unlockApp()
                }
                Log.d("TMS", "onPurchaseHistoryResponse products: ${purchaseHistoryRecord.products}")
                Log.d("TMS", "onPurchaseHistoryResponse signature: ${purchaseHistoryRecord.signature}")
                Log.d("TMS", "onPurchaseHistoryResponse purchaseToken: ${purchaseHistoryRecord.purchaseToken}")
                Log.d("TMS", "onPurchaseHistoryResponse purchaseTime: ${purchaseHistoryRecord.purchaseTime}")

            }
        }
    }

    /**
     * Builds a billing flow for the single stored product; the outcome is not returned here but
     * delivered later to onPurchasesUpdated.
     */
    override fun onClick(v: View?) {
        if (productDetails != null) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails!!)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            mBillingClient.launchBillingFlow(this, billingFlowParams)

        }
    }


    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, so coming back from the billing dialog logs it
        // again.
        AnalyticsTracker.logScreen(this, "in_app")
    }
}
