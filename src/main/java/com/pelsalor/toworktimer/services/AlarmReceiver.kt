/*
 * Handles two broadcast actions. An event alarm passes the intent's title and description to
 * notifyEventComing, each as an empty string when missing, and the stop action calls
 * stopForegroundNotificationService; any other action is ignored.
 */
package com.pelsalor.toworktimer.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelsalor.toworktimer.app.ACTION_EVENT_ALARM
import com.pelsalor.toworktimer.app.ACTION_STOP_ALARM
import com.pelsalor.toworktimer.app.EK_EVENT_DESCRIPTION
import com.pelsalor.toworktimer.app.EK_EVENT_TITLE

/**
 * Event reminder alarms start the alarm notification; its stop action ends it.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_EVENT_ALARM -> notifyEventComing(
                context,
                intent.getStringExtra(EK_EVENT_TITLE) ?: "",
                intent.getStringExtra(EK_EVENT_DESCRIPTION) ?: ""
            )
            ACTION_STOP_ALARM -> stopForegroundNotificationService(context)
        }
    }
}
