/*
 * Drives MainActivity's schedule screens under Robolectric on a fixed 360x640 mdpi screen with
 * native drawing. Events are seeded through the app repository, and the tests read them back from
 * the Room DAO to check what was stored. Each test starts with openSchedule, which sets the
 * lateinit controller and activity, so every helper that reads screen or pages must run after it.
 * UI steps are followed by frames() or idle() so that layout, animations and posted work settle
 * before an assertion. Stored rows are polled with waitFor. Rows, pages and calendar cells are
 * found by walking the live view tree, so the helpers see only views that are laid out.
 */
package com.pelsalor.toworktimer

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.pelsalor.toworktimer.TestHost.idle
import com.pelsalor.toworktimer.TestHost.navController
import com.pelsalor.toworktimer.TestHost.waitFor
import com.pelsalor.toworktimer.activities.MainActivity
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.app.soundResIds
import com.pelsalor.toworktimer.db.ToWorkRoomDatabase
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.db.entities.EventReminder
import com.pelsalor.toworktimer.dialogs.CalendarDialogFragment
import com.pelsalor.toworktimer.services.ForegroundAlarmService
import com.pelsalor.toworktimer.services.setEventAlarm
import com.pelsalor.toworktimer.widget.DayEventView
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The schedule's jobs from MainActivity: events list, event settings, reminder, day graph, calendar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class EventsTest : AppTest() {
    /**
     * The application from Robolectric, used as the context for the database, resources and system
     * services.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read once when the test class is built; the Before guard keeps the run away from midnight so
     * this date still matches the clock the app reads.
     */
    private val today = LocalDate.now()
    private val tomorrow = today.plusDays(1)
    /**
     * Gives text such as "05 March" in the default locale; every tvDate check compares against
     * this pattern.
     */
    private val dayFormat = DateTimeFormatter.ofPattern("dd MMMM")
    /**
     * Compared with the component of the intents the app starts and stops, to prove the alarm goes
     * to ForegroundAlarmService.
     */
    private val ALARM = ComponentName(app, ForegroundAlarmService::class.java)

    // "Finished today" and "still to come today" both need room on the real clock.
    @Before
    fun notNearMidnight() = assumeTrue(LocalTime.now() in LocalTime.of(0, 5)..LocalTime.of(23, 30))

    /**
     * Builds an event with no reminder; start and end are ISO "HH:mm" strings, color is an index
     * (0 by default), and text becomes the description.
     */
    private fun e(name: String, date: LocalDate, start: String, end: String, color: Int = 0, text: String = "") =
        DayEvent(name, text, date, LocalTime.parse(start), LocalTime.parse(end), EventReminder.None, color)

    /**
     * Must be called from a coroutine; it inserts straight through the repository without touching
     * any screen.
     */
    private suspend fun seedToday(name: String, start: String, end: String) = ToWorkApp.repository.insertEvent(e(name, today, start, end))

    /** Six events over two days: one finished today, two overlapping tomorrow. */
    private fun seed() = runBlocking {
        // Today's times, checked against the clock guard of 00:05 to 23:30: Done (00:00-00:01) is
        // always over, and Call, Gym and Read (from 23:40) are always still to come. Tomorrow,
        // Meet (10-12) and Lunch (11-13) overlap from 11:00 to 12:00.
        listOf(
            e("Read", today, "23:45", "23:59"), e("Call", today, "23:40", "23:50"), e("Gym", today, "23:40", "23:55"),
            e("Done", today, "00:00", "00:01"), e("Meet", tomorrow, "10:00", "12:00", 1), e("Lunch", tomorrow, "11:00", "13:00", 4, "Cafe")
        ).forEach { ToWorkApp.repository.insertEvent(it) }
    }

    /**
     * A blocking read of every stored row; tests call it inside waitFor, because the app's writes
     * land some time after the tap.
     */
    private fun rows() = runBlocking { ToWorkRoomDatabase.getDatabase(app).dayEventDao().getAllEvents() }

    /**
     * Set by openSchedule and kept so recreate() can rebuild the same activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Reassigned after each recreate, so helpers always reach the current instance.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * The window's root view, so lookups reach views of whichever fragment is shown.
     */
    private val screen get() = activity.window.decorView

    /**
     * The id of the navigation graph's current destination, or null when there is none.
     */
    private fun destination() = navController(activity).currentDestination?.id

    /**
     * Tests pass 70 instead of the default 60 where a mark shown for about a second must run out.
     */
    private fun frames(count: Int = 60) = TestHost.frames(activity, count)

    /** Launches the app and opens the schedule section. */
    private fun openSchedule(): ViewPager2 {
        // Onboarding is switched off before launch so the main screen shows at once; setup() takes
        // the activity through create, start and resume.
        TestHost.prepare(app)
        ToWorkApp.prefs.setShouldShowOnboarding(false)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        screen.click(R.id.ibNavSchedule); frames()
        return activity.findViewById(R.id.vpEvents)
    }

    /**
     * A ViewPager2's only child is its RecyclerView, and the page is the holder at currentItem;
     * the !! throws if that page is not bound yet, so call this after frames().
     */
    private fun page(pager: ViewPager2): View =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView

    /**
     * Keeps only children still bound to a position (rows animating out report NO_POSITION) that
     * have a name view, then sorts them by top so the order matches the screen, not the child
     * order.
     */
    private fun rowViews(page: View): List<View> {
        val rv = page.findViewById<RecyclerView>(R.id.rvEvents)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filter {
            rv.getChildViewHolder(it).bindingAdapterPosition != RecyclerView.NO_POSITION && it.findViewById<View>(R.id.tvEventName) != null
        }.sortedBy { it.top }
    }

    private fun names(page: View) = rowViews(page).map { it.text(R.id.tvEventName) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /** A finger on the screen: down at [fromX] of the view, moving to [toX], up. */
    private fun touch(view: View, fromX: Float, toX: Float = fromX, y: Float = view.height / 2f) {
        // dispatchTouchEvent on the activity expects window coordinates, so the view's offset in
        // the window is added to every x and y.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // All events share one down time so the view receives them as a single gesture.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) =
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0))
        send(MotionEvent.ACTION_DOWN, fromX)
        // Ten equal move steps; a swipe from 0.8 to 0.1 of the width moves 0.07 of the width per
        // step.
        if (toX != fromX) (1..10).forEach { send(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * it / 10) }
        send(MotionEvent.ACTION_UP, toX)
        idle()
    }

    /** A tap on a picker below (step on) or above (step back) its middle row. */
    private fun stepPicker(picker: View, forward: Boolean) = tap(picker, picker.width / 2f, picker.height * if (forward) 0.9f else 0.1f)

    /** The calendar dialog, shown by the fragment that opened it. */
    private fun calendarDialog(): CalendarDialogFragment {
        // The dialog may be shown by a nested fragment, so every child FragmentManager is
        // searched; single() fails unless exactly one calendar dialog is present.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<CalendarDialogFragment>().single()
    }

    private fun calendarView() = calendarDialog().requireView()

    /** The day's cell, moving the calendar on a month when the day lies in the next one. */
    private fun dayCell(view: View, date: LocalDate): View {
        val calendar = view.findViewById<CalendarView>(R.id.calendar)
        // Only steps forward, and only once, so the date must lie in the shown month or the one
        // after it.
        if (calendar.findFirstVisibleMonth()!!.yearMonth != YearMonth.from(date)) { view.click(R.id.ibNextMonth); idle() }
        val cells = (0 until calendar.childCount).flatMap { r ->
            (calendar.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) } }
        }
        // Cells from the previous month come before the cell reading "1" and are dropped. From
        // there the date's cell sits at dayOfMonth - 1; for the 15th that is index 14.
        return cells.drop(cells.indexOfFirst { it.text(R.id.exOneDayText) == "1" })[date.dayOfMonth - 1]
    }

    /**
     * Each getDrawable call returns a new Drawable, so the check compares the constant state, not
     * the instance.
     */
    private fun sameDrawable(view: View, resId: Int) =
        view.background.constantState == ContextCompat.getDrawable(app, resId)!!.constantState

    @Test
    fun eventsListSortsHidesFinishedMovesDaysOpensAndDeletes() {
        seed()
        val pager = openSchedule()
        val page = page(pager)
        assertEquals(today.format(dayFormat), page.text(R.id.tvDate))
        // Done is hidden as finished. Call and Gym both start at 23:40, and Call comes first
        // because it ends earlier.
        assertEquals(listOf("Call", "Gym", "Read"), names(page))
        page.click(R.id.ibToggleCompletedTasks); frames()
        // With finished events shown, they come first.
        assertEquals(listOf("Done", "Call", "Gym", "Read"), names(page))
        page.click(R.id.ibToggleCompletedTasks); frames()
        assertEquals(listOf("Call", "Gym", "Read"), names(page))

        page.click(R.id.ibNextDay); frames()
        assertEquals(tomorrow.format(dayFormat), page(pager).text(R.id.tvDate))
        // Tomorrow's events are ordered by start: Meet at 10:00, then Lunch at 11:00.
        assertEquals(listOf("Meet", "Lunch"), names(page(pager)))
        page(pager).click(R.id.ibPrevDay); frames()
        // Coming back to today yields the same page view, so the page reference held above stays
        // valid for the later steps.
        assertEquals(page, page(pager))

        // Swipe "Gym" left, then tap its Delete.
        val gym = rowViews(page)[1]
        // Moves leftward from 80% to 10% of the row's width; the open state shows as a negative
        // translationX on itemContent.
        touch(gym, gym.width * 0.8f, gym.width * 0.1f); frames()
        assertTrue(gym.findViewById<View>(R.id.itemContent).translationX < 0)
        gym.findViewById<View>(R.id.tvDelete).let { touch(it, it.width / 2f) }; frames()
        assertEquals(listOf("Call", "Read"), names(page))
        // Six seeded rows less Gym leave five.
        waitFor { rows().size == 5 && rows().none { it.name == "Gym" } }

        // Events that arrive while the finished ones show are placed as the toggle places them, so
        // hiding the finished ones again removes just those rows.
        page.click(R.id.ibToggleCompletedTasks); frames()
        // With the clock past 00:05, Walk (00:02-00:04) is finished and Day (00:00-23:59) is
        // running. Walk is therefore listed next to Done, ahead of Day, even though Day starts
        // earlier.
        runBlocking { seedToday("Day", "00:00", "23:59"); seedToday("Walk", "00:02", "00:04") }
        waitFor { names(page).size == 5 }
        assertEquals(listOf("Done", "Walk", "Day", "Call", "Read"), names(page))
        page.click(R.id.ibToggleCompletedTasks); frames()
        // Hiding the finished rows removes Done and the newly added Walk, and keeps Day.
        assertEquals(listOf("Day", "Call", "Read"), names(page))
        // A second quick tap on Delete, before the row has left the layout, removes nothing more.
        rowViews(page)[2].findViewById<View>(R.id.tvDelete).let { it.performClick(); it.performClick() }; frames()
        // Index 2 of Day, Call, Read is Read; the double tap still removes only that row.
        assertEquals(listOf("Day", "Call"), names(page))
        // Five rows plus Day and Walk, less Read, make six.
        waitFor { rows().size == 6 && rows().none { it.name == "Read" } }

        // A tap on a row opens its settings filled in; New event opens them blank on the shown day.
        rowViews(page)[1].let { touch(it, it.width / 2f) }
        assertEquals(R.id.eventSettingsFragment, destination())
        assertEquals("Call", screen.text(R.id.etName))
        screen.click(R.id.ibBack); frames()
        // The pager is back on today here, so the blank form must carry today's date.
        screen.click(R.id.bNewEvent); idle()
        assertEquals("", screen.text(R.id.etName))
        assertEquals(today.format(dayFormat), screen.text(R.id.tvDate))
    }

    /**
     * The shorter screen makes the form taller than its viewport, so the scroll view can actually
     * scroll.
     */
    @Test
    @Config(qualifiers = "w360dp-h480dp-mdpi")
    fun eventSettingsCheckAndSaveTheEvent() {
        openSchedule()
        screen.click(R.id.bNewEvent); frames()
        // A typed lookup on the activity, so each call site names the view type it expects.
        fun <T : View> v(id: Int) = activity.findViewById<T>(id)
        val name = v<TextView>(R.id.etName)

        // Empty name: red border, scrolled up, nothing stored.
        v<View>(R.id.scroll).scrollTo(0, 300)
        assertTrue(v<View>(R.id.scroll).scrollY > 0)
        screen.click(R.id.bSaveEvent); frames()
        assertTrue(sameDrawable(name, R.drawable.item_red_border_bg))
        assertEquals(0, v<View>(R.id.scroll).scrollY)
        // Typing a name brings back the normal background at once, without another save.
        name.text = "Dentist"
        assertTrue(sameDrawable(name, R.drawable.item_on_bg))

        // End not after start (12:00-12:00): the toast, nothing stored.
        stepPicker(v(R.id.npvEventEndHours), forward = false)
        screen.click(R.id.bSaveEvent); idle()
        assertEquals(app.getString(R.string.event_time_error_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(rows().isEmpty())

        // The description shows, counts, and hiding it clears it.
        val description = v<View>(R.id.descriptionContainer)
        assertEquals(View.GONE, description.visibility)
        screen.click(R.id.ibToggleDescription); frames()
        assertEquals(View.VISIBLE, description.visibility)
        v<TextView>(R.id.etDescription).text = "Bring x-rays"
        // "Bring x-rays" is 12 characters, shown against the 1000 limit.
        assertEquals("12/1000", screen.text(R.id.tvDescriptionSymbolsCount))
        screen.click(R.id.ibToggleDescription); frames()
        assertEquals(View.GONE, description.visibility)
        assertEquals("", screen.text(R.id.etDescription))
        // The title also opens the description, the same as the toggle.
        screen.click(R.id.tvDescriptionTitle); frames()
        v<TextView>(R.id.etDescription).text = "Bring notes"

        // Date: next, next, prev, then a day picked in the calendar.
        listOf(R.id.ibNextDay, R.id.ibNextDay, R.id.ibPrevDay).forEach { screen.click(it) }
        assertEquals(tomorrow.format(dayFormat), screen.text(R.id.tvDate))
        screen.click(R.id.tvDate); idle()
        // Three days on may fall in the next month, which dayCell handles with one month step.
        val picked = today.plusDays(3)
        dayCell(calendarView(), picked).performClick(); idle()
        assertEquals(picked.format(dayFormat), screen.text(R.id.tvDate))

        // Reminder and colour checks follow the taps.
        screen.click(R.id.bRemindBefore2)
        screen.click(R.id.bEventColor3)
        fun shown(vararg ids: Int) = ids.map { v<View>(it).visibility == View.VISIBLE }
        // Only the check of the tapped option shows, for the reminder and for the colour.
        assertEquals(listOf(false, false, true, false, false), shown(R.id.ivRemindBefore0Check, R.id.ivRemindBefore1Check,
            R.id.ivRemindBefore2Check, R.id.ivRemindBefore3Check, R.id.ivRemindBefore4Check))
        assertEquals(listOf(false, false, false, true, false, false), shown(R.id.ivEventColor0Check, R.id.ivEventColor1Check,
            R.id.ivEventColor2Check, R.id.ivEventColor3Check, R.id.ivEventColor4Check, R.id.ivEventColor5Check))

        // Start 13:00 pushes the end to 14:00; Save stores, shows the mark and closes a second later.
        stepPicker(v(R.id.npvEventStartHours), forward = true)
        screen.click(R.id.bSaveEvent)
        // The saved mark shows at once after the tap, before the delayed close.
        assertEquals(View.VISIBLE, v<View>(R.id.ivSaved).visibility)
        waitFor { rows().isNotEmpty() }
        val saved = rows().single()
        // The id is taken from the stored row because it is assigned on insert. bRemindBefore2
        // maps to Min30 and bEventColor3 to colour index 3.
        val expected = DayEvent("Dentist", "Bring notes", picked, LocalTime.of(13, 0), LocalTime.of(14, 0), EventReminder.Min30, 3, saved.id)
        assertEquals(expected, saved)
        assertEquals(R.id.eventSettingsFragment, destination())
        // Enough frames for the one-second close to run.
        frames(70)
        assertEquals(R.id.mainFragment, destination())
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Converts each alarm's trigger time to local date and time in the system zone, so the
        // check reads as a wall-clock time.
        fun alarmTimes() = alarms.scheduledAlarms.map { LocalDateTime.ofInstant(Instant.ofEpochMilli(it.triggerAtTime), ZoneId.systemDefault()) }
        // 13:00 less the 30-minute reminder gives 12:30 on the picked day.
        assertEquals(listOf(LocalDateTime.of(picked, LocalTime.of(12, 30))), alarmTimes())

        // Opened again and saved with a two hours' reminder: the same row, the old alarm replaced.
        val pager = activity.findViewById<ViewPager2>(R.id.vpEvents)
        // The list is back on today, and three next-day steps reach picked, today plus three.
        repeat(3) { page(pager).click(R.id.ibNextDay); frames() }
        rowViews(page(pager)).single().let { touch(it, it.width / 2f) }; frames()
        // bRemindBefore4 maps to Hour2, so the alarm moves to 13:00 less two hours, which is
        // 11:00.
        screen.click(R.id.bRemindBefore4)
        screen.click(R.id.bSaveEvent)
        // Back within the second that the saved mark shows: one screen closes, nothing more.
        screen.click(R.id.ibBack); frames(70)
        assertEquals(R.id.mainFragment, destination())
        waitFor { rows().single().reminder == EventReminder.Hour2 }
        // The unchanged id proves the save updated the row and did not add a second one.
        assertEquals(saved.id, rows().single().id)
        // A single alarm at 11:00 shows the 12:30 alarm was replaced, not added to.
        assertEquals(listOf(LocalDateTime.of(picked, LocalTime.of(11, 0))), alarmTimes())
    }

    @Test
    fun reminderAlarmNotifiesWithSoundAndVibrationUntilDismissed() {
        ToWorkApp.prefs.soundIndex = 3
        ToWorkApp.prefs.isVibrationOn = true
        TestHost.prepare(app)
        // Min15 before 13:00 tomorrow schedules the alarm for 12:45 tomorrow.
        setEventAlarm(app, DayEvent("Dentist", "Bring notes", tomorrow, LocalTime.of(13, 0), LocalTime.of(14, 0), EventReminder.Min15, 0))
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm

        // The system fires it: AlarmReceiver starts the foreground service.
        var player: ShadowMediaPlayer? = null
        // Keeps the shadow of the player the service creates, so its data source and state can be
        // checked.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        // Sends the alarm's PendingIntent as the system would when it fires.
        alarm!!.operation!!.send(); idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(ALARM, started.component)
        // Robolectric does not run a started service by itself, so the test builds it from the
        // captured intent and delivers one start command (flags 0, startId 1).
        val service = Robolectric.buildService(ForegroundAlarmService::class.java, started).create().startCommand(0, 1)
        idle()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = notifications.allNotifications.single()
        // The title joins "Coming up: " with the event name.
        assertEquals("Coming up: Dentist", shadowOf(notification).contentTitle)
        // The text joins the start time and the description.
        assertEquals("At 13:00. Bring notes", shadowOf(notification).contentText)
        // soundIndex 3 selects soundResIds[3], played as an android.resource URI of this package.
        assertEquals(DataSource.toDataSource("android.resource://${app.packageName}/${soundResIds[3]}"), player!!.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)
        // It keeps buzzing, a pulse a second, until dismissed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200))
        assertTrue(vibrator.isVibrating)

        // Dismiss goes to AlarmReceiver, which stops the service; the system then destroys it.
        val dismiss = notification.actions.single()
        assertEquals("Dismiss", dismiss.title.toString())
        dismiss.actionIntent.send(); idle()
        // The dismiss action only asks for a stop; Robolectric does not destroy the service, so
        // the test calls destroy itself.
        assertEquals(ALARM, shadowOf(app).nextStoppedService.component)
        service.destroy()
        // Destroying the service removes its notification.
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun dayGraphShowsEventsSideBySideAndTheirPopup() {
        seed()
        // The list button opens the day graph screen with its own pager of days.
        page(openSchedule()).click(R.id.ibList); frames()
        assertEquals(R.id.scheduleFragment, destination())
        val days = activity.findViewById<ViewPager2>(R.id.vpDays)
        page(days).click(R.id.ibNextDay); frames()
        assertEquals(tomorrow.format(dayFormat), page(days).text(R.id.tvDate))
        val graph = page(days).findViewById<DayEventView>(R.id.dayEventView)
        // Each block pairs an event with the rectangle it is drawn in.
        assertEquals(listOf("Meet", "Lunch"), graph.blocks.map { it.first.name })
        val (meet, lunch) = graph.blocks.map { it.second }
        // Side by side: Meet ends left of Lunch's start. They still overlap in time, because
        // Lunch's top (11:00) lies above Meet's bottom (12:00).
        assertTrue(meet.right <= lunch.left && lunch.top < meet.bottom)
        val bitmap = Bitmap.createBitmap(graph.width, graph.height, Bitmap.Config.ARGB_8888)
        graph.draw(Canvas(bitmap))
        // Samples 4 px above the bottom centre of each block. Colour index 1 must draw
        // event_color_01 and index 4 event_color_04.
        for ((rect, color) in listOf(meet to R.color.event_color_01, lunch to R.color.event_color_04)) {
            assertEquals(ContextCompat.getColor(app, color), bitmap.getPixel(rect.centerX().toInt(), (rect.bottom - 4).toInt()))
        }

        // Taps the centre of Lunch's block to open its popup.
        touch(graph, lunch.centerX(), y = lunch.centerY()); frames()
        val popup = activity.findViewById<View>(R.id.popupContent)
        assertEquals(View.VISIBLE, popup.visibility)
        // Alpha 1 shows the fade-in has finished after the frames.
        assertEquals(1f, popup.alpha)
        assertEquals(listOf("11:00", "13:00", "Lunch", "Cafe"),
            listOf(R.id.tvEventStartTime, R.id.tvEventEndTime, R.id.tvEventName, R.id.tvEventDescription).map { popup.text(it) })
        assertTrue(sameDrawable(popup, R.drawable.event_04_bg))
        // Tapping the background hides the popup as INVISIBLE, keeping its space in the layout.
        screen.click(R.id.popupBg); frames()
        assertEquals(View.INVISIBLE, popup.visibility)

        page(days).click(R.id.ibPrevDay); frames()
        assertEquals(today.format(dayFormat), page(days).text(R.id.tvDate))
        // Back while the popup still fades out.
        page(days).click(R.id.ibNextDay); frames()
        touch(page(days).findViewById(R.id.dayEventView), lunch.centerX(), y = lunch.centerY()); frames()
        assertEquals(View.VISIBLE, popup.visibility)
        // No frames run after this tap, so the fade-out is still going when Back leaves the
        // screen.
        screen.click(R.id.popupBg)
        screen.click(R.id.ibBack); frames()
        assertEquals(R.id.mainFragment, destination())
    }

    @Test
    fun recreatedPagesAndCalendarStillAnswer() {
        seed()
        openSchedule()
        fun pager() = activity.findViewById<ViewPager2>(R.id.vpEvents)
        // Recreation replaces the activity and its views, so activity is reassigned and pager()
        // looks the pager up again each time.
        fun recreate() { controller.recreate(); activity = controller.get(); frames() }
        page(pager()).click(R.id.ibNextDay); frames()
        // Opens the calendar from tomorrow's page, so the dialog is restored on top of the
        // recreated activity.
        page(pager()).click(R.id.tvDate); frames()
        // The system recreates the activity (a changed setting, or the process brought back).
        recreate()
        // After recreation, tomorrow still carries the white text of the selected day.
        assertEquals(Color.WHITE, dayCell(calendarView(), tomorrow).findViewById<TextView>(R.id.exOneDayText).currentTextColor)
        val picked = today.plusDays(3)
        dayCell(calendarView(), picked).performClick(); frames()
        // The restored dialog still moves the restored list.
        assertEquals(picked.format(dayFormat), page(pager()).text(R.id.tvDate))
        page(pager()).click(R.id.ibPrevDay); frames()
        // The step back lands on picked minus one day, so the list kept the picked date.
        assertEquals(picked.minusDays(1).format(dayFormat), page(pager()).text(R.id.tvDate))

        page(pager()).click(R.id.ibList); frames()
        recreate()
        val days = activity.findViewById<ViewPager2>(R.id.vpDays)
        // The day graph opens on the list's date and keeps it across the second recreation.
        assertEquals(picked.minusDays(1).format(dayFormat), page(days).text(R.id.tvDate))
        page(days).click(R.id.ibNextDay); frames()
        assertEquals(picked.format(dayFormat), page(days).text(R.id.tvDate))
    }

    @Test
    fun calendarShowsTheMonthsMarksDaysAndMovesTheListToThePickedDay() {
        seed()
        val pager = openSchedule()
        // Opened from tomorrow's page: tomorrow is the selected day and today keeps its accent.
        page(pager).click(R.id.ibNextDay); frames()
        page(pager).click(R.id.tvDate); frames()
        val dialog = calendarDialog()
        val view = calendarView()
        val prev = view.findViewById<View>(R.id.ibPrevMonth)
        val next = view.findViewById<View>(R.id.ibNextMonth)
        val month = YearMonth.now()
        // Both sides are lowercased so the check does not depend on the case of the month name.
        assertEquals("${month.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${month.year}".lowercase(),
            view.text(R.id.tvMonthYear).lowercase())
        // The range runs from the current month to 24 months on: prev hides at the start and next
        // hides at the end.
        assertEquals(View.INVISIBLE, prev.visibility)
        repeat(24) { next.performClick(); idle() }
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(prev.visibility, next.visibility))
        assertEquals(month.plusMonths(24), view.findViewById<CalendarView>(R.id.calendar).findFirstVisibleMonth()!!.yearMonth)
        repeat(24) { prev.performClick(); idle() }
        assertEquals(View.INVISIBLE, prev.visibility)

        // Reduces a day's text to its colour and whether it is bold, the two parts of its look.
        fun TextView.style() = listOf(currentTextColor, typeface?.isBold == true)
        val todayCell = dayCell(view, today)
        // Today has the accent colour in bold, and its dot shows because events are seeded for
        // today.
        assertEquals(listOf(ContextCompat.getColor(app, R.color.calendar_accent_color), true),
            todayCell.findViewById<TextView>(R.id.exOneDayText).style())
        assertEquals(View.VISIBLE, todayCell.findViewById<View>(R.id.eventCircle).visibility)
        // A cell that the calendar reuses for another day keeps nothing of today's or the selected day's look.
        @Suppress("UNCHECKED_CAST")
        val binder = view.findViewById<CalendarView>(R.id.calendar).dayBinder as DayBinder<ViewContainer>
        // One fresh container is bound to today, then tomorrow, then a next-month day, to show the
        // last bind clears the looks left by the earlier ones.
        val reused = binder.create(LayoutInflater.from(activity).inflate(R.layout.calendar_day, null))
        for (day in listOf(today, tomorrow)) binder.bind(reused, CalendarDay(day, DayOwner.THIS_MONTH))
        binder.bind(reused, CalendarDay(today.plusDays(3), DayOwner.NEXT_MONTH))
        val reusedText = reused.view.findViewById<TextView>(R.id.exOneDayText)
        assertEquals(listOf(ContextCompat.getColor(app, R.color.calendar_inactive_color), false), reusedText.style())
        // No background means no selected-day mark is left.
        assertEquals(null, reusedText.background)
        // Only runs when yesterday is in this month, because dayCell cannot step back.
        if (today.dayOfMonth > 1) {
            val past = dayCell(view, today.minusDays(1))
            assertEquals(listOf(ContextCompat.getColor(app, R.color.calendar_inactive_color), false),
                past.findViewById<TextView>(R.id.exOneDayText).style())
            assertEquals(View.INVISIBLE, past.findViewById<View>(R.id.eventCircle).visibility)
            // Tapping a past day leaves the dialog open.
            past.performClick(); idle()
            assertTrue(dialog.isAdded)
        }
        // Tomorrow shows the event dot because Meet and Lunch are on it.
        assertEquals(View.VISIBLE, dayCell(view, tomorrow).findViewById<View>(R.id.eventCircle).visibility)
        val picked = today.plusDays(2)
        // Picking an open day closes the dialog and moves the list to that day.
        dayCell(view, picked).performClick(); frames()
        assertFalse(dialog.isAdded)
        assertEquals(picked.format(dayFormat), page(pager).text(R.id.tvDate))
    }
}
