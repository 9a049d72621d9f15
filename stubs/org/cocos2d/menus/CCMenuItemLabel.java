// Stand-in for cocos2d-android's CCMenuItemLabel (engine not served): a menu item shown as a label.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;

public class CCMenuItemLabel extends CCMenuItem {
    private CCLabel label;

    public static CCMenuItemLabel item(String text, Object target, String selector) {
        CCMenuItemLabel item = new CCMenuItemLabel();
        item.label = CCLabel.makeLabel(text, "Arial", 32);
        item.addChild(item.label);
        item.target = target;
        item.selector = selector;
        return item;
    }

    public CCLabel getLabel() {
        return label;
    }
}
