/*
 * Robolectric tests of the schedule's rules. They check how EventsAdapter orders events and hides
 * finished ones, and how the time pickers push the end past a moved start. They also check when
 * reminder alarms fire and how they are cancelled, how Converters store dates and times, and which
 * weekday starts a locale's week. Finally they check how layoutDayEvents and DayEventView place
 * blocks and find the one tapped. The event helper builds a DayEvent on the shared day unless
 * another date is given.
 */
package com.pelsalor.toworktimer

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.pelsalor.toworktimer.TestHost.frames
import com.pelsalor.toworktimer.activities.MainActivity
import com.pelsalor.toworktimer.adapters.EventsAdapter
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.db.entities.Converters
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.db.entities.EventReminder
import com.pelsalor.toworktimer.dialogs.CalendarDialogFragment
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchHelperCallback
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchHelperExtension
import com.pelsalor.toworktimer.services.cancelEventAlarm
import com.pelsalor.toworktimer.services.setEventAlarm
import com.pelsalor.toworktimer.widget.DayEventView
import com.pelsalor.toworktimer.widget.layoutDayEvents
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A tap on the view at (x, y) in its own coordinates. */
internal fun tap(view: View, x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    // Down and up carry the same time and spot, which gesture detectors take as a single tap.
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, y, 0)) }
}

/** The rules under the schedule's jobs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class EventRulesTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val day = LocalDate.of(2030, 3, 1)

    /**
     * Start and end may be strings or LocalTime values, since both are parsed from their toString.
     */
    private fun event(name: String, start: Any, end: Any, date: LocalDate = day, reminder: EventReminder = EventReminder.None) =
        DayEvent(name, "", date, LocalTime.parse(start.toString()), LocalTime.parse(end.toString()), reminder, 0)

    @Test
    fun eventsAdapterSortsAndSplitsFinishedEvents() {
        val now = LocalDateTime.now()
        // Skipped near midnight, where t minus 2 minutes or plus 25 minutes would leave today.
        assumeTrue(now.toLocalTime() in LocalTime.of(0, 5)..LocalTime.of(23, 30))
        val today = now.toLocalDate()
        val t = now.toLocalTime().withSecond(0).withNano(0)
        val events = listOf(
            event("B", t.plusMinutes(20), t.plusMinutes(25), today), event("Old", "23:58", "23:59", today.minusDays(1)),
            event("During", t.minusMinutes(1), t.plusMinutes(10), today), event("A", t.plusMinutes(20), t.plusMinutes(25), today),
            event("Past", "00:00", t.minusMinutes(2), today), event("C", t.plusMinutes(20), t.plusMinutes(22), today),
            event("Next", "00:00", "00:01", today.plusDays(1))
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = EventsAdapter(object : EventsAdapter.Callback {
            override fun onEventClick(event: DayEvent) {}
            override fun onEventRemove(event: DayEvent) {}
        }, ItemTouchHelperExtension(ItemTouchHelperCallback()))
        // With no item animator, changed rows show in the next frames without animating.
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.itemAnimator = null; it.adapter = adapter }
        activity.setContentView(list)
        // The expected orders put Next, from tomorrow, first, because its 00:00 start comes before
        // today's times. So times of day are compared, then end (C ends before A), then name (A
        // before B).
        adapter.setItems(events)
        fun names(): List<String> {
            frames(activity, 2)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvEventName)?.text?.toString() }
        }
        // Sorted by start, end, name; finished ones (ended before now, or an earlier day) hidden, then on top.
        assertEquals(listOf("Next", "During", "C", "A", "B"), names())
        // Showing finished events puts Past and Old above the rest, and a second toggle hides them
        // again.
        adapter.toggleCompletedTasks()
        assertEquals(listOf("Past", "Old", "Next", "During", "C", "A", "B"), names())
        adapter.toggleCompletedTasks()
        assertEquals(listOf("Next", "During", "C", "A", "B"), names())
    }

    @Test
    fun movingTheStartPastTheEndPushesTheEnd() {
        TestHost.prepare(app)
        ToWorkApp.prefs.setShouldShowOnboarding(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.bNewEvent).performClick(); frames(activity)
        val (startH, startM, endH, endM) = listOf(R.id.npvEventStartHours, R.id.npvEventStartMinutes, R.id.npvEventEndHours, R.id.npvEventEndMinutes)
            .map { activity.findViewById<NumberPickerView>(it) }
        // The start set an hour short, then a tap on its hours moves it to [start].
        fun startAt(start: String, end: String): String {
            val s = LocalTime.parse(start).minusHours(1)
            val e = LocalTime.parse(end)
            startH.value = s.hour; startM.value = s.minute; endH.value = e.hour; endM.value = e.minute
            tap(startH, startH.width / 2f, startH.height * 0.9f)
            return "%02d:%02d".format(endH.value, endM.value)
        }
        // An end at or before the new start moves to an hour after it: 10:30 with 10:15 gives
        // 11:15, and equal times give 11:00.
        assertEquals("11:15", startAt("10:30", "10:15"))
        assertEquals("11:00", startAt("10:00", "10:00"))
        assertEquals("10:30", startAt("10:00", "10:30"))
        // Where an hour later would pass midnight, the expected end is a minute after the start,
        // and at 23:59 the end equals the start.
        assertEquals("23:41", startAt("23:40", "23:00"))
        assertEquals("23:59", startAt("23:59", "23:10"))
    }

    @Test
    fun reminderFiresAtStartMinusItsLeadAndIsCancelledByThatTime() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        fun millis(dt: String) = LocalDateTime.parse(dt).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // An hour's lead on 00:30 gives 23:30 the evening before, and the 15-minute lead on 09:00
        // gives 08:45.
        setEventAlarm(app, event("Early", "00:30", "01:00", reminder = EventReminder.Hour1))
        setEventAlarm(app, event("Late", "09:00", "10:00", reminder = EventReminder.Min15))

        // Across the month's start; the request code is the trigger time's millis as an Int.
        val byTime = alarms.scheduledAlarms.associateBy { it.triggerAtTime }
        assertEquals(setOf(millis("2030-02-28T23:30"), millis("2030-03-01T08:45")), byTime.keys)
        byTime.forEach { (time, alarm) -> assertEquals(time.toInt(), shadowOf(alarm.operation).requestCode) }
        // The scheduled intent's event_name extra holds the event's name after "Coming up: ".
        assertEquals("Coming up: Early", shadowOf(byTime.getValue(millis("2030-02-28T23:30")).operation).savedIntent.getStringExtra("event_name"))

        // A time that no alarm uses removes nothing.
        cancelEventAlarm(app, LocalDateTime.parse("2030-03-01T08:30"))
        assertEquals(2, alarms.scheduledAlarms.size)
        // The trigger time, not the event's start, removes the matching alarm.
        cancelEventAlarm(app, LocalDateTime.parse("2030-02-28T23:30"))
        assertEquals(listOf(millis("2030-03-01T08:45")), alarms.scheduledAlarms.map { it.triggerAtTime })
    }

    @Test
    fun convertersRoundTripDatesAndTimes() {
        val c = Converters()
        // Dates are stored as yyyyMMdd integers, and a leap day is included.
        assertEquals(20240229, c.localDateToInt(LocalDate.of(2024, 2, 29)))
        assertEquals(LocalDate.of(1999, 12, 31), c.intToLocalDate(19991231))
        assertEquals("09:05", c.localTimeToString(LocalTime.of(9, 5)))
        // Seconds survive the round trip, even though 09:05 is written without them.
        for (time in listOf(LocalTime.MIDNIGHT, LocalTime.of(9, 5), LocalTime.of(23, 59, 30))) {
            assertEquals(time, c.stringToLocalTime(c.localTimeToString(time)))
        }
    }

    @Test
    fun weekStartsOnTheLocaleFirstDay() {
        val saved = Locale.getDefault()
        try {
            // Germany's week starts on Monday, which is the order of DayOfWeek.values(); the US
            // week starts on Sunday.
            Locale.setDefault(Locale.GERMANY)
            assertEquals(DayOfWeek.values().toList(), CalendarDialogFragment.daysOfWeekFromLocale().toList())
            Locale.setDefault(Locale.US)
            assertEquals(listOf(DayOfWeek.SUNDAY) + DayOfWeek.values().dropLast(1), CalendarDialogFragment.daysOfWeekFromLocale().toList())
        } finally {
            // The default locale is put back so later tests see the one they started with.
            Locale.setDefault(saved)
        }
    }

    @Test
    fun overlappingEventsShareTheWidthAndTapsFindTheirBlock() {
        val (a, b, c, d) = listOf(event("A", "06:00", "12:00"), event("B", "09:00", "15:00"), event("C", "12:00", "18:00"), event("D", "18:00", "23:00"))
        // A minute a pixel, 240 wide: A, B, C chain into one cluster of two columns; D is alone.
        val rects = layoutDayEvents(listOf(d, c, b, a), 0f, 0f, 240f, 1440f).associate { it.first.name to it.second }
        // A and C share column 0 because C starts when A ends, and B takes column 1; D starts when
        // C ends, so it gets the full 240.
        assertEquals(
            mapOf("A" to RectF(0f, 360f, 120f, 720f), "B" to RectF(120f, 540f, 240f, 900f), "C" to RectF(0f, 720f, 120f, 1080f), "D" to RectF(0f, 1080f, 240f, 1380f)),
            rects
        )

        val view = DayEventView(app)
        view.setEvents(listOf(a, b, event("Other day", "09:00", "10:00", day.plusDays(1))), day)
        // Laying out gives the view its size and so its blocks; the event on the next day is left
        // out.
        view.layout(0, 0, 300, 1000)
        assertEquals(listOf("A", "B"), view.blocks.map { it.first.name })
        var clicked: Pair<DayEvent, RectF>? = null
        view.setOnEventClickListener(object : DayEventView.EventClickListener {
            override fun onEventClick(event: DayEvent, eventRect: RectF) { clicked = event to eventRect }
        })
        val (blockA, blockB) = view.blocks.map { it.second }
        // A and B overlap in time, so their blocks sit side by side.
        assertTrue(blockA.right <= blockB.left)
        tap(view, blockB.centerX(), blockB.centerY())
        assertEquals(b to blockB, clicked)
        clicked = null
        // No block lies 50px below B's block, so nothing is reported.
        tap(view, blockB.centerX(), blockB.bottom + 50)
        assertNull(clicked)
    }
}
