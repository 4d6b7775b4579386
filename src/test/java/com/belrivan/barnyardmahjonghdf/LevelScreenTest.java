/*
 * Drives the level screen through the main menu. openChapter taps the menu button at (512, 70) and
 * then a chapter button, giving each scene change 1.5 s of engine time. The tests check that a
 * level button starts its level. They also check that the page chosen by arrow or swipe is stored
 * in Globals.SelChapterPage for each chapter and reused when that chapter reopens.
 */
package com.belrivan.barnyardmahjonghdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelScreenTest extends GameRunner {

	private void openChapter(float x, float y) {
		tap(512, 70);
		idle(1.5);
		tap(x, y);
		idle(1.5);
	}

	@Test
	public void levelButtonStartsThatLevel() throws Exception {
		start();
		openChapter(752, 574);
		// The third button of the first row: x = 122 + 2 × 130 = 382, y = 580, which is level
		// firstLevel + 2, and the test expects 3.
		tap(382, 580);
		idle(1);
		assertNotNull(screen(GameScreen.class));
		assertEquals(2, Globals.Chapter);
		java.lang.reflect.Field level = GameScreen.class.getDeclaredField("nLevel");
		level.setAccessible(true);
		assertEquals(3, level.getInt(null));
	}

	@Test
	public void arrowAndSwipeTurnThePageWhichIsRememberedForTheChapter() {
		start();
		// Chapter 1, level 30, 3 stars and 100 seconds: a row that the second page must show.
		SQLiteDB.saveLevelInfo(SQLiteDB.db, 1, 30, 3, 100);
		openChapter(272, 574);
		LevelScreen levels = screen(LevelScreen.class);
		// image counts only nodes whose screen x lies between 0 and 1024, so the stars on the
		// off-screen second page are not seen.
		assertTrue(image(levels, "U_smallStar.png").isEmpty());

		// The arrow at (960, 60) turns to page 1; after the second tap at the same spot, the test
		// expects page 0.
		tap(960, 60);
		idle(0.5);
		assertEquals(1, Globals.SelChapterPage[0]);
		assertFalse(image(levels, "leftbtnUp.png").isEmpty());
		// level 30 on the second page: its number and stars
		assertEquals(3, image(levels, "U_smallStar.png").size());
		assertFalse(image(levels, "U_num03.png").isEmpty());
		tap(960, 60);
		idle(0.5);
		assertEquals(0, Globals.SelChapterPage[0]);

		// Swiping 500 left turns forward and 500 right turns back, both past CCScrollLayer's 100
		// minimum.
		swipe(800, 300, 700);
		idle(0.5);
		assertEquals(1, Globals.SelChapterPage[0]);
		swipe(300, 800, 700);
		idle(0.5);
		assertEquals(0, Globals.SelChapterPage[0]);
		swipe(800, 300, 700);
		idle(0.5);

		// the chapter reopens on that page, the others on theirs
		tap(60, 60);
		idle(1.5);
		tap(752, 574);
		idle(1.5);
		// Chapter 2 keeps its own page 0 and shows the right arrow.
		assertEquals(0, Globals.SelChapterPage[1]);
		assertFalse(image(screen(LevelScreen.class), "rightbtnUp.png").isEmpty());
		tap(60, 60);
		idle(1.5);
		tap(272, 574);
		idle(1.5);
		// Chapter 1 reopens on page 1, as its left arrow shows, and its first button at (122, 580)
		// starts a game.
		assertFalse(image(screen(LevelScreen.class), "leftbtnUp.png").isEmpty());
		tap(122, 580);
		idle(1);
		assertEquals(Globals.GameScreen, Globals.nCurrentScreen);
	}
}
