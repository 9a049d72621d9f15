// Stand-in for cocos2d-android's CCLayer (engine not served).
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/**
 * No touch handling here, unlike cocos2d-android's CCLayer.
 */
public class CCLayer extends CCNode {
}
