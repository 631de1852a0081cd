// Stand-in for the Google Mobile Ads SDK's MobileAds (not served here): there is no ad server to
// set up, so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
