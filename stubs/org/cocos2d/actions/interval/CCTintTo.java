// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.ccColor3B;

public class CCTintTo extends CCIntervalAction {

    private final ccColor3B end;
    private ccColor3B start;

    protected CCTintTo(float duration, ccColor3B color) {
        super(duration);
        end = new ccColor3B(color.r, color.g, color.b);
    }

    public static CCTintTo action(float duration, ccColor3B color) {
        return new CCTintTo(duration, color);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        start = node.getColor();
    }

    @Override
    public void update(float t) {
        CCNode node = target;
        if (node == null) return;
        node.setColor(new ccColor3B(Math.round(start.r + (end.r - start.r) * t),
                Math.round(start.g + (end.g - start.g) * t), Math.round(start.b + (end.b - start.b) * t)));
    }
}
