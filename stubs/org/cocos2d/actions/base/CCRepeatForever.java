// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {

    private final CCIntervalAction inner;

    protected CCRepeatForever(CCIntervalAction inner) {
        this.inner = inner;
    }

    public static CCRepeatForever action(CCIntervalAction inner) {
        return new CCRepeatForever(inner);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        inner.startWithTarget(node);
    }

    @Override
    public void stop() {
        super.stop();
        inner.stop();
    }

    @Override
    public void step(float dt) {
        CCNode node = target;
        if (node == null) return;
        inner.step(dt);
        if (target != null && inner.isDone()) inner.startWithTarget(node);
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
