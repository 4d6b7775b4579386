// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.actions.interval;

// Does nothing for duration seconds (a pause inside a CCSequence).
public class CCDelayTime extends CCIntervalAction {

    protected CCDelayTime(float duration) {
        super(duration);
    }

    public static CCDelayTime action(float duration) {
        return new CCDelayTime(duration);
    }

    @Override
    public void update(float t) {
    }
}
