/*
 * Controls the schedule panel: a ViewPager2 of day pages backed by EventListsAdapter, together
 * with the adapter's callbacks. A page index maps to a date as adapter.startDate plus (index -
 * DAYS_PAGER_MIDDLE_ITEM_INDEX) days. goToPage applies the reverse mapping.
 * mainFragment.mainVm.selectedScheduleDate holds the chosen day. setup restores the page from it,
 * and every page change writes it back, so the new-event button and later setups use the day on
 * screen.
 */
package com.pelsalor.toworktimer.viewControllers

import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.adapters.EventListsAdapter
import com.pelsalor.toworktimer.app.DAYS_PAGER_MIDDLE_ITEM_INDEX
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.fragments.MainFragment
import com.pelsalor.toworktimer.fragments.MainFragmentDirections
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class NavScheduleVc(mainFragment: MainFragment, container: View):
        EventListsAdapter.Callback, BaseVc(mainFragment, container) {

    lateinit var vpEventLists: ViewPager2
    private lateinit var eventListsAdapter: EventListsAdapter

    override fun setup() {
        super.setup()

        vpEventLists = container.findViewById(R.id.vpEvents)

        eventListsAdapter = EventListsAdapter(mainFragment.requireActivity(), this)
        vpEventLists.adapter = eventListsAdapter

        // The saved date's page is selected before the change callback is registered, so this
        // initial jump does not pass through the callback.
        vpEventLists.post {
            goToPage(mainFragment.mainVm.selectedScheduleDate)

            vpEventLists.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // For example, index DAYS_PAGER_MIDDLE_ITEM_INDEX + 3 gives startDate plus 3 days,
                // and an index one below the middle gives the day before startDate.
                override fun onPageSelected(selectedIndex: Int) {
                    // Page 365 shows the adapter's start date
                    mainFragment.mainVm.selectedScheduleDate =
                        eventListsAdapter.startDate.plusDays((selectedIndex - DAYS_PAGER_MIDDLE_ITEM_INDEX).toLong())
                }
            })
        }

        container.findViewById<Button>(R.id.bNewEvent).setOnClickListener {
            // A new event is prefilled with the date of the page currently shown.
            onEventClick(DayEvent(mainFragment.mainVm.selectedScheduleDate))
        }
    }

    /**
     * The bounds check keeps the index at 0 or above. The page change then updates the selected
     * date through onPageSelected.
     */
    override fun onPrevDayClick() {
        if (mainFragment.navScheduleVc.vpEventLists.currentItem > 0)
            mainFragment.navScheduleVc.vpEventLists.currentItem = mainFragment.navScheduleVc.vpEventLists.currentItem - 1
    }

    override fun onNextDayClick() {
        // The upper bound is itemCount - 1, the last page.
        if (mainFragment.navScheduleVc.vpEventLists.currentItem < eventListsAdapter.itemCount - 1)
            mainFragment.navScheduleVc.vpEventLists.currentItem = mainFragment.navScheduleVc.vpEventLists.currentItem + 1
    }

    override fun onEventClick(event: DayEvent) = mainFragment.openEventSettings(event)

    override fun onDatePicked(date: LocalDate) = goToPage(date)

    override fun onEventsGraphClick() {
        val navController = mainFragment.findNavController()
        // Navigation only happens while the main fragment is the current destination.
        if (navController.currentDestination?.id == R.id.mainFragment)
            navController.navigate(MainFragmentDirections.actionMainFragmentToScheduleFragment())
    }

    /**
     * This inverts the onPageSelected mapping. For example, a date 2 days after startDate opens
     * page DAYS_PAGER_MIDDLE_ITEM_INDEX + 2 without a scroll animation.
     */
    private fun goToPage(date: LocalDate) {
        val dayDiff = ChronoUnit.DAYS.between(eventListsAdapter.startDate, date).toInt()
        mainFragment.navScheduleVc.vpEventLists.setCurrentItem(dayDiff + DAYS_PAGER_MIDDLE_ITEM_INDEX, false)
    }
}
