package com.pelsalor.toworktimer.billing.localdb

import androidx.room.Entity
import androidx.room.PrimaryKey

// One row per product; the no-ads row is keyed by its SKU
@Entity(tableName = "entitlements")
data class Entitlement(
    @PrimaryKey val sku: String,
    val entitled: Boolean
)
