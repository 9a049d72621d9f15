/*
 * Builds the coin shop overlay: a balance label read once from the stored "coins" value, then a
 * menu of the six coin packs, a Remove Ads item on Google Play builds, and Close. All menu items
 * are stacked downward 60 design units apart. A pack touch finds its own index in the menu and
 * uses it as the pack kind. On Google Play builds that kind picks a SKU to buy through the
 * activity; on other builds the kind is posted to the activity's handlerIAP.
 */
package com.evsara.vegasslotfree.Layers;

import android.os.Message;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;

import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;

public class CoinsView extends CCLayer {
	// the packs, in the order of their kind (0 = 1000 ... 5 = 200000)
	private static final int[] COINS = { 1000, 3200, 8000, 20000, 80000, 200000 };
	/**
	 * Kept in the same order as COINS, so kind i buys G_SKUS[i].
	 */
	private static final String[] G_SKUS = { VegasSlotsActivity.G_SKU_COIN1000, VegasSlotsActivity.G_SKU_COIN3200,
			VegasSlotsActivity.G_SKU_COIN8000, VegasSlotsActivity.G_SKU_COIN20000,
			VegasSlotsActivity.G_SKU_COIN80000, VegasSlotsActivity.G_SKU_COIN200000 };
	private CCMenu menu;

	public CoinsView() {
		CCLabel coins = CCLabel.makeLabel("Coins: " + SharedPref.getIntValue("coins", 0), "Arial", 32);
		coins.setPosition(480 * Macros.m_rX, 610 * Macros.m_rY);
		addChild(coins);

		menu = CCMenu.menu();
		for (int coin : COINS)
			menu.addChild(CCMenuItemLabel.item(coin + " Coins", this, "buyCoins"));
		if (VegasSlotsActivity.isGooglePlayVersion)
			menu.addChild(CCMenuItemLabel.item("Remove Ads", this, "removeAds"));
		menu.addChild(CCMenuItemLabel.item("Close", this, "close"));

		// Positions follow the order the items were added. For example, the first pack sits at y
		// 250 and the sixth at -50. Close lands at -170 when Remove Ads is present, or at -110
		// when it is not.
		int i = 0;
		for (CCNode item : menu.getChildren())
			item.setPosition(0, (250 - 60 * i++) * Macros.m_rY);
		menu.setPosition(480 * Macros.m_rX, 320 * Macros.m_rY);
		addChild(menu);
	}

	private VegasSlotsActivity activity() {
		return (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
	}

	public void buyCoins(Object sender) {
		// The six pack items are added before any other item, so their child index equals the pack
		// kind; keep them first or the wrong pack is bought.
		int kind = menu.getChildren().indexOf(sender);
		if (VegasSlotsActivity.isGooglePlayVersion) {
			activity().actuallyBuyProduct(G_SKUS[kind]);
		} else {
			Message msg = activity().handlerIAP.obtainMessage();
			msg.getData().putInt("BUYCOIN_KIND", kind);
			msg.sendToTarget();
		}
	}

	public void removeAds(Object sender) {
		activity().actuallyBuyProduct(VegasSlotsActivity.G_SKU_REMOVEADS);
	}

	public void close(Object sender) {
		removeSelf();
	}
}
