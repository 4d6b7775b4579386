package com.belrivan.barnyardmahjonghdf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.media.SoundPool;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

// Starts the game as Android does and plays it through the engine's view: taps, swipes, the back key
@RunWith(RobolectricTestRunner.class)
public abstract class GameRunner {

	protected ActivityController<BarnyardMahjongHDActivity> controller;
	protected BarnyardMahjongHDActivity activity;

	protected void start() {
		// the host knows the media (Robolectric's part)
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// SelChapterPage is static and outlives a test. Resetting it makes every chapter open on
		// page 0.
		Arrays.fill(Globals.SelChapterPage, 0);
		// setup() runs create, start and resume, as Android does.
		controller = Robolectric.buildActivity(BarnyardMahjongHDActivity.class).setup();
		activity = controller.get();
		// Two seconds of frames bring up the main menu.
		idle(2);
	}

	// Music starts afresh at the next start, as in a new process
	@After
	public void stopMusic() {
		// The player is static. Stopping it keeps one test's music out of the next.
		if (activity != null) ESMusicPlayer.stopMusic();
	}

	// The effects the engine's SoundPool played
	protected static ShadowSoundPool sounds() throws ReflectiveOperationException {
		// SoundEngine keeps the pool private, so it is read by reflection.
		java.lang.reflect.Field pool = SoundEngine.class.getDeclaredField("pool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundEngine.sharedEngine()));
	}

	// Runs the engine's frames for that long
	protected static void idle(double seconds) {
		// The paused main looper runs only what falls due in that span. Example: 1.5 gives 1500
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	// Lets the game's java.util.Timer tasks run in real time
	protected static void sleep(long millis) throws InterruptedException {
		// Timer threads run on wall time, then the looper runs what they posted.
		Thread.sleep(millis);
		idle(0.1);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tap(CCNode node) {
		CGPoint p = world(node);
		tap(p.x, p.y);
	}

	// The node's position on the screen, through its parents' position and scale
	protected static CGPoint world(CCNode node) {
		CGPoint p = node.getPosition();
		for (CCNode n = node.getParent(); n != null; n = n.getParent()) {
			// Example: a node at (10, 0) in a parent at (100, 50) with scale 2 lands at (120, 50).
			p = CGPoint.ccp(n.getPosition().x + n.getScaleX() * p.x, n.getPosition().y + n.getScaleY() * p.y);
		}
		return p;
	}

	protected void swipe(float fromX, float toX, float y) {
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		// One move halfway along, so the engine sees a drag.
		touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
		touch(MotionEvent.ACTION_UP, toX, y);
	}

	// A touch at a point of the 1024x768 design space, y up
	protected void touch(int action, float x, float y) {
		View view = view();
		// y is flipped and scaled to the view. Example: design (512, 768) is the top edge, at view
		// x width/2 and view y 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * width() / 1024, (768 - y) * height() / 768, 0));
	}

	protected View view() {
		// The engine's surface view is the content's only child.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected float width() {
		// The design size is used until the view has been laid out.
		return view().getWidth() > 0 ? view().getWidth() : 1024;
	}

	protected float height() {
		return view().getHeight() > 0 ? view().getHeight() : 768;
	}

	protected void back() {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
	}

	// The screen's layer in the running scene
	protected static <T extends CCNode> T screen(Class<T> kind) {
		List<T> found = find(CCDirector.sharedDirector().getRunningScene(), kind);
		// This takes the first match in depth-first order.
		return found.isEmpty() ? null : found.get(0);
	}

	// Every node of that kind under root
	protected static <T extends CCNode> List<T> find(CCNode root, Class<T> kind) {
		List<T> found = new ArrayList<T>();
		for (CCNode child : root.getChildren()) {
			if (kind.isInstance(child)) found.add(kind.cast(child));
			// The search continues below a match, so nested nodes of the kind are found too.
			found.addAll(find(child, kind));
		}
		return found;
	}

	// Every node under root showing that image on the screen
	protected static List<CCNode> image(CCNode root, String name) {
		List<CCNode> found = new ArrayList<CCNode>();
		for (CCNode node : find(root, CCNode.class)) {
			float x = world(node).x;
			// This relies on the node's text ending in the image name. Hidden nodes and nodes off
			// the 1024 width, such as other pages, are left out.
			if (node.getVisible() && x >= 0 && x <= 1024 && node.toString().endsWith(" " + name)) found.add(node);
		}
		return found;
	}

	// --- the board ---

	protected GameScreen play(int level, int chapter) {
		BarnyardMahjongHDActivity.replaceScene(GameScreen.scene(level, chapter, null));
		idle(1);
		return screen(GameScreen.class);
	}

	protected static List<GameScreen.Tile> tiles() {
		return find(screen(GameScreen.class), GameScreen.Tile.class);
	}

	// Seasons match seasons, flowers flowers, the others the same picture
	protected static boolean matches(GameScreen.Tile a, GameScreen.Tile b) {
		// Numbers 0 to 3 match each other, as do 4 to 7. Example: 2 matches 1 but not 5. Any tile
		// from 8 up matches only its own number.
		return a != b && (a.number < 8 ? b.number < 8 && a.number / 4 == b.number / 4 : a.number == b.number);
	}

	// A free matching pair; where there is none, the Reshuffle button deals anew
	protected GameScreen.Tile[] freePair() {
		// It tries up to 20 deals, then gives null.
		for (int deal = 0; deal < 20; deal++) {
			for (GameScreen.Tile a : tiles()) {
				for (GameScreen.Tile b : tiles()) {
					if (a.isEnabled() && b.isEnabled() && matches(a, b)) return new GameScreen.Tile[] { a, b };
				}
			}
			// 989, 400 is the Reshuffle button.
			tap(989, 400);
			idle(1.5);
		}
		return null;
	}

	protected void match(GameScreen.Tile[] pair) {
		tap(pair[0]);
		tap(pair[1]);
		idle(0.3);
	}

	// Clears the board, the clock at that time for the last pair, and waits for the win panel (engine time only)
	protected void win(int seconds) {
		while (!tiles().isEmpty()) {
			// The clock is set before the last pair so the win records that time.
			if (tiles().size() == 2) GameScreen.timerScore.setStartTime(seconds);
			match(freePair());
		}
		idle(3);
	}
}
