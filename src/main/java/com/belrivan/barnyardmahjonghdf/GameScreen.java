package com.belrivan.barnyardmahjonghdf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCTintTo;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * GameScreen es la clase principal del juego 
 * se encarga de cargar toda la parte construccion del tablero con los tiles.
 * Ademas se encagar de crear todas las interacciones con el usuario durante la partida.
 * Finalmente se encarga de realizar un guardado del juego cuando se decide salir a medias.
 */
public class GameScreen extends CCLayer {
	
	// -------------
	// MEMBERS VARS
	// -------------
	
	/** Propiedad de escena. */
	private static CCScene scene;
	
	/** Propiedad que contiene todo el nivel. */
	private static CCLayer backgroundLayer;
	
	/** Botones de la izquierda donde se encuentran los los botones de Pausa, Help, Hint, etc... */
	private static CCMenu gameMenu;
	
	/** Botón de Pausa. */
	private static CCMenuItemImage btnPause;
	
	/** Botón de Ayuda. */
	private static CCMenuItemImage btnHelp;
	
	private CCMenuItemImage btnHint;
	
	private CCMenuItemImage btnReshuffle;
	
	private CCMenuItemImage btnUndo;
	
	/** Fondo o Ambiente del nivel. */
	private CCSprite gameBg;
	
	/** Array que contiene todos los tiles de la siguiente forma (Entero RowLine, Entero ColLine, Entero Z) */
	ArrayList<TileInfo> tilesInfoArray = new ArrayList<TileInfo>();
	
	/** Tablero o Menu donde son colocados todos los tiles. */
	private static CCMenu tilesMenu;
	
	/** Array que almacena e lnumero de cartas que se pueden usar en cada momento. */
	ArrayList<Tile> unblockArray = new ArrayList<Tile>();
		
	/** Capa de la ventana de pausa. */
	private static CCSprite pauseBg;
	
	/** Capa del menu de la ayuda de pausa. */
	private static CCSprite pauseMenuBg;
	
	/** Menu de la ayuda de pausa. */
	private static CCMenu pauseMenu;
	
	/** Sprite sheet de todos los tiles. */
	private CCSpriteSheet spriteSheetTiles;
	
	/** Botón PLAY */
	private static CCMenuItemImage btnPlay;
	
	/** Botón MENU LEVEL. */
	private static CCMenuItemImage btnMenuLevel;
	
	/** Botón PLAY AGAIN */
	private static CCMenuItemImage btnPlayAgain;
	
	/** Botón MUSIC * */
	private static CCMenuItemImage btnMusic;
	
	/** Botón SOUNDS. */
	private static CCMenuItemImage btnSounds;
	
	/** Botón CLOCK. */
	private static CCMenuItemImage btnClock;
	
	/** Numero de filas del tablero. */
	private int nRows = 0;
	
	/** Numero de columnas del tablero. */
	private int nCols = 0;
	
	/** Numero de capas Z. */
	private int nLevels = 0;
	
	/** Indica el nivel, 1 es el primer nivel MIN = 1, MAX = 42.*/
	private static int nLevel = 0;
	
	/** Numero de filas del tablero aleatorio. */
	private int nTilesRows = 0;
	
	/** Numero de columns del tablero aleatorio. */
	private int nTilesCols = 0;
	
	/** Contador para determinar cuantos tiles han sido seleccionados. */
	private int nCountSelTiles = 0;
	
	/** Tile seleccionado 1. */
	private Tile firstSelectedTile;
	
	/** Tile seleccion 2. */
	private Tile secondSelectedTile;
	
	/** Chapter Number of current Scene. */
	private static int nChapter = 0;
	
	/** Capa del controlador del tiempo. */
	public static CCTimeScore timerScore;
	
	/** Lista de Index Number, 0 = Season Spring, 1 = Season Summer ...*/
	private final String[] ivory_picture_name = new String[]
	{
		"season_spring",
		"season_summer",		
		"season_autumn",		
		"season_winter",
		"flower_plum",
		"flower_orchid",
		"flower_chrysanthemum",
		"flower_bamboo",
		"dragon_white",
		"dragon_red",
		"dragon_green",
		"wind_east",
		"wind_north",
		"wind_south",
		"wind_west",
		"circle_1",
		"circle_2",
		"circle_3",
		"circle_4",
		"circle_5",
		"circle_6",
		"circle_7",
		"circle_8",
		"circle_9",
		"bamboo_1",
		"bamboo_2",
		"bamboo_3",
		"bamboo_4",
		"bamboo_5",
		"bamboo_6",
		"bamboo_7",
		"bamboo_8",
		"bamboo_9",
		"character_1",
		"character_2",
		"character_3",
		"character_4",
		"character_5",
		"character_6",
		"character_7",
		"character_8",
		"character_9"
	};	
	
	private int hintCounter;
	private ArrayList<ArrayList<Tile>> hintTilesList = new ArrayList<ArrayList<Tile>>();
	private static HelpScreen helpScreen;
	
	/** Indica como se agregan las cartas por primera vez al tablero. */
	private int _pictures[] = new int[144];
	private int _matches[] = new int[144];
	
	/** Instance de Tile seteada en Hint. */
	private Tile tileHint1;
	
	/** Instancia de Tile seteada en Hint. */
	private Tile tileHint2;
	public static int nLastBestTime = 0;
	private static CCSprite chapter;
	private static CCSprite minus;
	private static CCSprite level1;
	private static CCSprite level2;
	private CCMenu menuWin;
	private CCMenuItemImage btnNext;
	private CCLabel labelWinTimer;
	private CCSprite winScreenBg;
	private CCSprite star1;
	private CCSprite star2;
	private CCSprite star3;
	private static SharedPreferences settings;
	
	private ArrayList<ArrayList<Tile>> undoTiles = new ArrayList<ArrayList<Tile>>();
	
	// CONSTRUCTOR
	
	/**
	 * Constructor de la clase.
	 */
	protected GameScreen (int Level, int Chapter, Cursor cSavedInfo)
	{
		newGame( Level, Chapter, cSavedInfo);
		
	}
	
	/**
	 * Override de transtion_did_finish
	 * Cuando la capa termina lo pone en true
	 * Necesitamos verirficar si la capa ha terminado su transicion.
	 */
	@Override
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
		Globals.EndTransition = true;
	}
	/**
	 * Inicializa un nuevo juego.
	 * @param Level
	 * @param Chapter
	 * @param cSavedInfo Cursor para el juego a media de sesion, null para un juego nuevo
	 */
	private void newGame(int Level, int Chapter, Cursor cSavedInfo)
	{
		
		// Cargar el capitulo actual
		Globals.Chapter = Chapter;
		
		Globals.nCurrentScreen = Globals.GameScreen;
		
		// Cargar la musica de fondo de GAME_SCREEN
		if (Globals.bMusic)
		{
			// The player is stopped only when another song is playing; startMusic runs in both
			// cases.
			if (ESMusicPlayer.nCurrentSongID != R.raw.farmbackground)
			{
				ESMusicPlayer.stopMusic();
			}
			
			ESMusicPlayer.startMusic(R.raw.farmbackground);
		}
		
		// Limpiar los arrays y memoria
		freeMemory();
		
		// Generar la Escena Grafica
		loadGameScreen(Level, Chapter);
		
		// Crear el juego y configurar
		beginGame(cSavedInfo);
	}
	
	
	/**
	 * LoadGameScreen carga todo el entorno grafico.
	 * @param Level
	 * @param Chapter
	 */
	private void loadGameScreen(int Level, int Chapter)
	{
		// Cargar los parametros del nivel
		nLevel = Level;
		nChapter = Chapter;
		
		// Limpiar memoria
		tilesInfoArray = null;
		unblockArray = null;
		hintTilesList = null;
		undoTiles = null;
		
		// freeMemory has left these lists null, so they must be recreated before beginGame fills
		// them.
		tilesInfoArray = new ArrayList<TileInfo>();
		unblockArray = new ArrayList<Tile>();
		hintTilesList = new ArrayList<ArrayList<Tile>>();
		undoTiles = new ArrayList<ArrayList<Tile>>();
		
		// Recreated in layoutPictures; nothing may use tilesMenu before beginGame has run.
		tilesMenu = null;
		System.gc();
		
		// Cargar el Fondo
		gameBg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("U_bg" + nChapter + ".jpg"));
		
		// Crear Botones
		try
		{
						
			btnReshuffle = CCMenuItemImage.item("U_reshufBtn.png", "U_reshufBtn.png",this, "reshuffleCallBack");
			btnUndo = CCMenuItemImage.item("U_undoBtn.png", "U_undoBtn.png",this, "undoCallBack");
			btnHelp = CCMenuItemImage.item("U_helpBtn.png", "U_helpBtn.png",this, "helpCallBack");
			btnHint  = CCMenuItemImage.item("U_hintBtn.png", "U_hintBtn.png",this, "hintCallBack");
			btnPause = CCMenuItemImage.item("U_pauseBtn2.png", "U_pauseBtn2.png",this, "pauseCallBack");
			
			gameMenu = CCMenu.menu(btnReshuffle,btnUndo,btnHelp,btnHint,btnPause);
			
		}  
		catch (Exception ex)
		{
			String strEx = ex.getMessage();
			System.out.print(strEx);
		}
		
		// Posicionar los controles
		gameBg.setPosition(512,384);
		// Buttons form a column at x 989, 90 px apart from y 400 down to 40, right of the 945 px
		// the board is centred in.
		float fX = 989f;
		
		btnReshuffle.setPosition(fX, 400f);
		btnUndo.setPosition(fX, 310f);
		btnHelp.setPosition(fX, 220f);
		btnHint.setPosition(fX, 130f);
		btnPause.setPosition(fX, 40f);
		
		gameMenu.setPosition(0f,0f);
		
		// Crear el objeto que servira para dibujar el tiempo durante 
		// la partida.
		timerScore = new CCTimeScore();
		timerScore.setPosition(CGPoint.ccp(940f, 743f));
		timerScore.setVisible(Globals.bClock);
		
		// Agregar todos los controles al juego
		addChild(gameBg,0);
		// Z order in this layer: background 0, tiles 5, buttons and timer 6, pause, help and win
		// overlays 7.
		addChild(gameMenu,6);
		addChild(timerScore,6);
		
		Globals.bGameScreenShowed = true;
	}
	
	public void changeImageCallBack(Object sender)
	{
		
		
		
	}
	/**
	 * HintCallBack se encarga de encontrar un par valido para adelantar.
	 * @param sender
	 */
	public void hintCallBack(Object sender)
	{
		// Activado cuando se seleccionar el boton Hint.
		
		if (AdMobGDPR.isDevMode())
		{
			// Simular el resultado de win
			showWinScreen();
		}
		else
		{
			// Si no es modo desarrollo buscamos el hint
			findHint();
		}
	}
	
	
	/**
	 * Callback when pause button is pressed
	 * Este callback detiene el juego y se abren las opciones (Dentro de pause)
	 * Cuadro de mandifacion de toda la parte de pausa del juego.
	 * @param sender
	 */
	public void pauseCallBack(Object sender)
	{
		
		timerScore.setStateTimer(false);
		
		// Showing options
		showPauseDetails();
	}
	
	/**
	 * Al dar callback renombra todas las las cartas de lugar.
	 * @param sender
	 */
	public void reshuffleCallBack(Object sender)
	{
		animPreReshuffle();
		
	}
	
	/**
	 * Blanck callback
	 * @param sender
	 */
	public void callBack(Object sender)
	{
		
	}
	
	/**
	 * scene method that will be called only once
	 * @return Escena.
	 */
	public static CCScene scene(int Level, int Chapter, Cursor cSavedInfo)
	{
		Globals.Chapter = Chapter;
		
		// SCENE
		scene = BarnyardMahjongHDActivity.getScene();
		
		// LAYER
        backgroundLayer = new GameScreen(Level, Chapter,cSavedInfo);
        
        // The static scene and backgroundLayer point at the latest GameScreen, so only one game
        // screen works at a time.
        scene.addChild(backgroundLayer,10);
        
        // The zoom layer registers for touches in its constructor and unregisters in cleanup.
        scene.addChild(new ZoomLayer(),11);

        return scene;
	
	}
	
	
	
	/**
	 * Cuando presiona el boton Pause muestra la ventana de menu.
	 * @return void
	 */
	private void showPauseDetails()
	{
		btnPause.setIsEnabled(false);

		Globals.nCurrentScreen = Globals.PauseScreen;
		
		// Desactivar los menus
		gameMenu.setIsTouchEnabled(false);
		tilesMenu.setIsTouchEnabled(false);

		
		// Fondo Oscuro
		pauseBg = CCSprite.sprite("U_pauseBackmenu.png");
		
		// Sprite del framemenu
		pauseMenuBg = CCSprite.sprite("U_pauseMenu.png");

		// Sprites of chapter number & minus
		chapter =  CCSprite.sprite("U_num0" + nChapter + ".png");
		minus = CCSprite.sprite("U_minus.png");
		
		// The level shows as two digit sprites: 27 gives U_num02 and U_num07. With levels 1 to 42
		// the tens digit never passes 4.
		if (nLevel < 10)
		{
			level1 = CCSprite.sprite("U_num00.png");
			level2 = CCSprite.sprite("U_num0" + nLevel + ".png");
		}
		else if (nLevel >= 10 && nLevel < 20)
		{
			level1 = CCSprite.sprite("U_num01.png");
			level2 = CCSprite.sprite("U_num0" + (nLevel - 10) + ".png");			
		}
		else if (nLevel >= 20 && nLevel < 30)
		{
			level1 = CCSprite.sprite("U_num02.png");
			level2 = CCSprite.sprite("U_num0" + (nLevel - 20) + ".png");			
		}
		else if (nLevel >= 30 && nLevel < 40)
		{
			level1 = CCSprite.sprite("U_num03.png");
			level2 = CCSprite.sprite("U_num0" + (nLevel - 30) + ".png");			
		}
		else if (nLevel >= 40)
		{
			level1 = CCSprite.sprite("U_num04.png");
			level2 = CCSprite.sprite("U_num0" + (nLevel - 40) + ".png");			
		}
		
		// Botones del cuadro de opciones
		btnPlay = CCMenuItemImage.item("U_playBtn.png", "U_playBtn.png", this, "playReturnCallBack");
		btnMenuLevel = CCMenuItemImage.item("U_menuBtn.png", "U_menuBtn.png", this, "levelsMenuCallBack");
		btnPlayAgain = CCMenuItemImage.item("U_playAgainBtn.png", "U_playAgainBtn.png", this, "playAgainCallBack");
		btnMusic = CCMenuItemImage.item("U_musicOnBtn.png", "U_musicOffBtn.png", this, "musicCallBack");
		btnSounds = CCMenuItemImage.item("U_soundsOnBtn.png", "U_soundsOffBtn.png", this, "soundsCallBack");
		btnClock =  CCMenuItemImage.item("U_clockBtnOn.png", "U_clockBtnOff.png", this, "clockCallBack");

		// Crear el menu
		pauseMenu = CCMenu.menu(btnPlay,btnMenuLevel, btnPlayAgain,btnMusic,btnSounds,btnClock);

	    // Scale a los menu sprites
	    chapter.setScale(0.7f);
	    minus .setScale(0.7f);
	    level1.setScale(0.7f);
	    level2.setScale(0.7f);
	    
	    // Posicionar los sprites de la ventana de opciones
	    pauseBg.setPosition(512f, 1152f);
	    pauseMenuBg.setPosition(-150f, 415f);
	    chapter.setPosition(-230f, 610f);
	    minus.setPosition(-180f, 610f);
	    level1.setPosition(-120f, 610f);
	    level2.setPosition(-70f, 610f);

	    // Posicionar los botones del menu de opcioens
	    btnPlay.setPosition(-160f , 460f);
	    btnMenuLevel.setPosition(-210f , 320f);
	    btnPlayAgain.setPosition(-110f , 320f);
	    btnMusic.setPosition(-200f , 210f);
	    btnSounds.setPosition(-120f , 210f);
	    btnClock.setPosition(-160f , 140f);
	    pauseMenu.setPosition(0f,0f);

	    // Agregar a la capa los sprites	    
	    addChild(pauseBg, 7);
	    addChild(pauseMenuBg, 7);
	    addChild(chapter, 7);
	    addChild(minus, 7);
	    addChild(level1, 7);
	    addChild(level2, 7);
	    addChild(pauseMenu, 7);

	    // Propiedad de acuerdo el estado de la preferencia de cada valor.
	    Globals.bMusic = !Globals.bMusic;
	    Globals.bSounds = !Globals.bSounds;
	    Globals.bClock = !Globals.bClock;
	    
	    musicCallBack(null);
	    soundsCallBack(null);
	    clockCallBack(null);
	    
	    // Animated showing
	    float timeMoveTo = 0.7f;
	    // Animations start only after the callbacks, since these replaced the music, sounds and
	    // clock buttons; actions started earlier would run on the removed items.
	    pauseBg.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(512, 384))); 
	    pauseMenuBg.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(150, 415))); 
	    chapter.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(70, 610))); 
	    minus.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(120, 610))); 
	    level1.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(180, 610))); 
	    level2.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(230, 610)));
	    btnPlay.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(142 , 455))); 
	    btnMenuLevel.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(90 , 325))); 
	    btnPlayAgain.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(190 , 325))); 
	    btnMusic.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(105 , 215))); 
	    btnSounds.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(180 , 215))); 
	    btnClock.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(145 , 140)));
	    
	    // Animation FadeIn
	    float time = 0.5f;
	    pauseBg.runAction(CCFadeIn.action(time));
	    pauseMenuBg.runAction(CCFadeIn.action(time));
	    chapter.runAction(CCFadeIn.action(time));
	    minus.runAction(CCFadeIn.action(time));
	    level1.runAction(CCFadeIn.action(time));
	    level2.runAction(CCFadeIn.action(time));
	    btnPlay.runAction(CCFadeIn.action(time));
	    btnMenuLevel.runAction(CCFadeIn.action(time));
	    btnPlayAgain.runAction(CCFadeIn.action(time));
	    btnMusic.runAction(CCFadeIn.action(time));
	    btnSounds.runAction(CCFadeIn.action(time));
	    btnClock.runAction(CCFadeIn.action(time));
	}
	
	
	/**
	 * Callback para recibir e regreso del juego.
	 * @param sender
	 */
	public void playReturnCallBack(Object sender)
	{
		float timeMoveTo = 0.7f;
	    // Animation all coming to original position
	    pauseBg.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(512, 1152))); 
	    pauseMenuBg.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-150, 415))); 
	    chapter.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-230, 600))); 
	    minus.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-180, 600))); 
	    level1.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-120, 600))); 
	    level2.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-70, 600)));
	    btnPlay.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-160 , 460))); 
	    btnMenuLevel.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-210 , 320))); 
	    btnPlayAgain.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-110 , 320))); 
	    btnMusic.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-200 , 210)));
	    
	    // Only btnSounds carries the end callback; every move takes 0.7 s, so pauseHiddenCallBack
	    // runs once all parts have left the screen.
	    btnSounds.runAction(CCSequence.actions(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-120 , 210)), CCCallFuncN.action(this, "pauseHiddenCallBack")));
	    btnClock.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-160 , 140)));
        
	    // Animation FadeOut
	    float time = 0.7f;
	    pauseBg.runAction(CCFadeOut.action(time));
	    pauseMenuBg.runAction(CCFadeOut.action(time));
	    chapter.runAction(CCFadeOut.action(time));
	    minus.runAction(CCFadeOut.action(time));
	    level1.runAction(CCFadeOut.action(time));
	    level2.runAction(CCFadeOut.action(time));
	    btnPlay.runAction(CCFadeOut.action(time));
	    btnMenuLevel.runAction(CCFadeOut.action(time));
	    btnPlayAgain.runAction(CCFadeOut.action(time));
	    btnMusic.runAction(CCFadeOut.action(time));
	    btnSounds.runAction(CCFadeOut.action(time));
	    btnClock.runAction(CCFadeOut.action(time));
	}
	
	public void pauseHiddenCallBack(Object sender)
	{
		btnPause.setIsEnabled(true);

	    // Enable Menus
	    gameMenu.setIsTouchEnabled(true);
	    tilesMenu.setIsTouchEnabled(true);

	    
	    // Remove Pause Details from the scene
	    pauseBg.removeFromParentAndCleanup(true);
	    pauseMenuBg.removeFromParentAndCleanup(true);
	    // The pause buttons are children of pauseMenu and leave with it.
	    pauseMenu.removeFromParentAndCleanup(true);
	    chapter.removeFromParentAndCleanup(true);
	    minus.removeFromParentAndCleanup(true);
	    level1.removeFromParentAndCleanup(true);
	    level2.removeFromParentAndCleanup(true);
	    
	    // Start Timer again
	    timerScore.setStateTimer(true);
	    
	    Globals.nCurrentScreen = Globals.GameScreen;
	}
	
	public void helpCallBack(Object sender)
	{
		showHelp();
	}
	
	/**
	 * ShowHelp Metodo para mostrar toda la ventana de ayuda.
	 */
	private void showHelp()
	{
		// Desactivar botones de zoom
		ZoomLayer.enableZoom = false;
		
		// Zoom, both menus and the timer stay off while help is open; closeHelp turns them back
		// on.
		btnHelp.setIsEnabled(false);
		
		// Disable Menus
		gameMenu.setIsTouchEnabled(false);
		tilesMenu.setIsTouchEnabled(false);
		setIsTouchEnabled(false);
		
		timerScore.setStateTimer(false);
		
		// Add Help Screen, configurar y agregarlo a la escena.
		helpScreen = new HelpScreen();
		helpScreen.setPosition(CGPoint.ccp(0f, 0f));
        
        // Add callback to close help
        helpScreen.setOnCloseListener(new HelpScreen.OnCloseListener()
        {
			@Override
			public void OnClose()
			{
				closeHelp();				
			}
        });
        
		addChild(helpScreen,7);
		helpScreen.showContent();
		
	}
	
	public void closeHelp()
	{
		timerScore.setStateTimer(true);
		
		btnHelp.setIsEnabled(true);
		
		// Enable Menus
		gameMenu.setIsTouchEnabled(true);
		tilesMenu.setIsTouchEnabled(true);
		setIsTouchEnabled(false);
		
		// Remove Help Screen to close
		helpScreen.removeFromParentAndCleanup(true);
		
		Globals.nCurrentScreen = Globals.GameScreen;
		
		// Activar zoom buttons
		ZoomLayer.enableZoom = true;
	}
	
	public void levelsMenuCallBack(Object sender)
	{		
		// No needed anymore new game
		Globals.bGameScreenShowed = false;
		
		// Delete current saved game
		SQLiteDB.deleteAllRowsTileGame(SQLiteDB.db);
		
		// The saved game is deleted before leaving, so nothing from this board is kept.
		BarnyardMahjongHDActivity.replaceSceneFade(LevelScreen.scene(nChapter));
	}
	
	
	public void musicCallBack(Object sender)
	{
		// Get the position of the old item
	    CGPoint position =  btnMusic.getPosition();
	    
	    //Remove old item
	    btnMusic.removeFromParentAndCleanup(true);
	    
	    // Check the state of current button
	    Globals.bMusic = !Globals.bMusic;
	    
	    // SilentMode overrides the toggle, so the button shows off and the preference saves false.
	    if ( Globals.SilentMode )
	    {
	    	Globals.bMusic = false;
	    }
	    
	    if (Globals.bMusic)
	    {     
	    	// The item is rebuilt because its images are fixed at creation: on shows the on image
	    	// with off when pressed, off shows off for both. The old position is carried over.
	    	btnMusic = CCMenuItemImage.item("U_musicOnBtn.png", "U_musicOffBtn.png",this, "musicCallBack");
	    	ESMusicPlayer.startMusic(R.raw.farmbackground);
	    }	    
	    else
	    {    	
	    	btnMusic = CCMenuItemImage.item("U_musicOffBtn.png", "U_musicOffBtn.png",this, "musicCallBack");
	    	ESMusicPlayer.pauseMusic();	    	
	    }

	    // Restore the position to the new item  
	    btnMusic.setPosition(position);

	    // Add HUD button with current state 
	    pauseMenu.addChild(btnMusic, 7);

	    // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously.
	    settings = CCDirector.theApp.getSharedPreferences("BarnyardMJHD", 0);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean("Music", Globals.bMusic);
	    editor.commit(); 
	}
	
	public void soundsCallBack(Object sender)
	{
		// get the postion of the old item
	    CGPoint position =  btnSounds.getPosition();
	    
	    //Remove old item
	    btnSounds.removeFromParentAndCleanup(true);
	    
	    // Check the state of current button
	    Globals.bSounds = !Globals.bSounds;
	    
	    if ( Globals.SilentMode )
	    {
	    	Globals.bSounds = false;
	    }
	  
	    if (Globals.bSounds)
	    {
	    	btnSounds = CCMenuItemImage.item("U_soundsOnBtn.png", "U_soundsOffBtn.png",this, "soundsCallBack");
	    }	    
	    else
	    {
	    	btnSounds = CCMenuItemImage.item("U_soundsOffBtn.png", "U_soundsOffBtn.png",this, "soundsCallBack");
	    	
	    }
	    
	    // Restore the position to the new item  
	    btnSounds.setPosition(position);
	    
	    // Add HUD button with current state  
	    pauseMenu.addChild(btnSounds, 7);

	    settings = CCDirector.theApp.getSharedPreferences("BarnyardMJHD", 0);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean("Sounds", Globals.bSounds);
	    editor.commit(); 
	}
	
	public void clockCallBack(Object sender)
	{
		// get the postion of the old item
	    CGPoint position =  btnClock.getPosition();

	    // Remove old item
	    btnClock.removeFromParentAndCleanup(true);

	    // Check the state of current button
	    Globals.bClock = !Globals.bClock;

	    // Only the timer's visibility changes here; SilentMode does not apply.
	    if (Globals.bClock)
	    {
	    	btnClock = CCMenuItemImage.item("U_clockBtnOn.png", "U_clockBtnOff.png",this, "clockCallBack");   		
	    	timerScore.setVisible(true);
	    }
	    else
	    {
	    	btnClock = CCMenuItemImage.item("U_clockBtnOff.png", "U_clockBtnOn.png",this, "clockCallBack");
	    	timerScore.setVisible(false);
	    }
	    
	    // Restore the position to the new item  
	    btnClock.setPosition(position);

	    // Add HUD button with current state
	    pauseMenu.addChild(btnClock, 7);

	    settings = CCDirector.theApp.getSharedPreferences("BarnyardMJHD", 0);
	    SharedPreferences.Editor editor = settings.edit();
	    editor.putBoolean("Clock", Globals.bClock);
	    editor.commit(); 
	}
		
	/**
	 * BeginGame es el constructor del escenario.
	 * Este se encarga de leer los archivos correspondientes para poder cargar las cartas
	 * para posteriormente colocarlas.
	 * @param cSavedInfo
	 */
	private void beginGame(Cursor cSavedInfo)
	{
		// Se revisa si es un juego nuevo
		if (cSavedInfo != null)
		{
			// Obteniendo informacion del juego salvado
			// Cargar todos los parametros del layout
			if (cSavedInfo.moveToFirst())
			{
				// column
				nCols = cSavedInfo.getInt(4); 
				// row
				nRows = cSavedInfo.getInt(5); 
				// level
				nLevels = cSavedInfo.getInt(6); 
				// time
				timerScore.setStartTime(cSavedInfo.getInt(3));
			}
			
			// The cursor is closed whether or not it had a row. readFile below resets nRows, nCols
			// and nLevels and recomputes them from the level file, so the grid and its centring
			// come from the full layout and the remaining tiles keep their old places.
			// loadSavedGame then replaces the tile list with the saved one, pictures included.
			cSavedInfo.close();

			// Se comienza obteniendo todos los string para los Tiles de acuerdo a los niveles
			readFile();
			
			// Load the saved game
			loadSavedGame();
		}
		else
		{	
			// A new game deals pictures at random; a saved game takes them from the database
			// instead.
			timerScore.setStartTime(0);
			
			// Crear las imagenes inicialmente.
			initPictures();
			
			// Leer el archivo del juego, (Tiles acomodados por cada capitulo y nivel)
			readFile();
			
			// Hacer un calculo aleatorio para filas y columnas
			randomPictures();
		}
		
		// Posicionar los tiles en el menu de acuerdo a los archivos
		layoutPictures();
	}
    
    private void initPictures()
    {    	
    	int t;
    	int cur_picture = 8;
    	int cur_match = 2;
    	
    	// Entries 0 to 7 get one picture each, the four seasons and the four flowers. t / 4 gives
    	// match 0 to the seasons and 1 to the flowers, since any two of a group pair up.
    	for (t = 0; t < 8; t++)
    	{
    		_pictures[t] = t;
    		_matches[t] = t / 4;    		
    	}
    	   	  
    	
		// From index 8 each picture fills four slots in a row: picture 8 takes 8 to 11, picture 9
		// takes 12 to 15, up to picture 41 at 140 to 143, the last name in ivory_picture_name. 8 +
		// 34 × 4 = 144 fills both arrays exactly.
		for (t = 8; t < 144; )
		{
			for (int j = 0; j < 4; j++)
			{
				_pictures[t + j] = cur_picture;
				_matches[t + j] = cur_match;
			}
			
			cur_picture++;
			cur_match++;
			t += 4;
		}
    }
    
    /**
     * readFile lleca todos los archivos para cargar los tiles de acuerdo con la informacion
     * de los archivos de texto (1-1 ...)
     */
    private void readFile()
    { 
    	nRows = 0;
    	nCols = 0;
    	nLevels = 0;
    	
    	try	    	
    	{     		
	    	// The asset name is chapter-level, for example 2-15. The first line is skipped; each
	    	// later line holds row, column and layer separated by spaces.
	    	InputStream file = CCDirector.sharedDirector().getActivity().getAssets().open(nChapter + "-" + nLevel);
		    InputStreamReader reader = new InputStreamReader(file);
		    
		    
		    BufferedReader buffreader = new BufferedReader(reader);

		    
		    // Just read use the first line only for name of file data
		    buffreader.readLine();	    		    		    
		    
		    String line;
		    
			
			// Read all data file		
		    while ((line = buffreader.readLine()) != null)
		    {
			   if (line.length() > 0)
			   {
				    // Only empty lines are skipped. A line of blanks, or one without two separate
				    // spaces between three numbers, throws; the catch then stops reading and keeps
				    // the tiles read so far.
				    String temp = line.trim();
				    
				    int nFirstSpace = temp.indexOf(" ");
				    int nLastSpace = temp.lastIndexOf(" ");
				    
				    String strRow = temp.substring(0, nFirstSpace);
				    String strCol = temp.substring(nFirstSpace + 1, nLastSpace);
				    String strLevel = temp.substring(nLastSpace + 1);
				    
				    int nRow = Integer.parseInt(strRow.replace(" ", ""));
				    int nCol = Integer.parseInt(strCol.replace(" ", ""));
				    // This local shadows the static level number; inside this loop nLevel is the
				    // layer.
				    int nLevel = Integer.parseInt(strLevel.replace(" ", ""));
				    
				    // nRows, nCols and nLevels end as the largest index seen, not as counts, which
				    // is why the layout loops use <=.
				    if (nRows < nRow)
				    {
				    	nRows = nRow;
				    }
				    
				    if (nCols < nCol)
				    {
				    	nCols = nCol;
				    }
				    
				    if (nLevels < nLevel)
				    {
				    	nLevels = nLevel;
				    }
				    
				    // Crear un objeto dicha informacion
				    tilesInfoArray.add(new TileInfo(nCol,nRow,nLevel));				    	
			   }			   
		    }
		    
		    // Limpiar regursos
		    buffreader.close();
		    reader.close();
		    file.close();
		    System.gc();
		    
    	}
    	catch (Exception e)
    	{
    		String strEx = e.getMessage();
    		System.out.print(strEx);
    	}    	
    }

    //************************************************************
    //************** RANDOM ALGORITHM METHODS ********************
    //*************************************************************

    private int rand(int start, int end)
    {
        // Returns a value in [start, end]. Math.ceil maps random() × n onto 0..n, and the modulo
        // folds n back to 0. With start 0 and end 3, n is 4, ceil gives 1 to 4 and 4 becomes 0, so
        // each of 0..3 comes out about a quarter of the time.
        return start + (int) (Math.ceil(Math.random() * (end - start + 1)) % (end - start + 1));
    }


    
    private void randomPictures()
    {
    	int ntiles = tilesInfoArray.size();
    	int[] permuted_tiles = new int[ntiles];
    	int i;
    	
    	for (i = 0; i < ntiles; i++)
        {
    		permuted_tiles[i] = i;
        }

        // Fisher-Yates pass over the indices: each position i swaps with a random j in [0, i], so
        // every deal order is equally likely.
        for (i = (ntiles - 1); i > 0; i--)
        {
            int j=rand(0,i);          		
            int tmp = permuted_tiles[i];
            
            permuted_tiles[i] = permuted_tiles[j];
            permuted_tiles[j] = tmp;
        }

        for (i = 0; i < ntiles; i++)
        {
        	TileInfo tile1 = tilesInfoArray.get(i);
            // Only the first ntiles entries of _pictures and _matches are dealt, so a layout with
            // fewer than 144 positions gets the seasons, the flowers and then the first groups of
            // four. A layout with more than 144 positions runs past both arrays.
            tile1.number = _pictures[permuted_tiles[i]];
            tile1.match = _matches[permuted_tiles[i]];
        }

    }

	/**
	 * layoutPictures setea los tiles en su posicion final sobre
	 * el tablero del menu.
	 */
	private void layoutPictures()	
	{
		// Cargar los frames de los tiles
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("tiles.plist");
		spriteSheetTiles = CCSpriteSheet.spriteSheet("tiles.png");
		
		// Matrix row and cols
		nTilesCols = nCols / 2 + 1;
		nTilesRows = nRows / 2 + 1;
		
		// These first values are overwritten by the auto-sizing loop, which always runs at least
		// once.
		float width = (nTilesCols * 82) - (nTilesCols * 5);
		float heigth = (nTilesRows * 102) - (nTilesRows * 5);

		float xSpacing = 35;
		float ySpacing = 45;
		
		float xScale = 1f;
		float yScale = 1f;
		
		float levelXSpacing = 5;
		float levelySpacing = 7;
		float fScale = 1f;
		
		// **************************************
		// *************Auto Sizing**************
		// **************************************
		
		while (fScale >= 0)
		{
			// Shrinks the scale in steps of 0.05 until the board plus its layer offsets fits in
			// 900 × 700. With 15 tiles across and 4 layers, scale 1 gives 2 × 35 × 15 + 4 × 5 =
			// 1070, too wide; scale 0.8 gives 2 × 28 × 15 + 20 = 860, which fits if the height
			// does too. Rows use 1.2 times the column scale, so tiles come out taller than wide.
			xSpacing = 35 * fScale;
			ySpacing = 45 * (1.2f * fScale);
			
			width = ((2 * xSpacing) * nTilesCols) + (nLevels * levelXSpacing);
			heigth = ((2 * ySpacing) * nTilesRows) + (nLevels * levelXSpacing);
			
			if (width < 900 && heigth < 700)
			{
				xScale = fScale;
				yScale = fScale * 1.2f;
				break;
			}
			
			fScale -= 0.05f;
		}
		
		// Centres the board in the 945 px left of the button column at x 989, then moves right by
		// the total layer offset because each layer is drawn further left.
		float nX = (945f - width) / 2f + (nLevels * levelXSpacing);
		// Starts from y 740 and centres the board in the 768 px height, moving down by the total
		// layer offset because each layer is drawn higher.
		float nY = 740f - (768f - heigth) / 2f - (nLevels * levelySpacing);
		
		// Crear un menu para los tiles
		tilesMenu = CCMenu.menu();
		tilesMenu.setPosition(0f, 0f);
		addChild(tilesMenu, 5);

		// Cells are visited layer by layer, left to right, and within a column from the highest
		// row down. Together with locateTilePrevious this fixes the drawing order inside each
		// layer.
		for (int nZ = 0; nZ <= nLevels; nZ++)
		{
			for (int nC = 0; nC <= nCols; nC++)
			{
				for (int nR = nRows; nR >= 0; nR--)
				{
					locateTilePrevious(nC, nR, nZ, nX, nY, xSpacing, ySpacing, levelXSpacing, levelySpacing, xScale, yScale);					
				}	
			}		
		}
		
		// Revisar todas las colisiones de todos los tiles
		updateCollition();
		
        tilesMenu.setAnchorPoint(0.5f,0.5f);
        
		// Iniciar el timer
        timerScore.startTimer();
	}
	
	/**
	 * locateTilePrevious crea todas las celdas previas
	 * @param nC
	 * @param nR
	 * @param nZ
	 * @param nX
	 * @param nY
	 * @param xSpacing
	 * @param ySpacing
	 * @param levelXSpacing
	 * @param levelySpacing
	 * @param xScale
	 * @param yScale
	 */
	private void locateTilePrevious(int nC, int nR, int nZ, float nX, float nY, float xSpacing, float ySpacing, float levelXSpacing, float levelySpacing, float xScale, float yScale)
	{
		int nTmpC;
		int nTmpR;
		// Before this tile is added, its left neighbour (two columns back) and the three cells one
		// tile up (row + 2 at column − 1, same column and column + 1) are placed recursively, so
		// this tile is drawn over them. Within one layer every tile gets the same z, so the order
		// of addChild alone decides which tile overlaps which.
		int nIndex  = findTile(nC, nR, nZ);
		
		if (nIndex >= 0)
		{
			nTmpC = nC - 2;
			nTmpR = nR;
			
			if (findTile(nTmpC, nTmpR, nZ) >= 0)
			{
				locateTilePrevious(nTmpC, nTmpR, nZ, nX, nY, xSpacing, ySpacing, levelXSpacing, levelySpacing, xScale, yScale);
			}
			
			nTmpC = nC - 1;
			nTmpR = nR + 2;
			
			if (findTile(nTmpC, nTmpR, nZ) >= 0)
			{
				locateTilePrevious(nTmpC,nTmpR, nZ, nX, nY, xSpacing, ySpacing, levelXSpacing, levelySpacing, xScale, yScale);	
			}
			
			nTmpC = nC;
			nTmpR = nR + 2;
			
			if (findTile(nTmpC, nTmpR, nZ) >= 0)
			{
				locateTilePrevious(nTmpC,nTmpR, nZ, nX, nY, xSpacing, ySpacing, levelXSpacing, levelySpacing, xScale, yScale);	
			}
			
			nTmpC = nC + 1;
			nTmpR = nR + 2;
			
			if (findTile(nTmpC, nTmpR, nZ) >= 0)
			{
				locateTilePrevious(nTmpC,nTmpR, nZ, nX, nY, xSpacing, ySpacing, levelXSpacing, levelySpacing, xScale, yScale);	
			}
			
			locateTile(nC, nR, nZ, nX, nY, xSpacing, ySpacing, levelXSpacing, levelySpacing, xScale, yScale);
		}
	}
	
	/**
	 * locateTile se encarga de localizar tile por tile
	 * @param nC
	 * @param nR
	 * @param nZ
	 * @param nX
	 * @param nY
	 * @param xSpacing
	 * @param ySpacing
	 * @param levelXSpacing
	 * @param levelySpacing
	 * @param xScale
	 * @param yScale
	 */
	private void locateTile(int nC, int nR, int nZ, float nX, float nY, float xSpacing, float ySpacing, float levelXSpacing, float levelySpacing, float xScale, float yScale)
	{
		CGPoint initPos = CGPoint.ccp(512f, 800f);
		int nIndex;
		int nCol;
		int nRow;
		int nZLevel;
		float xPos;
		float yPos;
		CGPoint finalPos = new CGPoint();
		
		nIndex = findTile(nC, nR, nZ);
	
		//  Si existe y no esta posicionado
		if (nIndex >= 0 && tilesInfoArray.get(nIndex).bLocated == false)
		{
			// Indicar que ya esta ocupado en el tablero			
			tilesInfoArray.get(nIndex).bLocated = true;
			
			nCol = tilesInfoArray.get(nIndex).nCol;
			nRow = tilesInfoArray.get(nIndex).nRow;
			nZLevel = tilesInfoArray.get(nIndex).nLevel;
			
			// Column and row units are half a tile, so xSpacing is half a tile width. Each layer
			// shifts a tile left by levelXSpacing and up by levelySpacing. With nCol 4, xSpacing
			// 35, nX 100 and layer 2: 4 × 35 + 100 − 2 × 5 = 230.
			xPos = (nCol  * xSpacing) + nX - (nZLevel * levelXSpacing);
			// Higher nRow values sit higher on screen: yPos counts down from nY by (nRows − nRow)
			// steps, so row nRows is at nY.
			yPos = nY - ((nRows - nRow) * ySpacing) + (nZLevel * levelySpacing);
			
			finalPos = CGPoint.ccp(xPos, yPos);
			
			String strImage = ivory_picture_name[tilesInfoArray.get(nIndex).number] + ".png";
			CCSpriteFrameCache.sharedSpriteFrameCache();
			CCSprite sprite = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(strImage));
        
			Tile tmp = new Tile(sprite, this, "tilesCallBack");
			tmp.setInfo(tilesInfoArray.get(nIndex).nCol, tilesInfoArray.get(nIndex).nRow, tilesInfoArray.get(nIndex).nLevel, strImage);
			tmp.number = tilesInfoArray.get(nIndex).number;
			tmp.match = tilesInfoArray.get(nIndex).match;
			
			tmp.setScaleX(xScale);
			tmp.setScaleY(yScale);
			
			// Every tile starts above the board at (512, 800) and flies to its place while fading
			// in over 0.8 s.
			tmp.setPosition(initPos);
			tilesMenu.addChild(tmp, nZLevel);
			
			tmp.runAction(CCMoveTo.action(0.8f,finalPos));			
			tmp.runAction(CCFadeIn.action(0.8f));
		}
	}
	
	/**
	 * Rebuilds unblockArray from scratch. Every tile starts enabled and is disabled if boxed in on
	 * both sides or covered from above. Sideways, a tile is blocked only when tiles sit two
	 * columns to its left and two to its right on the same layer, each within one row of it; the
	 * nine pairs of tests cover every mix of row offsets −1, 0 and +1. From above, any tile on the
	 * next layer within one row and one column blocks it; top-layer tiles skip that check. Hints,
	 * the pair check and the reshuffle all read unblockArray, so this must run after every change
	 * to the board. Each lookup scans the whole menu, so one call costs about n² steps.
	 */
	public void updateCollition()
	{
		int nIdx;
		Tile first;
		
		// Localizar todo el array del menu o tablero
		List<CCNode> list = tilesMenu.getChildren();
		
		// Cada vez que se llama este metodo quiere decir i se ha realizado algo en el tablero como borrar una carta 
		// entonces agregamos todos los tiles para saber cuales tiles vecinos estan disponibles
		// empezamos limpiando desde cero.
		unblockArray.clear();
				
		// Recorrer cada sprite del array para revisar si tiene collision o no
		for (nIdx = 0; nIdx < list.size(); nIdx++)
		{
			// Obtener la referecnia de cada tile del tablero.
			first = (Tile) list.get(nIdx);
			// Setear todo los botones siempre en enable y quiere decir que todas las cartas estan libres
			first.setIsEnabled(true);
						
			// Izquierda y derecha
			if ((findTileByLocation(first.nRow, first.nCol - 2, first.nLevel) && findTileByLocation(first.nRow, first.nCol + 2, first.nLevel)) ||
			    (findTileByLocation(first.nRow - 1, first.nCol - 2, first.nLevel) && findTileByLocation(first.nRow - 1, first.nCol + 2, first.nLevel)) ||			    
			    (findTileByLocation(first.nRow + 1, first.nCol - 2, first.nLevel) && findTileByLocation(first.nRow + 1, first.nCol + 2, first.nLevel)) ||
			    (findTileByLocation(first.nRow + 1, first.nCol - 2, first.nLevel) && findTileByLocation(first.nRow, first.nCol + 2, first.nLevel)) ||
			    (findTileByLocation(first.nRow - 1, first.nCol - 2, first.nLevel) && findTileByLocation(first.nRow, first.nCol + 2, first.nLevel)) ||
			    (findTileByLocation(first.nRow, first.nCol - 2, first.nLevel) && findTileByLocation(first.nRow + 1, first.nCol + 2, first.nLevel)) ||
			    (findTileByLocation(first.nRow, first.nCol - 2, first.nLevel) && findTileByLocation(first.nRow - 1, first.nCol + 2, first.nLevel)) ||
			    (findTileByLocation(first.nRow + 1, first.nCol - 2, first.nLevel) && findTileByLocation(first.nRow - 1, first.nCol + 2, first.nLevel)) ||
			    (findTileByLocation(first.nRow - 1, first.nCol - 2, first.nLevel) && findTileByLocation(first.nRow + 1, first.nCol + 2, first.nLevel)))
			{
				// Cerrarlo porque esta ocupado por lo tanto "DISABLED"
				first.setIsEnabled(false);
			}
			
			// Se identifica si existen cartas superiores a la carta que estamos analizando
			// *** Collision ***
			// Si no esta en la capa superior.
			if (first.nLevel < nLevels)
			{	
				// Cuatro cuadros alrededor del tile para arriba, abajo, derecha, izquierda.
				if (findTileByLocation(first.nRow, first.nCol - 1, first.nLevel + 1))
				{
					first.setIsEnabled(false);
				}
				else if (findTileByLocation(first.nRow, first.nCol + 1, first.nLevel + 1))
				{
						first.setIsEnabled(false);
				}
				else if (findTileByLocation(first.nRow - 1, first.nCol, first.nLevel + 1))
				{
					first.setIsEnabled(false);
				}
				else if (findTileByLocation(first.nRow + 1, first.nCol, first.nLevel + 1))
				{
					first.setIsEnabled(false);
				}
				else if (findTileByLocation(first.nRow - 1, first.nCol - 1, first.nLevel + 1))
				{
					first.setIsEnabled(false);
				}
				else if (findTileByLocation(first.nRow - 1, first.nCol + 1, first.nLevel + 1))
				{
					first.setIsEnabled(false);
				}
				else if (findTileByLocation(first.nRow + 1, first.nCol - 1, first.nLevel + 1))
				{
					first.setIsEnabled(false);
				}
				else if (findTileByLocation(first.nRow + 1, first.nCol + 1, first.nLevel + 1))
				{
					first.setIsEnabled(false);
				}
				else if (findTileByLocation(first.nRow, first.nCol, first.nLevel + 1))
				{
					first.setIsEnabled(false);
				}			
			}				
				
			// Cargar la informacion en el arreglo para saber cuales estan habilitados y cuales no
			if (first.isEnabled())
			{
				// Only tiles left enabled can be picked, and only they count for hints and the
				// pair check.
				unblockArray.add(first);
			}
		}
	}
	
	/**
	 * findTileByLocation revisa si hay un tile en cierta linea y posicion.
	 * @param Row
	 * @param Col
	 * @param Level
	 * @return Verdadi cando hay un tile en dicha dimension Falso si no hay un tile.
	 */
	private boolean findTileByLocation(int Row, int Col, int Level)
	{
		boolean bResult = false;
		List<CCNode> list = tilesMenu.getChildren();
		int nIdx = 0;
		
		for (nIdx = 0; nIdx < list.size(); nIdx++)
		{
			if (Level == ((Tile)list.get(nIdx)).nLevel && 
				Row == ((Tile)list.get(nIdx)).nRow && 
				Col == ((Tile)list.get(nIdx)).nCol)
			{
				bResult = true;
				break;
			}
		}
		
		return bResult;
	}
	
	/**
	 * findTile looks for a tile located at (Col, Row, Level).
	 * Returns the index in tilesInfoArray if found, or -1 if not.
	 */
	private int findTile(int Col, int Row, int Level)
	{
		int nResult = -1;
		
		for (int nIdx = 0; nIdx < tilesInfoArray.size(); nIdx++)
		{
			if (tilesInfoArray.get(nIdx).nCol == Col && tilesInfoArray.get(nIdx).nRow == Row &&
				tilesInfoArray.get(nIdx).nLevel == Level)
			{
				nResult = nIdx;
				break;
			}
		}

		return nResult;
	}
	
	
	public void showTiles()
	{
		
	}
	
	public void tilesCallBack(Object sender)
	{
		try
		{
			if (Globals.nCurrentScreen == Globals.GameScreen)
			{
				// Two-tap state: the first tap tints a tile blue and keeps it, the second either
				// cancels or starts the match check. Taps count only while the game screen is
				// current, so taps under pause, help or win overlays do nothing.
				if (nCountSelTiles == 0)
				{
					// Una carta seleccionada
					nCountSelTiles = 1;
					
					// Obtener la referencia de la carta seleccionada
					firstSelectedTile = (Tile) sender;
									
					// Tinte azul
					firstSelectedTile.runAction(CCTintTo.action(0.2f, new ccColor3B(0,153,255)));			
							
					// A first pick that is not one of the hinted tiles clears the hint tint.
					if (tileHint1 != null)
						{
							if (firstSelectedTile !=  tileHint1 && firstSelectedTile !=  tileHint2)
							{
								tileHint1.runAction(CCTintTo.action(0.2f, new ccColor3B(255,255,255)));
								tileHint2.runAction(CCTintTo.action(0.2f, new ccColor3B(255,255,255)));
							}
						}					
						
				}
				else if (nCountSelTiles == 1)
				{
					// Obtener la referencia de la segunda carta seleccionada
					secondSelectedTile = (Tile) sender;		
					
					// Comparar si son el mismo objeto
					int tag1 = firstSelectedTile.hashCode();
					int tag2 = secondSelectedTile.hashCode();
					
					
					// Tapping the same tile twice only clears its tint; the counter still goes
					// back to zero.
					if (tag1 == tag2)
					{
						// Si se da click se regresa selected a la misma carta por lo tanto se regresa al color anterior
						firstSelectedTile.runAction(CCTintTo.action(0.2f, new ccColor3B(255,255,255)));
					}
					else
					{
						// Desactiva los botones de Tiles (Sobre todo para no seleccionar nada)
						tilesMenu.setIsTouchEnabled(false);
											
						// Set Blue color (in action)
						CCCallFuncN function = CCCallFuncN.action(this, "selectedCallBack");
						// Board touch stays off until selectedCallBack runs after the 0.2 s tint,
						// so no third tile can be picked while the pair is checked.
						CCSequence seq = CCSequence.actions(CCTintTo.action(0.2f, new ccColor3B(0,153,255)), function);
						secondSelectedTile.runAction(seq);
					}	            
					
					// Llevar el cont a cero
					nCountSelTiles = 0;						
				}
			}
		}
		catch (Exception ex)
		{
			Log.v("GameScreen","TilesCallBack: error en seleccion " + ex.getMessage());
		}	
	}
	
	/**
	 * CallBack que deja una carta semitransparente.
 	 * @param sender Tile
	 */
	public void setAlphaCallBack(Object sender)
	{
		((Tile) sender).setOpacity(127);
	}
	
	
	public void selectedCallBack(Object sender)
	{
		// Dos cartas han sido seleccionadas, ahora verificar que se 
		// que hacer de acuerdo con la imagen.
		boolean bRemove;
		
		// Pairing uses the picture number only; the match field is not read here.
		int nTile1Image = firstSelectedTile.number;
		int nTile2Image = secondSelectedTile.number;
		
		// Estaciones (0-3) y flores (4-7) se emparejan por grupo, el resto por imagen igual
		if (nTile1Image < 8 && nTile2Image < 8)
		{
			if((nTile1Image >= 0 && nTile1Image <= 3) && (nTile2Image >= 0 && nTile2Image <= 3))
			{
				bRemove = true;
			}
			else if ((nTile1Image >= 4 && nTile1Image <= 7) && (nTile2Image >= 4 && nTile2Image <= 7))
			{
				bRemove = true;
			}
			else
			{
				bRemove = false;
			}
		}
		else if (nTile1Image >= 8 && nTile2Image >= 8) 
	    {
	    	if (nTile1Image == nTile2Image)
	    	{
	    		bRemove = true;
	    	}
	    	else
	    	{
	    		bRemove = false;
	    	}
	    }
		else
		{
			bRemove = false;
		}
		    
	    if (bRemove)
	    {
	    	// Si se remueve los tiles hay que indicar que ya no estan en la partida
			// y ya no estan activos.
	    	
	    	if (Globals.bSounds)
	    		playSoundEffectByTile(nTile1Image);
	    	
	    	// The removed pair is stored as [first, second] before the tiles leave the menu.
	    	// undoCallBack re-adds these same objects, so they must stay intact while in
	    	// undoTiles.
	    	ArrayList<Tile> undoPair = new ArrayList<Tile>(2);
	    	undoPair.add(0, firstSelectedTile);
	    	undoPair.add(1, secondSelectedTile);
	    	undoTiles.add(undoPair);
	    	
			firstSelectedTile.setVisible(false);
			secondSelectedTile.setVisible(false);
			
			firstSelectedTile.removeFromParentAndCleanup(true);
			secondSelectedTile.removeFromParentAndCleanup(true);
			
			// Si quedan tiles, recalcular los tiles libres
			if (tilesMenu.getChildren().size() > 0)
			{
				updateCollition();
				
			
				// With no free pair left the board is reshuffled. The return skips re-enabling
				// board touch; repositionTilesCallBack does that once the new deal has landed.
				if (!checkForAvailablePairs())
				{
					animPreReshuffle();
					return;
				}
			}
			else // No hay mas tiles, por lo tanto hay que mostrar la escena de ganador
			{				
				// Deshabilitar menu principal y tablero
				timerScore.setStateTimer(false);
				gameMenu.setIsTouchEnabled(false);
				tilesMenu.setIsTouchEnabled(false);
				
				// Mostrar la pantalla de ganador despues de un delay
				CCCallFuncN function = CCCallFuncN.action(this, "showWinScreenCallBack");
				// The delay lets the last pair vanish before the win overlay appears.
				runAction(CCSequence.actions(CCDelayTime.action(0.5f), function));

			}    
	    }
	    else
	    {
	    	if (Globals.bSounds)
	    	{
		    	// Reproducir el sonido de cuando se diferentes tiles
		            Context context = CCDirector.sharedDirector().getActivity();
		            SoundEngine.sharedEngine().preloadEffect(context, R.raw.tilenotmatch);
		            SoundEngine.sharedEngine().playEffect(context, R.raw.tilenotmatch);
	    	}
	    	
	    	// Not same tile, back to original color
			firstSelectedTile.runAction(CCTintTo.action(0.2f, new ccColor3B(255,255,255)));
			secondSelectedTile.runAction(CCTintTo.action(0.2f, new ccColor3B(255,255,255)));        
	    }
	    
	    // Habilitar todos los tiles
		tilesMenu.setIsTouchEnabled(true);
	}
	
	private void findHint()
	{
		int nHint1Image;
		int nHint2Image;
				
		if (tileHint1 != null)
		{
			tileHint1.runAction(CCTintTo.action(0.2f, new ccColor3B(255,255,255)));
		}
		
		if (tileHint2 != null)
		{
			tileHint2.runAction(CCTintTo.action(0.2f, new ccColor3B(255,255,255)));
		}				
		
		// A pair already hinted, in either order, is skipped, so repeated presses show different
		// pairs. The break leaves only the inner loop, so a later first tile can replace an
		// earlier find: the pair shown is the one found for the highest first index that has a
		// match. If nothing is found, no tint is set and no hint is used.
		int unBlockSize = unblockArray.size();
		
	    int nIdxHint1 = 0;
	    int nIdxHint2 = 0;
	    
	    int nHint1 = -1;
	    int nHint2 = -1;
	    
	    for (nIdxHint1 = 0; nIdxHint1 < unBlockSize; nIdxHint1++)
	    {
	    	// Controlar las cartas que deberan resaltar.
	    	for (nIdxHint2 = 0; nIdxHint2 < unBlockSize; nIdxHint2++)
	    	{
	    		if (nIdxHint1 != nIdxHint2)
	    		{
	    			if (!findHintSelected(unblockArray.get(nIdxHint1), unblockArray.get(nIdxHint2)))
	    			{	    		
	    				nHint1Image = unblockArray.get(nIdxHint1).number;
	    				nHint2Image = unblockArray.get(nIdxHint2).number;

	    				if (nHint1Image < 8)
	    				{
	    					if ((nHint1Image >= 0 && nHint1Image <= 3) && (nHint2Image >= 0 && nHint2Image <= 3))
	    					{
	    						nHint1 = nIdxHint1;
	    						nHint2 = nIdxHint2;
	    						break;    						
	    					}
	    					else if ((nHint1Image >= 4 && nHint1Image <= 7) && (nHint2Image >= 4 && nHint2Image <= 7))
	    					{
	    						nHint1 = nIdxHint1;
	    						nHint2 = nIdxHint2;
	    						break;
	    					}	    					
	    				}
	    				else if (nHint1Image >= 8)
	    				{
	    					if (nHint1Image == nHint2Image)
	    					{
		    					nHint1 = nIdxHint1;
		    					nHint2 = nIdxHint2;
		    					break;
	    					}
	    				}
	    			}
	    		}
	    	}
	    }
	    
	    if (nHint1 > -1 && nHint2 > -1)
	    {
	    	// The counter grows only when a pair is shown; at 3 the hint button is removed for the
	    	// rest of this GameScreen.
	    	hintCounter++;
	    	
    		// Crear un nuevo par
	    	ArrayList<Tile> pairHintTiles = new ArrayList<Tile>();
	    	pairHintTiles.add(unblockArray.get(nHint1));
	    	pairHintTiles.add(unblockArray.get(nHint2));
	    	hintTilesList.add(pairHintTiles);
	    	
	    	tileHint1 = unblockArray.get(nHint1);
	    	tileHint2 = unblockArray.get(nHint2);
	    	unblockArray.get(nHint1).runAction(CCTintTo.action(0.2f, new ccColor3B(255,125,98)));
			unblockArray.get(nHint2).runAction(CCTintTo.action(0.2f, new ccColor3B(255,125,98)));
					
			
		    // Despues de 3 hints se quita el boton
			if (hintCounter == 3)
			{
				// Remover el botón de Hint
				btnHint.removeFromParentAndCleanup(true);
			}
	    }	
	}
	
	/**
	 * True when the two tiles were already hinted together, in either order. References are
	 * compared, so the new Tile objects made by a reshuffle count as never hinted.
	 */
	private boolean findHintSelected(Tile hintTile1, Tile hintTile2)
	{
		boolean bResult = false;
		
		for (int nIndex = 0; nIndex < hintTilesList.size(); nIndex++)
	    {
	    	if ((hintTile1 == hintTilesList.get(nIndex).get(0) && hintTile2 == hintTilesList.get(nIndex).get(1))
	    			|| (hintTile1 == hintTilesList.get(nIndex).get(1) && hintTile2 == hintTilesList.get(nIndex).get(0)))
	    	{
	    		bResult = true;
	    		break;
	    	}	    		    	
	    }
		
		return bResult;
	}
	
	/**
	 * Verifica si algun tile tiene encima un tile de su mismo grupo.
	 * @return Verdadero si hay algun tile asi, Falso si no hay ninguno.
	 */
	private boolean checkForUpperTile()
	{
		// True when any tile has a tile of its own group lying exactly on top, same row and column
		// one layer up; doAReshuffle deals again in that case.
		boolean bResult = false;						

		List <CCNode> list = tilesMenu.getChildren();
	
		for(CCNode item : list)
		{
			Tile tmp = (Tile) item;

			if (tmp.nLevel < nLevels)
			{

				if(findTileUp(tmp.nRow, tmp.nCol, tmp.nLevel + 1, tmp.number))
				{
					bResult = true;
					break;							
				}			

			}	
		}
	
		return bResult;
	}

	/**
	 * Busca en una posicion un tile que empareje con la imagen dada.
	 * @param Row Linea Eje X
	 * @param Col Columna Eje Y
	 * @param Level Capa del Eje Z
	 * @param Number Numero de imagen a emparejar
	 * @return Verdadero si hay una carta que empareja en esa posicion, falso si no.
	 */
	private boolean findTileUp(int Row, int Col, int Level, int Number)
	{
		// Seasons match any season and flowers any flower; other pictures need the same number.
		// Only the exact cell is checked, not the half-step neighbours updateCollition looks at.
		boolean bResult = false;
		List<CCNode> list = tilesMenu.getChildren();

		for (CCNode item : list)
		{
			Tile tmp = (Tile)item;

			if (Number >= 0 && Number <= 7)
			{
				if (Number >= 0 && Number <= 3)
				{
					if (tmp.number >= 0 && tmp.number <= 3)
					{
						if (Level == tmp.nLevel && Row == tmp.nRow && Col == tmp.nCol)
						{
							bResult = true;
							break;
						}
					}
				}
				else if (Number >= 4 && Number <= 7)
				{
					if (tmp.number >= 4 && tmp.number <= 7)
					{
						if (Level == tmp.nLevel && Row == tmp.nRow && Col == tmp.nCol)
						{
							bResult = true;
							break;
						}
					}
				}
			}
			else
			{
				if (Number > 7 && tmp.number == Number)
				{
					if (Level == tmp.nLevel && Row == tmp.nRow && Col == tmp.nCol)
					{
						bResult = true;
						break;
					}
				}
			}
		}

		return bResult;
	}
	
	/**
	 * Revisa de acuerdo al array de todas  las cartas si hay o no disponibles para realizar un reshuffle o aojarlo.
	 * @return Verdadero cuando ya existen cartas disponibles, falso si ya nohay cartas disponibles.
	 */
	private boolean checkForAvailablePairs()
	{
		int nHint1Image;
		int nHint2Image;
			
		// Same pairing rules as the match check, over free tiles only; unlike findHint it ignores
		// earlier hints. An empty or single-tile array returns false.
		int unBlockSize = unblockArray.size();
		
	    int nIdxHint1 = 0;
	    int nIdxHint2 = 0;
	    
	    for (nIdxHint1 = 0; nIdxHint1 < unBlockSize; nIdxHint1++)
	    {
	    	for (nIdxHint2 = 0; nIdxHint2 < unBlockSize; nIdxHint2++)
	    	{
	    		if (nIdxHint1 != nIdxHint2)
	    		{	    		
	    			nHint1Image = unblockArray.get(nIdxHint1).number;
    				nHint2Image = unblockArray.get(nIdxHint2).number;

    				if (nHint1Image < 8)
    				{
    					if ((nHint1Image >= 0 && nHint1Image <= 3) && (nHint2Image >= 0 && nHint2Image <= 3))
    					{
    						return true;
    					}
    					else if ((nHint1Image >= 4 && nHint1Image <= 7) && (nHint2Image >= 4 && nHint2Image <= 7))
    					{
    						return true;
    					}	    					
    				}
    				else if (nHint1Image >= 8)
    				{
    					if (nHint1Image == nHint2Image)
    					{
    						return true;
    					}
    				}
	    		}
	    	}
	    }
		
	    return false;  
	}
	
	
	private boolean checkIfReshuffleNeeded()
	{	
		return !checkForAvailablePairs();
		
	}
	
	private void animPreReshuffle()
	{
		// *** Si realiza un shuffled no hay UNDO ***		
		// disabled tile array
		tilesMenu.setIsTouchEnabled(false);
		gameMenu.setIsTouchEnabled(false);
		btnReshuffle.setIsEnabled(false);
		
		// clear the global layuot
		tilesInfoArray = new ArrayList<TileInfo>(tilesMenu.getChildren().size());
		
		// Starting at −1 lets the maxima come only from tiles still on the board; the reshuffle
		// works from these snapshots, not from the level file.
		nCols = -1;
		nRows = -1;
		nLevels = -1;
		
		// GET ALL LOCATED TILES AND RELOCATE IN THE SCREEN
		for (CCNode item : tilesMenu.getChildren())
		{
			Tile tmp = (Tile) item;			
			
			if (tmp.nLevel > nLevels)
			{
				nLevels = tmp.nLevel;
			}
			
			if (tmp.nCol > nCols)
			{
				nCols = tmp.nCol;
			}
			
			if (tmp.nRow > nRows)
			{
				nRows = tmp.nRow;
			}
			
			// Each snapshot keeps the tile's place, picture and scale; with more than 8 tiles only
			// the pictures are shuffled, so tiles return to the same spots.
			TileInfo tmpTileInfo = new TileInfo(tmp.nCol, tmp.nRow, tmp.nLevel);
			tmpTileInfo.number = tmp.number;
			tmpTileInfo.match = tmp.match;
			tmpTileInfo.strImage = tmp.strImage;
			tmpTileInfo.xScale = tmp.getScaleX();
			tmpTileInfo.yScale = tmp.getScaleY();
			
			tmpTileInfo.locationPoint = tmp.getPosition();
			tilesInfoArray.add(tmpTileInfo);			
			
			tmp.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(512, 850)));
		}	
		
		// Al terminar la animacion se hace el reshuffle
		CCCallFuncN function = CCCallFuncN.action(this, "animPreReshufleCallBack");
		// The menu itself slides back to (0, 0) over the same 0.5 s, undoing any pan, and its
		// sequence is what starts the reshuffle once the tiles have left.
		CCSequence seq = CCSequence.actions(CCMoveTo.action(0.5f, CGPoint.ccp(0,0)), function);
		tilesMenu.runAction(seq);		
	}
	
	public void animPreReshufleCallBack(Object sender)
	{	
		doAReshuffle();
	}
	
	private void doAReshuffle()
	{
		try
		{
			int nIndex;
			int j;
			
			// 1. Release all memmory from the undo tiles
			for (nIndex = undoTiles.size() - 1; nIndex >= 0; nIndex--)
			{	
				try
				{
					// A reshuffle ends undo, so every stored pair is disposed and dropped. Errors
					// on one pair are ignored so the rest are still cleared.
					Tile tmp0 = undoTiles.get(nIndex).get(0);
					Tile tmp1 = undoTiles.get(nIndex).get(1);
					
					tmp0.removeFromParentAndCleanup(true);				
					tmp0.dispose();
					
					tmp1.removeFromParentAndCleanup(true);
					tmp1.dispose();
				}
				catch (Exception ex)
				{}
			
				// Sobre cada arreglo borramos las cartas y limpiamos
				ArrayList<Tile> tmp = undoTiles.get(nIndex);
				tmp.clear();
				tmp.trimToSize();
				undoTiles.remove(nIndex);
			}
		
			undoTiles.clear();
			undoTiles.trimToSize();
			undoTiles = null;
			undoTiles = new ArrayList<ArrayList<Tile>>();
			
			// ********UNDO READY********
			
			// Detener el timer
			timerScore.setStateTimer(false);
			
			int ntiles = tilesMenu.getChildren().size();
					
			// Above 8 tiles, pictures are swapped among the saved positions with the same
			// Fisher-Yates pass as the first deal. With 8 or fewer the tiles get a fresh layout
			// instead.
			if (ntiles > 8)
			{
				for (int nIdx = ntiles - 1 ; nIdx > 0; nIdx--)
				{
					j = rand(0, nIdx);			
		
					TileInfo tileInfo1 = tilesInfoArray.get(nIdx);
					TileInfo tileInfo2 = tilesInfoArray.get(j);	
					
					int tmpNumber = tileInfo1.number;
					
					tileInfo1.number = tileInfo2.number;
					tileInfo2.number = tmpNumber;				
				}
				
				tilesMenu.removeAllChildren(true);
	
				// Recrear los tiles con los numeros mezclados
				for (nIndex = 0; nIndex < tilesInfoArray.size(); nIndex++)
				{		
					// Tiles are rebuilt, not reused, so none of them is in the hint history any
					// more.
					String strImage = ivory_picture_name[tilesInfoArray.get(nIndex).number] + ".png";
					CCAction action;
					CCCallFuncN function;
					Tile tmpTile = new Tile(CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(strImage)), this, "tilesCallBack");
					tmpTile.setInfo(tilesInfoArray.get(nIndex).nCol, tilesInfoArray.get(nIndex).nRow, tilesInfoArray.get(nIndex).nLevel, strImage);
					tmpTile.number = tilesInfoArray.get(nIndex).number;
									
					tmpTile.setScaleX(tilesInfoArray.get(nIndex).xScale);
					tmpTile.setScaleY(tilesInfoArray.get(nIndex).yScale);
					
					tmpTile.setPosition(CGPoint.ccp(512, 850));
					
					tilesMenu.addChild(tmpTile, tmpTile.nLevel);
					
					// Only the last tile carries the callback; all moves take 0.5 s, so when it
					// lands the rest have too.
					if (nIndex == tilesInfoArray.size() - 1)
					{
						// El ultimo tile avisa cuando termina de reposicionarse
						function = CCCallFuncN.action(this, "repositionTilesCallBack");
						action = CCSequence.actions(CCMoveTo.action(0.5f, tilesInfoArray.get(nIndex).locationPoint), function);
					}
					else
					{
						action = CCMoveTo.action(0.5f, tilesInfoArray.get(nIndex).locationPoint);
					}
									
					tmpTile.runAction(action);						
				}
			}
			else		
			{
				// Pictures keep their order here; only positions change. Columns 10 and 20 and
				// rows at least six apart leave every tile free of side and top neighbours. Only
				// counts of 2, 4, 6 and 8 have a layout.
				tilesMenu.removeAllChildren(true);
				
				// Columna es la Medida fija o base para posicionar cada carta
				switch (tilesInfoArray.size())
				{
				case 2:
					{

						TileInfo tileInfo = tilesInfoArray.get(0);
						
						tileInfo.nCol = 10;
						tileInfo.nRow = 15;
						tileInfo.locationPoint = CGPoint.ccp(376, 384);

						locateTile(tileInfo, false);

						TileInfo tileInfo1 = tilesInfoArray.get(1);

						tileInfo1.nCol = 20;
						tileInfo1.nRow = 15;
						tileInfo1.locationPoint = CGPoint.ccp(564, 384);

						locateTile(tileInfo1, true);

						break;
				}
				case 4:
					{
				TileInfo tileInfo = tilesInfoArray.get(0);

				tileInfo.nCol = 10;
				tileInfo.nRow = 20;
				tileInfo.locationPoint = CGPoint.ccp(376, 512);

				locateTile(tileInfo, false);

				TileInfo tileInfo1 = tilesInfoArray.get(1);

				tileInfo1.nCol = 20;
				tileInfo1.nRow = 20;
				tileInfo1.locationPoint = CGPoint.ccp(564, 512);

				locateTile(tileInfo1, false);

				TileInfo tileInfo2 = tilesInfoArray.get(2);

				tileInfo2.nCol = 10;
				tileInfo2.nRow = 10;
				tileInfo2.locationPoint = CGPoint.ccp(376, 256);

				locateTile(tileInfo2, false);

				TileInfo tileInfo3 = tilesInfoArray.get(3);

				tileInfo3.nCol = 20;
				tileInfo3.nRow = 10;
				tileInfo3.locationPoint = CGPoint.ccp(564, 256);

				locateTile(tileInfo3, true);

				break;
					}
				case 6:
					{

						TileInfo tileInfo = tilesInfoArray.get(0);
						
						tileInfo.nCol = 10;
						tileInfo.nRow = 21;
						tileInfo.locationPoint = CGPoint.ccp(376, 576);

						locateTile(tileInfo, false);

						TileInfo tileInfo1 = tilesInfoArray.get(1);

						tileInfo1.nCol = 20;
						tileInfo1.nRow = 21;
						tileInfo1.locationPoint = CGPoint.ccp(564, 576);

						locateTile(tileInfo1, false);

						TileInfo tileInfo2 = tilesInfoArray.get(2);

						tileInfo2.nCol = 10;
						tileInfo2.nRow = 14;
						tileInfo2.locationPoint = CGPoint.ccp(376, 384);

						locateTile(tileInfo2, false);

						TileInfo tileInfo3 = tilesInfoArray.get(3);

						tileInfo3.nCol = 20;
						tileInfo3.nRow = 14;
						tileInfo3.locationPoint = CGPoint.ccp(564, 384);

						locateTile(tileInfo3, false);

						TileInfo tileInfo4 = tilesInfoArray.get(4);

						tileInfo4.nCol = 10;
						tileInfo4.nRow = 7;
						tileInfo4.locationPoint = CGPoint.ccp(376, 192);

						locateTile(tileInfo4, false);

						TileInfo tileInfo5 = tilesInfoArray.get(5);

						tileInfo5.nCol = 20;
						tileInfo5.nRow = 7;
						tileInfo5.locationPoint = CGPoint.ccp(564, 192);

						locateTile(tileInfo5, true);

						break;
					}						
				case 8:
					
					TileInfo tileInfo = tilesInfoArray.get(0);

					tileInfo.nCol = 10;
					tileInfo.nRow = 24;
					tileInfo.locationPoint = CGPoint.ccp(376, 600);
					
					locateTile(tileInfo, false);
					

					TileInfo tileInfo1 = tilesInfoArray.get(1);

					tileInfo1.nCol = 20;
					tileInfo1.nRow = 24;
					tileInfo1.locationPoint = CGPoint.ccp(564, 600);
					
					locateTile(tileInfo1, false);
				

					TileInfo tileInfo2 = tilesInfoArray.get(2);

					tileInfo2.nCol = 10;
					tileInfo2.nRow = 18;
					tileInfo2.locationPoint = CGPoint.ccp(376, 450);
					
					locateTile(tileInfo2, false);
				

					TileInfo tileInfo3 = tilesInfoArray.get(3);

					tileInfo3.nCol = 20;
					tileInfo3.nRow = 18;
					tileInfo3.locationPoint = CGPoint.ccp(564, 450);
					
					locateTile(tileInfo3, false);
					

					TileInfo tileInfo4 = tilesInfoArray.get(4);

					tileInfo4.nCol = 10;
					tileInfo4.nRow = 12;
					tileInfo4.locationPoint = CGPoint.ccp(376, 300);
					
					locateTile(tileInfo4, false);
					

					TileInfo tileInfo5 = tilesInfoArray.get(5);

					tileInfo5.nCol = 20;
					tileInfo5.nRow = 12;
					tileInfo5.locationPoint = CGPoint.ccp(564, 300);
					
					locateTile(tileInfo5, false);
					

					TileInfo tileInfo6 = tilesInfoArray.get(6);

					tileInfo6.nCol = 10;
					tileInfo6.nRow = 6;
					tileInfo6.locationPoint = CGPoint.ccp(376, 150);
					
					locateTile(tileInfo6, false);
					

					TileInfo tileInfo7 = tilesInfoArray.get(7);

					tileInfo7.nCol = 20;
					tileInfo7.nRow = 6;
					tileInfo7.locationPoint = CGPoint.ccp(564, 150);
					
					locateTile(tileInfo7, true);								
					
					break; 

				default:
					break;
				}	
			}
			
			updateCollition();
			
			
			// The deal repeats until a free pair exists and no tile lies directly on a matching
			// one. There is no retry limit; each retry rebuilds every tile and restarts its move.
			if (checkIfReshuffleNeeded())
			{
				doAReshuffle();
			}	
			else
			{	
				if (checkForUpperTile())
				{				
					doAReshuffle();					
				}
			}
		}
		catch (Exception ex)
		{
			Log.v("GameScreen","doAReshuffle: Error: " + ex.getMessage());
		}
	}
	
	/**
	 * Builds a tile from a snapshot and sends it from above the board to locationPoint in 0.5 s.
	 * Callers pass true only for the last tile, so repositionTilesCallBack fires once.
	 */
	private void locateTile(TileInfo tileInfo, boolean isLastTile)
	{
		
		String strImage = ivory_picture_name[tileInfo.number] + ".png";
		CCAction action;
		CCCallFuncN function;
		Tile tmpTile = new Tile(CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(strImage)), this, "tilesCallBack");
		tmpTile.setInfo(tileInfo.nCol, tileInfo.nRow, tileInfo.nLevel, strImage);
		tmpTile.number = tileInfo.number;
						
		tmpTile.setScaleX(tileInfo.xScale);
		tmpTile.setScaleY(tileInfo.yScale);
		
		tmpTile.setPosition(CGPoint.ccp(512, 850));
		
		tilesMenu.addChild(tmpTile, tmpTile.nLevel);
		
		if (isLastTile)
		{
			// El ultimo tile avisa cuando termina de reposicionarse
			function = CCCallFuncN.action(this, "repositionTilesCallBack");
			action = CCSequence.actions(CCMoveTo.action(0.5f, tileInfo.locationPoint), function);
		}
		else
		{
			action = CCMoveTo.action(0.5f, tileInfo.locationPoint);
		}
						
		tmpTile.runAction(action);	
	}
	
	/**
	 * Ends a reshuffle: board and menu touch, the timer and the reshuffle button were all turned
	 * off when it began.
	 */
	public void repositionTilesCallBack(Object sender)
	{
		tilesMenu.setIsTouchEnabled(true);
		gameMenu.setIsTouchEnabled(true);
		
		timerScore.setStateTimer(true);
		
		btnReshuffle.setIsEnabled(true);
	}
	
	/**
	 * Deshace el ultimo par de tiles removido y lo regresa al tablero.
	 * @param sender
	 */
	public void undoCallBack(Object sender)
	{
		Tile firstTile;
		Tile secondTile;
		
		if (undoTiles.size() > 0)
		{
			// Obtener el ultimo par de tiles
			ArrayList<Tile> undoPair = undoTiles.get(undoTiles.size() - 1);
			
			// Tile 0 goes back first when it lies further left or in a higher row; otherwise tile
			// 1 does. The second one added is drawn over the first.
			if (undoPair.get(0).nCol < undoPair.get(1).nCol)
			{
				firstTile = undoPair.get(0);
				secondTile = undoPair.get(1);
			}
			else if (undoPair.get(0).nRow > undoPair.get(1).nRow)
			{
				firstTile = undoPair.get(0);
				secondTile = undoPair.get(1);
			}
			else
			{
				firstTile = undoPair.get(1);
				secondTile = undoPair.get(0);
			}
			
			// Add again in the layer and in the tile array
			relocateTile(firstTile);
			
			relocateTile(secondTile);
			
			
			// Each press undoes one pair, newest first.
			undoTiles.remove(undoTiles.size() - 1);
			
			// Recalculate the collitions
			updateCollition();
		}
	}
	
	private void relocateTile(Tile tile)
	{
		int nLevelZ;
		int nCol;
		int nRow;
		Tile tmpTile;
		
		// A re-added tile lands at the end of its layer's drawing order. Tiles to its right and
		// below on the same layer are then removed and added again so they are drawn over it, as
		// in the first layout; each column stops at its first gap.
		tilesMenu.addChild(tile, tile.nLevel);
		tile.setVisible(true);		
		tile.setIsEnabled(true);
		tile.setOpacity(255);
		// Clears the blue tint left from when the pair was picked.
		tile.runAction(CCTintTo.action(0.2f, new ccColor3B(255,255,255)));
		
		nLevelZ = tile.nLevel;
		
		// Re-agregar los tiles vecinos para que se dibujen en el orden correcto
		for (nCol = tile.nCol; nCol <= nCols; nCol = nCol + 2)
		{
			for (nRow = tile.nRow; nRow >= 0; nRow = nRow - 2)
			{
				if (!(nCol == tile.nCol && nRow == tile.nRow))
				{
					tmpTile = searchTileInMenu(nCol, nRow, nLevelZ);
					if (tmpTile != null)
					{	
						tmpTile.removeFromParentAndCleanup(true);
						tilesMenu.addChild(tmpTile, tmpTile.nLevel);					
					}
					else
					{
						break;
					}						
				}
			}
		}	
	}
	
	private Tile searchTileInMenu(int Col, int Row, int Level)
	{
		Tile tileResult = null;
		Tile tmpTile;
		
		// Localizar todo el array del menu o tablero
		List<CCNode> list = tilesMenu.getChildren();
		
		for (CCNode item : list)
		{
			tmpTile = (Tile) item;
			
			if (tmpTile.nCol == Col && tmpTile.nRow == Row && tmpTile.nLevel == Level)
			{
				tileResult = tmpTile;
				break;
			}
		}		
		
		return tileResult;
	}
	
	public void showWinScreenCallBack(Object sender)
	{
		showWinScreen();
	}
	
	/**
	 * showWinScean initialize the win screen
	 */
	private void showWinScreen()
	{
		Globals.nCurrentScreen = Globals.WinScreen;
		int secondsPassed;
		int min;
		float totalScore;
		int seconds;
		
		// Parar el timer
		timerScore.setStateTimer(false);
		
		// Disable Menus
		gameMenu.setIsTouchEnabled(false);
		tilesMenu.setIsTouchEnabled(false);
		
		// Crear objetos
		winScreenBg = CCSprite.sprite("U_finishScreen.png");
		star1 = CCSprite.sprite("U_bigStar.png");
		star2 = CCSprite.sprite("U_bigStar.png");
		star3 = CCSprite.sprite("U_bigStar.png");		
		btnMenuLevel = CCMenuItemImage.item("U_menuBtn.png", "U_menuBtn.png", this, "levelsMenuCallBack");
		btnPlayAgain = CCMenuItemImage.item("U_playAgainBtn.png", "U_playAgainBtn.png", this, "playAgainCallBack");
		btnNext = CCMenuItemImage.item("U_nextBtn.png", "U_nextBtn.png", this, "nextLevelCallBack");
		labelWinTimer = CCLabel.makeLabel("winTimer", CGSize.make(220f,65f), CCLabel.TextAlignment.LEFT, "georgiaz.ttf", 55f);
		
		// Tiempo en segundos
		secondsPassed = timerScore.getTime();
		// 437 s gives min 7 and seconds 17, shown as 07 : 17.
		totalScore = secondsPassed / 60f;
		min =  (int) totalScore;
		seconds = secondsPassed % 60;
		
		labelWinTimer.setString("" + (min < 10 ? "0" : "") + min
		+ " : " +  (seconds < 10 ? "0" : "") + seconds);
		labelWinTimer.setColor(ccColor3B.ccc3(78, 46, 19));

		// Posicionar objetos
		winScreenBg.setPosition(512,384);
		star1.setPosition(377,412);
		star2.setPosition(508,412);
		star3.setPosition(645,412);
		labelWinTimer.setPosition(685,520);
		btnMenuLevel.setPosition(330, 161);
		btnPlayAgain.setPosition(494, 161);
		btnNext.setPosition(665, 165);
		menuWin = CCMenu.menu(btnMenuLevel , btnPlayAgain, btnNext);
		menuWin.setPosition(0f,0f);
		
		// Agregar objetos al juego
		addChild(winScreenBg,7);
		
		switch (setStar())
		{
		case 1:
			addChild(star1,7);
			break;
		case 2:
			addChild(star1,7);
			addChild(star2,7);
			break;
		case 3:
			addChild(star1,7);
			addChild(star2,7);
			addChild(star3,7);
			break;
		}
		
		// Stars start transparent and appear one by one through the StartAnim callbacks; only as
		// many as setStar returns are added.
		star1.setOpacity(0);
		star2.setOpacity(0);
		star3.setOpacity(0);
		addChild(labelWinTimer,7);		
		addChild(menuWin,7);
		
		// Disable botones de menu
		menuWin.setIsTouchEnabled(false);
		
		float time = 0.5f;
		winScreenBg.runAction(CCFadeIn.action(time));
		labelWinTimer.runAction(CCFadeIn.action(time));
		btnMenuLevel.runAction(CCFadeIn.action(time));
		btnPlayAgain.runAction(CCFadeIn.action(time));
		// Win buttons stay untouchable until the chain ends in enableButtonsCallBack. With 0 stars
		// it goes there at once; otherwise each star animation calls the next one or ends the
		// chain.
		CCCallFuncN function = CCCallFuncN.action(this,  setStar() >= 1 ? "StartAnim1CallBack": "enableButtonsCallBack");
		btnNext.runAction(CCSequence.actions(CCFadeIn.action(time), function));
		
		
		
		// Guardar el mejor tiempo realizado
		// Se carga el mejor tiempo
		loadLastBestTime(Globals.Chapter, nLevel);
		// A stored time of 0 counts as no record, so the first win always saves.
		if (secondsPassed < nLastBestTime || nLastBestTime == 0)
		{
			SQLiteDB.saveLevelInfo(SQLiteDB.db, nChapter, nLevel, setStar(), secondsPassed);
		}
		
		Context context = CCDirector.sharedDirector().getActivity();
		
		if (Globals.bSounds)
		{		
            SoundEngine.sharedEngine().preloadEffect(context, R.raw.gamefinished);
            SoundEngine.sharedEngine().playEffect(context, R.raw.gamefinished);
		}
		
		if  (Store.CurrentStore == 0)
		{
			AdMobGDPR.showAd();
		}

	}
	
	public void StartAnim1CallBack(Object sender)
	{
		CCCallFuncN function = CCCallFuncN.action(this, setStar() > 1 ? "StartAnim2CallBack": "enableButtonsCallBack");

		star1.setScale(0);
		star1.runAction(CCFadeIn.action(0.15f));
		star1.runAction(CCSequence.actions(CCScaleTo.action(0.3f, 1.5f), CCScaleTo.action(0.3f, 1.0f), function));
	}
	
	public void StartAnim2CallBack(Object sender)
	{
		CCCallFuncN function = CCCallFuncN.action(this, setStar() > 2 ? "StartAnim3CallBack": "enableButtonsCallBack");

		star2.runAction(CCFadeIn.action(0.15f));
		star2.setScale(0);
		star2.runAction(CCSequence.actions(CCScaleTo.action(0.3f, 1.3f), CCScaleTo.action(0.3f, 1.0f), function));
	}
	
	public void StartAnim3CallBack(Object sender)
	{
		CCCallFuncN function = CCCallFuncN.action(this, "enableButtonsCallBack");
		star3.setScale(0);
		star3.runAction(CCFadeIn.action(0.15f));
		star3.runAction(CCSequence.actions(CCScaleTo.action(0.3f, 1.5f), CCScaleTo.action(0.3f, 1.0f), function));
	}
	
	
	
	public void enableButtonsCallBack(Object sender)
	{
		if (setStar() >= 2)
		{
			// Partida con dos o mas estrellas
			Globals.GamesBestCounter++;
			
			// Guardar el contador del juego
			 settings = CCDirector.theApp.getSharedPreferences("BarnyardMJHD", 0);
			    
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putInt("GameCounter", Globals.GamesBestCounter);
			editor.commit();
			
			// The fourth game with two or more stars shows the dialog and returns before the
			// achievement updates.
			if (Globals.GamesBestCounter == 4)
			{
				EnjoyGameDialog.ShowDialog();	
				
				 //Enable Button
				menuWin.setIsTouchEnabled(true);
				return;
			}
			
			
			int nCompletedGames = SQLiteDB.getCompletedGames();
			
			if (nCompletedGames <= 50)
			{
				float nCompletedGamesPorcente;
				
				if (nCompletedGames == 1)
				{
					// Percentages use integer division before becoming float: with 3 completed
					// games the 5, 10, 25 and 50 goals get 60, 30, 12 and 6. The first goal is
					// sent only at exactly one game.
					nCompletedGamesPorcente = (nCompletedGames * 100) / 1;
					GameCircle.UpdateAchievement(0, nCompletedGamesPorcente);
				}

				if (nCompletedGames <= 5)				
				{					
					nCompletedGamesPorcente = (nCompletedGames * 100) / 5;
					GameCircle.UpdateAchievement(1, nCompletedGamesPorcente);
				}
				
				if (nCompletedGames <= 10)
				{					
					nCompletedGamesPorcente = (nCompletedGames * 100) / 10;
					GameCircle.UpdateAchievement(2, nCompletedGamesPorcente);
				}
				
				if (nCompletedGames <= 25)
				{					
					nCompletedGamesPorcente = (nCompletedGames * 100) / 25;
					GameCircle.UpdateAchievement(3, nCompletedGamesPorcente);
				}
				
				if (nCompletedGames <= 50)
				{
					nCompletedGamesPorcente = (nCompletedGames * 100) / 50;
					GameCircle.UpdateAchievement(4, nCompletedGamesPorcente);
				}
			}
			
			int nLevelsCompleted;			
			
			// Obtener el numero de niveles completados del capitulo
			nLevelsCompleted = SQLiteDB.IsChapterComplete(nChapter);
			
			// Chapter progress out of 42 levels as an integer percent: 21 completed levels give
			// 50. Chapters 1 to 4 map to achievements 5 to 8.
			int nPorcent = (nLevelsCompleted * 100) / 42;
			
			switch (nChapter)
			{
			case 1: 
				{
					GameCircle.UpdateAchievement(5, nPorcent);
					break;
				}
			case 2:
				{
					GameCircle.UpdateAchievement(6, nPorcent);
					break;
				}
			case 3:
				{
					GameCircle.UpdateAchievement(7, nPorcent);
					break;
				}
			case 4:
				{
					GameCircle.UpdateAchievement(8, nPorcent);
					break;
				}
			}								
		}
		menuWin.setIsTouchEnabled(true);
	}
	
	
	
	private int setStar()
	{
		// Times in seconds: up to 300 gives 3 stars, 301 to 360 gives 2, 361 to 420 gives 1,
		// anything longer 0.
		int nStars = 0;		
		
		if (timerScore.getTime() <= 5*60)
		{
			nStars = 3;
		}
		else if (timerScore.getTime() >= 5*60+1 && timerScore.getTime() <= 6*60)
		{
			nStars = 2;
		}
		else if (timerScore.getTime() <= 7*60)
		{
			nStars = 1;
		}
		
		return nStars;
	}
	
	public void playAgainCallBack(Object sender)
	{
		BarnyardMahjongHDActivity.replaceScene(scene(nLevel, nChapter, null));
	}
	
	public void nextLevelCallBack(Object sender)
	{ 
		// Level 42 wraps to level 1 of the next chapter, and chapter 4 wraps to 1: after 3-42
		// comes 4-1, after 4-42 comes 1-1.
		if (nLevel < 42)
		{
			nLevel++;
		}
		else if (nLevel == 42)
		{
			nLevel = 1;
			
			if (nChapter == 4)
			{
				nChapter = 1; 	
			}
			else
			{
				nChapter++;
			}
		}
		
		// Delete current first
		SQLiteDB.deleteAllRowsTileGame(SQLiteDB.db);
		
		BarnyardMahjongHDActivity.replaceScene(scene(nLevel, nChapter, null));
	}
	
	/**
	 * Saves current game into the database
	 */
	public static void saveGame()
	{
		// One INSERT ... SELECT with a SELECT per remaining tile joined by UNION. UNION drops
		// identical rows, but every tile differs in column, row or layer, so none is lost. Every
		// row stores the same current time.
		String strQuery = "INSERT INTO tilegame (chapter,level,col,row,levelz,imagenum, time) ";
		
		// Delete lst game stored
		SQLiteDB.deleteAllRowsTileGame(SQLiteDB.db);
		
		// Static: it reads the static tilesMenu and level fields, so a board built by a GameScreen
		// must exist.
		boolean firstTime = true;
		
		for (CCNode item : tilesMenu.getChildren())
		{
			Tile tmp = (Tile) item;	
			
			// Take in consideration the union clause
			if (firstTime == false)
			{
				strQuery += "UNION ";
				firstTime = false;
			}
			else
			{
				firstTime = false;
			}
			
			strQuery += " SELECT " + nChapter + "," + nLevel + "," + tmp.nCol + "," + tmp.nRow + "," + tmp.nLevel + "," + tmp.number + "," + timerScore.getTime() + " ";
		}
		
		// Save bundle en db
		SQLiteDB.saveTileGameBundle(SQLiteDB.db, strQuery);
	}
	
	
	// Load all levels position and refill the tilesInfoArray
	private void loadSavedGame()
	{
		// Get saved game
		Cursor cSvGame = SQLiteDB.getAllSavedGame(SQLiteDB.db, nChapter, nLevel);
		
		// Clear array
		tilesInfoArray.clear();
				
		// Get all values
		if (cSvGame.moveToFirst())
		{
			do
			{
				// Columns 3, 4 and 5 are read as column, row and layer and 6 as picture, so the
				// cursor's column order must stay fixed. match stays 0, which the pairing rules do
				// not read.
				TileInfo tmp = new TileInfo(cSvGame.getInt(3), cSvGame.getInt(4), cSvGame.getInt(5));
				tmp.number = cSvGame.getInt(6);
				
				tilesInfoArray.add(tmp);
			
			} while (cSvGame.moveToNext());
			
		}
		cSvGame.close();
		
		// The saved game is deleted once loaded, so it can be loaded only once.
		SQLiteDB.deleteAllRowsTileGame(SQLiteDB.db);
	}
	
	public static void closePauseDetails()
	{		
		// Animation all coming to original position
	    float timeMoveTo = 0.7f;
	    pauseBg.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(512, 1152))); 
	    pauseMenuBg.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-150, 415))); 
	    chapter.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-230, 600))); 
	    minus.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-180, 600))); 
	    level1.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-120, 600))); 
	    level2.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-70, 600)));
	    btnPlay.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-160 , 460))); 
	    btnMenuLevel.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-210 , 320))); 
	    btnPlayAgain.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-110 , 320))); 
	    btnMusic.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-200 , 210))); 
	    btnSounds.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-120 , 210))); 
	    btnClock.runAction(CCMoveTo.action(timeMoveTo, CGPoint.ccp(-160 , 140))); 
	        
	    // Animation FadeOut
	    float time = 0.7f;
	    pauseBg.runAction(CCFadeOut.action(time));
	    pauseMenuBg.runAction(CCFadeOut.action(time));
	    chapter.runAction(CCFadeOut.action(time));
	    minus.runAction(CCFadeOut.action(time));
	    level1.runAction(CCFadeOut.action(time));
	    level2.runAction(CCFadeOut.action(time));
	    btnPlay.runAction(CCFadeOut.action(time));
	    btnMenuLevel.runAction(CCFadeOut.action(time));
	    btnPlayAgain.runAction(CCFadeOut.action(time));
	    btnMusic.runAction(CCFadeOut.action(time));
	    btnSounds.runAction(CCFadeOut.action(time));
	    btnClock.runAction(CCFadeOut.action(time));
	    
	    // Quitar la ventana de pausa cuando termine la animacion
	    CCCallFuncN function = CCCallFuncN.action(backgroundLayer, "pauseHiddenCallBack");
	    // Static so it can run without an instance. The delay runs alongside the fades, and
	    // pauseHiddenCallBack is called on backgroundLayer, the layer built by the latest scene()
	    // call.
	    pauseBg.runAction(CCSequence.actions(CCDelayTime.action(timeMoveTo), function));
	}
	
	/**
	 * void loadLastBestTime lee en base de datos el mejor tiempo para un capitulo.
	 * @param Chapter
	 * @param Level
	 */
	private void loadLastBestTime(int Chapter, int Level)
	{
		Cursor cLevelInfo = SQLiteDB.getLevelInfo(SQLiteDB.db, Chapter, Level);

		if (cLevelInfo != null)
		{
			if (cLevelInfo.moveToFirst())
			{
				nLastBestTime = cLevelInfo.getInt(2);
			}
			else
			{
				nLastBestTime = 0;
			}
			cLevelInfo.close();
		}
		else
		{
			nLastBestTime = 0;		
		}
	}
	
	/**
	 * @param nImageID Numero de imagen del tile
	 */
	private void playSoundEffectByTile(int nImageID)
	{
		Context context = CCDirector.sharedDirector().getActivity();
		int nSoundID;		
		
		// 0-3 gato
		// 4-7 perrito
		// 8 chick
		// 9 rooster
		// 10 chicken
		// 11 tractor
		// 12 farmer
		// 13-32 other
		// 33 Horse
		// 34 Cow
		// 35 Pig
		// 36 bull
		// 37 rabbit
		// 38 Goat
		// 39 Duck
		// 40 sheep
		// 41 turkey
		
		switch (nImageID)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			{
				nSoundID = R.raw.cat;
				break;
			}
			case 4:
			case 5:
			case 6:
			case 7:
			{
				nSoundID = R.raw.dog;
				break;
			}
			case 8:
			{
				nSoundID = R.raw.chick;
				break;
			}
			case 9:
			{
				nSoundID = R.raw.rooster;
				break;
			}
			case 10:
			{
				nSoundID = R.raw.chicken;
				break;
			}
			case 11:
			{
				nSoundID = R.raw.tractor;
				break;
			}
			case 12:
			{
				nSoundID = R.raw.farmer;
				break;
			}
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			{
				nSoundID = R.raw.othertilematch;
				break;
			}
			case 33:
			{
				nSoundID = R.raw.horse;
				break;
			}
			case 34:
			{
				nSoundID = R.raw.cow;
				break;
			}
			case 35:
			{
				nSoundID = R.raw.pig;
				break;
			}
			case 36:
			{
				nSoundID = R.raw.bull;
				break;
			}
			case 37:
			{
				nSoundID = R.raw.rabbit;
				break;
			}
			case 38:
			{
				nSoundID = R.raw.goat;
				break;
			}
			case 39:
			{
				nSoundID = R.raw.duck;
				break;
			}
			case 40:
			{
				nSoundID = R.raw.sheep;
				break;
			}
			case 41:
			{
				nSoundID = R.raw.turkey;
				break;
			}
			default:
			{
				nSoundID = R.raw.othertilematch;
				break;
			}
		}

        SoundEngine.sharedEngine().preloadEffect(context, nSoundID);
        SoundEngine.sharedEngine().playEffect(context, nSoundID);
	}
	
	/**
	 * Pausa el timer del juego.
	 */
	public static void pauseTimer()
	{
		timerScore.setStateTimer(false);
	}
	
	/**
	 * Reanuda el timer del juego.
	 */
	public static void restartTimer()
	{
		timerScore.setStateTimer(true);
	}
	
	/**
	 * Libera toda la memoria RAM utilizada.
	 */
	public void freeMemory()
	{
		if (tilesInfoArray != null)
		{
			for (int nI = tilesInfoArray.size() - 1; nI >= 0; nI-- )
			{
				tilesInfoArray.remove(nI);
			}
			
			tilesInfoArray.clear();
			tilesInfoArray = null;
		}

		if (unblockArray != null)
		{
			for (int nI = unblockArray.size() - 1; nI >= 0; nI-- )
			{
				unblockArray.remove(nI);
			}
			
			unblockArray.clear();
			unblockArray = null;
		}

		if (hintTilesList != null)
		{			
			for (int nI = hintTilesList.size() - 1; nI >= 0; nI-- )
			{
				hintTilesList.remove(nI);
			}
			
			hintTilesList.clear();
			hintTilesList = null;
		}
		
		if (undoTiles != null)
		{
			// Delete all tiles
			for (int nI = undoTiles.size() - 1; nI >= 0; nI-- )
			{
				undoTiles.remove(nI);
			}
			
			undoTiles.clear();
			undoTiles = null;
		}
		
		
		CCTextureCache.purgeSharedTextureCache();
		System.gc();
	}
	
	/**
	 * Pinch zoom and one-finger pan of the board. zoomMode is 0 when idle, 1 while pinching and 4
	 * while panning. Every handler returns false so the tile menu still gets the touch.
	 */
	public static class ZoomLayer extends CCLayer
	{
		/**
		 * Turned off while help is open.
		 */
		public static boolean enableZoom = true;
		
		private float oldDist = 1f;
		private float newDist = 1f;
		private int zoomMode = 0;
		private float oldScale = 1f;
		private CGPoint oldPoint, firstTouchPoint;
		
		/**
		 * Constructor de la clase ZommLayer
		 */
		protected ZoomLayer()
		{
			// Register this layer to receives touch events
			 CCTouchDispatcher.sharedDispatcher().addDelegate(this, 5);
		}
		
		/**
		 * Agrega una ZoomLayer a la escena actual del juego.
		 */
		public static CCScene scene()
		{
			GameScreen.scene.addChild(new ZoomLayer(), 11);
			return GameScreen.scene;
		}
		
		@Override
		public CCNode addChild(CCNode child)
		{
			return super.addChild(child);
		}
		
		/**
		 * Unregisters so the dispatcher stops calling a layer that has left the scene.
		 */
		@Override
		public void cleanup()
		{
			// Deja de recibir toques al destruir la capa
			CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
			super.cleanup();
		}
			
		
		/**
		 * @param event motion event
		 * @return False always enable other layor to continue the event
		 */
		@Override
		public boolean ccTouchesBegan(MotionEvent event)
		{
			try
			{
				if (Globals.nCurrentScreen == Globals.GameScreen && enableZoom)
				{
					switch (event.getAction() & MotionEvent.ACTION_MASK)
					{
						// Primer toque individual, entonces llevar solo la posicion
					    case MotionEvent.ACTION_DOWN:
					    {
					    	// Comenzar el movimiento individual
							zoomMode = 4;
							
							// Convertir el punto de coordinado absoluto a UI
							CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
					    	
					    	// Registrar el punto de origen
					    	firstTouchPoint = p;
							// Panning is measured from the finger's first point and the menu's
							// position at that moment.
							oldPoint = tilesMenu.getPosition();
					    	break;
					    }
					        
						// Comiena a tocar dos dedos creando zoom con ambas manos.
						case MotionEvent.ACTION_POINTER_DOWN:
						{
							// Second finger down: the finger distance and current scale become the
							// pinch baseline.
							oldDist = spacing(event); // calculates the distance between two fingers
							oldScale = tilesMenu.getScale();
							zoomMode = 1;
	
							break;
						}
						default:
						{
							break;
						}
					}
				}
			}
			catch (Exception ex)
			{
				Log.v("GameScreen","Error when leave zoom: " + ex.getMessage());
			}
			
			return false;
		}
		
		
		/**
		 * @param event motion event
		 * @return False always enable other layor to continue the event
		 */
		@Override
		public boolean ccTouchesMoved(MotionEvent event)
		{
			try
			{
				// Identificar si es movimiento de posicion o de zoom
				if (Globals.nCurrentScreen == Globals.GameScreen && enableZoom)
				{
					if (event.getAction() == MotionEvent.ACTION_MOVE)
					{
						try
						{
							switch (zoomMode)
							{
							case 1:
								// Calculate the relative zoomming "PORCENTAJE" of the screen for reference original
								newDist = spacing(event);
	
								// Do nothing if new new distance is less than 1
								if (newDist > 1)
								{
									// Get Correct Scale Porcentage
									float newScale = newDist / oldDist;
									// The × 100 and / 100 cancel: realScale = oldScale × newDist /
									// oldDist. From 1.2, with fingers going from 200 to 300 px
									// apart, the scale becomes 1.8.
									float oldPorcent = newScale * 100;
									float realScale = oldScale * oldPorcent / 100;
	
									// Set new scale porcentage to the tiles menu layer
									tilesMenu.setScale(realScale);
								}
	
								break;
	
							case 4:
								// No puede mover si no ha hecho zoom
								if (tilesMenu.getScale() > 1)
								{
									// Reached only when zoomed in; at scale 1 or less the board
									// does not pan.
									CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
									
									CGPoint newPoint = CGPoint.ccp(oldPoint.x + (p.x - firstTouchPoint.x), oldPoint.y + (p.y - firstTouchPoint.y));
									tilesMenu.setPosition(newPoint);
								}
								
								break;
							default:
								break;
							}
						}
						catch (Exception ex)
						{
							Log.v("GameScreen","Error While zoom: " + ex.getMessage());
						}
					}
				}
			}
			catch (Exception ex)
			{
				Log.v("GameScreen","Error when leave zoom: " + ex.getMessage());
			}
			return false;
		}		
		
		/**
		 * @param event motion event
		 * @return False always enable other layor to continue the event
		 */
		@Override
		public boolean ccTouchesEnded(MotionEvent event)
		{
			if (enableZoom)
			{
				try
				{
					/// Reset Tile Menu
					if (Globals.nCurrentScreen == Globals.GameScreen)
					{
						tilesMenu.setIsTouchEnabled(true);
						setIsTouchTilesMenu();
						
						switch (zoomMode)
						{
						case 1:
						{
							// On release the scale is clamped to 1..2.5 and eased there in 0.15 s;
							// at 1 the board also goes back to the origin.
							float realScale = tilesMenu.getScale();
							
							// Define MAX scale
							if (realScale > 2.5f)
							{
								realScale = 2.5f;
							}
							else if (realScale < 1)
							{
								realScale = 1;
							}
							
							zoomMode = 0;
					    
					    	if (event.getAction() == MotionEvent.ACTION_POINTER_UP)
					    	{
					    		tilesMenu.setIsTouchEnabled(true);
					    		setIsTouchTilesMenu();
					    		zoomMode = 0;
					    	}
					    	
							if (event.getAction() == MotionEvent.ACTION_UP)
							{
								zoomMode = 4;
							}
							
							// Set new scale
							if (realScale <= 1)
							{
								tilesMenu.runAction(CCMoveTo.action(0.15f, CGPoint.getZero()));
							}
							
							tilesMenu.runAction(CCScaleTo.action(0.15f, realScale));
	
							// Guardar la ultima referecnia del zoom
							oldScale = realScale;
	
							break;
						}
						case 4:
						{
							oldPoint = tilesMenu.getPosition();
							zoomMode = 0;
					    
					    	if (event.getAction() == MotionEvent.ACTION_UP)
					    	{							
					    		tilesMenu.setIsTouchEnabled(true);
					    		setIsTouchTilesMenu();
					    		
								if (tilesMenu.getScale() <= 1)
								{
									tilesMenu.runAction(CCMoveTo.action(0.15f, CGPoint.getZero()));
								}
					    	
								zoomMode = 0;
					    	}
					    	
					    	if (event.getAction() == MotionEvent.ACTION_POINTER_DOWN)
					    	{
					    		zoomMode = 4;
					    	}
					    	
							break;
						}
						default:
						{
							tilesMenu.setIsTouchEnabled(true);
							setIsTouchTilesMenu();
							break; 
						}					
						}
					}
				} 
				catch (Exception ex)
				{
					Log.v("GameScreen","Error when leave zoom: " + ex.getMessage());
				}
			}
			
			return false;
		}
		
		
		// *************************
		// RESET ARRAY AFFECTED
		// *************************

		public void setIsTouchTilesMenu()
		{
			for (int n = 0; n <= tilesMenu.getChildren().size(); n++)
			{
				tilesMenu.setIsTouchEnabled(true);
			}
		}

		/**
		 * @param event motion event
		 * @return Float New calculated distances.
		 */
		private float spacing(MotionEvent event)
		{
			// Needs two pointers; with only one, getX(1) throws and the caller's catch logs it.
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			
			return (float)Math.sqrt(x * x + y * y);
		}
	}
	
	/**
	 * Internal class TileInfo
	 * This class keeps track of the info initial positions in screen
	 */
	class TileInfo
	{
		// Point instance
		public int nRow = 0, nCol = 0, nLevel = 0;
		public boolean bLocated = false;
		/**
		 * Target position used by reshuffles; the first layout computes positions instead.
		 */
		public CGPoint locationPoint = new CGPoint();
		public int number = 0;
		public int match = 0;
		/**
		 * Private, but the enclosing GameScreen reads and sets them, which Java allows for nested
		 * classes.
		 */
		private float xScale = 1.0f;
		private float yScale = 1.0f;
		public String strImage = "";
		
		/**
		 * Constructor 
		 * Canonical constructor.
		 */
		public TileInfo (int Col, int Row, int Level)
		{
			nRow = Row;
			nCol = Col;
			nLevel = Level;
		}		
	}
	
	/** 
	 * Internal class Tile
	 * Representa un sprite
	 */
	class Tile extends CCMenuItemImage
	{
		// Row, Col, Level information
		public int nRow = 0, nCol = 0, nLevel = 0;
		public boolean bLocated = false;
		public int number = 0;
		public int match = 0;
		public String strImage = "";
		
		
		protected Tile(CCSprite Normal, CCNode t, String sel)
		{
			// The same sprite serves as normal, selected and disabled image, so a blocked tile
			// looks like a free one; selection and hints are shown by tint instead.
			super(Normal, Normal,Normal, t,sel);
		}		
		
		public void setInfo(int Col, int Row, int Level, String image)
		{
			nRow = Row;
			nCol = Col;
			nLevel = Level;
			strImage = image;
		}
		
		public void setInfo(TileInfo info)
		{
			nRow = info.nRow;
			nCol = info.nCol;
			nLevel = info.nLevel;
			strImage = info.strImage;
			number = info.number;
			match = info.match;
		}
		
		public void dispose()
		{
			// Clears the fields of a tile dropped from the undo history; the node was already
			// removed from the board.
			nRow = 0;
			nCol = 0;
			nLevel = 0;
			bLocated = false;
			number = 0;
			match = 0;
			strImage = null;
		}
	}
}
