/*
 * Plays the game board through GameRunner: each test starts the activity, opens a level with play,
 * finds tiles in the running scene and taps them in 1024x768 design coordinates. Tiles are
 * compared by spot strings of row, column and level, and by colour, where plain white means
 * neither selected nor hinted. The tests cover the layout read from a level file, matching and
 * blocked tiles, the reshuffle when no free pair is left, the side buttons, and the win panel with
 * its rating dialog and Next button.
 */
package com.belrivan.barnyardmahjonghdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import android.app.AlertDialog;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

public class GameScreenTest extends GameRunner {

	private static Set<String> spots(List<GameScreen.Tile> tiles) {
		Set<String> spots = new HashSet<String>();
		for (GameScreen.Tile tile : tiles) spots.add(tile.nRow + " " + tile.nCol + " " + tile.nLevel);
		return spots;
	}

	private static boolean white(GameScreen.Tile tile) {
		ccColor3B c = tile.getColor();
		return c.r == 255 && c.g == 255 && c.b == 255;
	}

	@Test
	public void levelIsLaidOutFromItsFileWithPairsAndTheClockRuns() throws Exception {
		start();
		play(7, 3);
		// Asset 3-7 is chapter 3, level 7. Its first line is skipped, and every later line,
		// trimmed, must equal some tile's spot string.
		BufferedReader file = new BufferedReader(new InputStreamReader(activity.getAssets().open("3-7")));
		file.readLine();
		Set<String> lines = new HashSet<String>();
		String last = null;
		for (String line = file.readLine(); line != null; line = file.readLine()) lines.add(last = line.trim());
		assertEquals(lines, spots(tiles()));
		assertEquals(lines.size(), tiles().size());

		Map<Integer, Integer> pictures = new HashMap<Integer, Integer>();
		for (GameScreen.Tile tile : tiles()) {
			// Pictures below 8 group by fours (0 to 3 and 4 to 7), and each other picture is its
			// own group. Every group must hold an even count so the board can be cleared.
			int group = tile.number < 8 ? tile.number / 4 : tile.number;
			pictures.merge(group, 1, Integer::sum);
		}
		for (int count : pictures.values()) assertEquals(0, count % 2);

		int time = GameScreen.timerScore.getTime();
		idle(3);
		// Three seconds of engine time must add at least two ticks, allowing for where the first
		// tick falls.
		assertTrue(GameScreen.timerScore.getTime() >= time + 2);

		// the deal is random: the file's last tile doesn't always get the first picture
		int first = 0;
		for (int deal = 0; deal < 4; deal++) {
			if (deal > 0) play(7, 3);
			for (GameScreen.Tile tile : tiles()) if ((tile.nRow + " " + tile.nCol + " " + tile.nLevel).equals(last) && tile.number == 0) first++;
		}
		// The check fails only if, in all four deals, the file's last tile got picture 0.
		assertTrue(first < 4);
	}

	@Test
	public void freeMatchGoesOtherPairStaysBlockedTileIsNotTaken() throws Exception {
		start();
		play(35, 1);
		int count = tiles().size();
		ShadowSoundPool sounds = sounds();
		sounds.clearPlayed();

		// a blocked tile answers no tap: the next two taps make the pair
		GameScreen.Tile blocked = null;
		// Given two null exceptions, under skips no tile, so this picks a tile that is blocked
		// without being covered from above.
		for (GameScreen.Tile tile : tiles()) if (!tile.isEnabled() && !under(tile, 1, null, null)) blocked = tile;
		tap(blocked);
		match(freePair());
		assertEquals(count - 2, tiles().size());
		assertFalse(sounds.wasResourcePlayed(R.raw.tilenotmatch));
		// The blocked tap selected nothing: the next two taps still matched, no mismatch sound
		// played, and the blocked tile stayed on the board in white.
		assertTrue(blocked.getParent() != null && white(blocked));

		GameScreen.Tile[] other = null;
		// Keeps the last free, non-matching pair the loops find.
		for (GameScreen.Tile a : tiles()) for (GameScreen.Tile b : tiles())
			if (a != b && a.isEnabled() && b.isEnabled() && !matches(a, b)) other = new GameScreen.Tile[] { a, b };
		match(other);
		idle(0.3);
		assertEquals(count - 2, tiles().size());
		assertTrue(sounds.wasResourcePlayed(R.raw.tilenotmatch));
		// A mismatch leaves both tiles on the board and turns them white again.
		assertTrue(white(other[0]) && white(other[1]));
	}

	// A tile on the level above within reach rows and columns, other than the two given
	private static boolean under(GameScreen.Tile tile, int reach, GameScreen.Tile... except) {
		// With reach 1, this checks the 3 by 3 spots one level up. except must hold at least two
		// entries, and null entries exclude nothing.
		for (GameScreen.Tile above : tiles()) {
			if (above.nLevel == tile.nLevel + 1 && Math.abs(above.nRow - tile.nRow) <= reach
					&& Math.abs(above.nCol - tile.nCol) <= reach && above != except[0] && above != except[1]) return true;
		}
		return false;
	}

	@Test
	public void noPairLeftReshufflesTheBoard() {
		start();
		play(25, 2);
		GameScreen.Tile[] pair = freePair();
		// every other tile a picture of its own, but for two tiles that stay covered
		List<GameScreen.Tile> covered = new ArrayList<GameScreen.Tile>();
		int picture = 9;
		for (GameScreen.Tile tile : tiles()) {
			if (tile == pair[0] || tile == pair[1]) continue;
			// Pictures run from 9 upward, with 42 and 43 replaced by 0 and 4, a season and a
			// flower in different groups, so none of these tiles match each other or the pair's 8.
			tile.number = picture == 42 ? 0 : picture == 43 ? 4 : picture;
			picture++;
			if (covered.size() < 2 && under(tile, 1, pair)) covered.add(tile);
		}
		// The only other pair is two covered tiles, so removing the free pair leaves no free match
		// and the game has to reshuffle.
		covered.get(1).number = covered.get(0).number;
		pair[1].number = pair[0].number = 8;
		match(pair);
		idle(2);
		// The reshuffle deals new Tile objects, so an old one is no longer found.
		assertFalse(tiles().contains(covered.get(0)));
		assertNotNull(freePair());
	}

	@Test
	public void hintUndoReshuffleAndHelp() {
		start();
		GameScreen game = play(20, 4);
		// three free pairs, each other free tile a picture of its own
		List<GameScreen.Tile> free = game.unblockArray;
		// Taking the free tiles in order, i = 0 to 5 get pictures 9, 9, 10, 10, 11, 11, and each
		// later i gets 12 + i, from 18 up. Exactly three free pairs therefore exist.
		for (int i = 0; i < free.size(); i++) free.get(i).number = i < 6 ? 9 + i / 2 : 12 + i;

		// Hint: a free matching pair not hinted before, three times, then the button goes
		Set<GameScreen.Tile> seen = new HashSet<GameScreen.Tile>();
		for (int i = 0; i < 3; i++) {
			tap(989, 130);
			idle(0.3);
			List<GameScreen.Tile> hinted = new ArrayList<GameScreen.Tile>();
			// Hinted tiles are tinted with a green component of 125.
			for (GameScreen.Tile tile : tiles()) if (tile.getColor().g == 125) hinted.add(tile);
			assertEquals(2, hinted.size());
			assertTrue(matches(hinted.get(0), hinted.get(1)) && hinted.get(0).isEnabled() && hinted.get(1).isEnabled());
			assertTrue(seen.add(hinted.get(0)) && seen.add(hinted.get(1)));
		}
		// Once the three free pairs have all been hinted, the Hint button image is gone from the
		// screen.
		assertTrue(image(game, "U_hintBtn.png").isEmpty());

		// Undo: the last pair comes back
		Set<String> before = spots(tiles());
		match(freePair());
		// Undo at (989, 310), right after the match, puts the pair back on its spots.
		tap(989, 310);
		assertEquals(before, spots(tiles()));

		// Reshuffle: the same spots dealt anew
		List<GameScreen.Tile> old = tiles();
		tap(989, 400);
		idle(1.5);
		assertEquals(before, spots(tiles()));
		// Reshuffle deals new Tile objects on the same spots, so none from the old list is still
		// on the board.
		for (GameScreen.Tile tile : tiles()) assertFalse(old.contains(tile));
		assertNotNull(freePair());

		// Help opens and closes
		tap(989, 220);
		assertEquals(Globals.HelpScreen, Globals.nCurrentScreen);
		assertNotNull(screen(HelpScreen.class));
		// The help layer gets a second before its close button at (890, 670) is tapped.
		idle(1);
		tap(890, 670);
		idle(0.5);
		assertNull(screen(HelpScreen.class));
		assertEquals(Globals.GameScreen, Globals.nCurrentScreen);
	}

	@Test
	public void winPanelGivesTheStarsOfTheTimeRateDialogAndNextGoesToTheNextLevelThenChapter() throws Exception {
		start();
		GameScreen game = play(41, 1);
		Globals.GamesBestCounter = 3;
		// The clock is set to 330 seconds before the last pair, so the panel shows 05 : 30 and, at
		// that time, two big stars.
		win(330);
		assertEquals(Globals.WinScreen, Globals.nCurrentScreen);
		assertEquals(2, image(game, "U_bigStar.png").size());
		boolean shown = false;
		// A label's toString holds its quoted text. The prefix "05 : 3 still matches if one more
		// tick falls before the panel appears.
		for (CCNode node : game.getChildren()) shown |= node.toString().contains("\"05 : 3");
		assertTrue(shown);

		// the 4th win with 2 stars or more asks for a rating
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0.1);
		// The positive button opens this package's store page through a market: URI.
		assertEquals("market://details?id=com.belrivan.barnyardmahjonghdf",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// nLevel is a private static field of GameScreen, so it is read by reflection.
		java.lang.reflect.Field level = GameScreen.class.getDeclaredField("nLevel");
		level.setAccessible(true);
		tap(665, 165);
		idle(1);
		// Next at (665, 165) goes from level 41 to 42 in the same chapter.
		assertEquals(42, level.getInt(null));
		assertEquals(1, Globals.Chapter);
		win(100);
		tap(665, 165);
		idle(1);
		// After level 42 of chapter 1, Next opens level 1 of chapter 2.
		assertEquals(1, level.getInt(null));
		assertEquals(2, Globals.Chapter);
		assertEquals(Globals.GameScreen, Globals.nCurrentScreen);
	}
}
