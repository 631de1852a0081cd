/*
 * Hosts the schedule, timers and stats sections inside one fragment and switches between them by
 * sliding their view controllers in and out, rather than through separate navigation destinations.
 * The current section id lives in the activity-scoped MainVm's curScreenId, which navigateTo reads
 * to pick a slide direction and then overwrites, so the section outlives view recreation and is
 * restored without animation in onViewCreated. Back presses return to the timers section first,
 * and only from timers is the press handed on to the activity. Timer ticks from MainVm go to the
 * timers controller, and timer, event and onboarding screens open through the navigation graph.
 */
package com.pelsalor.toworktimer.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.ads.BannerFragment
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.databinding.FragmentMainBinding
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.db.entities.TimerData
import com.pelsalor.toworktimer.viewControllers.NavScheduleVc
import com.pelsalor.toworktimer.viewControllers.NavStatsVc
import com.pelsalor.toworktimer.viewControllers.NavTimersVc
import com.pelsalor.toworktimer.viewModels.MainVm

class MainFragment : BannerFragment() {

    val mainVm: MainVm by activityViewModels()
    lateinit var navScheduleVc: NavScheduleVc
    private lateinit var navTimersVc: NavTimersVc
    private lateinit var navStatsVc: NavStatsVc

    private var _binding: FragmentMainBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // open onboarding if it should be shown
        if (ToWorkApp.prefs.shouldShowOnboarding) {
            val navController = findNavController()
            // Navigating is only attempted while mainFragment is the current destination, because
            // the action is defined from it and would fail from any other destination.
            if (navController.currentDestination?.id == R.id.mainFragment) {
                val action = MainFragmentDirections.actionMainFragmentToOnboardingFragment()
                navController.navigate(action)
            }
        }

        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is at least started and is removed when it is destroyed.
        val onBackPressCb = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mainVm.curScreenId.value == R.id.navSectionTimers) {
                    if (isEnabled) {
                        // Disabling the callback before calling onBackPressed lets the dispatcher
                        // skip it, so the press reaches the next handler or the activity default
                        // instead of looping back here; it stays disabled afterwards.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                } else {
                    // From schedule or stats, back goes to timers instead of leaving the screen.
                    navigateTo(R.id.navSectionTimers)
                }
            }
        }
        requireActivity().onBackPressedDispatcher
            .addCallback(this, onBackPressCb)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        val view = binding.root

        // tick the timers and show a toast if the timer finished while the timers screen is hidden
        mainVm.tickTimerEvent.observe(viewLifecycleOwner) {
            // navTimersVc is assigned in onViewCreated, after this method returns; LiveData only
            // delivers once viewLifecycleOwner is started, so it is initialized by the first tick.
            navTimersVc.onTick()

            // The toast only appears while the timers section is off screen, where the finished
            // state would otherwise go unseen.
            if (ToWorkApp.prefs.isTimerFinished && !navTimersVc.isVisible) {
                Toast.makeText(requireContext(), getString(R.string.timer_finished_toast), Toast.LENGTH_SHORT).show()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // create and set up the section view controllers
        navScheduleVc = NavScheduleVc(this, binding.navSectionSchedule.scheduleContainer)
        navTimersVc = NavTimersVc(this, binding.navSectionTimers.timersContainer)
        navStatsVc = NavStatsVc(this, binding.navSectionStats.statsContainer)

        // Setup runs only after all three controllers exist.
        navScheduleVc.setup()
        navTimersVc.setup()
        navStatsVc.setup()

        // routing
        binding.ibNavSchedule.setOnClickListener { navigateTo(R.id.navSectionSchedule) }
        binding.ibNavTimers.setOnClickListener { navigateTo(R.id.navSectionTimers) }
        binding.ibNavStats.setOnClickListener { navigateTo(R.id.navSectionStats) }

        // restore the last shown screen
        navigateTo(mainVm.curScreenId.value!!, true)
    }

    /**
     * Navigate to a screen by its [id].
     * @param id Navigation item ID either of SCHEDULE, TIMERS or STATS.
     * @param force Force navigation with no animation.
     */
    private fun navigateTo(id: Int, force: Boolean = false) {
        // Each branch sets the three icon states and then slides the controllers. With force, the
        // slides run unanimated whatever the previous screen was; without force, they run only if
        // id differs from curScreenId. Stats refreshes its data on every call, even when already
        // shown. An id matching no branch changes nothing on screen but is still stored below.
        when (id) {
            R.id.navSectionSchedule -> {
                binding.ibNavSchedule.setImageResource(R.drawable.burger_on)
                binding.ibNavTimers.setImageResource(R.drawable.timer)
                binding.ibNavStats.setImageResource(R.drawable.stats)

                if (force) {
                    navScheduleVc.slideInFromLeft(false)
                    navTimersVc.slideOutToRight(false)
                    navStatsVc.slideOutToRight(false)
                } else {
                    if (mainVm.curScreenId.value != id) {
                        navScheduleVc.slideInFromLeft()
                        navTimersVc.slideOutToRight()
                        navStatsVc.slideOutToRight()
                    }
                }
            }
            R.id.navSectionStats -> {
                binding.ibNavSchedule.setImageResource(R.drawable.burger)
                binding.ibNavTimers.setImageResource(R.drawable.timer)
                binding.ibNavStats.setImageResource(R.drawable.stats_on)

                mainVm.updateStats()

                if (force) {
                    navScheduleVc.slideOutToLeft(false)
                    navTimersVc.slideOutToLeft(false)
                    navStatsVc.slideInFromRight(false)
                } else {
                    if (mainVm.curScreenId.value != id) {
                        navScheduleVc.slideOutToLeft()
                        navTimersVc.slideOutToLeft()
                        navStatsVc.slideInFromRight()
                    }
                }
            }
            R.id.navSectionTimers -> {
                binding.ibNavSchedule.setImageResource(R.drawable.burger)
                binding.ibNavTimers.setImageResource(R.drawable.timer_on)
                binding.ibNavStats.setImageResource(R.drawable.stats)

                // Here the direction depends on the previous screen, and force is only used when
                // that was neither schedule nor stats. For example, previous stats and id timers
                // slide stats out to the right and timers in from the left, animated even when
                // forced.
                if (mainVm.curScreenId.value == R.id.navSectionSchedule) {
                    navScheduleVc.slideOutToLeft()
                    navTimersVc.slideInFromRight()
                } else if (mainVm.curScreenId.value == R.id.navSectionStats) {
                    navStatsVc.slideOutToRight()
                    navTimersVc.slideInFromLeft()
                } else if (force) {
                    navStatsVc.slideOutToRight(false)
                    navScheduleVc.slideOutToLeft(false)
                    navTimersVc.slideInFromRight(false)
                }
            }
        }

        // Stored last so every branch above compares against the previous screen.
        mainVm.curScreenId.value = id
    }

    fun openTimerSettings(timerData: TimerData) {
        // remember the selected timer
        ToWorkApp.prefs.onTimerSelected(timerData)
        // The selection is kept both in prefs and in the shared MainVm before leaving this
        // fragment.
        mainVm.selectedTimer = timerData

        val action = MainFragmentDirections.actionMainFragmentToTimerSettingsFragment()
        val currentDestination = findNavController().currentDestination?.id
        // Same current-destination guard as for onboarding, so repeated taps do not navigate
        // twice.
        if (currentDestination == R.id.mainFragment)
            findNavController().navigate(action)
    }

    fun openEventSettings(event: DayEvent) {
        mainVm.selectedEvent = event

        val navController = findNavController()
        // As with timer settings, navigation only happens while this fragment is the current
        // destination.
        if (navController.currentDestination?.id == R.id.mainFragment) {
            val action = MainFragmentDirections.actionMainFragmentToEventSettingsFragment()
            navController.navigate(action)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this fragment, so the timer display and stats are refreshed
        // after coming back from a settings screen.
        navTimersVc.showTimerIfNeeded()
        mainVm.updateStats()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment itself lives
        // on.
        _binding = null
    }
}
