// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCLayer extends CCNode {

    private volatile boolean touchEnabled;

    protected CCLayer() {
        setContentSize(CGSize.make(1024, 768));
    }

    public static CCLayer node() {
        return new CCLayer();
    }

    /**
     * Only stores the flag; cocos2d-android also registers the layer with the touch dispatcher
     * while it is running.
     */
    public void setIsTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setIsKeyEnabled(boolean enabled) {
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }
}
