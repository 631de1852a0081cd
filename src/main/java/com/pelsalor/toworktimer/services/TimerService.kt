package com.pelsalor.toworktimer.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.core.app.NotificationCompat

import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.activities.MainActivity
import com.pelsalor.toworktimer.app.TIMER_NOTIFICATION_CHANNEL_ID
import com.pelsalor.toworktimer.app.TIMER_NOTIFICATION_ID
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.app.soundResIds
import com.pelsalor.toworktimer.db.entities.DayStats

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TimerService : Service() {
    interface Callback {
        fun onTick()
        fun onTimerFinished()
    }

    private val mBinder = TimerServiceBinder()

    var callback: Callback? = null
    var isTicking = false
        private set

    private var isForeground = false
    private val serviceJob = Job()
    private val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)
    private lateinit var mHandler: Handler
    private lateinit var mNotificationManager: NotificationManager
    private val tickRunnable = Runnable { tick() }
    private var lastTickTime: Long = 0

    override fun onCreate() {
        super.onCreate()
        // this handler is used to push callbacks to main thread.
        mHandler = Handler(mainLooper)
        mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Let the system recreate the service if it gets killed.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun buildNotification(): Notification? {
        var notification: Notification? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one passed to the builder. Low importance and no sound
            // keep the once-per-second updates silent.
            val notificationChannel = NotificationChannel(
                TIMER_NOTIFICATION_CHANNEL_ID,
                getString(R.string.timer_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.description = getString(R.string.timer_channel_description)
            notificationChannel.setSound(null, null)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }

        val displayText = ToWorkApp.prefs.displayValue
        val intent = Intent(this, MainActivity::class.java)

        try {
            // Returns work mode or rest mode as a string
            val contentTitle =
                if (ToWorkApp.prefs.isWorkTime) getString(R.string.work) else getString(R.string.rest)

            notification = NotificationCompat.Builder(this, TIMER_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_timer_notification)
                .setContentTitle(contentTitle)
                .setTicker(displayText)
                .setContentText(displayText)
                .setContentIntent(
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                )
                .setStyle(NotificationCompat.BigTextStyle().bigText(displayText))
                .setOngoing(true)
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .setOnlyAlertOnce(true)
                .setSound(null)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build()

        } catch (e: NullPointerException) {
        }

        // Null if building threw a NullPointerException.
        return notification
    }

    // If ticking, pauses the timer, else starts it.
    fun toggleTimer(): Boolean {
        if (isTicking) pauseTimer() else startTimer()
        return isTicking
    }

    fun stopTimer() {
        isTicking = false
        mHandler.removeCallbacks(tickRunnable)
        removeNotification()
    }

    // Resets the tick reference time and starts ticking
    private fun startTimer() {
        // Restarting the reference here keeps paused time out of the totals; the first tick then
        // adds a delta of about 0.
        lastTickTime = SystemClock.elapsedRealtime()
        // Set before the first tick, which may finish the timer and clear it.
        isTicking = true
        tick()
    }

    private fun pauseTimer() {
        isTicking = false
        // prevent further ticks
        mHandler.removeCallbacks(tickRunnable)
    }

    /**
     * Runs on the main looper via mHandler. Clearing any pending tick first keeps at most one
     * tickRunnable queued, even when startTimer calls this directly.
     */
    private fun tick() {
        mHandler.removeCallbacks(tickRunnable)

        // Read before addTick so a switch between work and rest caused by this tick can be
        // detected below.
        val isWorkTime = ToWorkApp.prefs.isWorkTime
        val elapsed = SystemClock.elapsedRealtime()
        // Measured from the previous tick rather than assumed to be TICK_MS, so delay is counted
        // too: a tick that runs 1003 ms after the last one adds 1003 ms. elapsedRealtime keeps
        // counting during deep sleep.
        val delta = elapsed - lastTickTime

        ToWorkApp.prefs.addTick(delta)
        updateStats(delta)
        updateNotification()
        callback?.onTick()
        // Set only after the delta is used, so the next tick measures from this one.
        lastTickTime = elapsed

        // The timer may reach zero
        if (ToWorkApp.prefs.isTimerFinished) {
            isTicking = false
            goBackground()
            callback?.onTimerFinished()
            notifyTimeIsUp()
        } else {
            // The phase switched between work and rest.
            if (isWorkTime != ToWorkApp.prefs.isWorkTime) {
                notifyTimeIsUp()
            }
            // Keep on ticking if the work/rest time hasn't finished
            mHandler.postDelayed(tickRunnable, TICK_MS)
        }
    }

    /**
     * Adds tickMs to today's work or rest total on the IO dispatcher. For example, 1000 ms in work
     * mode turns 60000/0 into 61000/0. With no row for today, one is inserted with this tick's
     * values.
     */
    private fun updateStats(tickMs: Long) {
        serviceScope.launch {
            val isWorkTime = ToWorkApp.prefs.isWorkTime
            val workTime = if (isWorkTime) tickMs else 0
            val restTime = if (isWorkTime) 0 else tickMs
            val todayStats = ToWorkApp.repository.getTodayStats()

            // Update value
            if (todayStats != null) {
                val updatedValue = DayStats(
                    date = todayStats.date,
                    totalWorkTime = todayStats.totalWorkTime + workTime,
                    totalRestTime = todayStats.totalRestTime + restTime
                )
                ToWorkApp.repository.updateDayStats(updatedValue)
            } else {
                // Insert new value
                val newValue = DayStats(LocalDate.now(), workTime, restTime)
                ToWorkApp.repository.insertDayStats(newValue)
            }
        }
    }

    private fun updateNotification() {
        // Only posts while a foreground notification exists. It reuses the id from
        // startForeground, so it replaces that notification rather than adding one.
        if (isForeground) {
            val notification = buildNotification()
            mNotificationManager.notify(TIMER_NOTIFICATION_ID, notification)
        }
    }

    private fun removeNotification() {
        mNotificationManager.cancel(TIMER_NOTIFICATION_ID)
    }

    // Moves to background (stops being a foreground service) and removes notification
    fun goBackground() {
        stopForeground(true)
        isForeground = false
    }

    // Moves to foreground (becomes a foreground service) and pushes a new notification
    fun goForeground() {
        // With the timer not ticking there is nothing to show, so the service stops itself instead
        // of going foreground.
        if (isTicking) {
            // Update notification and start foreground
            startForeground(TIMER_NOTIFICATION_ID, buildNotification())
            isForeground = true
        } else {
            isForeground = false
            stopSelf()
        }
    }

    private fun notifyTimeIsUp() {
        // Sound notification
        val soundOption = ToWorkApp.prefs.soundIndex
        // Index 0 means no sound; other values index soundResIds.
        if (soundOption != 0) {
            val soundId = soundResIds[soundOption]
            MediaPlayer.create(this, soundId).apply { setOnCompletionListener { it.release() } }.start()
        }

        // Vibration notification
        if (ToWorkApp.prefs.isVibrationOn) {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(500L)
            }
        }
    }

    /**
     * Hands bound clients a direct reference to this service, so binding only works within the
     * same process.
     */
    inner class TimerServiceBinder : Binder() {
        val service: TimerService
            get() = this@TimerService
    }

    companion object {
        /**
         * Interval between ticks in milliseconds.
         */
        private const val TICK_MS = 1000L
    }
}
