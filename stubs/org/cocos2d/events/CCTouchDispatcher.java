// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.transitions.CCFadeTransition;

// Hands touches first to the added delegates (layers in the running scene) (higher priority first), then to the running scene's
// visible touch-enabled layers in tree order; a round ends at the first handler that returns true.
public class CCTouchDispatcher {

    private static final CCTouchDispatcher shared = new CCTouchDispatcher();

    private final List<CCLayer> delegates = new CopyOnWriteArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();

    public static CCTouchDispatcher sharedDispatcher() {
        return shared;
    }

    public synchronized void addDelegate(CCLayer delegate, int priority) {
        int i = 0;
        while (i < priorities.size() && priorities.get(i) >= priority) i++;
        priorities.add(i, priority);
        delegates.add(i, delegate);
    }

    public synchronized void removeDelegate(CCLayer delegate) {
        int i = delegates.indexOf(delegate);
        if (i < 0) return;
        priorities.remove(i);
        delegates.remove(i);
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
        List<CCLayer> called = new ArrayList<>();
        for (CCLayer d : delegates) {
            if (!inScene(d, scene)) continue;
            called.add(d);
            if (send(d, kind, event)) return;
        }
        // Layers found by walking the scene get touches without ever being added as delegates. In
        // cocos2d-android, a layer receives touches only once it is registered with the
        // dispatcher.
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

    private static boolean send(CCLayer layer, int kind, MotionEvent event) {
        return kind == 0 ? layer.ccTouchesBegan(event) : kind == 1 ? layer.ccTouchesMoved(event) : layer.ccTouchesEnded(event);
    }
}
