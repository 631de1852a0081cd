package com.pelsalor.toworktimer

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.pelsalor.toworktimer.app.soundResIds
import com.pelsalor.toworktimer.services.TimerService
import java.io.File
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
        soundResIds.filter { it != 0 }.forEach {
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://${app.packageName}/$it"),
                ShadowMediaPlayer.MediaInfo(500, 0)
            )
        }
        val service = Robolectric.buildService(TimerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TimerService::class.java),
            service.onBind(Intent(app, TimerService::class.java))
        )
        return service
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
