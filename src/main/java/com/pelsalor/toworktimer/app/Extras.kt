/*
 * Shared constants and small helpers for the timer app. They cover notification channel and ID
 * values, default timer settings and their limits, theme and sound resource lists, and format
 * patterns. The helpers are extensions on Context, ImageView, TextView, Fragment and Calendar.
 * They are stateless, except that the Calendar helpers change the calendar they are called on.
 */
package com.pelsalor.toworktimer.app

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelsalor.toworktimer.R
import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Locale

const val TIMER_NOTIFICATION_CHANNEL_ID = "timer"
const val REMINDER_CHANNEL_ID = "reminders"
const val ALARM_CHANNEL_ID = "alarms"
const val TIMER_NOTIFICATION_ID = 111

const val REMINDER_NOTIFICATION_ID = 3007
/**
 * Derived from the notification ID, so the request code is 3007 - 1 = 3006.
 */
const val REMINDER_NOTIFICATION_REQUEST_CODE =REMINDER_NOTIFICATION_ID-1

const val ALARM_NOTIFICATION_ID = 3007
const val ALARM_NOTIFICATION_REQUEST_CODE =ALARM_NOTIFICATION_ID-1

/**
 * 45 min × 60 s × 1000 ms = 2,700,000 ms, the same length as the hour, minute and second defaults
 * below.
 */
const val DEFAULT_WORK_DURATION_MS = 2700000L //45 minutes
const val DEFAULT_WORK_HOURS = 0
const val DEFAULT_WORK_MINUTES = 45
const val DEFAULT_WORK_SECONDS = 0
/**
 * 15 min × 60 s × 1000 ms = 900,000 ms.
 */
const val DEFAULT_REST_DURATION_MS = 900000L //15 minutes
const val DEFAULT_REST_HOURS = 0
const val DEFAULT_REST_MINUTES = 15 //15 minutes
const val DEFAULT_REST_SECONDS = 0
const val DEFAULT_CYCLES = 1
const val MIN_CYCLES = 1
const val MAX_CYCLES = 99
const val MAX_HOURS = 23
const val MAX_MINUTES = 59
const val MAX_SECONDS = 59
const val DEFAULT_BAR_HEIGHT = 8.0f

const val EK_EVENT_TITLE = "event_name"
const val EK_EVENT_DESCRIPTION = "event_description"
const val ACTION_EVENT_ALARM = "event_alarm"
const val ACTION_STOP_ALARM = "stop_alarm"

const val EVENT_DESCRIPTION_MAX_LENGTH = "1000"

val themeBackgrounds = listOf(
    R.drawable.theme_1_bg_cut,
    R.drawable.theme_2_bg_cut,
    R.drawable.theme_3_bg_cut,
    R.drawable.theme_4_bg_cut,
    R.drawable.theme_5_bg_cut
)

/**
 * Entry 0 holds 0 rather than a raw resource ID, so a list index can select the sound entries from
 * 1 to 4.
 */
val soundResIds = listOf(
    0,
    R.raw.sound1,
    R.raw.sound2,
    R.raw.sound3,
    R.raw.sound4
)

const val DATE_FORMAT = "dd MMMM"
const val TIME_FORMAT_24 = "HH:mm"
const val TIME_FORMAT_12 = "h:mm a"

const val RECORDINGS_FOLDER_NAME = "recordings"
/**
 * In SimpleDateFormat patterns, "kk" is the hour of day counted from 1 to 24.
 */
const val RECORDINGS_FILE_NAME_FORMAT = "_yyyy_MM_dd_kk_mm_ss"

const val SEPARATOR_MIX_CONTENTS = ", "
const val SEPARATOR_PREFS = ";"

/**
 * 731 = 2 × 365 + 1 pages, so the middle index 365 leaves 365 pages on each side.
 */
const val DAYS_PAGER_ITEM_COUNT = 731
const val DAYS_PAGER_MIDDLE_ITEM_INDEX = 365
const val INVALID_TIMER_ID = 0L
const val FADE_10_MIN = 10
const val FADE_5_MIN = 5
const val FADE_3_MIN = 3
const val FADE_1_MIN = 1

const val MAX_SOUNDS_COUNT = 15
const val MAX_MIXER_COUNT = 18
const val SHOW_INTER_EVERY = 2
const val TAGG = "blabla"


// Extensions

fun Context.getEnglishString(@StringRes stringRes: Int): String {
    // The configuration is copied, so the receiver's own resources keep their locale, and only the
    // new context resolves strings in English.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale.ENGLISH)
    return createConfigurationContext(configuration).resources.getString(stringRes)
}

fun ImageView.setTint(@ColorRes colorResId: Int) {
    // MULTIPLY scales each pixel's color channels by the tint, so white areas take the tint color
    // and transparent areas stay transparent.
    setColorFilter(
        ContextCompat.getColor(context, colorResId), PorterDuff.Mode.MULTIPLY
    )
}

fun TextView.applyTextColor(@ColorRes colorResId: Int) {
    setTextColor(ContextCompat.getColor(context, colorResId))
}

fun TextView.underline() {
    // OR-ing the flag keeps any paint flags that are already set.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val Context.alarmManager: AlarmManager
    get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager

/**
 * The adapter of the ViewPager2 that shows this fragment's view, or null while it shows none.
 */
val Fragment.pagerAdapter: RecyclerView.Adapter<*>?
    get() = generateSequence(view?.parent) { it.parent }.filterIsInstance<ViewPager2>().firstOrNull()?.adapter

fun uriFromRaw(resName: String): String {
    return "android.resource://com.pelsalor.toworktimer/raw/$resName"
}

/**
 * The format arguments are spread into getString, which formats them with the given locale's
 * string.
 */
fun Context.getStringByLocale(@StringRes stringRes: Int, locale: Locale, vararg formatArgs: Any?): String {
    val conf = Configuration(resources.configuration)
    conf.setLocale(locale)
    val localizedContext = createConfigurationContext(conf)
    return localizedContext.resources.getString(stringRes, *formatArgs)
}

fun ImageView.change(
    @DrawableRes imgResId: Int,
    duration: Int = 300
) {
    val oldDrawable = this.drawable
    val newDrawable = ContextCompat.getDrawable(context, imgResId)
    // With no current drawable there is nothing to fade from, so the new image is shown at once.
    if (oldDrawable == null) {
        setImageDrawable(newDrawable)
        return
    }
    // The old image is layer 0 and the new one is layer 1, and startTransition cross-fades between
    // them over the given milliseconds (300 ms by default).
    val td = TransitionDrawable(arrayOf(oldDrawable, newDrawable))
    setImageDrawable(td)
    td.startTransition(duration)
}

fun Calendar.sameDay(calendarToCompare: Calendar): Boolean {
    // Each calendar's fields are read in its own time zone, so calendars with different zones can
    // hold the same instant yet compare as different days.
    return this[DAY_OF_YEAR] == calendarToCompare[DAY_OF_YEAR] && this[YEAR] == calendarToCompare[YEAR]
}

/**
 * The receiver is changed in place and then returned, so calls can be chained, but the caller's
 * calendar is altered too.
 */
fun Calendar.noon(): Calendar {
    this[HOUR_OF_DAY] = 12
    this[MINUTE] = 0
    this[SECOND] = 0
    this[MILLISECOND] = 0
    return this
}

fun Calendar.dayStart(): Calendar {
    this[HOUR_OF_DAY] = 0
    this[MINUTE] = 0
    this[SECOND] = 0
    this[MILLISECOND] = 0
    return this
}

/**
 * Milliseconds are set to 0, so the result is 23:59:59.000, not the last millisecond of the day.
 */
fun Calendar.dayEnd(): Calendar {
    this[HOUR_OF_DAY] = 23
    this[MINUTE] = 59
    this[SECOND] = 59
    this[MILLISECOND] = 0
    return this
}
