/*
 * Chart axis formatter that turns indices 0–6 into short weekday names for the current week,
 * starting on Monday. The week and the labels are fixed when the formatter is constructed.
 */
package com.pelsalor.toworktimer.models

import com.github.mikephil.charting.formatter.ValueFormatter

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

class DayAxisFormatter : ValueFormatter() {
    private val monday: LocalDate = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    private var dayOfWeekFormat = DateTimeFormatter.ofPattern("EEE")

    private val values = (0..6).map { dayOfWeekFormat.format(monday.plusDays(it.toLong())) }

    /**
     * Negative or too large values such as -2 or 7 give "--". Fractions are truncated toward zero,
     * so 2.9 shows index 2 and -0.5 shows Monday.
     */
    override fun getFormattedValue(value: Float): String =
            if (values.size > value.toInt() && value.toInt() >= 0) values[value.toInt()] else "--"
}
