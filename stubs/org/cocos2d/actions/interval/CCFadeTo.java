// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCFadeTo extends CCIntervalAction {

    private final int end;
    private int start;

    protected CCFadeTo(float duration, int opacity) {
        super(duration);
        end = opacity;
    }

    public static CCFadeTo action(float duration, int opacity) {
        return new CCFadeTo(duration, opacity);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        start = node.getOpacity();
    }

    @Override
    public void update(float t) {
        CCNode node = target;
        if (node != null) node.setOpacity(Math.round(start + (end - start) * t));
    }
}
