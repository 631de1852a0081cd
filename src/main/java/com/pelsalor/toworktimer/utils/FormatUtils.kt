/*
 * Turns millisecond durations into display text: a clock-style string whose hours field appears
 * only when nonzero, and two statistics strings built from string resources. The clock form rounds
 * to the nearest second, while both statistics forms truncate, to whole minutes or to whole hours.
 */
package com.pelsalor.toworktimer.utils

import android.content.Context
import com.pelsalor.toworktimer.R
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val FORMAT_H_M_S = "%02d:%02d:%02d"
private const val FORMAT_M_S = "%02d:%02d"
private const val FORMAT_0M_S = "00:%02d"

fun formatMillis(millis: Long): String {
    // Rounds to the nearest second. For example, 1,600 ms shows "00:02", while exactly 500 ms
    // rounds down; 59,600 ms shows "01:00".
    val rounded = millis + 499
    // Each field is reduced modulo the next larger unit. For example, 3,725,000 ms becomes
    // 3,725,499, which gives 1 h, 62 % 60 = 2 min and 3,725 % 60 = 5 s, shown as "01:02:05".
    val hours = TimeUnit.MILLISECONDS.toHours(rounded)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(rounded) % TimeUnit.HOURS.toMinutes(1)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(rounded) % TimeUnit.MINUTES.toSeconds(1)

    return if (hours > 0) {
        String.format(Locale.getDefault(), FORMAT_H_M_S, hours, minutes, seconds)
    } else {
        if (minutes > 0) {
            String.format(Locale.getDefault(), FORMAT_M_S, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), FORMAT_0M_S, seconds)
        }
    }
}

fun formatTodayTime(context: Context, millis: Long): String {
    // Whole days are dropped and the minutes are truncated. For example, 26 h 5 min gives 2 hours
    // and 5 minutes, while 59,999 ms gives 0 minutes.
    val hours = TimeUnit.MILLISECONDS.toHours(millis) % TimeUnit.DAYS.toHours(1)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1)

    return if (hours > 0) {
        context.getString(R.string.stat_time_hours_minutes, hours, minutes)
    } else {
        context.getString(R.string.stat_time_minutes, minutes)
    }
}

fun formatAllTime(context: Context, millis: Long): String {
    // Days are not capped, and hours keep only the remainder within a day. For example, 90,000,000
    // ms is 25 h, which gives 1 day and 1 hour.
    val days = TimeUnit.MILLISECONDS.toDays(millis)
    val hours = TimeUnit.MILLISECONDS.toHours(millis) % TimeUnit.DAYS.toHours(1)

    return context.getString(R.string.stat_time_days_hours, days, hours)
}
