// Stand-in for cocos2d-android's CCLabel (engine not served): keeps its text, draws nothing.
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
    private String string;

    /**
     * Font name and size are ignored.
     */
    public static CCLabel makeLabel(String string, String fontname, float fontSize) {
        CCLabel label = new CCLabel();
        label.string = string;
        return label;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
