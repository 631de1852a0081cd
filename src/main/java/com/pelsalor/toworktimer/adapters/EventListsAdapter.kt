/*
 * Supplies a fixed DAYS_PAGER_ITEM_COUNT of EventsListFragment pages to a ViewPager2 and relays
 * each page's prev/next clicks, event taps, picked dates and graph taps to the single Callback
 * passed in. The button calls are renamed to onPrevDayClick and onNextDayClick on the way.
 */
package com.pelsalor.toworktimer.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelsalor.toworktimer.app.DAYS_PAGER_ITEM_COUNT
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.fragments.EventsListFragment
import java.time.LocalDate

class EventListsAdapter(
    activity: FragmentActivity,
    private val callback: Callback
) : FragmentStateAdapter(activity), EventsListFragment.Callback {

    /**
     * Fixed when the adapter is created and passed with the position to every page, so all pages
     * share one reference date.
     */
    val startDate = LocalDate.now()

    override fun createFragment(position: Int): Fragment = EventsListFragment.create(startDate, position, this)

    override fun onPrevBtnClick() { callback.onPrevDayClick() }

    override fun onNextBtnClick() { callback.onNextDayClick() }

    override fun onEventClick(event: DayEvent) { callback.onEventClick(event) }

    override fun onDatePicked(date: LocalDate) { callback.onDatePicked(date) }

    override fun onEventsGraphClick() { callback.onEventsGraphClick() }

    override fun getItemCount() = DAYS_PAGER_ITEM_COUNT

    interface Callback {
        fun onPrevDayClick()
        fun onNextDayClick()
        fun onEventClick(event: DayEvent)
        fun onDatePicked(date: LocalDate)
        fun onEventsGraphClick()
    }
}
