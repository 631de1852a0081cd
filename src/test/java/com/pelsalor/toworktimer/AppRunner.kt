/*
 * Runs the app's start under Robolectric on a 360×640dp mdpi screen with native graphics. It
 * prepares the application through TestHost, takes MainActivity through setup, and saves a PNG of
 * the whole window. The output directory comes from the screens.dir system property and defaults
 * to target/screens.
 */
package com.pelsalor.toworktimer

import com.pelsalor.toworktimer.activities.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric as its host (not a test: run it with
 * `mvn -B test -Dtest=AppRunner`): launches ToWorkApp and MainActivity as the system does and
 * writes a PNG of the screen to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppRunner {
    @Test
    fun start() {
        TestHost.prepare(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling first lets the work that the start queued finish before the screen is captured.
        TestHost.idle()
        val file = File(System.getProperty("screens.dir", "target/screens"), "start.png")
        TestHost.screenshot(activity.window.decorView.rootView, file)
        println("Screen written to ${file.absolutePath}")
    }
}
