// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.opengl;

public class CCTexture2D {
    public final String name;
    private final int width, height;

    public CCTexture2D(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
