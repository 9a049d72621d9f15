package com.evsara.vegasslotfree.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class Macros {
	// scale of the view against the 960x640 design size
	public static float m_rX = 1;
	public static float m_rY = 1;

	/**
	 * Needs the director's window size, so call it once a view is attached. A 1920x1080 window
	 * gives m_rX 2 and m_rY 1.6875.
	 */
	public static void INIT_SIZE_SCALE() {
		CGSize size = CCDirector.sharedDirector().winSize();
		m_rX = size.width / 960;
		m_rY = size.height / 640;
	}
}
