/*
 * Checks that progress outlives an activity restart. A board left mid-game is offered from the
 * main menu and restored with the same tiles, chapter and timer. A finished level keeps only its
 * best time and shows its stars. board() turns each tile into a row, column, level and number
 * string so that the boards of two runs compare as sets.
 */
package com.belrivan.barnyardmahjonghdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Set;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;

public class SQLiteDBTest extends GameRunner {

	private static Set<String> board() {
		Set<String> tiles = new HashSet<String>();
		for (GameScreen.Tile tile : tiles()) tiles.add(tile.nRow + " " + tile.nCol + " " + tile.nLevel + " " + tile.number);
		return tiles;
	}

	@Test
	public void gameLeftOnTheBoardIsSavedAndContinueBringsItBack() {
		start();
		play(12, 3);
		match(freePair());
		// A timer of 95 gives the restored time a known floor; up to 98 is allowed for the seconds
		// that pass while resuming.
		GameScreen.timerScore.setStartTime(95);
		Set<String> left = board();
		controller.pause().stop().destroy();

		start();
		MainMenuLayer menu = screen(MainMenuLayer.class);
		assertFalse(image(menu, "U_savedGameBox.png").isEmpty());
		tap(512, 415);
		idle(2);
		assertEquals(3, Globals.Chapter);
		assertEquals(Globals.GameScreen, Globals.nCurrentScreen);
		assertEquals(left, board());
		int time = GameScreen.timerScore.getTime();
		assertTrue(time >= 95 && time <= 98);
		// continued once: nothing left saved
		assertFalse(SQLiteDB.lookingForASavedGame(SQLiteDB.db));
	}

	@Test
	public void winSavesOnlyABetterTimeAndTheLevelScreenShowsItsStars() throws Exception {
		start();
		play(2, 1);
		win(100);
		tap(494, 161);
		idle(1);
		// A slower second win must leave the stored time at 100 with 3 stars.
		win(400);
		Cursor level = SQLiteDB.getLevelInfo(SQLiteDB.db, 1, 2);
		assertTrue(level.moveToFirst());
		assertEquals(100, level.getInt(2));
		assertEquals(3, level.getInt(3));

		tap(330, 161);
		idle(1.5);
		// the stars under the button of level 2
		int stars = 0;
		for (CCNode star : image(screen(LevelScreen.class), "U_smallStar.png")) {
			if (Math.abs(world(star).x - 252) <= 50 && world(star).y == 524) stars++;
		}
		assertEquals(3, stars);
	}
}
