// Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): nothing to set up here.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /**
     * Empty here; AppLovin's SDK initializes itself.
     */
    public static void initializeSdk(Context context) {
    }
}
