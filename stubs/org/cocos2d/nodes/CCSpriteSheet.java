// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.nodes;

public class CCSpriteSheet extends CCNode {

    protected CCSpriteSheet() {
    }

    // Loads the sheet's texture (a missing image throws).
    public static CCSpriteSheet spriteSheet(String name) {
        CCTextureCache.sharedTextureCache().addImage(name);
        return new CCSpriteSheet();
    }
}
