// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

// Opacity from 255 to 0.
public class CCFadeOut extends CCIntervalAction {

    protected CCFadeOut(float duration) {
        super(duration);
    }

    public static CCFadeOut action(float duration) {
        return new CCFadeOut(duration);
    }

    @Override
    public void update(float t) {
        CCNode node = target;
        if (node != null) node.setOpacity((int) (255 * (1 - t)));
    }
}
