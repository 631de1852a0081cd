/*
 * Supplies a fixed DAYS_PAGER_ITEM_COUNT of DayFragment pages to a ViewPager2 and serves as every
 * page's callback, passing button clicks, event taps and date changes on to the one Callback given
 * to the constructor.
 */
package com.pelsalor.toworktimer.adapters

import android.graphics.RectF
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelsalor.toworktimer.app.DAYS_PAGER_ITEM_COUNT
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.fragments.DayFragment
import java.time.LocalDate

class DaysAdapter(
    activity: FragmentActivity,
    private val callback: Callback
) : FragmentStateAdapter(activity), DayFragment.Callback {

    /**
     * Read once when the adapter is built, and handed with its own position to every page, so all
     * pages share this date.
     */
    val startDate = LocalDate.now()

    override fun createFragment(position: Int): Fragment = DayFragment.create(startDate, position, this)

    override fun onPrevBtnClick() { callback.onPrevDayClick() }

    override fun onNextBtnClick() { callback.onNextDayClick() }

    override fun onShowEvent(event: DayEvent, eventRect: RectF) { callback.onShowEvent(event, eventRect) }

    override fun onDateChanged(date: LocalDate) { callback.onDateChanged(date) }

    override fun getItemCount() = DAYS_PAGER_ITEM_COUNT

    interface Callback {
        fun onPrevDayClick()
        fun onNextDayClick()
        fun onShowEvent(event: DayEvent, eventRect: RectF)
        fun onDateChanged(date: LocalDate)
    }
}
