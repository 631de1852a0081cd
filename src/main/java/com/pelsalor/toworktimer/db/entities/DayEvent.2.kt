package com.pelsalor.toworktimer.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelsalor.toworktimer.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Room stores this table; the LocalDateTime and LocalDate fields need type converters registered
 * on the database.
 */
@Entity
data class DayEvent(
    val title: String,
    val comment: String,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val color: Int,
    val reminder: EventReminder,
    val today: LocalDate, // event start date
    val reminded: Boolean,
    // 0L => new event, > 0L => existing event
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
) {
    // if true, event's day is different from event's start-end days
    val overlapsDays: Boolean
        get() = startTime.toLocalDate() != today || endTime.toLocalDate() != today

    fun startTimeStr(): String = startTime.format(timeFormatter)
    fun endTimeStr(): String = endTime.format(timeFormatter)
}

/**
 * 24-hour clock without the date, so 21:05 on two different days formats the same.
 */
private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * Compares calendar dates only, so 23:59 and 00:01 the next morning are different days.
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
