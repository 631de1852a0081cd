/*
 * Labels even values, so 4 becomes "4" plus a space and hourString. Odd values, including negative
 * ones like -3, get a blank label.
 */
package com.pelsalor.toworktimer.models

import com.github.mikephil.charting.formatter.ValueFormatter

class HourAxisFormatter(private val hourString: String) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value.toInt() % 2 == 0) "${value.toInt()} $hourString" else ""
    }

}
