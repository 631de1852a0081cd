/*
 * A non-entity holder that Room fills from the columns grand_total_time and average_time.
 */
package com.pelsalor.toworktimer.db.entities

import androidx.room.ColumnInfo

data class TimeSums(
    @ColumnInfo(name = "grand_total_time") var overallWorkTime: Long,
    @ColumnInfo(name = "average_time") var overallRestTime: Long
)
