/*
 * A dialog shows a scrollable month calendar that runs from the current month to 24 months ahead.
 * It lets the user pick today or a later day of the shown month, reports that day through Callback
 * and then dismisses itself. The starting selection comes in through the arguments read in
 * onCreate. onViewCreated then sets up the weekday legend, the day binder, the arrow buttons and
 * an observer on the activity-scoped MainVm. Each cell's look is worked out in bind from
 * selectedDate, today and the event dates, so whenever one of these changes, the affected dates or
 * the visible month are re-notified and bind runs again.
 */
package com.pelsalor.toworktimer.dialogs

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.databinding.CalendarDayBinding
import com.pelsalor.toworktimer.databinding.DialogCalendarBinding
import com.pelsalor.toworktimer.viewModels.MainVm
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Locale

class CalendarDialogFragment : DialogFragment() {

    private var _binding: DialogCalendarBinding? = null
    /**
     * Only valid after onCreateView has set _binding; reading it earlier throws.
     */
    private val binding: DialogCalendarBinding
        get() = _binding!!

    var callback: Callback? = null
        // Recreated by the system, the dialog answers the fragment that showed it.
        get() = field ?: parentFragment as? Callback

    var selectedDate: LocalDate? = null
    /**
     * Captured once when the fragment is created; cells before it are greyed and ignore clicks.
     */
    val today: LocalDate = LocalDate.now()

    /**
     * The "LLLL" pattern gives the standalone full month name in the default locale, used for the
     * header.
     */
    private val sdf = SimpleDateFormat("LLLL", Locale.getDefault())

    private var activeDayColor: Int = 0
    private var inactiveDayColor: Int = 0
    private var todayColor: Int = 0
    private var selectedDayBgResId: Int = R.drawable.calendar_circle


    private val startMonth = YearMonth.now()
    /**
     * The range holds 25 months, both ends included; updateNavBtns compares the visible month
     * against these two bounds.
     */
    private val endMonth = YearMonth.now().plusMonths(24)

    val mainVm: MainVm by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Yields null when the argument is missing or is not a LocalDate, and then no day is
        // highlighted.
        selectedDate = arguments?.getSerializable(KEY_SELECTED_DATE) as? LocalDate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogCalendarBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activeDayColor = ContextCompat.getColor(requireContext(), R.color.black)
        inactiveDayColor = ContextCompat.getColor(requireContext(), R.color.calendar_inactive_color)
        todayColor = ContextCompat.getColor(requireContext(), R.color.calendar_accent_color)

        val daysOfWeek = daysOfWeekFromLocale()
        val legendLayout = binding.legendLayout.root
        // Child i gets daysOfWeek[i], so the legend needs at most seven children, each a TextView,
        // in column order.
        legendLayout.children
            .forEachIndexed { index, view ->
                (view as TextView).apply {
                    text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                        .uppercase(Locale.getDefault())
                }
            }

        binding.calendar.apply {
            // Passing the locale's first weekday keeps the grid columns in the same order as the
            // legend.
            setup(startMonth, endMonth, daysOfWeek.first())
            scrollToMonth(startMonth)

            dayBinder = object : DayBinder<DayViewContainer> {
                override fun create(view: View) = DayViewContainer(view)
                override fun bind(container: DayViewContainer, day: CalendarDay) {

                    // The dot shows only when the LiveData holds a set that contains this date; a
                    // null value hides it.
                    container.circle.isInvisible = mainVm.datesWithEvents.value?.contains(day.date) != true
                    container.day = day
                    val textView = container.textView
                    textView.text = day.date.dayOfMonth.toString()
                    // A reused cell drops the bold and the circle of the day it showed before.
                    textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
                    textView.background = null

                    if (day.owner == DayOwner.THIS_MONTH) {
                        textView.isVisible = true
                        // Branch order matters: a past selectedDate stays grey with no circle, and
                        // a selected today is drawn white on the circle rather than bold.
                        when {
                            day.date < today -> {
                                textView.setTextColor(inactiveDayColor)
                            }
                            day.date == selectedDate -> {
                                textView.setTextColor(Color.WHITE)
                                textView.setBackgroundResource(selectedDayBgResId)
                            }
                            today == day.date -> {
                                textView.setTypeface(textView.typeface, Typeface.BOLD)
                                textView.setTextColor(todayColor)
                                textView.background = null
                            }
                            else -> {
                                textView.setTextColor(activeDayColor)
                                textView.background = null
                            }
                        }
                    } else {
                        // Days that belong to the neighbouring months keep their number but are
                        // drawn in the inactive colour.
                        textView.setTextColor(inactiveDayColor)
                    }
                }
            }


            monthScrollListener = {
                val calendar = Calendar.getInstance()
                // Avoid rolling over into the next month on days 29-31
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.MONTH] = it.yearMonth.month.ordinal
                binding.tvMonthYear.text =
                    (sdf.format(calendar.time).capitalize() + " " + it.yearMonth.year)
                updateNavBtns()
            }

            binding.ibPrevMonth.setOnClickListener {
                // Steps one month back from the first visible month; nothing happens while no
                // month is visible.
                binding.calendar.findFirstVisibleMonth()?.let {
                    binding.calendar.smoothScrollToMonth(it.yearMonth.previous)
                }
            }

            binding.ibNextMonth.setOnClickListener {
                binding.calendar.findFirstVisibleMonth()?.let {
                    binding.calendar.smoothScrollToMonth(it.yearMonth.next)
                }
            }

            mainVm.datesWithEvents.observe(viewLifecycleOwner) { eventDates ->
                binding.calendar.findFirstVisibleMonth()?.yearMonth?.let {
                    binding.calendar.notifyMonthChanged(it)
                }
            }
        }
    }

    private fun updateNavBtns() {
        val current = binding.calendar.findFirstVisibleMonth()?.yearMonth
        // When no month is visible, both buttons keep their current visibility.
        current?.let {
            binding.ibPrevMonth.isInvisible = startMonth == it
            binding.ibNextMonth.isInvisible = endMonth == it
        }
    }

    inner class DayViewContainer(view: View) : ViewContainer(view) {
        val textView = CalendarDayBinding.bind(view).exOneDayText
        val circle = CalendarDayBinding.bind(view).eventCircle
        /**
         * Set in bind before the cell is shown, so the click handler can read it.
         */
        lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                // Taps on other months' days or on past days are ignored, and the dialog stays
                // open.
                if (day.owner == DayOwner.THIS_MONTH && day.date >= today) {
                    val date = selectedDate
                    // Both the new and the old date are re-notified so both cells redraw. Tapping
                    // the date that is already selected skips this but still reports and
                    // dismisses.
                    if (date != day.date) {
                        selectedDate = day.date
                        binding.calendar.notifyDateChanged(day.date)
                        if (date != null) {
                            binding.calendar.notifyDateChanged(date)
                        }
                    }
                    // The callback getter falls back to the parent fragment when the field is
                    // null, such as after the system recreates the dialog.
                    callback?.onDatePicked(day.date)
                    dismiss()
                }
            }
        }
    }

    /**
     * Implemented by whoever shows the dialog to receive the chosen date.
     */
    interface Callback {
        fun onDatePicked(date: LocalDate)
    }

    companion object {
        private const val EK_TIME_LEFT = "time_left"
        private const val EK_SPECIFIC_TIME = "specificTimeMs"
        private const val KEY_SELECTED_DATE = "selected_date"

        /**
         * The date goes into the arguments so that it survives recreation, while the callback is
         * kept only in a field.
         */
        internal fun newInstance(selectedDate: LocalDate, callback: Callback): CalendarDialogFragment {
            return CalendarDialogFragment().apply {
                this.callback = callback
                arguments = Bundle().apply { putSerializable(KEY_SELECTED_DATE, selectedDate) }
            }
        }

        fun daysOfWeekFromLocale(): Array<DayOfWeek> {
            // DayOfWeek.values() starts at MONDAY with ordinal 0. With a Saturday start (ordinal
            // 5), rhs is SAT, SUN and lhs is MON through FRI.
            val daysOfWeek = DayOfWeek.values()
            // Order `daysOfWeek` array so that the first day of the week is the locale's first day of week.
            // Example: if the first day of the week is Sunday, remove Sunday from the end and add it to
            // the front.
            val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
            if (firstDayOfWeek != DayOfWeek.MONDAY) {
                val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
                val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
                return rhs + lhs
            }
            return daysOfWeek
        }
    }
}
