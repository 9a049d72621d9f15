// Stand-in for Amazon's in-app purchasing (a billing service, not rebuilt): every purchase answers unpaid.
package com.social.Amazon;

import android.app.Activity;
import android.util.Log;

import com.evsara.vegasslotfree.VegasSlotsActivity;

public class AmazonIAP {
    private static final String TAG = "AmazonIAP";
    private static final String[] SKUS = { VegasSlotsActivity.A_SKU_COIN1000, VegasSlotsActivity.A_SKU_COIN3200,
            VegasSlotsActivity.A_SKU_COIN8000, VegasSlotsActivity.A_SKU_COIN20000,
            VegasSlotsActivity.A_SKU_COIN80000, VegasSlotsActivity.A_SKU_COIN200000 };
    public static Activity s_activity;

    public static void registerObserver() {
    }

    public static void initiate() {
    }

    public static void buyFeatureCoin(int kind) {
        // Only logs, so no purchase request reaches Amazon's store and no coins are granted.
        Log.i(TAG, SKUS[kind] + " not purchased");
    }
}
