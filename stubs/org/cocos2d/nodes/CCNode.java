// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Keeps the node tree, each node's properties and one static list of running actions and schedules
 * shared by all nodes, which the director's loop steps through stepFrame; nothing is drawn, unlike
 * the engine, where each node renders itself and a separate scheduler and action manager do the
 * stepping.
 */
public class CCNode {

    // Running actions and schedules of all nodes, stepped by the director's main loop.
    private static final class Ticker {
        final CCNode node;
        final CCAction action;   // null for a schedule
        final String selector;   // for a schedule
        final float interval;
        float elapsed;
        volatile boolean dead;

        Ticker(CCNode node, CCAction action, String selector, float interval) {
            this.node = node;
            this.action = action;
            this.selector = selector;
            this.interval = interval;
        }
    }

    private static final List<Ticker> tickers = new CopyOnWriteArrayList<>();

    private final CopyOnWriteArrayList<CCNode> children = new CopyOnWriteArrayList<>();
    private volatile CCNode parent;
    private volatile boolean running;
    private int zOrder;
    private volatile float x, y, scaleX = 1, scaleY = 1, rotation, anchorX, anchorY, width, height;
    private volatile boolean visible = true;
    private volatile int opacity = 255;
    private volatile ccColor3B color = new ccColor3B(255, 255, 255);

    protected CCNode() {
    }

    // --- tree ---

    public CCNode addChild(CCNode child) {
        return addChild(child, 0, 0);
    }

    public CCNode addChild(CCNode child, int z) {
        return addChild(child, z, 0);
    }

    public CCNode addChild(CCNode child, int z, int tag) { // tags are not looked up here
        synchronized (this) {
            if (child == this || child.parent != null) {
                throw new IllegalArgumentException("child already added");
            }
            int i = children.size();
            while (i > 0 && children.get(i - 1).zOrder > z) i--;
            child.zOrder = z;
            child.parent = this;
            children.add(i, child);
        }
        if (running) child.onEnter();
        return this;
    }

    /**
     * Returns a copy, so changing the list leaves the tree alone, unlike the engine's node, which
     * hands out its own child list.
     */
    public List<CCNode> getChildren() {
        return new ArrayList<>(children);
    }

    public CCNode getParent() {
        return parent;
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        CCNode p = parent;
        if (p != null) p.detach(this, cleanup);
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode c : children) detach(c, cleanup);
    }

    private void detach(CCNode child, boolean cleanup) {
        if (!children.remove(child)) return;
        if (child.running) child.onExit();
        if (cleanup) child.cleanup();
        child.parent = null;
    }

    // Stops the actions and schedules of this node and of its children (each through its own cleanup).
    public void cleanup() {
        for (CCNode c : children) c.cleanup();
        tickers.removeIf(t -> t.node == this && kill(t));
    }

    // --- life cycle ---

    public void onEnter() {
        running = true;
        for (CCNode c : children) c.onEnter();
    }

    public void onEnterTransitionDidFinish() {
        for (CCNode c : children) c.onEnterTransitionDidFinish();
    }

    public void onExit() {
        running = false;
        for (CCNode c : children) c.onExit();
    }

    public boolean isRunning() {
        return running;
    }

    // --- properties ---

    public CGPoint getPosition() {
        return CGPoint.ccp(x, y);
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setScale(float s) {
        scaleX = s;
        scaleY = s;
    }

    public float getScale() {
        return scaleX;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float r) {
        rotation = r;
    }

    public float getRotation() {
        return rotation;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean getVisible() {
        return visible;
    }

    /**
     * Opacity and color are kept on every node here, while in the engine they belong only to nodes
     * such as sprites and labels that take color and opacity.
     */
    public void setOpacity(int o) {
        opacity = Math.max(0, Math.min(255, o));
    }

    public int getOpacity() {
        return opacity;
    }

    public void setColor(ccColor3B c) {
        color = new ccColor3B(c.r, c.g, c.b);
    }

    public ccColor3B getColor() {
        return new ccColor3B(color.r, color.g, color.b);
    }

    public void setAnchorPoint(CGPoint p) {
        setAnchorPoint(p.x, p.y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public CGPoint getAnchorPoint() {
        return CGPoint.ccp(anchorX, anchorY);
    }

    public void setContentSize(CGSize s) {
        width = s.width;
        height = s.height;
    }

    public CGSize getContentSize() {
        return CGSize.make(width, height);
    }

    // --- actions and schedules ---

    public CCAction runAction(CCAction action) {
        action.startWithTarget(this);
        tickers.add(new Ticker(this, action, null, 0));
        return action;
    }

    public void stopAllActions() {
        tickers.removeIf(t -> t.node == this && t.action != null && kill(t));
    }

    // Calls this node's public method selector(float dt) every interval seconds of engine time.
    public void schedule(String selector, float interval) {
        unschedule(selector);
        tickers.add(new Ticker(this, null, selector, interval));
    }

    public void unschedule(String selector) {
        tickers.removeIf(t -> t.node == this && selector.equals(t.selector) && kill(t));
    }

    private static boolean kill(Ticker t) {
        t.dead = true;
        if (t.action != null) t.action.stop();
        return true;
    }

    // One frame: steps the actions and schedules of the running nodes.
    static void stepFrame(float dt) {
        for (Ticker t : tickers) {
            if (t.dead || !t.node.running) continue;
            if (t.action != null) {
                t.action.step(dt);
                // A finished action is dropped here without a call to its stop method, unlike the
                // engine's action manager, which stops a finished action before removing it.
                if (!t.dead && t.action.isDone()) {
                    t.dead = true;
                    tickers.remove(t);
                }
            } else {
                t.elapsed += dt;
                if (t.elapsed >= t.interval) {
                    float e = t.elapsed;
                    t.elapsed = 0;
                    invoke(t.node, t.selector, float.class, e);
                }
            }
        }
    }

    static void stopEverything() {
        tickers.removeIf(CCNode::kill);
    }

    // Calls target's public method selector(arg); a missing method is an error.
    public static void invoke(Object target, String selector, Class<?> type, Object arg) {
        try {
            Method m = target.getClass().getMethod(selector, type);
            m.setAccessible(true);
            m.invoke(target, arg);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot call " + selector + " on " + target.getClass().getName(), e);
        }
    }

    // Kind, position and visibility, for printing the screen
    @Override
    public String toString() {
        return getClass().getSimpleName() + " (" + x + ", " + y + ")" + (rotation != 0 ? " rotation " + rotation : "")
                + (visible ? "" : " hidden");
    }
}
