/*
 * Exercises app logic without driving screens: the prefs timer state as ticks arrive, the time
 * formatters, the change notifications TimersAdapter sends, how MainVm spaces interstitial
 * requests, and the chart axis labels. Each check asserts a list of values at once, so a failure
 * shows every field together.
 */
package com.pelsalor.toworktimer

import androidx.recyclerview.widget.RecyclerView
import com.pelsalor.toworktimer.adapters.TimersAdapter
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.db.entities.TimerData
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchHelperCallback
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchHelperExtension
import com.pelsalor.toworktimer.models.DayAxisFormatter
import com.pelsalor.toworktimer.models.HourAxisFormatter
import com.pelsalor.toworktimer.utils.formatAllTime
import com.pelsalor.toworktimer.utils.formatMillis
import com.pelsalor.toworktimer.utils.formatTodayTime
import com.pelsalor.toworktimer.viewModels.MainVm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimerRulesTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun prefsCountWorkThenRestOverTheCyclesUpToTheCap() {
        val prefs = ToWorkApp.prefs
        fun state() = listOf(prefs.isWorkTime, prefs.timeLeft, prefs.completedCycles, prefs.isTimerFinished)
        // Work 3000 ms, rest 2000 ms, 2 cycles; selecting it starts in work with the full work
        // time left.
        prefs.onTimerSelected(TimerData("t", 3000, 2000, 2))
        assertEquals(listOf(true, 3000L, 0, false), state())
        prefs.addTick(2999)
        assertEquals(listOf(true, 1L, 0, false), state())
        // Using up the last millisecond of work switches to a full 2000 ms rest; a cycle counts
        // only once its rest is over.
        prefs.addTick(1)
        assertEquals(listOf(false, 2000L, 0, false), state())
        prefs.addTick(2000)
        assertEquals(listOf(true, 3000L, 1, false), state())
        // 60000 ms far exceeds what is left, yet elapsed time stops at 2 × (3000 + 2000) = 10000
        // and the timer ends on 00:00.
        prefs.addTick(60_000)
        assertEquals(10_000L, prefs.totalElapsedTime)
        assertEquals(listOf(2, true, 0L, "00:00"), listOf(prefs.completedCycles, prefs.isTimerFinished, prefs.timeLeft, prefs.displayValue))
        // Finishing resets the cycle count but keeps the finished flag and zero time left.
        prefs.onTimerFinished()
        assertEquals(listOf(0, true, 0L), listOf(prefs.completedCycles, prefs.isTimerFinished, prefs.timeLeft))
    }

    @Test
    fun formattersRoundAndWrap() {
        // Seconds round to nearest with halves down: 1500 ms is 00:01, 1501 ms is 00:02, and 59600
        // ms becomes 60 s and shows 01:00. Hours appear from one hour and can pass two digits.
        assertEquals(listOf("00:00", "00:01", "00:02", "01:01", "01:00", "01:00:00", "100:00:00"),
            listOf(0L, 1_500, 1_501, 61_000, 59_600, 3_599_600, 360_000_000).map { formatMillis(it) })
        // Minutes truncate (3599999 ms is 59 min) and hours wrap at a day: 93900000 ms is 26 h 5
        // min, shown as 2 h 5 min.
        assertEquals(listOf("0 min", "59 min", "1 h 0 min", "2 h 5 min"),
            listOf(0L, 3_599_999, 3_600_000, 93_900_000).map { formatTodayTime(app, it) })
        // Truncates to whole hours: 180000000 ms is 50 h, shown as 2 d 2 h.
        assertEquals(listOf("0 d 0 h", "0 d 23 h", "2 d 2 h"),
            listOf(0L, 86_399_999, 180_000_000).map { formatAllTime(app, it) })
    }

    @Test
    fun timersAdapterReplacesAllOrRebindsOnlyChangedRows() {
        val adapter = TimersAdapter(object : TimersAdapter.Callback {
            override fun onTimerClick(timerData: TimerData) {}
            override fun onTimerRemove(timerData: TimerData) {}
        }, ItemTouchHelperExtension(ItemTouchHelperCallback()))
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { events += "all" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { events += "row $positionStart" }
        })
        val a = TimerData("a", 1000, 0, 1, 1)
        val b = TimerData("b", 1000, 0, 1, 2)
        // Going empty, filling and shrinking each bring a whole-list refresh; a same-size list
        // with only b's cycles changed rebinds row 1 alone.
        adapter.setItems(emptyList())
        adapter.setItems(listOf(a, b))
        adapter.setItems(listOf(a, b.copy(cycles = 2)))
        adapter.setItems(listOf(a))
        assertEquals(listOf("all", "all", "row 1", "all"), events)
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun everySecondInterRequestAsksWhileAdsAreOn() {
        val vm = MainVm()
        var asked = 0
        vm.interRequestedEvent.observeForever { asked++ }
        // From 3, the first call moves the counter to 4 and asks; the next moves it to 5 and does
        // not.
        ToWorkApp.prefs.interRequestCounter = 3
        vm.requestInter()
        assertEquals(listOf(4, 1), listOf(ToWorkApp.prefs.interRequestCounter, asked))
        vm.requestInter()
        assertEquals(listOf(5, 1), listOf(ToWorkApp.prefs.interRequestCounter, asked))
        // With ads off, calls neither count nor ask.
        ToWorkApp.prefs.areAdsOff = true
        vm.requestInter()
        vm.requestInter()
        assertEquals(listOf(5, 1), listOf(ToWorkApp.prefs.interRequestCounter, asked))
    }

    @Test
    fun axisFormattersLabelWeekdaysAndEvenHours() {
        val days = DayAxisFormatter()
        // Values truncate to a day index with Monday at 0 (2.9 is Wed); anything outside 0 to 6
        // gives --.
        assertEquals(listOf("Mon", "Wed", "Sun", "--", "--"), listOf(0f, 2.9f, 6f, 7f, -1f).map { days.getFormattedValue(it) })
        val hours = HourAxisFormatter("h")
        // Even hours get a label with the given unit, odd hours an empty one.
        assertEquals(listOf("0 h", "", "4 h"), listOf(0f, 3f, 4f).map { hours.getFormattedValue(it) })
    }
}
