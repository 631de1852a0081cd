@file:JvmName("ForegroundAlarmServiceKt")

package com.pelsalor.toworktimer.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.AlarmManagerCompat
import androidx.core.content.ContextCompat

import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.activities.MainActivity
import com.pelsalor.toworktimer.app.alarmManager
import com.pelsalor.toworktimer.db.entities.DayEvent

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

fun stopForegroundNotificationService(context: Context) {
    val intent = Intent(context, ForegroundAlarmService::class.java)
    context.stopService(intent)
}

fun notifyEventComing(context: Context, title: String, description: String) {
    val intent = Intent(context, ForegroundAlarmService::class.java)
    intent.action = "event_alarm"
    intent.putExtra("event_name", title)
    intent.putExtra("event_description", description)
    // The started service must call startForeground quickly or the system stops it.
    ContextCompat.startForegroundService(context, intent)
}

fun setEventAlarm(context: Context, event: DayEvent) {
    val intent = Intent(context, MainActivity::class.java)
    val pendingShowIntent = PendingIntent.getActivity(
            context, 1001, intent, PendingIntent.FLAG_IMMUTABLE
    )
    // The reminder fires before the start: a 09:00 start with a 15-minute reminder gives 08:45.
    val dt = LocalDateTime.of(event.date, event.startTime).minusMinutes(event.reminder.minutes)
    val calendar = getEventCalendar(dt)

    val pendingIntent = PendingIntent.getBroadcast(
            context, calendar.timeInMillis.toInt(), Intent("event_alarm").apply {
        putExtra("event_name", context.getString(R.string.event_alarm_notification_title_with_name, event.name))
        putExtra("event_description", context.getString(
                R.string.event_alarm_notification_text_with_description,
                DateTimeFormatter.ofPattern("HH:mm").format(event.startTime),
                event.description))
        setClass(context, AlarmReceiver::class.java)
    }, PendingIntent.FLAG_UPDATE_CURRENT)
    // As an alarm clock, the system shows pendingShowIntent and fires pendingIntent at the trigger
    // time.
    AlarmManagerCompat.setAlarmClock(context.alarmManager, calendar.timeInMillis, pendingShowIntent, pendingIntent)
}

fun cancelEventAlarm(context: Context, dt: LocalDateTime) {
    val pendingIntent = PendingIntent.getBroadcast(context, getEventCalendar(dt).timeInMillis.toInt(),
            Intent("event_alarm").apply {
                setClass(context, AlarmReceiver::class.java)
            }, PendingIntent.FLAG_UPDATE_CURRENT)
    context.alarmManager.cancel(pendingIntent)
}

private fun getEventCalendar(dt: LocalDateTime): Calendar = Calendar.getInstance().apply {
    // clear() zeroes milliseconds so equal times give equal codes. Calendar months are 0-based, so
    // March (3) becomes 2, in the default time zone.
    clear()
    set(dt.year, dt.monthValue - 1, dt.dayOfMonth, dt.hour, dt.minute, dt.second)
}
