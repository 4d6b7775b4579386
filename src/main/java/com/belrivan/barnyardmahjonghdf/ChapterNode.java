/*
 * Builds one page of a chapter's level buttons. It reads each saved level's stars from a cursor
 * over the levels table, then lays out 21 buttons from firstLevel on, each with its number drawn
 * from digit sprites and its small stars. Tapping a button starts that level's game scene.
 */
package com.belrivan.barnyardmahjonghdf;

import android.database.Cursor;

import java.util.ArrayList;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

// One page of the level screen: 21 level buttons with their numbers and stars

public class ChapterNode extends CCNode {

	private int nChapter;
	private int nFirstLevel;
	private CCMenu levelsMenu;
	private ArrayList<CCMenuItemImage> levelButtons = new ArrayList<CCMenuItemImage>();

	public ChapterNode(Cursor chapterInfo, int chapter, int firstLevel) {

		nChapter = chapter;
		nFirstLevel = firstLevel;

		// Stars won, by level
		int[] stars = new int[43];
		// Cursor columns follow the levels table: 1 is the level and 3 the stars, and levels with
		// no row keep 0 stars. The array is indexed by level, so levels must stay within 0 to 42.
		if (chapterInfo.moveToFirst()) {
			do {
				stars[chapterInfo.getInt(1)] = chapterInfo.getInt(3);
			} while (chapterInfo.moveToNext());
		}

		levelsMenu = CCMenu.menu();
		levelsMenu.setPosition(0, 0);
		addChild(levelsMenu, 5);

		// 7 buttons a row, 3 rows
		for (int i = 0; i < 21; i++) {
			int level = firstLevel + i;
			// Button i goes to column i % 7 and row i / 7: with firstLevel 22, i = 8 is level 30
			// at x 252, y 410.
			float x = 122 + (i % 7) * 130;
			float y = 580 - (i / 7) * 170;

			CCMenuItemImage btnLevel = CCMenuItemImage.item("U_levelBtn.png", "U_levelBtn.png", this, "selectLevelCallBack");
			btnLevel.setPosition(x, y);
			levelsMenu.addChild(btnLevel);
			levelButtons.add(btnLevel);

			setLevel(level, x, y);
			setStars(stars[level], x, y);
		}

	}

	public void selectLevelCallBack(Object sender) {

		// Turned off so that a second tap cannot start another scene while the first one replaces
		// this page.
		levelsMenu.setIsTouchEnabled(false);
		// A button's index in levelButtons equals its offset from nFirstLevel, as both were set in
		// the same loop.
		int level = nFirstLevel + levelButtons.indexOf(sender);
		BarnyardMahjongHDActivity.replaceScene(GameScreen.scene(level, nChapter, null));

	}

	// Level number, one or two digits, as LevelScreen.setLevel places them
	private void setLevel(int Level, float x, float y) {

		if (Level < 10) {
			addDigit(Level, x, y + 25);
		} else {
			// Level 30 puts U_num03.png 20 to the left and U_num00.png 20 to the right of the
			// button centre.
			addDigit(Level / 10, x - 20, y + 25);
			addDigit(Level % 10, x + 20, y + 25);
		}

	}

	private void addDigit(int digit, float x, float y) {

		CCSprite num = CCSprite.sprite("U_num0" + digit + ".png");
		num.setPosition(x, y);
		num.setScale(0.6f);
		addChild(num, 7);

	}

	// Stars won, as LevelScreen.setStars places them
	private void setStars(int Stars, float x, float y) {

		for (int i = 0; i < Stars; i++) {
			CCSprite star = CCSprite.sprite("U_smallStar.png");
			// Stars are 46 apart, starting 45 left of centre, so three stars sit at x - 45, x + 1
			// and x + 47.
			star.setPosition(x - 45 + i * 46, y - 56);
			addChild(star, 7);
		}

	}

}
