// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.transitions.CCFadeTransition;

// Hands touches first to the added delegates (higher priority first), then to the running scene's
// visible touch-enabled layers in tree order; a round ends at the first handler that returns true.
public class CCTouchDispatcher {

    private static final String[] HANDLERS = {"ccTouchesBegan", "ccTouchesMoved", "ccTouchesEnded"};
    private static final CCTouchDispatcher shared = new CCTouchDispatcher();

    private final List<Object> delegates = new CopyOnWriteArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();

    public static CCTouchDispatcher sharedDispatcher() {
        return shared;
    }

    public synchronized void addDelegate(Object delegate, int priority) {
        int i = 0;
        while (i < priorities.size() && priorities.get(i) >= priority) i++;
        priorities.add(i, priority);
        delegates.add(i, delegate);
    }

    public synchronized void removeAllDelegates() {
        priorities.clear();
        delegates.clear();
    }

    public void onTouchEvent(MotionEvent event) {
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        if (scene == null || scene instanceof CCFadeTransition) return; // no touches during transitions
        int kind;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: case MotionEvent.ACTION_POINTER_DOWN: kind = 0; break;
            case MotionEvent.ACTION_MOVE: kind = 1; break;
            case MotionEvent.ACTION_UP: case MotionEvent.ACTION_POINTER_UP: case MotionEvent.ACTION_CANCEL: kind = 2; break;
            default: return;
        }
        List<Object> called = new ArrayList<>();
        for (Object d : delegates) {
            if (d instanceof CCNode && !inScene((CCNode) d, scene)) continue;
            called.add(d);
            if (send(d, kind, event)) return;
        }
        List<CCLayer> layers = new ArrayList<>();
        collect(scene, layers);
        for (CCLayer layer : layers) {
            if (called.contains(layer) || !layer.isTouchEnabled() || !inScene(layer, scene)) continue;
            if (send(layer, kind, event)) return;
        }
    }

    private static boolean inScene(CCNode node, CCScene scene) {
        while (node.getParent() != null) node = node.getParent();
        return node == scene;
    }

    private static void collect(CCNode node, List<CCLayer> out) {
        if (!node.getVisible()) return;
        if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) out.add((CCLayer) node);
        for (CCNode c : node.getChildren()) collect(c, out);
    }

    private static boolean send(Object target, int kind, MotionEvent event) {
        if (target instanceof CCLayer layer) {
            return kind == 0 ? layer.ccTouchesBegan(event) : kind == 1 ? layer.ccTouchesMoved(event) : layer.ccTouchesEnded(event);
        }
        try {
            Method m = target.getClass().getMethod(HANDLERS[kind], MotionEvent.class);
            m.setAccessible(true);
            return Boolean.TRUE.equals(m.invoke(target, event));
        } catch (NoSuchMethodException e) {
            return false;
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) throw (RuntimeException) c;
            if (c instanceof Error) throw (Error) c;
            throw new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
