// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

// Calls the receiver's public method selector(Object sender) once, with the node running the action.
public class CCCallFuncN extends CCAction {

    private final Object receiver;
    private final String selector;
    private boolean done;

    protected CCCallFuncN(Object receiver, String selector) {
        this.receiver = receiver;
        this.selector = selector;
    }

    public static CCCallFuncN action(Object receiver, String selector) {
        return new CCCallFuncN(receiver, selector);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        done = false;
    }

    @Override
    public void step(float dt) {
        CCNode node = target;
        if (done || node == null) return;
        done = true;
        CCNode.invoke(receiver, selector, Object.class, node);
    }

    @Override
    public boolean isDone() {
        return done;
    }
}
