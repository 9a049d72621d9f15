/*
 * Robolectric tests that drive the activity through its menus and check coins, toasts, log lines
 * and stored preferences. Billing is faked by the IabHelper's static store, which the tests reach
 * by reflection and empty before each one; an SKU placed there answers as paid. Ad calls show up
 * only as log lines. Menu items are found by label text anywhere under the running scene and
 * activated directly.
 */
package com.evsara.vegasslotfree;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.common.Global;
import com.evsara.vegasslotfree.util.IabHelper;

import java.lang.reflect.Field;
import java.util.Set;

import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {

    /**
     * The set is static and shared by every helper instance, so adding to it makes the next
     * inventory query or purchase answer paid.
     */
    @SuppressWarnings("unchecked")
    private static Set<String> store() throws Exception {
        Field store = IabHelper.class.getDeclaredField("store");
        store.setAccessible(true);
        return (Set<String>) store.get(null);
    }

    /**
     * Runs before each test so an SKU left over from another test is not delivered at start-up.
     */
    @Before
    public void emptyStore() throws Exception {
        store().clear();
    }

    /**
     * The start-up test relies on the helper's posted setup and inventory callbacks having run by
     * the time this returns.
     */
    private static ActivityController<VegasSlotsActivity> start() {
        return Robolectric.buildActivity(VegasSlotsActivity.class).setup();
    }

    /** A touch on the menu item with that text, found in the running scene. */
    private static void tap(String text) {
        CCMenuItemLabel item = find(CCDirector.sharedDirector().getRunningScene(), text);
        assertNotNull(text, item);
        item.activate();
        // Billing answers are posted to the main looper, so idling here delivers them before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first match, or null when no item has
     * that text.
     */
    private static CCMenuItemLabel find(CCNode node, String text) {
        if (node instanceof CCMenuItemLabel && ((CCMenuItemLabel) node).getLabel().getString().equals(text))
            return (CCMenuItemLabel) node;
        for (CCNode child : node.getChildren()) {
            CCMenuItemLabel item = find(child, text);
            if (item != null) return item;
        }
        return null;
    }

    private static int coins() {
        return prefs().getInt("coins", 0);
    }

    private static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The interstitial here only logs under this tag, so any entry means show was called.
     */
    private static boolean interstitialShown() {
        return !ShadowLog.getLogsForTag("AppLovinInterstitialAd").isEmpty();
    }

    @Test
    public void launchRunsMainMenuAndShowsInterstitial() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zallavel.fantasyslots");
        assertNotNull(launch);
        Robolectric.buildActivity(VegasSlotsActivity.class, launch).setup();
        // The main menu must be the first child of the running scene.
        assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof MainMenuLayer);
        assertNotNull(find(CCDirector.sharedDirector().getRunningScene(), "Buy Coins"));
        assertNotNull(find(CCDirector.sharedDirector().getRunningScene(), "More Games"));
        assertTrue(interstitialShown());
    }

    /**
     * Each start() builds a new activity whose start-up inventory query delivers the paid SKUs;
     * consuming a pack removes it from the store, so it is credited only once.
     */
    @Test
    public void pendingPurchasesAreProvisionedAtStart() throws Exception {
        store().add(VegasSlotsActivity.G_SKU_COIN8000);
        start();
        assertEquals(8000, coins());
        assertEquals("8000 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());

        // isAdRemoved is kept in preferences, so the third start skips the interstitial.
        store().add(VegasSlotsActivity.G_SKU_REMOVEADS);
        start();
        assertTrue(prefs().getBoolean("isAdRemoved", false));
        // Drops logs from the earlier starts so only the third start could count as showing an ad.
        ShadowLog.clear();
        start();
        assertFalse(interstitialShown());
    }

    @Test
    public void buyCoinsBeforeSetupUnpaidAndPaid() throws Exception {
        // create() alone leaves the billing setup unfinished, and activate() is called without
        // idling. The purchase is therefore refused with a retry toast.
        Robolectric.buildActivity(VegasSlotsActivity.class).create();
        find(CCDirector.sharedDirector().getRunningScene(), "Buy Coins").activate();
        find(CCDirector.sharedDirector().getRunningScene(), "1000 Coins").activate();
        assertEquals("Please retry in a few seconds.", ShadowToast.getTextOfLatestToast());

        // With setup done and an empty store, the 1000 pack answers unpaid, giving an error toast
        // and no coins.
        VegasSlotsActivity activity = start().get();
        tap("Buy Coins");
        tap("1000 Coins");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
        assertEquals(0, coins());

        // Paying for 20000 before the touch makes the purchase succeed and credits exactly 20000.
        store().add(VegasSlotsActivity.G_SKU_COIN20000);
        tap("20000 Coins");
        assertEquals(20000, coins());
        assertEquals("20000 Coins Bought Successfully!", ShadowToast.getTextOfLatestToast());
        tap("Close");
        assertNull(find(CCDirector.sharedDirector().getRunningScene(), "Close"));
        tap("Buy Coins");
        // Reopening builds a new shop whose first child is the balance label, now reading the
        // credited total.
        assertEquals("Coins: 20000", ((CCLabel) activity.buyCoinLayer.getChildren().get(0)).getString());
    }

    @Test
    public void removeAdsSavesIsAdRemoved() throws Exception {
        start();
        // Remove Ads is bought through the same Google Play flow, so it must be in the store
        // before the touch.
        store().add(VegasSlotsActivity.G_SKU_REMOVEADS);
        tap("Buy Coins");
        tap("Remove Ads");
        assertEquals("Congratulations! Ads have been removed", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("isAdRemoved", false));
    }

    @Test
    public void amazonBuildSendsKindToAmazon() {
        // The flag is static, so the finally block restores it for the other tests.
        VegasSlotsActivity.isGooglePlayVersion = false;
        try {
            start();
            tap("Buy Coins");
            assertNull(find(CCDirector.sharedDirector().getRunningScene(), "Remove Ads"));
            // 80000 is kind 4, which the Amazon code maps to A_SKU_COIN80000 and logs as not
            // purchased; no coins are added.
            tap("80000 Coins");
            assertEquals(VegasSlotsActivity.A_SKU_COIN80000 + " not purchased",
                    ShadowLog.getLogsForTag("AmazonIAP").get(0).msg);
            assertEquals(0, coins());
        } finally {
            VegasSlotsActivity.isGooglePlayVersion = true;
        }
    }

    @Test
    public void backClosesMoreGamesThenLeaves() {
        // The first back press is taken by the more-apps page opened by More Games; only the
        // second reaches the activity and finishes it.
        VegasSlotsActivity activity = start().get();
        tap("More Games");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesDirector() {
        ActivityController<VegasSlotsActivity> controller = start();
        // Drops the start-up logs so entry 0 is the pause and entry 1 the resume.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals("paused", ShadowLog.getLogsForTag("CCDirector").get(0).msg);
        assertEquals("resumed", ShadowLog.getLogsForTag("CCDirector").get(1).msg);
        // Destroying the activity ends the director, which clears the running scene.
        controller.pause().stop().destroy();
        assertNull(CCDirector.sharedDirector().getRunningScene());
    }

    @Test
    public void updateAddsEachPackOnceAndIgnoresUnknownSku() {
        VegasSlotsActivity activity = start().get();
        // Global is static and outlives single tests, so the flag is reset before checking that
        // update sets it.
        Global.isPurchasedCOIN_3200 = false;
        for (String sku : new String[] { VegasSlotsActivity.G_SKU_COIN1000, VegasSlotsActivity.G_SKU_COIN3200,
                VegasSlotsActivity.G_SKU_COIN8000, VegasSlotsActivity.G_SKU_COIN20000,
                VegasSlotsActivity.G_SKU_COIN80000, VegasSlotsActivity.G_SKU_COIN200000 })
            VegasSlotsActivity.update(activity, sku);
        // Each pack is credited once: 1000+3200+8000+20000+80000+200000 = 312200.
        assertEquals(312200, coins());
        assertTrue(Global.isPurchasedCOIN_3200);
        VegasSlotsActivity.update(activity, "unknown.sku");
        assertEquals(312200, coins());
    }
}
