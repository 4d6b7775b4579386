// Stand-in for the cocos2d-android engine (no drawing): written from the game's callers.
package org.cocos2d.nodes;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;

public class CCSpriteFrameCache {

    private static final CCSpriteFrameCache shared = new CCSpriteFrameCache();
    private final Map<String, CCSpriteFrame> frames = new ConcurrentHashMap<>();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        return shared;
    }

    public static CCSpriteFrame spriteFrameByName(String name) {
        return shared.getSpriteFrame(name);
    }

    public CCSpriteFrame getSpriteFrame(String name) {
        CCSpriteFrame frame = frames.get(name);
        if (frame == null) throw new RuntimeException("no sprite frame " + name);
        return frame;
    }

    // Reads the frames of an XML property list of the activity's assets.
    @SuppressWarnings("unchecked")
    public void addSpriteFrames(String plist) {
        Map<String, Object> root;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(plist)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            parser.nextTag(); // <plist>
            parser.nextTag(); // <dict>
            root = (Map<String, Object>) value(parser);
        } catch (Exception e) {
            throw new RuntimeException("cannot read " + plist, e);
        }
        Map<String, Object> meta = (Map<String, Object>) root.get("metadata");
        Object textureName = meta == null ? null : meta.get("textureFileName");
        CCTextureCache.sharedTextureCache().addImage(
                textureName != null ? (String) textureName : plist.replaceAll("\\.plist$", "") + ".png");
        Map<String, Object> list = (Map<String, Object>) root.get("frames");
        for (Map.Entry<String, Object> e : list.entrySet()) {
            Map<String, Object> f = (Map<String, Object>) e.getValue();
            Object rect = f.containsKey("frame") ? f.get("frame") : f.get("textureRect");
            String[] n = ((String) rect).replaceAll("[{}\\s]", "").split(",");
            // Keeps only the size of the frame rectangle, so "{{2,4},{30,40}}" becomes "2,4,30,40"
            // and gives width 30 and height 40; the engine's frame also keeps the position,
            // offset, original size and rotation.
            frames.put(e.getKey(), new CCSpriteFrame(e.getKey(), Float.parseFloat(n[2]), Float.parseFloat(n[3])));
        }
    }

    // Parses the element the parser is on; leaves it on that element's end tag.
    private static Object value(XmlPullParser p) throws Exception {
        String tag = p.getName();
        if (tag.equals("dict")) {
            Map<String, Object> m = new HashMap<>();
            while (p.nextTag() == XmlPullParser.START_TAG) {
                String key = p.nextText();
                p.nextTag();
                m.put(key, value(p));
            }
            return m;
        }
        if (tag.equals("array")) {
            List<Object> l = new ArrayList<>();
            while (p.nextTag() == XmlPullParser.START_TAG) l.add(value(p));
            return l;
        }
        if (tag.equals("true") || tag.equals("false")) {
            p.nextTag();
            return tag.equals("true");
        }
        return p.nextText();
    }
}
