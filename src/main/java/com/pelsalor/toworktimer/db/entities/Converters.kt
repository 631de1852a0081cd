/*
 * Room type converters: times as their ISO text, dates as yyyyMMdd integers, integer and float
 * lists as ';'-joined strings, and EventReminder by constant name.
 */
package com.pelsalor.toworktimer.db.entities

import androidx.room.TypeConverter
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class Converters {
    @TypeConverter
    fun stringToLocalTime(value: String): LocalTime = LocalTime.parse(value)

    @TypeConverter
    fun localTimeToString(time: LocalTime): String = time.toString()

    // Dates are stored as yyyyMMdd integers
    @TypeConverter
    fun intToLocalDate(date: Int): LocalDate {
        // Example: 12340506 gives day 6, month 5 (123405 % 100) and year 1234; LocalDate.of throws
        // if the parts do not form a valid date.
        val day = date % 100
        val month = date / 100 % 100
        val year = date / 10000
        return LocalDate.of(year, month, day)
    }

    /**
     * Zero-padding of month and day keeps the digit layout that intToLocalDate splits apart.
     */
    @TypeConverter
    fun localDateToInt(date: LocalDate): Int =
        DateTimeFormatter.ofPattern("yyyyMMdd").format(date).toInt()

    /**
     * An empty string maps to an empty list because splitting it would give one empty piece that
     * toInt cannot parse; intListToString writes an empty list as that empty string.
     */
    @TypeConverter
    fun stringToIntList(str: String): List<Int> =
        if (str.isEmpty()) emptyList() else str.split(";").map { num -> num.toInt() }

    @TypeConverter
    fun intListToString(ints: List<Int>): String = ints.joinToString(";") { it.toString() }

    @TypeConverter
    fun stringToFloatList(str: String): List<Float> =
        if (str.isEmpty()) emptyList() else str.split(";").map { num -> num.toFloat() }

    @TypeConverter
    fun floatListToString(floats: List<Float>): String = floats.joinToString(";") { it.toString() }

    /**
     * valueOf throws unless the stored text is an exact EventReminder constant name, so renaming a
     * constant breaks rows already saved.
     */
    @TypeConverter
    fun stringToEventReminder(str: String): EventReminder = EventReminder.valueOf(str)

    @TypeConverter
    fun eventReminderToString(eventReminder: EventReminder): String = eventReminder.name
}
