// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here): there is no ad
// server, so every load reports a network failure to its callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // This callback runs before load returns; the SDK reports later, on the main thread.
        callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NETWORK_ERROR, "No ad server available"));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Never reached with a loaded ad here; reports that nothing could be shown. */
    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(0, "No ad content"));
        }
    }
}
