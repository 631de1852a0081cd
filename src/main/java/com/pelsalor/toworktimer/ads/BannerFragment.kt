/*
 * Shows an adaptive anchored AdMob banner in the fragment's bannerContainer unless preferences
 * turn ads or this banner off. onViewCreated finds the container, reuses or adds an AdView, gives
 * it the unit id and the lazily computed size, then loads a request; hideBanner can collapse the
 * container later. adSize reads bannerContainer, so it must first be read after onViewCreated has
 * set it.
 */
package com.pelsalor.toworktimer.ads

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.pelsalor.toworktimer.R
import com.pelsalor.toworktimer.app.ToWorkApp

open class BannerFragment : Fragment() {
    private var bannerContainer: FrameLayout? = null

    /**
     * Kotlin's lazy caches its first result, including null, so this size is fixed for the
     * fragment instance. The width in dp is pixels divided by density; for example, 1080 px at
     * density 2.75 gives 392 dp.
     */
    private val adSize: AdSize? by lazy {
        val outerActivity = activity
        val container = bannerContainer
        if( outerActivity == null || container == null ) {
            return@lazy null
        }

        val display = outerActivity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = container.width.toFloat()
        // A container that has not been laid out yet reports 0, so the full screen width is used
        // instead.
        if( adWidthPixels == 0f ) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(outerActivity, adWidth)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bannerContainer = view.findViewById(R.id.bannerContainer)
        if( ToWorkApp.prefs.areAdsOff || ToWorkApp.prefs.shouldNotShowBanner ) {
            bannerContainer?.visibility = View.GONE
        } else {
            bannerContainer?.apply {
                visibility = View.VISIBLE
                val adView = when {
                    childCount == 0 -> AdView(requireContext()).also { addView(it) }
                    else -> getChildAt(0) as AdView
                }
                adView.adUnitId = getString(R.string.admob_banner_unit_id)
                adView.setAdSize(adSize)
                val builder = AdRequest.Builder()
                // Without recorded consent, the "npa" extra asks AdMob for non-personalized ads.
                if( ToWorkApp.prefs.adsConsentGiven.not() ) {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                }
                adView.loadAd(builder.build())
            }
        }
    }

    fun hideBanner() {
        bannerContainer?.visibility = View.GONE
    }
}
