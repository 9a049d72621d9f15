// Stand-in for cocos2d-android's CCNode (engine not served): a scene-graph node that draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCNode {
    private final List<CCNode> children = new ArrayList<CCNode>();
    private CCNode parent;
    private float x, y;

    public CCNode addChild(CCNode child) {
        children.add(child);
        child.parent = this;
        return this;
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public void removeSelf() {
        if (parent != null) parent.children.remove(this);
        parent = null;
    }

    /**
     * The stub stores the position but never uses it, whereas cocos2d places the node on screen.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
