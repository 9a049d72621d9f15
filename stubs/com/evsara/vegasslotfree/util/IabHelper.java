// Stand-in for the Google Play billing helper (a billing service, not rebuilt). Its store holds the SKUs
// paid and not consumed; it starts empty, so every purchase answers unpaid.
package com.evsara.vegasslotfree.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    private static final Set<String> store = new HashSet<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * The key is ignored, so no purchase signature is verified, unlike the billing helper this
     * mirrors.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            public void run() {
                setupDone = true;
                listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
            }
        });
    }

    private void checkSetupDone(String operation) {
        if (!setupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform " + operation);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus,
            final QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        final Inventory inventory = new Inventory();
        for (String sku : skus)
            if (store.contains(sku)) inventory.purchases.put(sku, new Purchase(sku));
        handler.post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
            final OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone("launchPurchaseFlow");
        // Answers from the static store without opening Google Play's purchase screen, so no
        // activity result is involved.
        final boolean paid = store.contains(sku);
        handler.post(new Runnable() {
            public void run() {
                if (paid) listener.onIabPurchaseFinished(new IabResult(true, "Success"), new Purchase(sku));
                else listener.onIabPurchaseFinished(new IabResult(false, "Item not paid: " + sku), null);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkSetupDone("consume");
        final boolean consumed = store.remove(purchase.getSku());
        handler.post(new Runnable() {
            public void run() {
                listener.onConsumeFinished(purchase, new IabResult(consumed,
                        consumed ? "Successful consume of sku " + purchase.getSku() : "Item not owned"));
            }
        });
    }

    /**
     * Always false here, since purchases never pass through an activity result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        setupDone = false;
    }
}
