// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.nodes;

import android.graphics.Paint;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCSprite {

    public enum TextAlignment { LEFT, CENTER, RIGHT }

    private final CGSize dimensions; // null: sized by the text
    private final float fontSize;
    private volatile String text;

    protected CCLabel(String text, CGSize dimensions, float fontSize) {
        super(0, 0);
        this.dimensions = dimensions;
        this.fontSize = fontSize;
        setString(text);
    }

    // Fonts are only names here.
    public static CCLabel makeLabel(String text, String fontName, float fontSize) {
        return new CCLabel(text, null, fontSize);
    }

    /**
     * The alignment is ignored because nothing is drawn, where the engine uses it to place the
     * text inside the box; the label's size is always the given dimensions, whatever the text.
     */
    public static CCLabel makeLabel(String text, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
        return new CCLabel(text, CGSize.make(dimensions.width, dimensions.height), fontSize);
    }

    public void setString(String s) {
        text = s;
        if (dimensions != null) {
            setContentSize(dimensions);
            return;
        }
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics m = paint.getFontMetrics();
        float h = m.descent - m.ascent;
        setContentSize(CGSize.make(paint.measureText(s), h > 0 ? h : fontSize));
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return super.toString() + " \"" + text + "\"";
    }
}
