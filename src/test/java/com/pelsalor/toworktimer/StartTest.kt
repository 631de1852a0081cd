/*
 * Checks the first-run flow end to end: once TestHost has wired the timer service, a fresh
 * MainActivity opens on onboarding, and three Next taps walk its pages to the main screen. A
 * second activity built afterwards skips onboarding, so the choice outlives the first activity.
 */
package com.pelsalor.toworktimer

import android.view.View
import android.widget.Button
import com.pelsalor.toworktimer.TestHost.frames
import com.pelsalor.toworktimer.TestHost.idle
import com.pelsalor.toworktimer.TestHost.navController
import com.pelsalor.toworktimer.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun firstLaunchShowsOnboardingOnceThenTheTimers() {
        val app = RuntimeEnvironment.getApplication()
        // Must run before the activity is built, so that its binding to TimerService is answered.
        TestHost.prepare(app)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = first.get()
        assertEquals(R.id.onboardingFragment, navController(activity).currentDestination?.id)
        val next = activity.findViewById<Button>(R.id.bNext)
        assertEquals(app.getString(R.string.continue_btn), next.text.toString())

        // frames lets each page transition play out; after two taps the button has become the
        // start button.
        next.performClick(); frames(activity)
        next.performClick(); frames(activity)
        assertEquals(app.getString(R.string.start_btn), next.text.toString())
        next.performClick(); idle()
        assertEquals(R.id.mainFragment, navController(activity).currentDestination?.id)
        assertTrue(activity.findViewById<View>(R.id.bNewTimer).isShown)
        // The first activity is fully torn down before the second launch.
        first.pause().stop().destroy()

        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(R.id.mainFragment, navController(second).currentDestination?.id)
        assertTrue(second.findViewById<View>(R.id.bNewTimer).isShown)
    }
}
