// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.nodes;

// A rectangle of a texture; only its size matters here.
public class CCSpriteFrame {
    final String name;
    final float width, height;

    CCSpriteFrame(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }
}
