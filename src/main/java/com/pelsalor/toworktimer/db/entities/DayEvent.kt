package com.pelsalor.toworktimer.db.entities

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.LocalTime

@Entity(tableName = "day_events")
data class DayEvent(
    var name: String,
    var description: String,
    var date: LocalDate,
    @ColumnInfo(name = "start_time") var startTime: LocalTime,
    @ColumnInfo(name = "end_time") var endTime: LocalTime,
    var reminder: EventReminder,
    var colorIndex: Int,
    @PrimaryKey(autoGenerate = true) var id: Long = 0
) {
    /**
     * Blank event on the given date, noon to one o'clock, no reminder, first colour.
     */
    constructor(date: LocalDate):
            this("", "", date, LocalTime.of(12, 0), LocalTime.of(13, 0), EventReminder.None, 0)

    /**
     * Uses today's date.
     */
    constructor(): this(LocalDate.now())

    /**
     * colorIndex must be a valid index into eventColorResIds and eventPopupBgResIds.
     */
    fun getColor(context: Context): Int =
        ContextCompat.getColor(context, eventColorResIds[colorIndex])

    fun getPopupBgResId(): Int = eventPopupBgResIds[colorIndex]

    fun getStartTimeStr(): String = timeFormatter.format(startTime)

    fun getEndTimeStr(): String = timeFormatter.format(endTime)
}
