/*
 * Supplies the NavDirections for each action leaving mainFragment, each wrapping only an action id
 * and carrying no arguments. The private constructor leaves the companion functions as the only
 * entry point, and data for the destination travels separately, such as through
 * MainVm.selectedTimer and selectedEvent.
 */
package com.pelsalor.toworktimer.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelsalor.toworktimer.R

class MainFragmentDirections private constructor() {
  companion object {
    fun actionMainFragmentToOnboardingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_onboardingFragment)

    fun actionMainFragmentToTimerSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_timerSettingsFragment)

    fun actionMainFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_settingsFragment)

    fun actionMainFragmentToScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_scheduleFragment)

    fun actionMainFragmentToEventSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_eventSettingsFragment)
  }
}
