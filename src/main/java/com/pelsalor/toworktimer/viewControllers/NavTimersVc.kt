/*
 * Drives the timers screen, which shows either a list of saved timers or, while a timer runs, an
 * active-timer panel. setup binds every view, connects the list adapter with swipe handling, and
 * observes the view model's timer list. showTimerIfNeeded picks a panel from
 * prefs.isTimerFinished, and onTick then redraws the panel. Timer state is read from
 * ToWorkApp.prefs and mainFragment.mainVm, not kept here. All views are lateinit, so setup must
 * run before any other method.
 */
package com.pelsalor.toworktimer.viewControllers

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.adapters.TimersAdapter
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.db.entities.TimerData
import com.pelsalor.toworktimer.fragments.MainFragment
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchHelperCallback
import com.pelsalor.toworktimer.itemtouchhelperextension.ItemTouchHelperExtension
import com.pelsalor.toworktimer.utils.formatMillis
import pl.pawelkleczkowski.customgauge.CustomGauge

/**
 * Acts as the adapter's callback, so taps on a timer open its settings and removals go to the view
 * model.
 */
class NavTimersVc(
    mainFragment: MainFragment,
    container: View,
) : BaseVc(mainFragment, container),
    TimersAdapter.Callback {

    private lateinit var timersListContainer: ConstraintLayout
    private lateinit var activeTimerContainer: ConstraintLayout
    private lateinit var rvTimers: RecyclerView
    private lateinit var bNewTimer: Button

    private lateinit var bToggleTimer: Button
    private lateinit var bFinishTimer: Button
    private lateinit var tvTimerName: TextView
    private lateinit var tvTimerTime: TextView
    private lateinit var tvWorkTime: TextView
    private lateinit var tvRestTime: TextView
    private lateinit var tvCycles: TextView
    private lateinit var gaugeTimer: CustomGauge
    private lateinit var ivWorkCircle: ImageView
    private lateinit var ivRestCircle: ImageView

    private lateinit var timersAdapter: TimersAdapter

    override fun setup() {
        super.setup()

        timersListContainer = container.findViewById(R.id.timersListContainer)
        activeTimerContainer = container.findViewById(R.id.activeTimerContainer)
        rvTimers = container.findViewById(R.id.rvTimers)
        bNewTimer = container.findViewById(R.id.bNewTimer)

        val touchHelperCallback = ItemTouchHelperCallback()
        val touchHelper = ItemTouchHelperExtension(touchHelperCallback)
        // The same helper is also handed to the adapter below, besides being attached to the list.
        touchHelper.attachToRecyclerView(rvTimers)

        timersAdapter = TimersAdapter(this, touchHelper)

        rvTimers.adapter = timersAdapter

        // A new, default TimerData opens the settings screen for creating a timer.
        bNewTimer.setOnClickListener { mainFragment.openTimerSettings(TimerData()) }

        // The toggle button is bound to the view id bPauseTimer.
        bToggleTimer = container.findViewById(R.id.bPauseTimer)
        bFinishTimer = container.findViewById(R.id.bFinishTimer)
        tvTimerName = container.findViewById(R.id.tvTimerName)
        tvTimerTime = container.findViewById(R.id.tvTimerTime)
        tvWorkTime = container.findViewById(R.id.tvWorkTime)
        tvRestTime = container.findViewById(R.id.tvRestTime)
        tvCycles = container.findViewById(R.id.tvCycles)
        gaugeTimer = container.findViewById(R.id.gaugeTimer)
        ivWorkCircle = container.findViewById(R.id.ivWorkCircle)
        ivRestCircle = container.findViewById(R.id.ivRestCircle)

        // Sets the label once here; after this it changes only through the click handler and
        // updateActiveTimerUi.
        updateToggleButton()

        bToggleTimer.setOnClickListener {
            mainFragment.mainVm.toggleTimer()
            updateToggleButton()
        }
        bFinishTimer.setOnClickListener {
            // Clear the stored cycle settings before finishing the timer
            ToWorkApp.prefs.workCycleDuration = 0L
            ToWorkApp.prefs.restCycleDuration = 0L
            ToWorkApp.prefs.cycles = 0
            // Finishing happens only after the prefs are zeroed, and the list returns once the
            // view model has been told.
            mainFragment.mainVm.finishTimer()
            hideTimerContainer()
        }

        // The observer is tied to the fragment's view lifecycle, and each emitted list replaces
        // the adapter's items.
        mainFragment.mainVm.allTimers.observe(mainFragment.viewLifecycleOwner) { timers ->
            timersAdapter.setItems(timers)
        }
    }

    /**
     * When finished, the button is hidden and its label is left alone. Otherwise the label follows
     * isTimerTicking, and a null value counts as not ticking, so it shows resume. Nothing here
     * sets the button back to visible.
     */
    private fun updateToggleButton() {
        if (ToWorkApp.prefs.isTimerFinished)
            bToggleTimer.visibility = View.INVISIBLE
        else
            bToggleTimer.setText(
                if (mainFragment.mainVm.isTimerTicking.value == true) R.string.pause
                else R.string.resume
            )
    }

    /**
     * Acts only while the panel is visible. The list fades in from alpha 0 to 1, and
     * setListener(null) removes any listener left on the view's animator.
     */
    private fun hideTimerContainer() {
        if (activeTimerContainer.visibility == View.VISIBLE) {
            activeTimerContainer.visibility = View.INVISIBLE
            timersListContainer.alpha = 0f
            timersListContainer.visibility = View.VISIBLE
            timersListContainer.animate().alpha(1f).setListener(null)
        }
    }

    override fun onTimerClick(timerData: TimerData) =
        mainFragment.openTimerSettings(timerData)

    override fun onTimerRemove(timerData: TimerData) {
        mainFragment.mainVm.removeTimer(timerData)
    }

    fun showTimerIfNeeded() {

        // The finished flag alone decides which of the two containers is shown.
        if (ToWorkApp.prefs.isTimerFinished) {
            // hide timer
            timersListContainer.visibility = View.VISIBLE
            activeTimerContainer.visibility = View.INVISIBLE
        } else {
            // show timer
            timersListContainer.visibility = View.INVISIBLE
            activeTimerContainer.visibility = View.VISIBLE
            activeTimerContainer.alpha = 1f

            val name = mainFragment.mainVm.selectedTimer.name
            // An empty timer name falls back to the generic timer string.
            tvTimerName.text = name.ifEmpty { mainFragment.getString(R.string.timer) }
            tvWorkTime.text = formatMillis(ToWorkApp.prefs.workCycleDuration)
            tvRestTime.text = formatMillis(ToWorkApp.prefs.restCycleDuration)

            updateActiveTimerUi()
        }
    }

    /**
     * Called on every tick, and redraws the panel from prefs alone.
     */
    fun onTick() = updateActiveTimerUi()

    private fun updateActiveTimerUi() {
        gaugeTimer.startValue = 0
        tvTimerTime.text = ToWorkApp.prefs.displayValue
        // Shows completed over total cycles, for example "2 / 4".
        tvCycles.text = "${ToWorkApp.prefs.completedCycles} / ${ToWorkApp.prefs.cycles}"
        if (ToWorkApp.prefs.isTimerFinished) {
            gaugeTimer.value = 0
            bToggleTimer.visibility = View.INVISIBLE
        } else {
            // The white circle marks the current phase, and the gauge end is set from that phase's
            // duration.
            if (ToWorkApp.prefs.isWorkTime) {
                ivWorkCircle.setBackgroundResource(R.drawable.white_circle)
                ivRestCircle.background = null
                // The duration is negated and cut to Int, so a 1,500,000 ms work phase gives an
                // endValue of -1500000.
                gaugeTimer.endValue = -ToWorkApp.prefs.workCycleDuration.toInt()
            } else {
                ivWorkCircle.background = null
                ivRestCircle.setBackgroundResource(R.drawable.white_circle)
                gaugeTimer.endValue = -ToWorkApp.prefs.restCycleDuration.toInt()
            }
            // timeLeft is likewise cut to Int before it is set as the gauge value.
            gaugeTimer.value = ToWorkApp.prefs.timeLeft.toInt()
        }
    }
}
