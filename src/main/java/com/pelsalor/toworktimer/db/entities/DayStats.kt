/*
 * One Room row per calendar date, keyed by that date; the work total is stored in column
 * stats_data.
 */
package com.pelsalor.toworktimer.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

@Entity(tableName = "day_stats")
data class DayStats(
    @PrimaryKey var date: LocalDate,
    @ColumnInfo(name = "stats_data") val totalWorkTime: Long,
    val totalRestTime: Long
)
