// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGSize;

public class CCMenuItemLabel extends CCMenuItem {

    private volatile CCLabel label;

    protected CCMenuItemLabel(CCLabel label, Object target, String selector) {
        super(target, selector);
        this.label = label;
    }

    public static CCMenuItemLabel item(String text, Object target, String selector) {
        return new CCMenuItemLabel(CCLabel.makeLabel(text, "DroidSans", 32), target, selector);
    }

    public void setLabel(CCLabel label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return super.toString() + " \"" + label.getString() + "\"";
    }

    @Override
    public CGSize getContentSize() {
        return label.getContentSize();
    }
}
