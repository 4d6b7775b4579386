/*
 * Drives a started game through Robolectric to check the main menu and the screens reached from
 * it: stored settings and music at start, animal sounds, credits, external links, chapter and
 * level navigation, the pause panel, pinch and drag on the board, and the back key everywhere.
 * Points are given in a 1024 by 768 design space whose y grows upward, and fingers() converts them
 * to view pixels. Settings are checked again after a restart to prove they were stored.
 */
package com.belrivan.barnyardmahjonghdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

public class StartTest extends GameRunner {

	@Test
	public void startShowsMainMenuWithMusicAndStoredSettings() {
		// These are stored before start, so the game must read them: sounds and clock off and a
		// games counter of 3. Music is not stored and is expected on.
		RuntimeEnvironment.getApplication().getSharedPreferences("BarnyardMJHD", 0).edit()
				.putBoolean("Sounds", false).putBoolean("Clock", false).putInt("GameCounter", 3).commit();
		start();
		MainMenuLayer menu = screen(MainMenuLayer.class);
		assertNotNull(menu);
		assertEquals(Globals.MainScreen, Globals.nCurrentScreen);
		assertEquals(R.raw.farawayforest, ESMusicPlayer.nCurrentSongID);
		assertFalse(ESMusicPlayer.isReleased);
		assertTrue(Globals.bMusic);
		assertFalse(Globals.bSounds);
		assertFalse(Globals.bClock);
		assertEquals(3, Globals.GamesBestCounter);
		assertEquals(1, image(menu, "U_playBtn.png").size());
		CCNode windmill = image(menu, "U_windmill.png").get(0);
		// The windmill must turn: one idle second later its rotation must differ from this reading
		// by more than 1 degree.
		float angle = windmill.getRotation();
		idle(1);
		assertNotEquals(angle, windmill.getRotation(), 1);
	}

	@Test
	public void animalButtonsPlayTheirSounds() throws Exception {
		start();
		float[][] buttons = { { 65, 90 }, { 62.5f, 310 }, { 190, 300 }, { 280, 135 }, { 360, 270 }, { 340, 380 },
				{ 512, 230 }, { 600, 230 }, { 690, 150 }, { 800, 250 }, { 940, 150 } };
		// buttons[i] and sounds[i] pair by index, eleven of each. The pool is cleared after a
		// first tap on the rabbit, so the loop's rabbit check depends on the loop's own tap.
		int[] sounds = { R.raw.rabbit, R.raw.tractor, R.raw.horse, R.raw.pig, R.raw.cow, R.raw.chick, R.raw.farmer,
				R.raw.dog, R.raw.turkey, R.raw.cat, R.raw.duck };
		tap(buttons[0][0], buttons[0][1]);
		ShadowSoundPool pool = sounds();
		pool.clearPlayed();
		for (int i = 0; i < sounds.length; i++) {
			tap(buttons[i][0], buttons[i][1]);
			assertTrue("sound " + i, pool.wasResourcePlayed(sounds[i]));
		}
	}

	@Test
	public void creditsOpenAndCloseByButtonAndBackKey() {
		start();
		MainMenuLayer menu = screen(MainMenuLayer.class);
		tap(834, 70);
		assertEquals(Globals.CreditsScreen, Globals.nCurrentScreen);
		idle(0.5);
		assertEquals(1, image(menu, "U_aboutScreen.png").size());
		tap(680, 565);
		idle(1);
		assertEquals(Globals.MainScreen, Globals.nCurrentScreen);
		assertTrue(image(menu, "U_aboutScreen.png").isEmpty());

		tap(834, 70);
		idle(0.5);
		back();
		idle(1);
		assertEquals(Globals.MainScreen, Globals.nCurrentScreen);
		assertTrue(image(menu, "U_aboutScreen.png").isEmpty());
		assertTrue(image(menu, "M_abouttext.png").isEmpty());
		// the About button answers again
		tap(834, 70);
		assertEquals(Globals.CreditsScreen, Globals.nCurrentScreen);
	}

	@Test
	public void moreGamesFacebookAndTwitterOpenTheirPages() {
		start();
		String[] pages = { "market://search?q=ExampleStudio&c=apps", "http://www.facebook.com/ExampleStudio",
				"http://twitter.com/#!/examplestudio" };
		// Buttons pair with pages by index, and each tap must start a VIEW intent for its page.
		float[][] buttons = { { 180, 70 }, { 50, 730 }, { 130, 730 } };
		for (int i = 0; i < pages.length; i++) {
			tap(buttons[i][0], buttons[i][1]);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(pages[i], intent.getDataString());
		}
	}

	@Test
	public void playLeadsToChaptersAndLevelsAndBackButtonsReturn() {
		start();
		tap(512, 70);
		idle(1.5);
		assertNotNull(screen(ChaptersScreenLayer.class));
		assertEquals(Globals.ChapterScreen, Globals.nCurrentScreen);
		// This point picks chapter 4. The back buttons sit at 60,60 on the level screen and at
		// 512,60 on the chapter screen.
		tap(752, 204);
		idle(1.5);
		assertNotNull(screen(LevelScreen.class));
		assertEquals(Globals.LevelScreen, Globals.nCurrentScreen);
		assertEquals(4, Globals.Chapter);
		tap(60, 60);
		idle(1.5);
		assertNotNull(screen(ChaptersScreenLayer.class));
		tap(512, 60);
		idle(1.5);
		assertNotNull(screen(MainMenuLayer.class));
		assertNull(screen(ChaptersScreenLayer.class));
	}

	@Test
	public void pausePanelTogglesPersistAndResumesReplaysOrGoesToLevels() {
		start();
		GameScreen game = play(1, 1);
		tap(989, 40);
		assertEquals(Globals.PauseScreen, Globals.nCurrentScreen);
		idle(1);
		int time = GameScreen.timerScore.getTime();
		// After these three taps, music, sounds and clock must all be off and the timer hidden.
		tap(105, 215);
		tap(180, 215);
		tap(145, 140);
		assertFalse(Globals.bMusic || Globals.bSounds || Globals.bClock);
		assertFalse(GameScreen.timerScore.getVisible());
		// While paused the timer must stand still, so three idle seconds leave it unchanged. Two
		// seconds after resuming at 142,455 it must have grown.
		idle(3);
		assertEquals(time, GameScreen.timerScore.getTime());
		tap(142, 455);
		idle(1);
		assertEquals(Globals.GameScreen, Globals.nCurrentScreen);
		idle(2);
		assertTrue(GameScreen.timerScore.getTime() > time);

		tap(989, 40);
		idle(1);
		// 190,325 replays the level with a new GameScreen, and 90,325 below leads to the level
		// screen.
		tap(190, 325);
		idle(1);
		assertNotSame(game, screen(GameScreen.class));
		tap(989, 40);
		idle(1);
		tap(90, 325);
		idle(1.5);
		assertNotNull(screen(LevelScreen.class));

		// read back at the next start
		Globals.bMusic = Globals.bSounds = Globals.bClock = true;
		controller.pause().stop().destroy();
		start();
		assertFalse(Globals.bMusic || Globals.bSounds || Globals.bClock);
	}

	// A touch of one or two fingers at points of the design space
	private void fingers(int action, float... xy) {
		// Each finger takes two floats, so four values give pointers 0 and 1. Design points map to
		// the view with y flipped: y 740 on a view 768 high becomes 28, near the top.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i] * width() / 1024;
			coords[i].y = (768 - xy[2 * i + 1]) * height() / 768;
		}
		view().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void pinchZoomsTheBoardAndDragPansIt() {
		start();
		play(1, 1);
		CCNode board = tiles().get(0).getParent();
		// The pointer index sits in the action's upper bits, so this marks pointer 1 as the finger
		// going down or up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		fingers(MotionEvent.ACTION_DOWN, 400, 740);
		fingers(MotionEvent.ACTION_POINTER_DOWN | second, 400, 740, 500, 740);
		// The fingers spread from 100 apart to 200 apart, which must double the board's scale.
		fingers(MotionEvent.ACTION_MOVE, 350, 740, 550, 740);
		fingers(MotionEvent.ACTION_POINTER_UP | second, 350, 740, 550, 740);
		fingers(MotionEvent.ACTION_UP, 350, 740);
		idle(0.5);
		assertEquals(2, board.getScale(), 0.01);

		// A drag of 60 right and 20 down in design units must leave the board at 60,-20.
		touch(MotionEvent.ACTION_DOWN, 500, 740);
		touch(MotionEvent.ACTION_MOVE, 560, 720);
		touch(MotionEvent.ACTION_UP, 560, 720);
		assertEquals(60, board.getPosition().x, 0.5);
		assertEquals(-20, board.getPosition().y, 0.5);
	}

	@Test
	public void backKeyOnEveryScreen() {
		start();
		tap(512, 70);
		idle(1.5);
		tap(272, 574);
		// ignored while the scene changes
		back();
		idle(1.5);
		assertNotNull(screen(LevelScreen.class));
		back();
		idle(1.5);
		assertNotNull(screen(ChaptersScreenLayer.class));
		back();
		idle(1.5);
		assertNotNull(screen(MainMenuLayer.class));

		play(1, 1);
		// On the game screen the back key changes nothing; with the pause panel open, it closes
		// the panel.
		back();
		idle(1);
		assertEquals(Globals.GameScreen, Globals.nCurrentScreen);
		tap(989, 40);
		idle(1);
		back();
		idle(1);
		assertEquals(Globals.GameScreen, Globals.nCurrentScreen);
		assertTrue(image(screen(GameScreen.class), "U_pauseMenu.png").isEmpty());

		assertFalse(activity.isFinishing());
		// Back must finish the activity only on the main menu, which is set here directly.
		BarnyardMahjongHDActivity.replaceScene(MainMenuLayer.scene());
		back();
		assertTrue(activity.isFinishing());
	}
}
