// Stand-in for the AppLovin interstitial (an ad service, not rebuilt): logs that one was shown.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
    /**
     * Only logs here; AppLovin's SDK displays an ad.
     */
    public static void show(Activity activity) {
        Log.i("AppLovinInterstitialAd", "interstitial shown");
    }
}
