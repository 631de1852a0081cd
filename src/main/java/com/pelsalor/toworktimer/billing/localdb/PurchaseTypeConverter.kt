/*
 * Room converters that store a billing Purchase as one string, original JSON then signature
 * separated by '|', and rebuild it by splitting there.
 */
package com.pelsalor.toworktimer.billing.localdb

import androidx.room.TypeConverter
import com.android.billingclient.api.Purchase

class PurchaseTypeConverter {
    @TypeConverter
    fun toString(purchase: Purchase): String = "${purchase.originalJson}|${purchase.signature}"

    @TypeConverter
    fun toPurchase(data: String): Purchase = data.split('|').let { Purchase(it[0], it[1]) }
}
