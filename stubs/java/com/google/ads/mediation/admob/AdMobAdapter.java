// Stand-in for the Google Mobile Ads SDK's AdMobAdapter (not served here): only a key class for
// AdRequest.Builder.addNetworkExtrasBundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
