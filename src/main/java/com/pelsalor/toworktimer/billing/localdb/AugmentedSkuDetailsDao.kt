/*
 * Inserts replace the row with the same SKU, and the query's LiveData re-emits one type's products
 * whenever the table changes.
 */
package com.pelsalor.toworktimer.billing.localdb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AugmentedSkuDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(skuDetails: AugmentedSkuDetails)

    @Query("SELECT * FROM augmented_sku_details WHERE type = :type")
    fun getSkuDetailsByType(type: String): LiveData<List<AugmentedSkuDetails>>
}
