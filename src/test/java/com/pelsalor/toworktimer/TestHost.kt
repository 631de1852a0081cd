/*
 * Supplies the Robolectric plumbing the app's tests share. prepare must be called before an
 * activity is built. idle, frames and waitFor each drive the paused main looper in their own way,
 * and the navigation and screenshot helpers read state from a running activity. AppTest, which the
 * test classes extend, resets the Room singleton after each test so that tests never share a
 * database.
 */
package com.pelsalor.toworktimer

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelsalor.toworktimer.app.soundResIds
import com.pelsalor.toworktimer.db.ToWorkRoomDatabase
import com.pelsalor.toworktimer.services.TimerService
import java.io.File
import java.time.Duration
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The host's part that Robolectric leaves out: it binds TimerService as the system would, and
 * tells Robolectric's MediaPlayer about the app's raw sounds (it plays nothing it was not told of).
 */
object TestHost {
    fun prepare(app: Application): TimerService {
        // A resource id of 0 names no resource, so those entries get no media info.
        soundResIds.filter { it != 0 }.forEach {
            // Each sound is registered as lasting 500 ms with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://${app.packageName}/$it"),
                ShadowMediaPlayer.MediaInfo(500, 0)
            )
        }
        // The same instance is returned to the test and serves every bindService call for
        // TimerService.
        val service = Robolectric.buildService(TimerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TimerService::class.java),
            service.onBind(Intent(app, TimerService::class.java))
        )
        return service
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Draws the screen frame by frame, as a display would: scrolls and transitions advance. */
    fun frames(activity: Activity, count: Int = 60) {
        val root = activity.window.decorView.rootView
        // createBitmap rejects a zero size, which the root has before its first layout, hence the
        // floor of 1.
        val canvas = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        repeat(count) {
            // Each pass moves the looper clock 16 ms, so the default 60 passes cover 960 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.draw(canvas)
        }
        idle()
    }

    /** Waits for work on other threads (Room on Dispatchers.IO), running the main looper. */
    fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean) {
        // The deadline is on the wall clock, because the awaited work runs on real threads while
        // the looper clock stands still.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            // Idling delivers results posted back to the main thread before the condition is
            // checked again.
            idle()
        }
    }

    fun navHost(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun navController(activity: AppCompatActivity): NavController = navHost(activity).navController

    fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * Robolectric keeps the app's static fields between tests in one run, so each test closes the
 * database singleton that its ToWorkApp opened; the next test's app opens its own.
 */
abstract class AppTest {
    @After
    fun closeDatabase() {
        // INSTANCE is the static field holding the singleton, so reflection reads and writes it
        // with a null receiver.
        val field = ToWorkRoomDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as ToWorkRoomDatabase?)?.close()
        // Clearing it makes the next getDatabase call build a new database.
        field.set(null, null)
    }
}
