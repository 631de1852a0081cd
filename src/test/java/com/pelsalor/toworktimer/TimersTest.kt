/*
 * Drives MainActivity end to end under Robolectric, with the real Room database and the
 * TimerService instance that TestHost binds. It covers navigation, creating and editing a timer,
 * swipe deletion, a running timer and the stats screen. Every test calls launch first, which fills
 * the service and activity fields; the small helpers then read views, pickers and the navigation
 * destination, or query the tables synchronously. Database writes happen off the main thread, so
 * assertions on rows or lists wait through TestHost.waitFor rather than a single idle.
 */
package com.pelsalor.toworktimer

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.github.mikephil.charting.charts.BarChart
import com.pelsalor.toworktimer.TestHost.frames
import com.pelsalor.toworktimer.TestHost.idle
import com.pelsalor.toworktimer.TestHost.navController
import com.pelsalor.toworktimer.TestHost.waitFor
import com.pelsalor.toworktimer.activities.MainActivity
import com.pelsalor.toworktimer.adapters.TimersAdapter
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.db.ToWorkRoomDatabase
import com.pelsalor.toworktimer.db.entities.DayStats
import com.pelsalor.toworktimer.db.entities.TimerData
import com.pelsalor.toworktimer.services.TimerService
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TimersTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Same singleton the app uses; AppTest closes and clears it after each test, so each test gets
     * its own database.
     */
    private val db get() = ToWorkRoomDatabase.getDatabase(app)
    private lateinit var service: TimerService
    private lateinit var activity: MainActivity

    private fun launch(): ActivityController<MainActivity> {
        // With onboarding off, the activity opens straight on the main fragment.
        ToWorkApp.prefs.setShouldShowOnboarding(false)
        // Prepared before the activity is built, so that its bind reaches this service.
        service = TestHost.prepare(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        return controller
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun click(id: Int) { view<View>(id).performClick(); idle() }
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun visible(id: Int) = view<View>(id).visibility == View.VISIBLE
    private fun picker(id: Int) = view<NumberPickerView>(id)
    private fun destination() = navController(activity).currentDestination?.id
    private fun back() { activity.onBackPressedDispatcher.onBackPressed(); idle() }
    /**
     * runBlocking runs the suspend DAO calls to completion on the test thread.
     */
    private fun timerRows() = runBlocking { db.timerDataDao().getAllTimers() }
    private fun todayStats() = runBlocking { db.dayStatsDao().fetchTodayStats(LocalDate.now()) }
    private fun listed(): List<String> {
        // Two frames let the RecyclerView lay out rows for newly arrived items; only laid-out
        // children are read, in screen order.
        frames(activity, 2)
        val rv = view<RecyclerView>(R.id.rvTimers)
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvTimer)?.text?.toString() }
    }

    private fun fillSettings(name: String, work: Int, rest: Int, cycles: Int) {
        view<EditText>(R.id.etName).setText(name)
        // Minutes are zeroed so the seconds pickers alone set the lengths: work 3 and rest 2 save
        // as 3000 and 2000 ms.
        picker(R.id.npvWorkMinutes).value = 0
        picker(R.id.npvRestMinutes).value = 0
        picker(R.id.npvWorkSeconds).value = work
        picker(R.id.npvRestSeconds).value = rest
        picker(R.id.npvCycles).value = cycles
    }

    @Test
    fun navButtonsSwitchSectionsAndBackReturnsToTimers() {
        launch()
        val sections = listOf(R.id.navSectionSchedule, R.id.navSectionTimers, R.id.navSectionStats)
        fun shown() = sections.filter { visible(it) }
        // Each button's drawable resource shows which section is selected: the _on variant marks
        // it.
        fun icons() = listOf(R.id.ibNavSchedule, R.id.ibNavTimers, R.id.ibNavStats)
            .map { shadowOf(view<ImageButton>(it).drawable).createdFromResId }

        assertEquals(listOf(R.id.navSectionTimers), shown())
        assertEquals(listOf(R.drawable.burger, R.drawable.timer_on, R.drawable.stats), icons())
        click(R.id.ibNavSchedule); frames(activity)
        assertEquals(listOf(R.id.navSectionSchedule), shown())
        assertEquals(listOf(R.drawable.burger_on, R.drawable.timer, R.drawable.stats), icons())
        // Back from another section returns to timers rather than leaving the activity.
        back(); frames(activity)
        assertEquals(listOf(R.id.navSectionTimers), shown())
        click(R.id.ibNavStats); frames(activity)
        assertEquals(listOf(R.id.navSectionStats), shown())
        assertEquals(listOf(R.drawable.burger, R.drawable.timer, R.drawable.stats_on), icons())
        back(); frames(activity)
        assertEquals(listOf(R.id.navSectionTimers), shown())
        assertEquals(listOf(R.drawable.burger, R.drawable.timer_on, R.drawable.stats), icons())
        assertFalse(activity.isFinishing)
        // From the timers section, back finishes the activity.
        back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newTimerIsCheckedSavedListedReopenedAndUpdated() {
        launch()
        click(R.id.bNewTimer)
        assertEquals(R.id.timerSettingsFragment, destination())
        val name = view<EditText>(R.id.etName)
        assertEquals("", name.text.toString())
        // A new timer starts with an empty name and 45 work minutes.
        assertEquals(45, picker(R.id.npvWorkMinutes).value)

        // An empty name is refused, and the name field gets the red border.
        click(R.id.bSaveTimer)
        assertEquals(R.drawable.item_red_border_bg, shadowOf(name.background).createdFromResId)
        fillSettings("Focus", 0, 0, 2)
        // A timer with zero work time is refused with a toast, and nothing reaches the table.
        click(R.id.bSaveTimer)
        assertEquals(app.getString(R.string.timer_time_0_error), ShadowToast.getTextOfLatestToast())
        assertTrue(timerRows().isEmpty())

        fillSettings("Focus", 3, 2, 2)
        click(R.id.bSaveTimer)
        // The save lands on a background thread, so the test waits for the row.
        waitFor { timerRows().isNotEmpty() }
        val id = timerRows().single().id
        // Seconds are stored as milliseconds, and the row keeps the id the table assigned.
        assertEquals(listOf(TimerData("Focus", 3000, 2000, 2, id)), timerRows())
        assertTrue(visible(R.id.ivSaved))
        // The saved mark hides after one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(visible(R.id.ivSaved))
        click(R.id.ibBack)
        assertEquals(R.id.mainFragment, destination())
        waitFor { listed() == listOf("Focus") }

        // Tapping a row reopens its settings, with the stored 3000 ms split back into 0 h 0 min 3
        // s.
        view<RecyclerView>(R.id.rvTimers).getChildAt(0).performClick(); idle()
        assertEquals(R.id.timerSettingsFragment, destination())
        assertEquals("Focus", view<EditText>(R.id.etName).text.toString())
        assertEquals(listOf(0, 0, 3, 0, 0, 2, 2), listOf(R.id.npvWorkHours, R.id.npvWorkMinutes, R.id.npvWorkSeconds,
            R.id.npvRestHours, R.id.npvRestMinutes, R.id.npvRestSeconds, R.id.npvCycles).map { picker(it).value })
        picker(R.id.npvCycles).value = 3
        click(R.id.bSaveTimer)
        // Saving again updates the same row: one row, same id, new cycle count.
        waitFor { timerRows().single().cycles == 3 }
        assertEquals(listOf(TimerData("Focus", 3000, 2000, 3, id)), timerRows())
        back()
        assertEquals(R.id.mainFragment, destination())
    }

    @Test
    fun swipedRowIsDeletedFromListAndTable() {
        runBlocking {
            // Rows go in before launch so that the list shows them from the start.
            db.timerDataDao().insert(TimerData("Focus", 3000, 2000, 2))
            db.timerDataDao().insert(TimerData("Long", 2_700_000, 900_000, 1))
        }
        launch()
        waitFor { listed() == listOf("Focus", "Long") }
        val rv = view<RecyclerView>(R.id.rvTimers)
        val row = rv.getChildAt(0)
        // Swipe gesture: press 10 px inside the row's right edge at its middle, make ten moves of
        // 20 px each to the left over 100 ms, and release 200 px left of the start.
        val y = row.top + row.height / 2f
        val x = row.right - 10f
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 20, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 200, y, 0))
        frames(activity)

        val delete = (rv.getChildViewHolder(row) as TimersAdapter.TimerViewHolder).binding.tvDelete
        // After the frames, the delete view sits at translationX 0, the state in which it is
        // clicked below.
        assertEquals(0f, delete.translationX)
        // Tapped twice before the row has left the layout: one row goes.
        delete.performClick()
        delete.performClick()
        // Only the first row, Focus, leaves the table and the list.
        waitFor { timerRows().map { it.name } == listOf("Long") }
        waitFor { listed() == listOf("Long") }
    }

    @Test
    fun startedTimerRunsWorkAndRestOverItsCycles() {
        // With vibration on and sound 3 chosen, each phase change is expected to play R.raw.sound3
        // and vibrate.
        ToWorkApp.prefs.isVibrationOn = true
        ToWorkApp.prefs.soundIndex = 3
        val players = mutableListOf<ShadowMediaPlayer>()
        // Collects every MediaPlayer the app creates, so the list size counts the sounds played.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val controller = launch()
        val vibrator = shadowOf(service.getSystemService(Vibrator::class.java))
        var ticked = 0L
        // Each second advances the looper one second, then waits until today's stored work plus
        // rest equals the running total. That way each tick's stats write has landed before any
        // assertion.
        fun seconds(n: Int) = repeat(n) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ticked += 1000
            waitFor { todayStats()!!.let { it.totalWorkTime + it.totalRestTime } == ticked }
        }
        // True while the window holds FLAG_KEEP_SCREEN_ON.
        fun screenOn() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        fun shows(time: String, cycles: String, work: Boolean? = null) {
            assertEquals(time, text(R.id.tvTimerTime))
            assertEquals(cycles, text(R.id.tvCycles))
            // The current phase shows in which of the two circles has a background.
            if (work != null) assertEquals(listOf(work, !work), listOf(R.id.ivWorkCircle, R.id.ivRestCircle).map { view<View>(it).background != null })
        }

        // The system restarts the sticky service with no intent.
        assertEquals(Service.START_STICKY, (service as Service).onStartCommand(null, 0, 1))
        click(R.id.bNewTimer)
        fillSettings("Focus", 3, 2, 2)
        // Else every redraw request moves the clock by a frame, and the ticks with it.
        ShadowChoreographer.setPaused(true)
        // Ten frames settle the move back to the main fragment before the timer's first state is
        // checked.
        click(R.id.bStartTimer); frames(activity, 10)
        assertEquals(R.id.mainFragment, destination())
        assertTrue(service.isTicking)
        assertTrue(visible(R.id.activeTimerContainer))
        assertEquals("Focus", text(R.id.tvTimerName))
        shows("00:03", "0 / 2", true)
        assertTrue(screenOn())
        waitFor { todayStats() != null }

        seconds(1)
        shows("00:02", "0 / 2", true)
        val gauge = view<pl.pawelkleczkowski.customgauge.CustomGauge>(R.id.gaugeTimer)
        // After 1000 ms of the 3000 ms work phase, the gauge holds the 2000 ms left against an end
        // value of -3000.
        assertEquals(listOf(-3000, 2000), listOf(gauge.endValue, gauge.value))
        assertTrue(players.isEmpty())
        // At 3000 ms work is over: rest starts with 2000 ms left, and the switch plays the first
        // sound and vibrates.
        seconds(2)
        shows("00:02", "0 / 2", false)
        assertEquals(listOf(R.raw.sound3), players.map { it.sourceResId })
        assertEquals(ShadowMediaPlayer.State.STARTED, players[0].state)
        assertTrue(vibrator.isVibrating)

        // Pausing freezes the timer: three seconds of looper time leave the display at 00:02, the
        // vibration stops and the keep-screen-on flag is cleared.
        click(R.id.bPauseTimer)
        assertEquals(app.getString(R.string.resume), text(R.id.bPauseTimer))
        assertFalse(screenOn())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        shows("00:02", "0 / 2", false)
        assertFalse(vibrator.isVibrating)
        click(R.id.bPauseTimer)
        Thread.sleep(200) // lets the resume's stats update (+0 ms) land before the next tick's
        assertEquals(app.getString(R.string.pause), text(R.id.bPauseTimer))
        assertTrue(screenOn())
        // The remaining 2000 ms of rest complete cycle 1 and restart work at 00:03 with a second
        // sound.
        seconds(2)
        shows("00:03", "1 / 2", true)
        assertEquals(2, players.size)
        assertTrue(vibrator.isVibrating)

        // With the activity stopped, the service's callback is no longer the activity, and the
        // remaining time appears in a foreground notification.
        controller.pause().stop(); idle()
        assertNotSame(activity, service.callback)
        fun notified(n: Notification?) = n!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertEquals("00:03", notified(shadowOf(service).lastForegroundNotification))
        seconds(1)
        val manager = service.getSystemService(NotificationManager::class.java)
        // Ticks while in the background update notification 111.
        assertEquals("00:02", notified(shadowOf(manager).getNotification(111)))
        controller.start().resume(); idle()
        // Returning to the activity removes the notification, and the screen catches up with the
        // service.
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        shows("00:02", "1 / 2", true)

        // Leaving the timer section clears the keep-screen-on flag.
        click(R.id.ibNavStats)
        assertFalse(screenOn())
        // Four seconds finish 2000 ms of work and the last 2000 ms of rest. The service stops, a
        // toast shows, four sounds have played, and today's totals are 2 × 3000 ms work and 2 ×
        // 2000 ms rest.
        seconds(4)
        assertFalse(service.isTicking)
        assertEquals(app.getString(R.string.timer_finished_toast), ShadowToast.getTextOfLatestToast())
        assertEquals(4, players.size)
        assertEquals(DayStats(LocalDate.now(), 6000, 4000), todayStats())

        back(); frames(activity)
        // A finished timer stays on screen at 00:00 with all cycles done until bFinishTimer
        // returns to the list.
        shows("00:00", "2 / 2")
        click(R.id.bFinishTimer)
        assertTrue(visible(R.id.timersListContainer))
        assertFalse(visible(R.id.activeTimerContainer))
    }

    @Test
    fun statsShowTodayTheWeekAndTheOverallQuery() {
        val today = LocalDate.now()
        runBlocking {
            // Today's 5400000 ms of work is 1 h 30 min and its 1200000 ms of rest is 20 min; the
            // row 30 days back lies outside today and this week.
            db.dayStatsDao().insert(DayStats(today, 5_400_000, 1_200_000))
            db.dayStatsDao().insert(DayStats(today.minusDays(30), 36_000_000, 600_000))
        }
        launch()
        click(R.id.ibNavStats)
        // Stats load off the main thread, so the test waits until both today's and the overall
        // figures are shown.
        waitFor { text(R.id.tvOverallWorkTime).isNotEmpty() && text(R.id.tvTodayWorkTime) == "1 h 30 min" }
        assertEquals("20 min", text(R.id.tvTodayRestTime))

        val bars = view<BarChart>(R.id.weekChart).data.dataSets.single().entries
        // Seven bars with Monday at index 0; only today's holds a value, 5400000 ms as 1.5 h.
        assertEquals((0..6).map { if (it == today.dayOfWeek.value - 1) 1.5f else 0f }, bars.map { it.y })

        val sums = runBlocking { db.dayStatsDao().fetchSums() }
        assertEquals(listOf(41_400L, 20_700L), listOf(sums.overallWorkTime, sums.overallRestTime))
        assertEquals("0 d 11 h", text(R.id.tvOverallWorkTime))
        assertEquals("0 d 5 h", text(R.id.tvOverallRestTime))

        click(R.id.ibSettings)
        // The settings button on the stats section opens the settings fragment.
        assertEquals(R.id.settingsFragment, destination())
    }
}
