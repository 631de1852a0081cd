/*
 * Room data-access interface for the local_purchases table: billing Purchase objects are wrapped
 * as CachedPurchase rows and inserted with replace-on-conflict, and rows can be removed by entity,
 * by matching a Purchase against the data column, or all at once.
 */
package com.pelsalor.toworktimer.billing.localdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.android.billingclient.api.Purchase

@Dao
interface PurchaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(purchase: CachedPurchase)

    // Wraps each billing purchase in a cached entity and stores it
    @JvmSuppressWildcards
    fun insert(vararg purchases: Purchase) = purchases.map(::CachedPurchase).forEach(::insert)

    @Delete
    fun delete(vararg purchases: CachedPurchase)

    /**
     * Room turns the Purchase into a column value through a type converter, so a row matches only
     * when its data equals that converted form.
     */
    @Query("DELETE FROM local_purchases WHERE data = :purchase")
    fun delete(purchase: Purchase)

    @Query("DELETE FROM local_purchases")
    fun deleteAll()

    @Query("SELECT * FROM local_purchases")
    fun getPurchases(): List<CachedPurchase>
}
