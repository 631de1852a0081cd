/*
 * Connects to Play Billing when the view model is built and, once the connection is up, asks the
 * store for the no_ads product's details and for in-app purchases already made. Every answer from
 * the store is written to Room on Dispatchers.IO. The UI reads only the two LiveData fields, which
 * Room re-emits after each write. The store query and a finished purchase flow both send purchases
 * through onPurchasesUpdated, which records the entitlement and acknowledges the purchase.
 * buyNoAds works only after the product's details have reached the table.
 */
package com.pelsalor.toworktimer.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.pelsalor.toworktimer.billing.localdb.AugmentedSkuDetails
import com.pelsalor.toworktimer.billing.localdb.CachedPurchase
import com.pelsalor.toworktimer.billing.localdb.Entitlement
import com.pelsalor.toworktimer.db.ToWorkRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Play Billing for the one in-app product (no ads); the store's answers are kept in the database
class BillingViewModel(application: Application) : AndroidViewModel(application), PurchasesUpdatedListener {

    private val db = ToWorkRoomDatabase.getDatabase(application)

    private val billingClient = BillingClient.newBuilder(application)
        .enablePendingPurchases()
        .setListener(this)
        .build()

    val inappSkuDetailsListLiveData: LiveData<List<AugmentedSkuDetails>> =
        db.skuDetailsDao().getSkuDetailsByType(BillingClient.SkuType.INAPP)

    /**
     * Room gives null here until a purchase has written the no_ads row, and the code here only
     * ever writes that row with entitled true.
     */
    val noAdsLiveData: LiveData<Entitlement> = db.entitlementsDao().getEntitlement(NO_ADS_SKU)

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // On a failed setup nothing is asked, and observers keep seeing whatever the
                // database already held.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) return
                querySkuDetails()
                // Purchases found here take the same path as a new purchase, so one bought earlier
                // or left unacknowledged is stored and acknowledged now.
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { queryResult, purchases ->
                    onPurchasesUpdated(queryResult, purchases)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(NO_ADS_SKU))
            .setType(BillingClient.SkuType.INAPP)
            .build()
        billingClient.querySkuDetailsAsync(params) { result, skuDetailsList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                viewModelScope.launch(Dispatchers.IO) {
                    // The insert replaces by SKU, so repeated queries keep one row per product.
                    skuDetailsList.forEach { db.skuDetailsDao().insert(AugmentedSkuDetails(it)) }
                }
            }
        }
    }

    // Until the store has sent the product's details, asks the store for them again
    fun buyNoAds(activity: Activity) {
        // With no loaded list or no no_ads row, the call only asks the store again and returns
        // Unit; the user has to tap again once the row arrives.
        val details = inappSkuDetailsListLiveData.value?.find { it.sku == NO_ADS_SKU }
            ?: return querySkuDetails()
        // The flow needs a SkuDetails, which is rebuilt here from the JSON the store sent.
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(SkuDetails(details.originalJson))
            .build()
        billingClient.launchBillingFlow(activity, params)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed flow stores nothing and leaves any existing entitlement as it is.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        viewModelScope.launch(Dispatchers.IO) {
            // Pending purchases and other products are skipped.
            for (purchase in purchases.filter(::entitlesNoAds)) {
                db.purchaseDao().insert(CachedPurchase(purchase))
                db.entitlementsDao().insert(Entitlement(NO_ADS_SKU, true))
                if (!purchase.isAcknowledged) acknowledge(purchase)
            }
        }
    }

    // The store's answer is not awaited: the entitlement is already stored
    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params) {}
    }

    override fun onCleared() {
        billingClient.endConnection()
    }

    companion object {
        const val NO_ADS_SKU = "no_ads"

        /**
         * It sits in the companion so it can be checked without a billing client. A purchase's
         * skus may list several products.
         */
        fun entitlesNoAds(purchase: Purchase): Boolean =
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED && NO_ADS_SKU in purchase.skus
    }
}
