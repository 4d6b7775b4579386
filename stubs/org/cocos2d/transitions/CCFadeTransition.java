// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.transitions;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

// Holds the new scene: it enters at once, and after the duration the director runs it itself
// (onEnterTransitionDidFinish, no second onEnter).
public class CCFadeTransition extends CCScene {

    private final float duration;
    private final CCScene inScene;
    private volatile boolean finished;

    protected CCFadeTransition(float duration, CCScene scene) {
        this.duration = duration;
        this.inScene = scene;
    }

    public static CCFadeTransition transition(float duration, CCScene scene) {
        return new CCFadeTransition(duration, scene);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        finished = false;
        if (!inScene.isRunning()) inScene.onEnter();
        runAction(new CCIntervalAction(duration) {
            @Override
            public void update(float t) {
                if (t >= 1) finish();
            }
        });
    }

    private void finish() {
        if (finished) return;
        finished = true;
        CCDirector director = CCDirector.sharedDirector();
        if (director.getRunningScene() == this) director.replaceScene(inScene);
    }

    // Left before the end (another scene replaced it): the new scene leaves too.
    @Override
    public void onExit() {
        super.onExit();
        if (!finished) {
            finished = true;
            inScene.onExit();
            inScene.cleanup();
        }
    }
}
