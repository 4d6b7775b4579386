// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;

public class CCDirector {

    private static final long FRAME_MS = 1000 / 60;
    private static final CCDirector shared = new CCDirector();

    public static Activity theApp;

    private volatile View view;
    private Handler handler;
    private volatile CCScene runningScene;
    private boolean paused;
    private long lastFrame;
    private final Runnable frame = this::mainLoop;

    public static CCDirector sharedDirector() {
        return shared;
    }

    public Activity getActivity() {
        return theApp;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public synchronized void attachInView(View v) {
        if (handler != null) handler.removeCallbacks(frame);
        view = v;
        handler = new Handler(Looper.getMainLooper());
        paused = false;
        startLoop();
    }

    public void runWithScene(CCScene scene) {
        replaceScene(scene);
    }

    // The old scene gets onExit (and is cleaned up); the new one onEnter, then onEnterTransitionDidFinish.
    public void replaceScene(CCScene scene) {
        CCScene old;
        synchronized (this) {
            old = runningScene;
            runningScene = scene;
        }
        if (old != null) {
            old.onExit();
            old.cleanup();
        }
        if (!scene.isRunning()) scene.onEnter();
        scene.onEnterTransitionDidFinish();
    }

    /**
     * Stops the frame loop entirely, unlike the engine's director, which keeps drawing at a low
     * rate while paused and only skips stepping actions and schedules.
     */
    public synchronized void pause() {
        paused = true;
        if (handler != null) handler.removeCallbacks(frame);
    }

    public synchronized void resume() {
        if (!paused) return;
        paused = false;
        startLoop();
    }

    public void end() {
        CCScene old;
        synchronized (this) {
            if (handler != null) handler.removeCallbacks(frame);
            handler = null;
            view = null;
            old = runningScene;
            runningScene = null;
        }
        if (old != null) {
            old.onExit();
            old.cleanup();
        }
        CCNode.stopEverything();
        CCTouchDispatcher.sharedDispatcher().removeAllDelegates();
    }

    // View pixels (y down) to the 1024x768 design space (y up).
    public CGPoint convertToGL(CGPoint p) {
        View v = view;
        float w = 1024, h = 768;
        if (v != null && v.getWidth() > 0 && v.getHeight() > 0) {
            w = v.getWidth();
            h = v.getHeight();
        }
        return CGPoint.ccp(p.x * 1024 / w, 768 - p.y * 768 / h);
    }

    private void startLoop() {
        if (handler == null || paused) return;
        handler.removeCallbacks(frame);
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MS);
    }

    private void mainLoop() {
        float dt;
        synchronized (this) {
            if (handler == null || paused) return;
            long now = SystemClock.uptimeMillis();
            dt = (now - lastFrame) / 1000f;
            lastFrame = now;
            handler.postDelayed(frame, FRAME_MS);
        }
        CCNode.stepFrame(dt);
    }
}
