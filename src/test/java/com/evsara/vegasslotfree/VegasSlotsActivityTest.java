package com.evsara.vegasslotfree;

import static org.junit.Assert.*;

import android.content.Intent;

import com.evsara.vegasslotfree.Layers.MainMenuLayer;

import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VegasSlotsActivityTest {

    private static CCMenuItemLabel find(CCNode node, String text) {
        if (node instanceof CCMenuItemLabel && ((CCMenuItemLabel) node).getLabel().getString().equals(text))
            return (CCMenuItemLabel) node;
        for (CCNode child : node.getChildren()) {
            CCMenuItemLabel item = find(child, text);
            if (item != null) return item;
        }
        return null;
    }

    private static boolean interstitialShown() {
        return !ShadowLog.getLogsForTag("AppLovinInterstitialAd").isEmpty();
    }

    @Test
    public void launchRunsMainMenuAndShowsInterstitial() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zallavel.fantasyslots");
        assertNotNull(launch);
        Robolectric.buildActivity(VegasSlotsActivity.class, launch).setup();
        assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof MainMenuLayer);
        assertNotNull(find(CCDirector.sharedDirector().getRunningScene(), "Buy Coins"));
        assertNotNull(find(CCDirector.sharedDirector().getRunningScene(), "More Games"));
        assertTrue(interstitialShown());
    }
}
