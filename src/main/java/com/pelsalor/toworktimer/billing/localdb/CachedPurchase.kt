/*
 * A Room row that wraps one Purchase; because id starts at 0, Room assigns a new key on every
 * insert.
 */
package com.pelsalor.toworktimer.billing.localdb

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.android.billingclient.api.Purchase

@Entity(tableName = "local_purchases")
class CachedPurchase(val data: Purchase) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
