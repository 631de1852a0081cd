/*
 * Builds the app-wide singletons once, when the process starts, and stores them in companion
 * lateinit fields: Prefs, ConsentManager and a repository over three DAOs from the Room database.
 * It then starts the Mobile Ads SDK. On the first launch it records the install time, which Prefs
 * uses to decide whether to show the banner. Reading any field before onCreate throws
 * UninitializedPropertyAccessException.
 */
package com.pelsalor.toworktimer.app

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.pelsalor.toworktimer.ads.ConsentManager
import com.pelsalor.toworktimer.db.ToWorkRepository
import com.pelsalor.toworktimer.db.ToWorkRoomDatabase

class ToWorkApp : Application() {

    companion object {
        lateinit var app: ToWorkApp
        lateinit var prefs: Prefs
        lateinit var repository: ToWorkRepository
        lateinit var consentManager: ConsentManager
    }

    private lateinit var database: ToWorkRoomDatabase

    override fun onCreate() {
        super.onCreate()
        // app is assigned first because Prefs and the database are created from it.
        app = this
        prefs = Prefs(app)
        consentManager = ConsentManager()

        database = ToWorkRoomDatabase.getDatabase(app)
        repository = ToWorkRepository(
            database.timerDataDao(),
            database.dayStatsDao(),
            database.dayEventDao()
        )

        MobileAds.initialize(this)

        // Runs only once: setting the flag to false stops later launches from overwriting the
        // install timestamp.
        if (prefs.isFirstLaunch()){
            prefs.setInstallTimestamp(System.currentTimeMillis())
            prefs.setFirstLaunch(false)
        }
    }
}
