// Stand-in for the Google Mobile Ads SDK's AdSize (not served here): a width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    /**
     * The SDK's AdSize also has getWidth and getHeight.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner of the given width: about a sixth of the screen's short side, 50..90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        android.content.res.Configuration config = context.getResources().getConfiguration();
        int shortSide = Math.min(config.screenWidthDp, config.screenHeightDp);
        int height = Math.max(50, Math.min(90, shortSide / 6));
        return new AdSize(width, height);
    }
}
