/*
 * Starts the game by building a full-screen cocos2d GL view, restoring the music, sound, clock and
 * game-counter settings into Globals, opening the database into SQLiteDB.db and running the main
 * menu scene. The lifecycle callbacks save and pause the game, music and engine on pause and
 * resume them afterwards. The back key steps back through the menu screens. currentScene and
 * Globals.EndTransition are shared with replaceScene and replaceSceneFade, which both set them.
 */
package com.belrivan.barnyardmahjonghdf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCFadeTransition;

// The start: engine view, stored settings, database and the main menu

public class BarnyardMahjongHDActivity extends Activity {

	public static CCScene currentScene;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must come before setContentView, as Android requires for requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		CCGLSurfaceView surfaceView = new CCGLSurfaceView(this);
		setContentView(surfaceView);
		CCDirector.theApp = this;
		// The director has to be attached to the view before runWithScene below.
		CCDirector.sharedDirector().attachInView(surfaceView);

		// Settings saved by the game screen
		SharedPreferences settings = getSharedPreferences("BarnyardMJHD", 0);
		Globals.bMusic				= settings.getBoolean("Music", true);
		Globals.bSounds				= settings.getBoolean("Sounds", true);
		Globals.bClock				= settings.getBoolean("Clock", true);
		Globals.GamesBestCounter	= settings.getInt("GameCounter", 0);

		// Opened before the main menu scene is built, so the static handle is set by the time any
		// screen runs.
		SQLiteDB.db = new SQLiteDB(this).getWritableDatabase();

		Devices.isKindleFire();

		currentScene = MainMenuLayer.scene();
		CCDirector.sharedDirector().runWithScene(currentScene);

	}

	@Override
	protected void onPause() {

		super.onPause();

		// Keep the game on the board for the next start
		if (Globals.bGameScreenShowed && (Globals.nCurrentScreen == Globals.GameScreen
				|| Globals.nCurrentScreen == Globals.HelpScreen || Globals.nCurrentScreen == Globals.PauseScreen)) {
			GameScreen.saveGame();
			GameScreen.pauseTimer();
		}

		ESMusicPlayer.pauseMusic();
		CCDirector.sharedDirector().pause();

	}

	@Override
	protected void onResume() {

		super.onResume();

		CCDirector.sharedDirector().resume();

		// Music restarts only when it is enabled and the player has not been released, and it
		// resumes ESMusicPlayer.nCurrentSongID.
		if (Globals.bMusic && !ESMusicPlayer.isReleased) ESMusicPlayer.startMusic(ESMusicPlayer.nCurrentSongID);
		// The clock restarts only on GameScreen itself; on Help or Pause it stays as onPause left
		// it.
		if (Globals.nCurrentScreen == Globals.GameScreen) GameScreen.restartTimer();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		CCDirector.sharedDirector().end();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);

		// Wait until the scene has changed
		if (!Globals.EndTransition) return true;

		// Screens not listed, such as GameScreen, HelpScreen or WinScreen, consume back and do
		// nothing.
		switch (Globals.nCurrentScreen) {

			case Globals.MainScreen:
				finish();
			break;
			case Globals.ChapterScreen:
				replaceSceneFade(MainMenuLayer.scene());
			break;
			case Globals.LevelScreen:
				replaceSceneFade(ChaptersScreenLayer.scene());
			break;
			case Globals.PauseScreen:
				GameScreen.closePauseDetails();
			break;
			case Globals.CreditsScreen:
				MainMenuLayer.closeCredits();
			break;
		}

		return true;

	}

	public static CCScene getScene() {

		return CCScene.node();

	}

	public static void replaceScene(CCScene scene) {

		Globals.EndTransition	= false;
		currentScene			= scene;
		CCDirector.sharedDirector().replaceScene(scene);

	}

	public static void replaceSceneFade(CCScene scene) {

		Globals.EndTransition	= false;
		currentScene			= scene;
		// The fade lasts one second, and currentScene already points at the new scene while the
		// old one fades out.
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1, scene));

	}

}
