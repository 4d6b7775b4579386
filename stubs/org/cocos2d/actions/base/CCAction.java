// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {

    protected volatile CCNode target;

    public void startWithTarget(CCNode node) {
        target = node;
    }

    // Once stopped, the action does nothing more.
    public void stop() {
        target = null;
    }

    public abstract void step(float dt);

    public abstract boolean isDone();
}
