/*
 * Holds the app's shared mutable state as static fields: screen ids, settings flags, the selected
 * chapter and level, and the detected device. Screens write one of the ids below into
 * nCurrentScreen.
 */
package com.belrivan.barnyardmahjonghdf;

class Globals {

	// Screens
	public static final int MainScreen					= 1;
	public static final int ChapterScreen				= 2;
	public static final int LevelScreen					= 3;
	public static final int GameScreen					= 4;
	public static final int HelpScreen					= 5;
	public static final int PauseScreen					= 6;
	public static final int CreditsScreen				= 7;
	public static final int WinScreen					= 8;
	public static final int ResetAlert					= 9;

	// Settings
	public static boolean bXmassTheme	= false;
	public static boolean bGameScreenShowed = false;
	public static boolean bPlaySongResume;
	public static boolean bMusic 		= true;
	public static boolean bSounds 		= true;
	public static boolean bSoudsPlayed	= false;
	public static boolean bClock		= true;
	/**
	 * 0 matches no screen id, so it means no screen has set itself yet.
	 */
	public static int nCurrentScreen 	= 0;
	public static int Chapter 			= 0;
	public static int Level 			= 0;
	public static int timesOnStart   	= 0;
	public static int nSelChapterPage	= 0;
	/**
	 * Has four entries, as many as the chapter buttons, which set Chapter to 1 to 4.
	 */
	public static int[] SelChapterPage	= {0,0,0,0};
	public static boolean bTouch		= true;
	public static boolean fromLockScreen= false;
	public static boolean SilentMode	= false;
	public static boolean EndTransition	= true;
	public static int GamesCounter		= 1;
	public static int GamesBestCounter	= 0;
	
	// device being used
	public static int CurrentDevice		= 0;
	
}
