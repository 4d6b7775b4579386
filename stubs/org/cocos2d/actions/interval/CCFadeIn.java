// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

// Opacity from 0 to 255.
public class CCFadeIn extends CCIntervalAction {

    protected CCFadeIn(float duration) {
        super(duration);
    }

    public static CCFadeIn action(float duration) {
        return new CCFadeIn(duration);
    }

    @Override
    public void update(float t) {
        CCNode node = target;
        if (node != null) node.setOpacity((int) (255 * t));
    }
}
