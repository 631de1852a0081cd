/*
 * Shows one day's events as a page in a day pager. The page date comes from the start date and
 * page index in the arguments. A view model built for that date feeds its event list to the
 * adapter. Date, arrow, list and event clicks go out through Callback, and swiped-away events go
 * to the view model. Pages should be made with create(); otherwise the index falls back to the
 * middle one and the start date to today.
 */
package com.pelsalor.toworktimer.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pelsalor.toworktimer.adapters.EventsAdapter
import com.pelsalor.toworktimer.app.DATE_FORMAT
import com.pelsalor.toworktimer.app.DAYS_PAGER_MIDDLE_ITEM_INDEX
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.app.pagerAdapter
import com.pelsalor.toworktimer.databinding.FragmentEventsListBinding
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.dialogs.CalendarDialogFragment
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchHelperCallback
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchHelperExtension
import com.pelsalor.toworktimer.models.DayFragmentVm
import com.pelsalor.toworktimer.models.DayVmFactory
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class EventsListFragment : Fragment(), EventsAdapter.Callback, CalendarDialogFragment.Callback {

    private var _binding: FragmentEventsListBinding? = null
    /**
     * Non-null access is only valid between onCreateView and onDestroyView; outside that window it
     * throws.
     */
    private val binding get() = _binding!!
    private val pageIndex by lazy { arguments?.getInt(KEY_INDEX) ?: DAYS_PAGER_MIDDLE_ITEM_INDEX }

    /**
     * For example, index two above the middle page yields the start date plus two days, and index
     * one below yields the day before.
     */
    private val pageDate by lazy {
        val startDate = arguments?.getSerializable(KEY_START_DATE) as? LocalDate ?: LocalDate.now()
        startDate.plusDays((pageIndex - DAYS_PAGER_MIDDLE_ITEM_INDEX).toLong())
    }

    private val dateFormatter = DateTimeFormatter.ofPattern(DATE_FORMAT)

    /**
     * The factory reads pageDate, so the lazy date is first resolved when the view model is
     * created, and the arguments must already be set by then.
     */
    private val dayVm: DayFragmentVm by viewModels {
        DayVmFactory(ToWorkApp.repository, pageDate)
    }

    private lateinit var eventsAdapter: EventsAdapter
    /**
     * Assigned in create(). The arrow, list, date and event handlers all call through it. An
     * instance that the system recreates takes the adapter of the pager that shows it.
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
        _binding = FragmentEventsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemTouchHelperCallback = ItemTouchHelperCallback()
        val ithExtension = ItemTouchHelperExtension(itemTouchHelperCallback)
        ithExtension.attachToRecyclerView(binding.rvEvents)

        eventsAdapter = EventsAdapter(this, ithExtension)
        binding.rvEvents.adapter = eventsAdapter

        binding.tvDate.text = pageDate.format(dateFormatter)

        // Tied to the view lifecycle so the observer goes away with the view; a null list is
        // ignored and the shown items stay as they were.
        dayVm.events.observe(viewLifecycleOwner) { eventsList ->
            if (eventsList != null) eventsAdapter.setItems(eventsList)
        }

        binding.tvDate.setOnClickListener {
            // The dialog reports the chosen date back through onDatePicked below, which forwards
            // it to the callback.
            CalendarDialogFragment.newInstance(pageDate, this)
                .show(childFragmentManager, "CalendarDialogFragment")
        }

        // Arrows click handlers
        binding.ibPrevDay.setOnClickListener {
            callback?.onPrevBtnClick()
        }

        binding.ibNextDay.setOnClickListener {
            callback?.onNextBtnClick()
        }

        binding.ibToggleCompletedTasks.setOnClickListener {
            val viewPropertyAnimator = binding.ibToggleCompletedTasks.animate()
            // The angle is picked from the state before toggling: a collapsed list rotates the
            // button to 180 as it expands, and an expanded one goes back to 0.
            viewPropertyAnimator.rotation(if (eventsAdapter.isCollapsed) 180F else 0F)
            eventsAdapter.toggleCompletedTasks()
            // After expanding, the list jumps to its first row.
            if (!eventsAdapter.isCollapsed) binding.rvEvents.scrollToPosition(0)
        }

        binding.ibList.setOnClickListener { callback?.onEventsGraphClick() }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views after they are gone.
        _binding = null
    }


    companion object {
        private const val KEY_INDEX = "index"
        private const val KEY_START_DATE = "start_date"

        fun create(startDate: LocalDate, index: Int, callback: Callback) =
            EventsListFragment().apply {
                val args = Bundle().apply {
                    putSerializable(KEY_START_DATE, startDate)
                    putInt(KEY_INDEX, index)
                }
                arguments = args
                // The callback is set on the field and is not stored in the bundle, so only this
                // instance keeps it.
                this.callback = callback
            }
    }

    override fun onEventClick(event: DayEvent) {
        callback?.onEventClick(event)
    }

    override fun onEventRemove(event: DayEvent) {
        // Removal goes to the view model and is not passed to the callback.
        dayVm.removeEvent(event)
    }

    interface Callback {
        fun onDatePicked(date: LocalDate)
        fun onPrevBtnClick()
        fun onNextBtnClick()
        fun onEventsGraphClick()
        fun onEventClick(event: DayEvent)
    }

    override fun onDatePicked(date: LocalDate) {
        callback?.onDatePicked(date)
    }
}
