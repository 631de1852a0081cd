/*
 * Edits one event taken from the shared MainVm. onCreate snapshots the selected event's fields
 * into initial values and working copies of date, reminder and color. onViewCreated fills the form
 * from that snapshot and wires listeners that change the working copies and refresh the check
 * marks. Saving checks the name and the time order, builds a DayEvent that keeps the selected
 * event's id and hands it to mainVm.saveEvent. It then cancels the alarm worked out from the
 * initial date, start time and reminder, sets a new one unless the reminder is None, and closes
 * the screen one second later.
 */
package com.pelsalor.toworktimer.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.app.DATE_FORMAT
import com.pelsalor.toworktimer.app.EVENT_DESCRIPTION_MAX_LENGTH
import com.pelsalor.toworktimer.app.MAX_HOURS
import com.pelsalor.toworktimer.app.MAX_MINUTES
import com.pelsalor.toworktimer.billing.BillingViewModel
import com.pelsalor.toworktimer.databinding.FragmentEventSettingsBinding
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.db.entities.EventReminder
import com.pelsalor.toworktimer.dialogs.CalendarDialogFragment
import com.pelsalor.toworktimer.services.cancelEventAlarm
import com.pelsalor.toworktimer.services.setEventAlarm
import com.pelsalor.toworktimer.viewModels.MainVm
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Implements CalendarDialogFragment.Callback so the calendar dialog opened from tvDate can report
 * the chosen day back through onDatePicked.
 */
class EventSettingsFragment : Fragment(), CalendarDialogFragment.Callback {

    private val mainVm: MainVm by activityViewModels()
    private val billingModel: BillingViewModel by activityViewModels()
    private var _binding: FragmentEventSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! makes any access outside that
     * window throw.
     */
    private val binding get() = _binding!!

    /**
     * Snapshot of the event as it was when the screen opened: the name, description, times and
     * color fill the form, while initialDate, initialStartTime and initialRemindBefore are later
     * used to find the old alarm to cancel.
     */
    private var initialName = ""
    private var initialDescription = ""
    private var initialDate = LocalDate.now()
    private var initialStartTime = LocalTime.now()
    private var initialEndTime = LocalTime.now()
    private var initialRemindBefore = EventReminder.None
    private var initialColorIndex = 0

    /**
     * True only when the existing description is non-empty, and it decides whether the
     * MotionLayout opens expanded or collapsed.
     */
    private var isDescriptionExpanded = false
    /**
     * Working values changed by the listeners and read by trySaveEvent; start and end times are
     * not kept in fields but read from the pickers at save time.
     */
    private var date = LocalDate.now()
    private var remindBefore = EventReminder.None
    private var colorIndex = 0
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(DATE_FORMAT)

    /**
     * Main-thread handler used only for the delayed close after saving; its pending posts are
     * removed in onDestroyView.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * The i-th check mark is shown when remindBefore.ordinal equals i, so this list must follow
     * the order of the EventReminder constants.
     */
    private val remindTimeChecks: MutableList<ImageView> = mutableListOf()
    private val colorChecks: MutableList<ImageView> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reads mainVm.selectedEvent once per fragment instance and ignores savedInstanceState, so a
     * recreated fragment starts again from the view model's event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(mainVm.selectedEvent) {
            initialName = name
            initialDescription = description
            initialDate = date
            // Inside this with block a bare date means the event's date, so the fragment field
            // needs the explicit qualifier; colorIndex below works the same way.
            this@EventSettingsFragment.date = initialDate
            initialStartTime = startTime
            initialEndTime = endTime
            initialRemindBefore = reminder
            remindBefore = initialRemindBefore
            initialColorIndex = colorIndex
            this@EventSettingsFragment.colorIndex = initialColorIndex
        }
        isDescriptionExpanded = initialDescription.isNotEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize interactive view lists
        with(remindTimeChecks) {
            // onViewCreated can run again for a new view after onDestroyView; clearing drops views
            // from the old binding so the indices keep matching the check marks.
            clear()
            add(binding.ivRemindBefore0Check)
            add(binding.ivRemindBefore1Check)
            add(binding.ivRemindBefore2Check)
            add(binding.ivRemindBefore3Check)
            add(binding.ivRemindBefore4Check)
        }
        with(colorChecks) {
            clear()
            add(binding.ivEventColor0Check)
            add(binding.ivEventColor1Check)
            add(binding.ivEventColor2Check)
            add(binding.ivEventColor3Check)
            add(binding.ivEventColor4Check)
            add(binding.ivEventColor5Check)
        }
        // Setup nums picker views
        val font = ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
        with(binding) {
            npvEventStartHours.contentTextTypeface = font
            npvEventStartMinutes.contentTextTypeface = font
            npvEventEndHours.contentTextTypeface = font
            npvEventEndMinutes.contentTextTypeface = font
            // Pickers are limited to 0..MAX_HOURS and 0..MAX_MINUTES, and trySaveEvent passes
            // their values straight to LocalTime.of.
            npvEventStartHours.minValue = 0
            npvEventStartHours.maxValue = MAX_HOURS
            npvEventStartMinutes.minValue = 0
            npvEventStartMinutes.maxValue = MAX_MINUTES
            npvEventEndHours.minValue = 0
            npvEventEndHours.maxValue = MAX_HOURS
            npvEventEndMinutes.minValue = 0
            npvEventEndMinutes.maxValue = MAX_MINUTES
        }
        binding.ivSaved.visibility = View.GONE
        if (!isDescriptionExpanded) {
            // jumpToState sets the layout without animation so the screen opens already in the
            // right state; toggleDescriptionField animates later changes.
            binding.motionLayout.jumpToState(R.id.start)
            binding.ibToggleDescription.setImageResource(R.drawable.add)
        } else {
            binding.motionLayout.jumpToState(R.id.end)
            binding.ibToggleDescription.setImageResource(R.drawable.delete)
        }
        // Fill views with values
        with(binding) {
            etName.setText(initialName)
            ibClearNameField.visibility = if (initialName.isEmpty()) View.INVISIBLE else View.VISIBLE
            etDescription.setText(initialDescription)
            tvDescriptionSymbolsCount.text = "${initialDescription.length}/$EVENT_DESCRIPTION_MAX_LENGTH"
        }
        updateDateText()
        with(binding) {
            // The pickers are filled before any listener is attached, so loading the stored times
            // does not run the end-time adjustment.
            npvEventStartHours.value = initialStartTime.hour
            npvEventStartMinutes.value = initialStartTime.minute
            npvEventEndHours.value = initialEndTime.hour
            npvEventEndMinutes.value = initialEndTime.minute
        }
        updateRemindBeforeChecked()
        updateColorChecked()
        // Setup listeners
        binding.npvEventStartHours.setOnValueChangedListener { _, _, _ ->
            updateEndTimeAfterStartTimeChange()
        }
        // Only the start pickers push the end time forward; changes to the end pickers are checked
        // only when saving.
        binding.npvEventStartMinutes.setOnValueChangedListener { _, _, _ ->
            updateEndTimeAfterStartTimeChange()
        }
        binding.etName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(cs: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Clears the red border that trySaveEvent sets for an empty name as soon as the
                // user types.
                binding.etName.setBackgroundResource(R.drawable.item_on_bg)
                binding.ibClearNameField.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.ibClearNameField.setOnClickListener {
            binding.etName.setText("")
            binding.ibClearNameField.visibility = View.INVISIBLE
        }
        binding.etDescription.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(cs: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only shows the current length against the limit; nothing here cuts the text.
                binding.tvDescriptionSymbolsCount.text = "${s?.length ?: 0}/$EVENT_DESCRIPTION_MAX_LENGTH"
            }
        })
        binding.ibToggleDescription.setOnClickListener { toggleDescriptionField() }
        binding.tvDescriptionTitle.setOnClickListener { toggleDescriptionField() }
        binding.tvDate.setOnClickListener {
            // Opens the dialog on the current working date; the result arrives in onDatePicked.
            val calendarDialog = CalendarDialogFragment.newInstance(date, this)
            calendarDialog.show(childFragmentManager, "CalendarDialogFragment")
        }
        binding.ibPrevDay.setOnClickListener {
            // LocalDate handles month and year edges, so stepping back from the first of a month
            // lands on the last day of the previous month.
            date = date.minusDays(1)
            updateDateText()
        }
        binding.ibNextDay.setOnClickListener {
            date = date.plusDays(1)
            updateDateText()
        }
        binding.bRemindBefore0.setOnClickListener {
            remindBefore = EventReminder.None
            updateRemindBeforeChecked()
        }
        binding.bRemindBefore1.setOnClickListener {
            remindBefore = EventReminder.Min15
            updateRemindBeforeChecked()
        }
        binding.bRemindBefore2.setOnClickListener {
            remindBefore = EventReminder.Min30
            updateRemindBeforeChecked()
        }
        binding.bRemindBefore3.setOnClickListener {
            remindBefore = EventReminder.Hour1
            updateRemindBeforeChecked()
        }
        binding.bRemindBefore4.setOnClickListener {
            remindBefore = EventReminder.Hour2
            updateRemindBeforeChecked()
        }
        // colorIndex values 0 to 5 are the positions in colorChecks that updateColorChecked
        // compares against.
        binding.bEventColor0.setOnClickListener {
            colorIndex = 0
            updateColorChecked()
        }
        binding.bEventColor1.setOnClickListener {
            colorIndex = 1
            updateColorChecked()
        }
        binding.bEventColor2.setOnClickListener {
            colorIndex = 2
            updateColorChecked()
        }
        binding.bEventColor3.setOnClickListener {
            colorIndex = 3
            updateColorChecked()
        }
        binding.bEventColor4.setOnClickListener {
            colorIndex = 4
            updateColorChecked()
        }
        binding.bEventColor5.setOnClickListener {
            colorIndex = 5
            updateColorChecked()
        }
        binding.bSaveEvent.setOnClickListener { trySaveEvent() }
        binding.bCancel.setOnClickListener { onBackPressed() }
        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.tvBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Collapsing also clears the text, so a hidden description is saved as empty; expanding
     * focuses the field only after the transition ends.
     */
    private fun toggleDescriptionField() {
        if (isDescriptionExpanded) {
            binding.etDescription.setText("")
            binding.motionLayout.transitionToStart()
            binding.ibToggleDescription.setImageResource(R.drawable.add)
            isDescriptionExpanded = false
        } else {
            binding.motionLayout.transitionToEnd { binding.etDescription.requestFocus() }
            binding.ibToggleDescription.setImageResource(R.drawable.delete)
            isDescriptionExpanded = true
        }
    }

    private fun updateDateText() {
        binding.tvDate.text = dateFormatter.format(date)
    }

    private fun updateRemindBeforeChecked() {
        val index = remindBefore.ordinal
        remindTimeChecks.forEachIndexed { i, view ->
            view.visibility = if (index == i) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun updateColorChecked() {
        colorChecks.forEachIndexed { i, view ->
            view.visibility = if (colorIndex == i) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * When the end is not after the start, equal times included, the end hour becomes start hour
     * plus one and the end minute stays, e.g. start 10:45, end 10:40 gives end 11:40. If that
     * would reach 24, the end becomes 23 with start minute plus one, capped at 59: start 23:20
     * gives 23:21, while start 23:59 gives 23:59, which trySaveEvent then rejects.
     */
    private fun updateEndTimeAfterStartTimeChange() {
        with (binding) {
            var startHour = npvEventStartHours.value
            var startMinute = npvEventStartMinutes.value
            val endHour = npvEventEndHours.value
            val endMinute = npvEventEndMinutes.value
            if (endHour < startHour || (endHour == startHour && endMinute <= startMinute)) {
                startHour += 1
                if (startHour >= 24) {
                    startHour = 23
                    startMinute += 1
                    if (startMinute > 59) startMinute = 59
                    npvEventEndMinutes.value = startMinute
                }
                npvEventEndHours.value = startHour
            }
        }
    }

    /**
     * Only an empty name is rejected: it gets a red border and the form scrolls to the top, where
     * the name field is.
     */
    private fun trySaveEvent() {
        val name = binding.etName.text.toString()
        if (name.isEmpty()) {
            binding.etName.setBackgroundResource(R.drawable.item_red_border_bg)
            binding.scroll.smoothScrollTo(0, 0)
            return
        }
        val startTime = LocalTime.of(binding.npvEventStartHours.value, binding.npvEventStartMinutes.value)
        val endTime = LocalTime.of(binding.npvEventEndHours.value, binding.npvEventEndMinutes.value)
        // Both times fall on the same date, so an event cannot run past midnight and equal times
        // are refused.
        if (startTime >= endTime) {
            Toast.makeText(requireContext(), getString(R.string.event_time_error_toast), Toast.LENGTH_SHORT).show()
            return
        }
        val description = binding.etDescription.text.toString()
        // Keeps the selected event's id so the saved DayEvent carries the same identity as the one
        // being edited.
        val id = mainVm.selectedEvent.id
        val event = DayEvent(name, description, date, startTime, endTime, remindBefore, colorIndex, id)
        mainVm.saveEvent(event)
        binding.ivSaved.visibility = View.VISIBLE
        binding.bSaveEvent.visibility = View.INVISIBLE
        // The close is delayed so the saved mark stays visible. postDelayed does not block, so the
        // alarm steps below run at once.
        handler.postDelayed({ onBackPressed() }, 1000)
        // Cancel any past event alarm, setup a new one if needed
        val initialLocalDateTime = LocalDateTime.of(initialDate, initialStartTime)
        // The old alarm time is the initial start minus the initial reminder's minutes, e.g. a
        // 09:00 start with a reminder of 30 minutes gives 08:30. The cancel runs whatever the
        // initial reminder was.
        val initialAlarmDateTime = initialLocalDateTime.minusMinutes(initialRemindBefore.minutes)
        cancelEventAlarm(requireContext(), initialAlarmDateTime)
        if (remindBefore != EventReminder.None) {
            // setEventAlarm receives the new event, so the new alarm follows the edited date,
            // start time and reminder.
            setEventAlarm(requireContext(), event)
        }
    }

    private fun onBackPressed() {
        // Pops the navigation back stack rather than going through the activity's back handling.
        findNavController().popBackStack()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here the binding getter throws until the next onCreateView; the check-mark lists
        // keep the old views until onViewCreated clears them.
        _binding = null
        // A pending close after saving is dropped once the screen is already gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDatePicked(date: LocalDate) {
        // Updates only the working date; the alarm and the stored event change only when the user
        // saves.
        this.date = date
        updateDateText()
    }
}
