/*
 * Root menu layer with two items, placed 60 design units above and below the screen centre. Buy
 * Coins lays a freshly built coin shop over this layer, so the shop's balance label shows the
 * coins stored at that moment. More Games is handed to the activity.
 */
package com.evsara.vegasslotfree.Layers;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;

import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.evsara.vegasslotfree.common.Macros;

public class MainMenuLayer extends CCLayer {

	public MainMenuLayer() {
		CCMenuItemLabel buyCoins = CCMenuItemLabel.item("Buy Coins", this, "buyCoins");
		buyCoins.setPosition(0, 60 * Macros.m_rY);
		CCMenuItemLabel moreGames = CCMenuItemLabel.item("More Games", this, "moreGames");
		moreGames.setPosition(0, -60 * Macros.m_rY);
		CCMenu menu = CCMenu.menu(buyCoins, moreGames);
		menu.setPosition(480 * Macros.m_rX, 320 * Macros.m_rY);
		addChild(menu);
	}

	public void buyCoins(Object sender) {
		VegasSlotsActivity activity = (VegasSlotsActivity) CCDirector.sharedDirector().getActivity();
		// Overwrites any earlier reference; a shop opened before stays a child of this layer until
		// its own Close removes it.
		activity.buyCoinLayer = new CoinsView();
		addChild(activity.buyCoinLayer);
	}

	public void moreGames(Object sender) {
		((VegasSlotsActivity) CCDirector.sharedDirector().getActivity()).moreGames();
	}
}
