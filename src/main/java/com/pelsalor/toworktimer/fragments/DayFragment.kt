/*
 * Shows one day in a pager of days, showing its date and that day's events and passing user
 * actions to a Callback. The day's date comes from the start date and page index stored in the
 * arguments by create(); without arguments it falls back to today and the middle index. A view
 * model keyed to that date supplies the events. The prev/next buttons, event taps and dates picked
 * in the calendar dialog all go to the callback. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.pelsalor.toworktimer.fragments

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pelsalor.toworktimer.app.DATE_FORMAT
import com.pelsalor.toworktimer.app.DAYS_PAGER_MIDDLE_ITEM_INDEX
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.app.pagerAdapter
import com.pelsalor.toworktimer.databinding.FragmentDayBinding
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.dialogs.CalendarDialogFragment
import com.pelsalor.toworktimer.models.DayFragmentVm
import com.pelsalor.toworktimer.models.DayVmFactory
import com.pelsalor.toworktimer.widget.DayEventView
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DayFragment : Fragment(), DayEventView.EventClickListener, CalendarDialogFragment.Callback {

    private var _binding: FragmentDayBinding? = null
    /**
     * Non-null access throws if used before onCreateView or after onDestroyView, so only touch it
     * while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * When the arguments are missing, the middle index is used, so pageDate becomes the start date
     * itself.
     */
    private val pageIndex by lazy { arguments?.getInt(KEY_INDEX) ?: DAYS_PAGER_MIDDLE_ITEM_INDEX }
    // Page 365 shows the start date; other pages are offset from it by days
    private val pageDate by lazy {
        val start = arguments?.getSerializable(KEY_START_DATE) as? LocalDate ?: LocalDate.now()
        // Example: an index two above the middle gives start plus 2 days, and one below gives
        // start minus 1.
        start.plusDays((pageIndex - DAYS_PAGER_MIDDLE_ITEM_INDEX).toLong())
    }
    private val dateFormatter = DateTimeFormatter.ofPattern(DATE_FORMAT)

    /**
     * The factory captures pageDate, so this view model serves this single day only.
     */
    private val dayVm: DayFragmentVm by viewModels {
        DayVmFactory(ToWorkApp.repository, pageDate)
    }

    /**
     * create() sets this. An instance that the system recreates has none and takes the adapter of
     * the pager that shows it, which create() would have given.
     */
    private var callback: Callback? = null
        get() = field ?: pagerAdapter as? Callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvDate.text = pageDate.format(dateFormatter)
        binding.dayEventView.setOnEventClickListener(this)

        // Observed with the view lifecycle so updates stop once the binding is cleared; null lists
        // are skipped.
        dayVm.events.observe(viewLifecycleOwner) {
            it?.let { data -> binding.dayEventView.setEvents(data, pageDate) }
        }

        binding.ibPrevDay.setOnClickListener {
            callback?.onPrevBtnClick()
        }
        binding.ibNextDay.setOnClickListener {
            callback?.onNextBtnClick()
        }
        binding.tvDate.setOnClickListener {
            // The fragment passes itself, so the picked date comes back through onDatePicked.
            CalendarDialogFragment.newInstance(pageDate, this@DayFragment)
                .show(childFragmentManager, "CalendarDialogFragment")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references while the fragment itself may stay alive in the pager.
        _binding = null
    }

    companion object {
        private const val KEY_START_DATE = "start_date"
        private const val KEY_INDEX = "index"

        fun create(startDate: LocalDate, index: Int, callback: Callback): DayFragment {
            val fragment = DayFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_START_DATE, startDate)
                putInt(KEY_INDEX, index)
            }
            // The callback is held only in memory, not in the arguments, so it does not survive
            // recreation; the getter then falls back.
            fragment.callback = callback
            return fragment
        }
    }

    override fun onEventClick(event: DayEvent, eventRect: RectF) {
        // When no callback is set or found, the tap is silently dropped.
        callback?.onShowEvent(event, eventRect)
    }

    override fun onDatePicked(date: LocalDate) {
        callback?.onDateChanged(date)
    }

    interface Callback {
        fun onDateChanged(date: LocalDate)
        fun onShowEvent(event: DayEvent, eventRect: RectF)
        fun onPrevBtnClick()
        fun onNextBtnClick()
    }
}
