// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {

    private static CCTextureCache shared;
    private final Map<String, CCTexture2D> textures = new ConcurrentHashMap<>();

    public static synchronized CCTextureCache sharedTextureCache() {
        if (shared == null) shared = new CCTextureCache();
        return shared;
    }

    public static synchronized void purgeSharedTextureCache() {
        shared = null;
    }

    // Loads an image of the activity's assets; a missing image throws.
    public CCTexture2D addImage(String name) {
        CCTexture2D texture = textures.get(name);
        if (texture != null) return texture;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new RuntimeException("cannot decode image " + name);
            // Keeps only the name and the pixel size and drops the bitmap, while the engine's
            // cache uploads the image as a GL texture.
            texture = new CCTexture2D(name, bitmap.getWidth(), bitmap.getHeight());
        } catch (IOException e) {
            throw new RuntimeException("cannot load image " + name, e);
        }
        textures.put(name, texture);
        return texture;
    }
}
