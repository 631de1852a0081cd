/*
 * Inserts replace the row with the same SKU; getEntitlement follows one SKU's row and emits null
 * while there is none.
 */
package com.pelsalor.toworktimer.billing.localdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EntitlementsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entitlement: Entitlement)

    @Query("SELECT * FROM entitlements WHERE sku = :sku")
    fun getEntitlement(sku: String): LiveData<Entitlement>
}
