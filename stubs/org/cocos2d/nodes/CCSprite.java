// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {

    String image = ""; // the image's name, for printing the screen

    protected CCSprite(float width, float height) {
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(CGSize.make(width, height));
    }

    public static CCSprite sprite(String name) {
        return sprite(CCTextureCache.sharedTextureCache().addImage(name));
    }

    public static CCSprite sprite(CCTexture2D texture) {
        CCSprite sprite = new CCSprite(texture.getWidth(), texture.getHeight());
        sprite.image = texture.name;
        return sprite;
    }

    /**
     * Takes only the frame's width and height, unlike the engine's sprite, which also shows that
     * rectangle of the texture with its offset and rotation.
     */
    public static CCSprite sprite(CCSpriteFrame frame) {
        CCSprite sprite = new CCSprite(frame.width, frame.height);
        sprite.image = frame.name;
        return sprite;
    }

    @Override
    public String toString() {
        return super.toString() + " " + image;
    }

    public static String imageOf(CCSprite sprite) {
        return sprite.image;
    }
}
