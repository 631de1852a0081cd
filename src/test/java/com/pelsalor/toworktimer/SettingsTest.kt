/*
 * Exercises MainActivity's onboarding, settings, ad and purchase flows under Robolectric,
 * launching a new activity in each test after setting the prefs that test needs. Helpers reach the
 * fragment the nav host shows, through it the banner container, and other views through the
 * activity. click() idles the main looper after each tap so posted work is done before the checks.
 * Private fields of SettingsFragment and MainActivity are read or replaced by reflection where a
 * test must watch the media player or record interstitial requests.
 */
package com.pelsalor.toworktimer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.VibratorManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.github.mikephil.charting.charts.BarChart
import com.google.android.gms.ads.AdView
import com.pelsalor.toworktimer.TestHost.frames
import com.pelsalor.toworktimer.TestHost.idle
import com.pelsalor.toworktimer.TestHost.navController
import com.pelsalor.toworktimer.TestHost.waitFor
import com.pelsalor.toworktimer.activities.MainActivity
import com.pelsalor.toworktimer.ads.InterAdManager
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.app.soundResIds
import com.pelsalor.toworktimer.app.themeBackgrounds
import com.pelsalor.toworktimer.billing.BillingViewModel
import com.pelsalor.toworktimer.db.ToWorkRoomDatabase
import com.pelsalor.toworktimer.fragments.SettingsFragment
import com.pelsalor.toworktimer.utils.MediaPlayerWrapper
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read goes to ToWorkApp.prefs as it is at that moment.
     */
    private val prefs get() = ToWorkApp.prefs

    private fun launch(): MainActivity {
        TestHost.prepare(app)
        // setup() takes the activity through resume; idling afterwards runs the work it posted.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * The primary navigation fragment is the one for the current destination; the !! throws when
     * none is set.
     */
    private fun shown(activity: MainActivity): Fragment =
        TestHost.navHost(activity).childFragmentManager.primaryNavigationFragment!!

    /**
     * Looked up in the shown fragment's view, so it is the banner of the current screen.
     */
    private fun banner(activity: MainActivity): FrameLayout =
        shown(activity).requireView().findViewById<FrameLayout>(R.id.bannerContainer)!!

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick(); idle()
    }

    private fun visible(activity: MainActivity, ids: List<Int>) = ids.map { activity.findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * For example, oneOf(5, 2) is false, false, true, false, false: the pattern of check marks
     * expected after one tap.
     */
    private fun oneOf(count: Int, index: Int) = List(count) { it == index }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onboardingBackStepsBackThenClosesTheAppAndTheThirdSlideDrawsItsChart() {
        // Onboarding is not switched off here, so the app opens on it.
        val activity = launch()
        val pager = activity.findViewById<ViewPager>(R.id.onboardingViewPager)
        // Two Next taps move from slide 0 to slide 2.
        repeat(2) { click(activity, R.id.bNext); frames(activity) }
        assertEquals(2, pager.currentItem)

        val chart = activity.findViewById<BarChart>(R.id.weekChart)
        val bars = chart.data.dataSets.single().entries
        // Seven bars at x 0 to 6, each with a height from 1 to 7.
        assertEquals((0..6).map { it.toFloat() }, bars.map { it.x })
        assertTrue(bars.all { it.y in 1f..7f })
        val bitmap = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)
        chart.draw(Canvas(bitmap))
        // All pixels, row by row. ushr 24 keeps the alpha byte, so a pixel counts below when
        // anything was drawn on it.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The bars cover about a third of the chart; axes and labels alone cover a few pixels.
        assertTrue(pixels.count { it ushr 24 != 0 } > pixels.size / 5)

        // Back first steps the slides back. On slide 0 the button reads continue_btn, and a third
        // Back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed(); frames(activity)
        assertEquals(1, pager.currentItem)
        activity.onBackPressedDispatcher.onBackPressed(); frames(activity)
        assertEquals(0, pager.currentItem)
        assertEquals(app.getString(R.string.continue_btn), activity.findViewById<Button>(R.id.bNext).text.toString())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsThemesSoundsVibrationRemoveAdsPrivacyAndBack() {
        prefs.setShouldShowOnboarding(false)
        val activity = launch()
        click(activity, R.id.ibNavStats); frames(activity)
        click(activity, R.id.ibSettings)
        assertEquals(R.id.settingsFragment, navController(activity).currentDestination?.id)

        val themeButtons = listOf(R.id.bTheme1, R.id.bTheme2, R.id.bTheme3, R.id.bTheme4, R.id.bTheme5)
        val themeChecks = listOf(R.id.ivTheme1Check, R.id.ivTheme2Check, R.id.ivTheme3Check, R.id.ivTheme4Check, R.id.ivTheme5Check)
        val background = activity.findViewById<ImageView>(R.id.ivBg)
        // The order makes every tap change from a different theme and ends on theme 0.
        for (i in listOf(3, 1, 4, 2, 0)) {
            click(activity, themeButtons[i])
            assertEquals(oneOf(5, i), visible(activity, themeChecks))
            // Layer 1 of the TransitionDrawable is the background being shown.
            val shownBg = (background.drawable as TransitionDrawable).getDrawable(1)
            assertEquals(ContextCompat.getDrawable(app, themeBackgrounds[i])!!.constantState, shownBg.constantState)
        }

        val soundButtons = listOf(R.id.bSound0, R.id.bSound1, R.id.bSound2, R.id.bSound3, R.id.bSound4)
        val soundChecks = listOf(R.id.ivSound0Check, R.id.ivSound1Check, R.id.ivSound2Check, R.id.ivSound3Check, R.id.ivSound4Check)
        val settings = shown(activity) as SettingsFragment
        // Reads the private player field again on every call, so it sees the fragment's current
        // wrapper.
        val player = { SettingsFragment::class.java.getDeclaredField("mediaPlayerWrapper").apply { isAccessible = true }.get(settings) as MediaPlayerWrapper }
        for (i in 1..4) {
            click(activity, soundButtons[i])
            assertEquals(oneOf(5, i), visible(activity, soundChecks))
            // Each sound from 1 to 4 starts playing its own resource when chosen.
            assertTrue(player().isPlaying(soundResIds[i]))
        }
        click(activity, soundButtons[0])
        assertEquals(oneOf(5, 0), visible(activity, soundChecks))
        // Choosing sound 0 leaves sound 4, the last one played, stopped.
        assertFalse(player().isPlaying(soundResIds[4]))

        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java).defaultVibrator)
        // Checked straight after the tap, before idling, while the vibration is on.
        activity.findViewById<View>(R.id.bVibrationYes).performClick()
        assertTrue(vibrator.isVibrating)
        idle()
        assertEquals(listOf(true, false), visible(activity, listOf(R.id.ivVibrationYesCheck, R.id.ivVibrationNoCheck)))
        click(activity, R.id.bVibrationNo)
        assertEquals(listOf(false, true), visible(activity, listOf(R.id.ivVibrationYesCheck, R.id.ivVibrationNoCheck)))
        assertFalse(prefs.isVibrationOn)

        // No store here: the purchase cannot start and the app stays unpaid.
        click(activity, R.id.bRemoveAds)
        assertFalse(prefs.areAdsOff)

        click(activity, R.id.tvPrivacyPolicy)
        // The privacy link opens an ACTION_VIEW intent for the policy URL string.
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(app.getString(R.string.privacy_policy_url)), browser.data)

        click(activity, R.id.ibBack)
        assertEquals(R.id.mainFragment, navController(activity).currentDestination?.id)
        click(activity, R.id.ibSettings)
        // Both the icon and the text Back return to the main screen.
        click(activity, R.id.tvBack)
        assertEquals(R.id.mainFragment, navController(activity).currentDestination?.id)
    }

    @Test
    fun consentAtStartBannersAfterTwoDaysAndAnInterstitialEverySecondRequest() {
        prefs.setShouldShowOnboarding(false)
        // Cleared before launch; startup then records consent.
        prefs.adsConsentGiven = false
        val fresh = launch()
        assertTrue(prefs.adsConsentGiven)
        // A new install shows no banner, even after opening a new timer.
        assertEquals(View.GONE, banner(fresh).visibility)
        click(fresh, R.id.bNewTimer)
        assertEquals(View.GONE, banner(fresh).visibility)
        // Finished so the second launch starts from a new activity.
        fresh.finish(); idle()

        // An install three days old is past the two days after which banners show.
        prefs.setInstallTimestamp(System.currentTimeMillis() - 3 * DAY)
        val activity = launch()
        val asked = mutableListOf<Boolean>()
        // Replaces the interstitial manager with one whose callback records each really flag.
        MainActivity::class.java.getDeclaredField("interManager").apply { isAccessible = true }
            .set(activity, InterAdManager(activity, R.string.admob_interstitial_unit_id, object : InterAdManager.Callback {
                override fun onInterLoaded() {}
                override fun onInterAboutToShow(really: Boolean) { asked += really }
                override fun onInterDismissed() {}
            }))
        // Each round trip counts one request. asked gets an entry only on even requests: after
        // request 1 it is empty (1 / 2 = 0), after request 2 it holds one false.
        for (request in 1..2) {
            assertBannerLoaded(activity)
            click(activity, R.id.bNewTimer)
            assertBannerLoaded(activity)
            click(activity, R.id.ibBack)
            assertEquals(request, prefs.interRequestCounter)
            assertEquals(List(request / 2) { false }, asked)
        }
    }

    private fun assertBannerLoaded(activity: MainActivity) {
        val container = banner(activity)
        assertEquals(View.VISIBLE, container.visibility)
        // Visible, with an AdView that has been sent a request.
        assertNotNull((container.getChildAt(0) as AdView).lastRequest)
    }

    @Test
    fun noAdsPurchaseTurnsAdsOff() {
        prefs.setShouldShowOnboarding(false)
        prefs.setInstallTimestamp(System.currentTimeMillis() - 3 * DAY)
        val activity = launch()
        // A purchase record for product no_ads that is not yet acknowledged.
        val json = """{"orderId":"GPA.1","packageName":"com.pelsalor.toworktimer","productId":"no_ads","purchaseTime":1,"purchaseState":0,"purchaseToken":"tok","acknowledged":false}"""
        // Delivers the purchase straight to the billing view model's listener, as the store would
        // after a sale.
        ViewModelProvider(activity)[BillingViewModel::class.java].onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase(json, "sig"))
        )
        waitFor { prefs.areAdsOff }
        // Room rejects queries on the main thread by default, so the DAO is read on its own
        // thread.
        val cached = Executors.newSingleThreadExecutor().submit<List<String>> {
            ToWorkRoomDatabase.getDatabase(app).purchaseDao().getPurchases().flatMap { it.data.skus }
        }.get()
        assertEquals(listOf("no_ads"), cached)

        // After the purchase, no screen shows a banner and no interstitial request is counted.
        repeat(2) {
            click(activity, R.id.bNewTimer)
            assertEquals(View.GONE, banner(activity).visibility)
            click(activity, R.id.ibBack)
        }
        assertEquals(View.GONE, banner(activity).visibility)
        assertEquals(0, prefs.interRequestCounter)
    }

    private companion object {
        /**
         * 86,400,000 ms in a day.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
