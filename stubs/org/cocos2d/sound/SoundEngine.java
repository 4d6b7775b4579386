// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

// Short effects from raw resources through a SoundPool: each loaded once.
public class SoundEngine {

    private static final SoundEngine shared = new SoundEngine();

    private SoundPool pool;
    private final Map<Integer, Integer> sounds = new HashMap<>();

    public static SoundEngine sharedEngine() {
        return shared;
    }

    public synchronized void preloadEffect(Context context, int resId) {
        if (pool == null) pool = new SoundPool.Builder().setMaxStreams(8).build();
        if (!sounds.containsKey(resId)) sounds.put(resId, pool.load(context, resId, 1));
    }

    public synchronized void playEffect(Context context, int resId) {
        preloadEffect(context, resId);
        pool.play(sounds.get(resId), 1f, 1f, 1, 0, 1f);
    }
}
