// Stand-in for the Chartboost ad bridge (an ad service, not rebuilt): only keeps whether its more-apps page shows.
package com.social.ChartboostX;

import android.app.Activity;

public class ChartboostXBridge {
    private static boolean moreAppsShowing;

    public static void initChartboostXBridge(Activity activity) {
    }

    public static void setAppId(String appId) {
    }

    public static void setAppSignature(String appSignature) {
    }

    public static void install() {
    }

    public static void cacheMoreApps() {
    }

    public static void cacheInterstitial() {
    }

    public static void showMoreApps() {
        moreAppsShowing = true;
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onDestroy() {
        moreAppsShowing = false;
    }

    public static boolean onBackPressed() {
        if (!moreAppsShowing) return false;
        moreAppsShowing = false;
        return true;
    }
}
