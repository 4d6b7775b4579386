/*
 * Opens barnyardmahjong.db at version 1 with two tables. levels holds one row per chapter and
 * level with the last saved time and stars; tilegame holds the tiles of a game left on the board.
 * The static db field is the shared handle the activity opens. Some helpers take a database
 * argument and others use db directly, so db must be set before those run.
 */
package com.belrivan.barnyardmahjonghdf;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Best times and stars of every level, and the game left on the board

public class SQLiteDB extends SQLiteOpenHelper {

	public static SQLiteDatabase db;

	public SQLiteDB(Context context) {
		super(context, "barnyardmahjong.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// The composite key lets INSERT OR REPLACE in saveLevelInfo overwrite a level's row
		// instead of adding a second one.
		database.execSQL("CREATE TABLE levels (chapter INTEGER, level INTEGER, time INTEGER, stars INTEGER, PRIMARY KEY (chapter, level))");
		database.execSQL("CREATE TABLE tilegame (id INTEGER PRIMARY KEY AUTOINCREMENT, chapter INTEGER, level INTEGER, col INTEGER, row INTEGER, levelz INTEGER, imagenum INTEGER, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	// Level results: chapter, level, time, stars
	public static void saveLevelInfo(SQLiteDatabase database, int chapter, int level, int stars, int seconds) {
		// The parameters arrive as stars then seconds but are bound in column order, time then
		// stars. The new result replaces the old one whether or not it is better.
		database.execSQL("INSERT OR REPLACE INTO levels (chapter, level, time, stars) VALUES (?, ?, ?, ?)",
				new Object[] { chapter, level, seconds, stars });
	}

	public static Cursor getLevelInfo(SQLiteDatabase database, int chapter, int level) {
		return database.rawQuery("SELECT * FROM levels WHERE chapter = " + chapter + " AND level = " + level, null);
	}

	public static Cursor getChapterInfo(SQLiteDatabase database, int chapter) {
		return database.rawQuery("SELECT * FROM levels WHERE chapter = " + chapter + " ORDER BY level", null);
	}

	public static int getCompletedGames() {
		// Counts rows, that is, levels with a saved result across all chapters.
		return (int) DatabaseUtils.queryNumEntries(db, "levels");
	}

	public static int IsChapterComplete(int chapter) {
		// Returns the number of saved levels in the chapter, not a yes or no.
		return (int) DatabaseUtils.queryNumEntries(db, "levels", "chapter = " + chapter);
	}

	public static void resetAllScores() {
		db.delete("levels", null, null);
	}

	// Saved game: id, chapter, level, col, row, levelz, imagenum, time
	public static void saveTileGameBundle(SQLiteDatabase database, String query) {
		// Runs the caller's whole SQL statement as given, with no bound arguments.
		database.execSQL(query);
	}

	public static void deleteAllRowsTileGame(SQLiteDatabase database) {
		database.delete("tilegame", null, null);
	}

	public static boolean lookingForASavedGame(SQLiteDatabase database) {
		return DatabaseUtils.queryNumEntries(database, "tilegame") > 0;
	}

	public static Cursor getSavedStats(SQLiteDatabase database) {
		// Returns one aggregate row: the tile count and the largest col, row and levelz. chapter,
		// level and time come from a single row of the table, so they describe the saved game only
		// while every row holds the same values.
		return database.rawQuery("SELECT COUNT(*), chapter, level, time, MAX(col), MAX(row), MAX(levelz) FROM tilegame", null);
	}

	public static Cursor getAllSavedGame(SQLiteDatabase database, int chapter, int level) {
		return database.rawQuery("SELECT * FROM tilegame WHERE chapter = " + chapter + " AND level = " + level, null);
	}

}
