/*
 * Loads and shows AdMob interstitials for one activity and reports progress through a Callback. At
 * most one ad is held or loading at a time: init starts the first load, a dismissal clears the ad
 * and loads the next one, and a load or show failure simply drops it. When ads are off, or no ad
 * is ready at show time, onInterAboutToShow is still called without a real show, so the caller can
 * continue its flow.
 */
package com.pelsalor.toworktimer.ads

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pelsalor.toworktimer.app.ToWorkApp

class InterAdManager(
    private val activity: AppCompatActivity,
    private val interIdResId: Int,
    private val callback: Callback
) {
    interface Callback {
        fun onInterLoaded()
        /**
         * really is true only when called from onAdShowedFullScreenContent, that is, when an ad
         * actually appeared on screen.
         */
        fun onInterAboutToShow(really: Boolean = false)
        fun onInterDismissed()
    }

    private var isAdLoading = false
    private var inter: InterstitialAd? = null

    fun loadInter() {
        // With ads off, this reports both loaded and about-to-show at once; when called from init,
        // that happens during construction.
        if( ToWorkApp.prefs.areAdsOff ) {
            callback.onInterLoaded()
            callback.onInterAboutToShow()
        } else if( inter == null && isAdLoading.not() ) {
            isAdLoading = true
            val builder = AdRequest.Builder()
            if( ToWorkApp.prefs.adsConsentGiven.not() ) {
                val extras = Bundle()
                extras.putString("npa", "1")
                builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            val adRequest: AdRequest = builder.build()
            InterstitialAd.load(activity, activity.getString(interIdResId), adRequest, loadCallback)
        }
    }

    fun showInter() {
        if( ToWorkApp.prefs.areAdsOff ) {
            callback.onInterAboutToShow()
        } else {
            if (inter != null) {
                inter!!.show(activity)
            } else if (isAdLoading.not()) {
                callback.onInterAboutToShow()
                loadInter()
            } else {
                callback.onInterAboutToShow()
            }
        }
    }

    private val loadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(loadedAd: InterstitialAd) {
            inter = loadedAd
            inter!!.fullScreenContentCallback = interCallback
            isAdLoading = false
            callback.onInterLoaded()
        }

        override fun onAdFailedToLoad(loadError: LoadAdError) {
            // There is no retry here; the next load starts only when loadInter or showInter is
            // called again.
            inter = null
            isAdLoading = false
        }
    }

    private val interCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            inter = null
            callback.onInterDismissed()
            loadInter()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            inter = null
            callback.onInterAboutToShow()
        }

        override fun onAdShowedFullScreenContent() {
            callback.onInterAboutToShow(true)
        }

        override fun onAdImpression() {

        }
    }

    // Runs after the callbacks above are initialized
    init {
        loadInter()
    }
}
