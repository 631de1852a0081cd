/*
 * Holds the app's shared UI state: the current screen, the selected timer, event and schedule
 * date, and the timers and statistics read from the repository. Save and delete methods launch
 * coroutines in viewModelScope that call the repository and then replace the matching selected
 * object. Statistics change only when updateStats runs. The service reports its running state
 * through updateTimerStatus. Button and service callbacks become one-shot events through the
 * toggle, finish, tick, background and interstitial methods.
 */
package com.pelsalor.toworktimer.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.app.INVALID_TIMER_ID
import com.pelsalor.toworktimer.app.SHOW_INTER_EVERY
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.db.entities.DayStats
import com.pelsalor.toworktimer.db.entities.TimeSums
import com.pelsalor.toworktimer.db.entities.TimerData
import com.pelsalor.toworktimer.services.TimerService
import java.time.LocalDate
import kotlinx.coroutines.launch

class MainVm: ViewModel() {
    /**
     * The first screen shown is the timers section.
     */
    var curScreenId = MutableLiveData(R.id.navSectionTimers)
    var selectedTimer = TimerData()
    var selectedEvent = DayEvent()
    var selectedScheduleDate = LocalDate.now()

    val isTimerTicking = MutableLiveData(false)

    // timers, stats, etc
    val allTimers = ToWorkApp.repository.allTimers.asLiveData()
    val weekStats = MutableLiveData<List<DayStats>>()
    val todayStats = MutableLiveData<DayStats>()
    /**
     * In this class sums gets a value only from updateStats.
     */
    val sums = MediatorLiveData<TimeSums>()
    val datesWithEvents = ToWorkApp.repository.datesWithEvents.asLiveData()

    // one-shot live events for the UI
    private val toggleTimerLiveEvent = LiveEvent<Boolean>()
    /**
     * Each emitted true is only a trigger with no payload, and observers react to the emission
     * itself.
     */
    val toggleTimerEvent: LiveData<Boolean> get() = toggleTimerLiveEvent

    private val finishTimerLiveEvent = LiveEvent<Boolean>()
    val finishTimerEvent: LiveData<Boolean> get() = finishTimerLiveEvent

    private val tickTimerLiveEvent = LiveEvent<Boolean>()
    val tickTimerEvent: LiveData<Boolean> get() = tickTimerLiveEvent

    private val updateBgLiveEvent = LiveEvent<Boolean>()
    val updateBgEvent: LiveData<Boolean> get() = updateBgLiveEvent

    private val interRequestedLiveEvent = LiveEvent<String>()
    val interRequestedEvent: LiveData<String> get() = interRequestedLiveEvent

    /**
     * The three fetches run one after another in a single coroutine, so observers may see new week
     * stats before today's stats and sums change.
     */
    fun updateStats() = viewModelScope.launch {
        weekStats.value = ToWorkApp.repository.fetchWeekStats()
        todayStats.value = ToWorkApp.repository.fetchTodayStats()
        sums.value = ToWorkApp.repository.fetchSums()
    }

    /**
     * selectedTimer is replaced only after the repository call returns, so code reading it right
     * after calling saveTimer still sees the old timer.
     */
    fun saveTimer(id: Long, name: String, workDuration: Long, restDuration: Long, cycles: Int) = viewModelScope.launch {
        val timerData = TimerData(name, workDuration, restDuration, cycles)
        // For a new timer, the id returned by insert is written into selectedTimer so later saves
        // take the update branch.
        if (id == INVALID_TIMER_ID) {
            val newId = ToWorkApp.repository.insertTimer(timerData)
            selectedTimer = timerData
            selectedTimer.id = newId
        } else {
            timerData.id = id
            ToWorkApp.repository.updateTimer(timerData)
            selectedTimer = timerData
        }
    }

    fun removeTimer(timerData: TimerData) = viewModelScope.launch {
        ToWorkApp.repository.deleteTimer(timerData)
    }

    fun saveEvent(newEvent: DayEvent) = viewModelScope.launch {
        // For events, an id of 0 marks an unsaved event, while timers use INVALID_TIMER_ID
        // instead.
        if (newEvent.id != 0L) {
            ToWorkApp.repository.updateEvent(newEvent)
            selectedEvent = newEvent
        } else {
            val newId = ToWorkApp.repository.insertEvent(newEvent)
            selectedEvent = newEvent
            selectedEvent.id = newId
        }
    }

    fun removeEvent(event: DayEvent) = viewModelScope.launch {
        ToWorkApp.repository.deleteEvent(event)
    }

    fun updateTimerStatus(service: TimerService?) {
        // A null or unbound service counts as not ticking.
        isTimerTicking.value = service?.isTicking ?: false
    }

    fun toggleTimer() {
        toggleTimerLiveEvent.value = true
    }

    fun finishTimer() {
        finishTimerLiveEvent.value = true
    }

    fun tickTimer() {
        tickTimerLiveEvent.value = true
    }

    fun updateBg() {
        updateBgLiveEvent.value = true
    }

    fun requestInter() {
        // While ads are off the counter does not advance.
        if (ToWorkApp.prefs.areAdsOff) return
        val interRequestCounter: Int = ToWorkApp.prefs.interRequestCounter + 1
        ToWorkApp.prefs.interRequestCounter = interRequestCounter
        // The counter is stored in prefs, so it keeps counting across launches. If
        // SHOW_INTER_EVERY is 3, requests 3, 6 and 9 emit the event.
        if (interRequestCounter % SHOW_INTER_EVERY == 0) {
            interRequestedLiveEvent.value = "interType"
        }
    }
}
