/*
 * Stores the store's details for one product as a Room row, one row per SKU. The ignored
 * constructor copies a SkuDetails and leaves Room the primary one, and originalJson keeps what a
 * purchase flow needs to rebuild it.
 */
package com.pelsalor.toworktimer.billing.localdb

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.android.billingclient.api.SkuDetails

@Entity(tableName = "augmented_sku_details")
data class AugmentedSkuDetails(
    @PrimaryKey val sku: String,
    val type: String,
    val price: String,
    val title: String,
    val description: String,
    val originalJson: String
) {
    @Ignore
    constructor(skuDetails: SkuDetails) : this(
        skuDetails.sku,
        skuDetails.type,
        skuDetails.price,
        skuDetails.title,
        skuDetails.description,
        skuDetails.originalJson
    )
}
