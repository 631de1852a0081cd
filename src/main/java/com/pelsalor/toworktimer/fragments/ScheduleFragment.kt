/*
 * Shows one schedule day per page of a ViewPager2. A page maps to a date as the adapter's
 * startDate plus (page - DAYS_PAGER_MIDDLE_ITEM_INDEX) days. The selected date is kept in the
 * activity-scoped MainVm, so a recreated view returns to it. The adapter reports back through
 * DaysAdapter.Callback to step days, jump to a date or show an event. Event details open in a
 * fading popup over a tappable backdrop, and one flag keeps show and hide fades from overlapping.
 */
package com.pelsalor.toworktimer.fragments

import android.animation.Animator
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.pelsalor.toworktimer.adapters.DaysAdapter
import com.pelsalor.toworktimer.app.DAYS_PAGER_MIDDLE_ITEM_INDEX
import com.pelsalor.toworktimer.databinding.FragmentScheduleBinding
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.viewModels.MainVm
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class ScheduleFragment : Fragment(), DaysAdapter.Callback {

    private var _binding: FragmentScheduleBinding? = null
    private val binding get() = _binding!!
    internal val mainVm by activityViewModels<MainVm>()
    internal lateinit var daysAdapter: DaysAdapter
    /**
     * True from the start of a show or hide fade until its end listener runs. Any show or hide
     * requested in the meantime is dropped.
     */
    private var isPopupAnimationInProgress = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScheduleBinding.inflate(inflater, container, false)

        binding.popupContent.visibility = View.INVISIBLE
        binding.popupBg.visibility = View.INVISIBLE

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        daysAdapter = DaysAdapter(requireActivity(), this)
        binding.vpDays.adapter = daysAdapter
        // Deferred until the pager has had a layout pass. The page callback is registered only
        // after the jump to the stored date, so it tracks page changes from that point on.
        binding.vpDays.post {
            goToPage(mainVm.selectedScheduleDate)

            binding.vpDays.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Inverse of goToPage: a page two past the middle index stores startDate plus
                    // two days.
                    mainVm.selectedScheduleDate = daysAdapter.startDate.plusDays((position - DAYS_PAGER_MIDDLE_ITEM_INDEX).toLong())
                }
            })
        }

        binding.popupBg.setOnClickListener { hideEventPopup() }
        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.tvBack.setOnClickListener { onBackPressed() }
    }

    private fun goToPage(date: LocalDate) {
        // Page 365 corresponds to the adapter's start date
        val page = ChronoUnit.DAYS.between(daysAdapter.startDate, date).toInt()
        binding.vpDays.setCurrentItem(page + DAYS_PAGER_MIDDLE_ITEM_INDEX, false)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun onBackPressed() {
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPrevDayClick() {
        // The bounds checks here and in onNextDayClick keep the target page within 0 to itemCount
        // - 1, so taps at either end do nothing.
        if (binding.vpDays.currentItem > 0) {
            binding.vpDays.setCurrentItem(binding.vpDays.currentItem - 1, true)
        }
    }

    override fun onNextDayClick() {
        if (binding.vpDays.currentItem < daysAdapter.itemCount - 1) {
            binding.vpDays.setCurrentItem(binding.vpDays.currentItem + 1, true)
        }
    }

    override fun onShowEvent(event: DayEvent, eventRect: RectF) {
        showEventPopup(event, eventRect)
    }

    override fun onDateChanged(date: LocalDate) {
        goToPage(date)
    }

    private fun showEventPopup(event: DayEvent, eventRect: RectF) {
        if (isPopupAnimationInProgress) return
        isPopupAnimationInProgress = true

        binding.tvEventStartTime.text = event.startTimeStr
        binding.tvEventEndTime.text = event.endTimeStr
        binding.tvEventName.text = event.name
        binding.tvEventDescription.text = event.description
        binding.popupContent.setBackgroundResource(event.popupBgResId)

        // Puts the popup's bottom at the event's top, measured from the pager's top plus the back
        // button's height. For example, pager y 0, back height 100, event top 50 and popup height
        // 300 give -150. That is off the top, so the popup goes below the event at 150 plus the
        // event height.
        val calculatedY = binding.vpDays.y + binding.ibBack.height + eventRect.top - binding.popupContent.height

        binding.popupContent.y = if (calculatedY < 0) {
            binding.vpDays.y + binding.ibBack.height + eventRect.top + eventRect.height()
        } else calculatedY

        // Alpha is set to zero before the views become visible, so they fade in rather than
        // flashing at full opacity.
        binding.popupBg.alpha = 0f
        binding.popupBg.visibility = View.VISIBLE
        binding.popupBg.animate().alpha(1f).setListener(null)
        binding.popupContent.alpha = 0f
        binding.popupContent.visibility = View.VISIBLE
        // A view's animator keeps its last listener. This call replaces the hide listener, which
        // would otherwise hide the popup again when this fade ends.
        binding.popupContent.animate().alpha(1f).setListener(showAnimationListener)
    }

    private val showAnimationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            isPopupAnimationInProgress = false
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun hideEventPopup() {
        if (isPopupAnimationInProgress) return
        isPopupAnimationInProgress = true

        // The backdrop's listener is cleared, so only the end of the content fade resets the flag.
        binding.popupBg.animate().alpha(0f).setListener(null)
        binding.popupContent.animate().alpha(0f).setListener(hideAnimationListener)
    }

    private val hideAnimationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // Hidden after the fade so the invisible backdrop stops taking taps.
            // The view may be gone already if back was pressed during the fade.
            _binding?.popupContent?.visibility = View.INVISIBLE
            _binding?.popupBg?.visibility = View.INVISIBLE
            isPopupAnimationInProgress = false
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
