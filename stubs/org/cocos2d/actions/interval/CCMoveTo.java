// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {

    private final float endX, endY;
    private float startX, startY;

    protected CCMoveTo(float duration, CGPoint position) {
        super(duration);
        endX = position.x;
        endY = position.y;
    }

    public static CCMoveTo action(float duration, CGPoint position) {
        return new CCMoveTo(duration, position);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        CGPoint p = node.getPosition();
        startX = p.x;
        startY = p.y;
    }

    @Override
    public void update(float t) {
        CCNode node = target;
        if (node != null) node.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
    }
}
