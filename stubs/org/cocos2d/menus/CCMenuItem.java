// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {

    private final Object target;
    private final String selector;
    private volatile boolean enabled = true;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    // Calls the target's public method selector(Object sender) with this item.
    public void activate() {
        if (enabled && target != null && selector != null) invoke(target, selector, Object.class, this);
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
