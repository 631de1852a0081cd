/*
 * Robolectric tests of the rules behind ads. They cover the install timestamp and the two days
 * without banners after it, and InterAdManager's callbacks when ads are off and when no ad is
 * loaded. They also cover the consent flag ConsentManager stores for each consent status and which
 * purchases grant no ads. ShadowConsentStatus replaces ConsentInformation.getConsentStatus, so
 * each case sets the status through the file-level variable first.
 */
package com.pelsalor.toworktimer

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.pelsalor.toworktimer.activities.MainActivity
import com.pelsalor.toworktimer.ads.ConsentManager
import com.pelsalor.toworktimer.ads.InterAdManager
import com.pelsalor.toworktimer.app.ToWorkApp
import com.pelsalor.toworktimer.billing.BillingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The shadow reads this on every call, and the consent test changes it for each case.
 */
private var consentStatus = ConsentStatus.NOT_REQUIRED

/** The consent server's answer, which the stand-in always gives as NOT_REQUIRED. */
@Implements(ConsentInformation::class)
class ShadowConsentStatus {
    @Implementation
    fun getConsentStatus(): Int = consentStatus
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowConsentStatus::class])
class AdsRulesTest : AppTest() {
    /**
     * A getter, so each use reads ToWorkApp.prefs as it is at that moment.
     */
    private val prefs get() = ToWorkApp.prefs

    @Test
    fun installTimeIsRecordedOnceAndHidesBannersForTwoDays() {
        val now = System.currentTimeMillis()
        // As these assertions expect, the app has already been created when the body runs, so an
        // install time within the last minute is already recorded.
        assertFalse(prefs.isFirstLaunch())
        assertTrue(prefs.getInstallTimestamp() in now - 60_000..now)
        prefs.setInstallTimestamp(1000)
        // A second onCreate must keep the existing timestamp rather than record a new one.
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(1000L, prefs.getInstallTimestamp())

        val twoDays = 2 * 24 * 60 * 60 * 1000L
        // Just inside two days (172,800,000 ms) the banner stays hidden, and one second past that
        // it shows.
        for ((installedAgo, hidden) in listOf(0L to true, twoDays - 60_000 to true, twoDays + 1000 to false)) {
            prefs.setInstallTimestamp(System.currentTimeMillis() - installedAgo)
            assertEquals(hidden, prefs.shouldNotShowBanner)
        }
    }

    @Test
    fun interAdManagerWithAdsOffAnswersAtOnceAndWithNoAdFallsBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val calls = mutableListOf<String>()
        val callback = object : InterAdManager.Callback {
            override fun onInterLoaded() { calls += "loaded" }
            override fun onInterAboutToShow(really: Boolean) { calls += "show $really" }
            override fun onInterDismissed() { calls += "dismissed" }
        }

        prefs.areAdsOff = true
        // With ads off, showInter answers at once: a load report followed by two calls saying
        // nothing will show.
        InterAdManager(activity, R.string.admob_interstitial_unit_id, callback).showInter()
        assertEquals(listOf("loaded", "show false", "show false"), calls)

        calls.clear()
        prefs.areAdsOff = false
        // With ads on and no ad loaded, the only call says nothing will show, so the caller can go
        // on.
        InterAdManager(activity, R.string.admob_interstitial_unit_id, callback).showInter()
        assertEquals(listOf("show false"), calls)
    }

    @Test
    fun consentIsGivenUnlessTheStatusRequiresAForm() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // Only REQUIRED leaves consent not given; UNKNOWN counts as given.
        for ((status, given) in listOf(
            ConsentStatus.REQUIRED to false, ConsentStatus.NOT_REQUIRED to true,
            ConsentStatus.OBTAINED to true, ConsentStatus.UNKNOWN to true
        )) {
            consentStatus = status
            // Starting from the opposite value proves that checkConsent wrote the flag in each
            // case.
            prefs.adsConsentGiven = !given
            ConsentManager().checkConsent(activity)
            assertEquals(given, prefs.adsConsentGiven)
        }
    }

    @Test
    fun onlyAPurchasedNoAdsProductEntitles() {
        // Builds a Purchase from raw JSON; the library reads productId into skus and purchaseState
        // into the state that entitlesNoAds checks.
        fun purchase(product: String, state: Int) = Purchase(
            """{"orderId":"GPA.1","packageName":"com.pelsalor.toworktimer","productId":"$product","purchaseTime":1,"purchaseState":$state,"purchaseToken":"tok"}""",
            "sig"
        )
        assertFalse(BillingViewModel.entitlesNoAds(purchase("other", 0)))
        // The right product in a different state does not entitle.
        assertFalse(BillingViewModel.entitlesNoAds(purchase("no_ads", 4)))
        assertTrue(BillingViewModel.entitlesNoAds(purchase("no_ads", 0)))
    }
}
