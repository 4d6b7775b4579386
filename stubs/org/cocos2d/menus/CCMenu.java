// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.menus;

import android.view.MotionEvent;

import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {

    private volatile CCMenuItem selected;

    protected CCMenu(CCMenuItem... items) {
        setIsTouchEnabled(true);
        for (CCMenuItem item : items) addChild(item);
    }

    public static CCMenu menu(CCMenuItem... items) {
        return new CCMenu(items);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        CGPoint p = location(event);
        selected = null;
        List<CCNode> items = getChildren();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof CCMenuItem item && item.getVisible() && item.isEnabled() && contains(item, p)) {
                selected = item;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        CCMenuItem item = selected;
        selected = null;
        if (item == null) return false;
        if (event.getActionMasked() != MotionEvent.ACTION_CANCEL && item.getParent() == this
                && item.getVisible() && contains(item, location(event))) {
            item.activate();
        }
        return true;
    }

    private static CGPoint location(MotionEvent event) {
        return CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
    }

    // The item's box (size times scale, around its anchor), through its parents' position and scale.
    private static boolean contains(CCMenuItem item, CGPoint p) {
        CGSize size = item.getContentSize();
        CGPoint a = item.getAnchorPoint();
        CGPoint pos = item.getPosition();
        float w = size.width * item.getScaleX(), h = size.height * item.getScaleY();
        float x0 = pos.x - a.x * w, y0 = pos.y - a.y * h, x1 = x0 + w, y1 = y0 + h;
        // Rotation, skew and the parents' anchor points are left out here, unlike the engine's
        // menu, which maps the touch through each node's full transform before testing the item's
        // box.
        for (CCNode n = item.getParent(); n != null; n = n.getParent()) {
            CGPoint q = n.getPosition();
            x0 = q.x + n.getScaleX() * x0;
            x1 = q.x + n.getScaleX() * x1;
            y0 = q.y + n.getScaleY() * y0;
            y1 = q.y + n.getScaleY() * y1;
        }
        return p.x >= Math.min(x0, x1) && p.x <= Math.max(x0, x1) && p.y >= Math.min(y0, y1) && p.y <= Math.max(y0, y1);
    }
}
