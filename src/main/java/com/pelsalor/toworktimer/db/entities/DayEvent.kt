/*
 * Room entity for one calendar event on a date, with start and end times, a reminder setting and
 * an index into parallel color tables; its helpers turn that index into a color or popup
 * background and format times with a 24-hour pattern. The file also declares those two resource
 * arrays and a same-calendar-day check for LocalDateTime.
 */
package com.pelsalor.toworktimer.db.entities

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.app.TIME_FORMAT_24
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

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
     * Blank event on the given date from noon to 13:00, no reminder, first color; id stays 0 so
     * Room assigns one on insert.
     */
    constructor(date: LocalDate):
            this("", "", date, LocalTime.of(12, 0), LocalTime.of(13, 0), EventReminder.None, 0)

    /**
     * Uses today's date in the system default time zone.
     */
    constructor(): this(LocalDate.now())

    /**
     * colorIndex must be within 0..5; both arrays have six entries indexed in parallel, so adding
     * a color means extending both in the same order.
     */
    fun getColor(context: Context): Int =
        ContextCompat.getColor(context, eventColorResIds[colorIndex])

    val popupBgResId: Int get() = eventPopupBgResIds[colorIndex]

    val startTimeStr: String get() = timeFormatter.format(startTime)

    val endTimeStr: String get() = timeFormatter.format(endTime)
}

/**
 * Built once from the app's 24-hour pattern; DateTimeFormatter is immutable, so one instance
 * serves every event.
 */
private val timeFormatter = DateTimeFormatter.ofPattern(TIME_FORMAT_24)

/**
 * Compares only the date parts, so 23:59 and 00:01 of the next day differ, while any two times on
 * one date match.
 */
fun LocalDateTime.sameDay(other: LocalDateTime): Boolean =
    toLocalDate() == other.toLocalDate()

// color res ids
val eventColorResIds = arrayOf(
    R.color.event_color_00,
    R.color.event_color_01,
    R.color.event_color_02,
    R.color.event_color_03,
    R.color.event_color_04,
    R.color.event_color_05
)

// background drawables for event popups
val eventPopupBgResIds = arrayOf(
    R.drawable.event_00_bg,
    R.drawable.event_01_bg,
    R.drawable.event_02_bg,
    R.drawable.event_03_bg,
    R.drawable.event_04_bg,
    R.drawable.event_05_bg,
)
