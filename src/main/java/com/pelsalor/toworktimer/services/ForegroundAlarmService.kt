/*
 * Rings an alarm as a foreground service. Each start posts a high-priority, insistent notification
 * whose dismiss action is broadcast to AlarmReceiver, plays the sound chosen in prefs and, when
 * enabled, vibrates in 500 ms pulses every second. Destroying the service stops the pulse loop,
 * releases the player and cancels the notification. Top-level helpers start the service for an
 * event, stop it, and schedule or cancel an alarm-clock broadcast for a DayEvent. Scheduling and
 * cancelling derive the same request code from the trigger time, so a cancel matches only when it
 * is given the reminder-adjusted time.
 */
package com.pelsalor.toworktimer.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.annotation.RawRes
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.activities.MainActivity
import com.pelsalor.toworktimer.app.ACTION_EVENT_ALARM
import com.pelsalor.toworktimer.app.ACTION_STOP_ALARM
import com.pelsalor.toworktimer.app.ALARM_CHANNEL_ID
import com.pelsalor.toworktimer.app.ALARM_NOTIFICATION_ID
import com.pelsalor.toworktimer.app.EK_EVENT_DESCRIPTION
import com.pelsalor.toworktimer.app.EK_EVENT_TITLE
import com.pelsalor.toworktimer.app.TIME_FORMAT_24
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.app.alarmManager
import com.pelsalor.toworktimer.app.notificationManager
import com.pelsalor.toworktimer.app.soundResIds
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.utils.MediaPlayerWrapper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

open class ForegroundAlarmService(name: String = "ForegroundAlarmService") : Service(),
    MediaPlayer.OnErrorListener, MediaPlayerWrapper.Callback {

    private var vibrator: Vibrator? = null
    /**
     * Reread from prefs on every start. The runnable checks it before each pulse but keeps
     * rescheduling itself even when it is false.
     */
    private var isVibrate = false

    private var mediaPlayerWrapper: MediaPlayerWrapper? = null

    /**
     * Bound to the main looper, so pulses always run on the main thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Lazy so the runnable can refer to itself when it reposts every 1000 ms. The loop runs until
     * stopAnnoyingness removes it.
     */
    private val vibrationRunnable: Runnable by lazy {
        Runnable {
            if (isVibrate) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(
                        VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrator?.vibrate(500)
                }
            }
            handler.postDelayed(vibrationRunnable, 1000)
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Must run soon after a foreground start or the system stops the service; this id
        // is the one cancelled in onDestroy.
        startForeground(ALARM_NOTIFICATION_ID, buildNotification(applicationContext, intent))

        // Settings are read on every start command, so a restart picks up a changed vibration or
        // sound choice.
        isVibrate = ToWorkApp.prefs.isVibrationOn
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // soundIndex must lie within soundResIds or this throws before any sound plays.
        @RawRes val soundResource = soundResIds[ToWorkApp.prefs.soundIndex]
        // getPlayer creates the wrapper once at full volume and reuses it on later starts.
        getPlayer().play(this, soundResource)

        // Gives a 500 ms pulse at start, then vibrationRunnable repeats it every second.
        if (isVibrate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(
                    VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(500)
            }
            handler.postDelayed(vibrationRunnable, 1000)
        }
        // START_STICKY asks the system to recreate the service after it is killed. The recreated
        // service receives a null intent, so buildNotification falls back to the generic title and
        // text.
        return START_STICKY
    }

    override fun onDestroy() {
        // Silences sound and vibration before removing the notification posted by startForeground.
        stopAnnoyingness()
        notificationManager.cancel(ALARM_NOTIFICATION_ID)
        super.onDestroy()
    }

    private fun stopAnnoyingness() {
        // removeCallbacks drops every pending post of the runnable, which ends the repeating loop.
        handler.removeCallbacks(vibrationRunnable)
        releasePlayer()
    }

    private fun buildNotification(context: Context, intent: Intent?): Notification {
        val soundIndex = ToWorkApp.prefs.soundIndex

        // Channels exist only from API 26. The channel's own sound is disabled because the service
        // plays audio through its player.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Create the notification channel.
            val name = context.getString(R.string.alarms_channel_name)
            val descriptionText = context.getString(R.string.alarms_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(ALARM_CHANNEL_ID, name, importance)
            channel.description = descriptionText
            channel.setSound(null, null)

            // Register the channel with the system
            notifyManager.createNotificationChannel(channel)
        }

        val title: String
        val description: String
        // Event alarms carry their own title and description, and missing extras fall back to
        // generic event strings. Any other or null intent uses the app name.
        if (intent != null && intent.action == ACTION_EVENT_ALARM) {
            title = intent.getStringExtra(EK_EVENT_TITLE) ?: getString(R.string.event_alarm_notification_title)
            description = intent.getStringExtra(EK_EVENT_DESCRIPTION) ?: getString(R.string.event_alarm_notification_text)
        } else {
            title = getString(R.string.app_name)
            description = getString(R.string.alarm_content_text)
        }

        val stopIntent = Intent(ACTION_STOP_ALARM)
        stopIntent.setClass(context, AlarmReceiver::class.java)
        // The sound index doubles as the request code for the stop broadcast.
        val pendingStopIntent = PendingIntent.getBroadcast(context, soundIndex, stopIntent, 0)
        val builder = NotificationCompat.Builder(context, ALARM_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_alarm)
                .setContentTitle(title)
                .setContentText(description)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setSound(null)
                .addAction(0,
                        context.getString(R.string.alarm_alert_dismiss_text), pendingStopIntent)
        // FLAG_INSISTENT repeats the notification's alert until it is cancelled or the user opens
        // it.
        return builder.build().apply { flags = flags or NotificationCompat.FLAG_INSISTENT }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Returning true marks the error as handled. The player is released, so the next getPlayer
     * call builds a new one.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        releasePlayer()
        return true
    }

    private fun getPlayer(): MediaPlayerWrapper {
        if (mediaPlayerWrapper == null) {
            mediaPlayerWrapper = MediaPlayerWrapper(MediaPlayer(), this).apply {
                setVolume(1f)
            }
        }
        return mediaPlayerWrapper!!
    }

    /**
     * Clearing the reference after release keeps getPlayer from ever returning a released wrapper.
     */
    private fun releasePlayer() {
        mediaPlayerWrapper?.release()
        mediaPlayerWrapper = null
    }

    override fun onPlayerStateChanged(state: MediaPlayerWrapper.State) {}
}

/**
 * Stopping the service runs onDestroy, which silences the alarm and removes its notification.
 */
fun stopForegroundNotificationService(context: Context) {
    val intent = Intent(context, ForegroundAlarmService::class.java)
    context.stopService(intent)
}

/**
 * startForegroundService requires the service to call startForeground promptly, and onStartCommand
 * does that before anything else.
 */
fun notifyEventComing(context: Context, title: String, description: String) {
    val intent = Intent(context, ForegroundAlarmService::class.java)
    intent.action = ACTION_EVENT_ALARM
    intent.putExtra(EK_EVENT_TITLE, title)
    intent.putExtra(EK_EVENT_DESCRIPTION, description)
    ContextCompat.startForegroundService(context, intent)
}

fun setEventAlarm(context: Context, event: DayEvent) {
    val intent = Intent(context, MainActivity::class.java)
    // The fixed request code 1001 means every event shares this one activity PendingIntent, which
    // the system alarm UI uses to open the app.
    val pendingShowIntent = PendingIntent.getActivity(
            context, 1001, intent, PendingIntent.FLAG_IMMUTABLE
    )
    // The trigger is the event start minus its reminder, so a 09:00 start with 15 minutes fires at
    // 08:45.
    val dt = LocalDateTime.of(event.date, event.startTime).minusMinutes(event.reminder.minutes)
    val calendar = getEventCalendar(dt)

    // The request code is the trigger time in milliseconds truncated to Int, so distinct times get
    // separate PendingIntents. FLAG_UPDATE_CURRENT replaces the extras for an identical time.
    val pendingIntent = PendingIntent.getBroadcast(
            context, calendar.timeInMillis.toInt(), Intent(ACTION_EVENT_ALARM).apply {
        putExtra(EK_EVENT_TITLE, context.getString(R.string.event_alarm_notification_title_with_name, event.name))
        putExtra(EK_EVENT_DESCRIPTION, context.getString(
                R.string.event_alarm_notification_text_with_description,
                DateTimeFormatter.ofPattern(TIME_FORMAT_24).format(event.startTime),
                event.description))
        setClass(context, AlarmReceiver::class.java)
    }, PendingIntent.FLAG_UPDATE_CURRENT)
    // setAlarmClock fires at the exact wall-clock time, even in idle modes.
    AlarmManagerCompat.setAlarmClock(context.alarmManager, calendar.timeInMillis, pendingShowIntent, pendingIntent)
}

fun cancelEventAlarm(context: Context, dt: LocalDateTime) {
    // Rebuilds a PendingIntent with the same action, receiver and request code as setEventAlarm;
    // extras are ignored when matching. For the cancel to match, dt must be the reminder-adjusted
    // trigger time.
    val pendingIntent = PendingIntent.getBroadcast(context, getEventCalendar(dt).timeInMillis.toInt(),
            Intent(ACTION_EVENT_ALARM).apply {
                setClass(context, AlarmReceiver::class.java)
            }, PendingIntent.FLAG_UPDATE_CURRENT)
    context.alarmManager.cancel(pendingIntent)
}

/**
 * clear() first zeroes every field, including milliseconds, so equal LocalDateTimes give equal
 * millis in the default time zone. The month is shifted to zero-based, so March (3) becomes 2.
 */
private fun getEventCalendar(dt: LocalDateTime): Calendar = Calendar.getInstance().apply {
    clear()
    set(dt.year, dt.monthValue - 1, dt.dayOfMonth, dt.hour, dt.minute, dt.second)
}
