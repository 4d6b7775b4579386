// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

// Runs its actions in turn; the next one starts in the frame the previous one finishes.
public class CCSequence extends CCIntervalAction {

    private final CCAction[] actions;
    private int index;
    private boolean started;

    protected CCSequence(CCAction[] actions) {
        super(total(actions));
        this.actions = actions;
    }

    public static CCSequence actions(CCAction... actions) {
        return new CCSequence(actions.clone());
    }

    private static float total(CCAction[] actions) {
        float d = 0;
        for (CCAction a : actions) if (a instanceof CCIntervalAction i) d += i.getDuration();
        return d;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        index = 0;
        started = false;
    }

    @Override
    public void stop() {
        super.stop();
        if (started && index < actions.length) actions[index].stop();
    }

    @Override
    public void step(float dt) {
        while (index < actions.length) {
            CCNode node = target;
            if (node == null) return; // stopped meanwhile
            CCAction a = actions[index];
            if (!started) {
                a.startWithTarget(node);
                started = true;
            }
            a.step(dt);
            // Time left over when an action finishes is dropped here, since the next action steps
            // with 0. In cocos2d-android, a sequence splits elapsed time between its actions.
            dt = 0;
            if (!a.isDone()) return;
            index++;
            started = false;
        }
    }

    @Override
    public boolean isDone() {
        return index >= actions.length;
    }

    @Override
    public void update(float t) {
    }
}
