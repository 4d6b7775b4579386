// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {

    // The images are not drawn: the item takes the normal image's size.
    protected CCMenuItemImage(CCSprite normal, CCSprite selected, CCSprite disabled, Object target, String selector) {
        super(target, selector);
        setContentSize(normal.getContentSize());
        image = CCSprite.imageOf(normal);
    }

    private final String image; // the normal image's name, for printing the screen

    @Override
    public String toString() {
        return super.toString() + " " + image;
    }

    public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
        return new CCMenuItemImage(CCSprite.sprite(normal), CCSprite.sprite(selected), null, target, selector);
    }
}
