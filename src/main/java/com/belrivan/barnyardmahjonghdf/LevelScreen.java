/*
 * Builds the level-selection layer for one chapter: it starts the forest track, draws the chapter
 * background and a back button, reads the chapter's rows from SQLite and hands that cursor to two
 * ChapterNode pages inside a CCScrollLayer. The page-toggle button in levelMenu is rebuilt by
 * setPageImage each time the page changes, whether from the scroller's listener or from
 * selectPageCallBack. The constructor must create levelMenu before calling fillLevels, because
 * fillLevels ends in setPageImage, which adds the toggle to levelMenu. Choosing a level disables
 * every item in levelMenu and replaces the scene with GameScreen.
 */
package com.belrivan.barnyardmahjonghdf;

import android.database.Cursor;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class LevelScreen extends CCLayer
{
	private int						nChapter			= 0;
	private CCSprite				levelBg;
	private CCMenuItemImage			levelBackItem;
	private CCMenu					levelMenu;
	private CCScrollLayer			scroller;
	private Cursor					resultChapterInfo;
	/**
	 * Static, so the toggle button outlives any one LevelScreen; setPageImage removes the previous
	 * one before creating its replacement, keeping a single toggle in the menu.
	 */
	public static CCMenuItemImage	levelGotoPage;

	// Helper class para crear items de menu personalizados y asignar acciones a los botones (para Chapters)
	class BtnLevel extends CCMenuItemImage
	{
		private int		nLevel		= 0;
		private int		nStars		= 0;
		private CGPoint	cgPosition;

		protected BtnLevel(String normal, CCNode t, String sel, int Level, CGPoint Position, int Stars)
		{
			// The same image is used for the normal, selected and disabled sprites, so pressing
			// gives no visual change; sel names the method called on t when tapped.
			super(CCSprite.sprite(normal), CCSprite.sprite(normal), CCSprite.sprite(normal), t, sel);
			nLevel = Level;
			cgPosition = Position;
			nStars = Stars;
		}

		public void setLevel(int Level)
		{
			nLevel = Level;
		}

		/**
		 * Places one to three stars 20 px apart, 20 px below cgPosition; any other count adds
		 * none. For example, Stars 2 at (100,200) puts stars at (80,180) and (100,180).
		 */
		public void setStars(int Stars)
		{
			nStars = Stars;
			CCSprite star1 = CCSprite.sprite("U_smallStar.png");
			CCSprite star2 = CCSprite.sprite("U_smallStar.png");
			CCSprite star3 = CCSprite.sprite("U_smallStar.png");
			switch (nStars)
			{
				case 1:
				{
					star1.setPosition(cgPosition.x - 20, cgPosition.y - 20);
					addChild(star1, 7);
					break;
				}
				case 2:
				{
					star1.setPosition(cgPosition.x - 20, cgPosition.y - 20);
					star2.setPosition(cgPosition.x, cgPosition.y - 20);
					addChild(star1, 7);
					addChild(star2, 7);
					break;
				}
				case 3:
				{
					star1.setPosition(cgPosition.x - 20, cgPosition.y - 20);
					star2.setPosition(cgPosition.x, cgPosition.y - 20);
					star3.setPosition(cgPosition.x + 20, cgPosition.y - 20);
					addChild(star1, 7);
					addChild(star2, 7);
					addChild(star3, 7);
					break;
				}
			}
		}

		public void setLocation(CGPoint Position)
		{
			// setStars reads this stored point, so a new location only affects stars added after
			// this call.
			cgPosition = Position;
			setPosition(Position);
			addChild(this, 5);
		}
	}

	// Metodo constructor de scene con layer
	protected LevelScreen(int levelChapter)
	{
		super();

		Globals.nCurrentScreen = Globals.LevelScreen;
		if (Globals.bMusic)
		{
			 // The music is stopped only when a different song is playing, but startMusic is
			 // called in both cases.
			 if (ESMusicPlayer.nCurrentSongID != R.raw.farawayforest){
			 ESMusicPlayer.stopMusic();
			 }
			 ESMusicPlayer.startMusic(R.raw.farawayforest);
		}			
		
		// Fondo de pantalla (chapter choice)
		nChapter = levelChapter;
		String strLevelChapterBg = "";
		// Chapters 1 to 4 each map to their own background image.
		switch (levelChapter)
		{
			case 1:
				strLevelChapterBg = "U_bg1.jpg";
				break;
			case 2:
				strLevelChapterBg = "U_bg2.jpg";
				break;
			case 3:
				strLevelChapterBg = "U_bg3.jpg";
				break;
			case 4:
				strLevelChapterBg = "U_bg4.jpg";
				break;
		}
		levelBg = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(strLevelChapterBg));
		// Centres the background on a 1024x768 layout.
		levelBg.setPosition(1024f / 2f, 768f / 2f);

		// Creamos los items del menu
		levelBackItem = CCMenuItemImage.item("U_backBtn.png", "U_backBtn.png", this, "backLevelCallBack");
		levelBackItem.setPosition(60f, 60f);

		// Definimos los menus
		levelMenu = CCMenu.menu(levelBackItem);
		levelMenu.setPosition(0f, 0f);

		// Agregamos al layer los objetos creados (Sprites, menus)
		addChild(levelBg, 0);
		addChild(levelMenu, 5);

		// Obtenemos la informacion del Chapter desde SQLite
		resultChapterInfo = SQLiteDB.getChapterInfo(SQLiteDB.db, levelChapter);

		// Generamos las opciones para cada nivel Chapter
		fillLevels();
	}

	@Override
	public void onEnterTransitionDidFinish()
	{
		super.onEnterTransitionDidFinish();
		Globals.EndTransition = true;
	}

	// Callbacks de opciones de menu (del layer)
	public void backLevelCallBack(Object sender)
	{
		// Back returns to the chapter list with a fade transition.
		BarnyardMahjongHDActivity.replaceSceneFade(ChaptersScreenLayer.scene());
	}

	// Metodo que caracteriza a una escena (scene)
	public static CCScene scene(int levelChapter)
	{
		CCScene scene = BarnyardMahjongHDActivity.getScene();
		// A fresh layer is added to the scene returned by the activity on every call.
		CCLayer layer = new LevelScreen(levelChapter);
		scene.addChild(layer);
		return scene;
	}

	// Generar las opciones para cada nivel Chapter
	private void fillLevels()
	{
		// Tenemos dos paginas
		ArrayList<CCLayer> pages = new ArrayList<CCLayer>();
		CCLayer pageOne = CCLayer.node();
		// Both pages read the same cursor and chapter; they differ only in the third argument, 1
		// or 22.
		ChapterNode chapter1Node = new ChapterNode(resultChapterInfo, this.nChapter, 1);
		pageOne.addChild(chapter1Node);
		CCLayer pageTwo = CCLayer.node();
		ChapterNode chapter2Node = new ChapterNode(resultChapterInfo, this.nChapter, 22);
		pageTwo.addChild(chapter2Node);
		
		pages.add(pageOne);
		pages.add(pageTwo);
		scroller = new CCScrollLayer();
		scroller.initWithLayers(pages, 0);
		scroller.pagesIndicatorPosition = CGPoint.ccp(0.0f, 0.0f);
		scroller.setPosition(CGPoint.ccp(0.0f, 0.0f));
		// Keeps the toggle arrow in step when the page changes through the scroller.
		scroller.setOnNextPageListener(new CCScrollLayer.OnNextPageListener()
		{
			@Override
			public void OnClickPage(int CurrentPage)
			{
				setPageImage(CurrentPage);
			}
		});
		addChild(scroller, 10);
		// Reopens the page saved for the current chapter; the index is Globals.Chapter - 1, so
		// chapter 1 uses entry 0, and it uses Globals.Chapter rather than nChapter.
		scroller.selectPage(Globals.SelChapterPage[Globals.Chapter - 1]);
		
		setPageImage(Globals.SelChapterPage[Globals.Chapter - 1]);
	}

	public void selectLevelCallBack(Object sender)
	{
		// Every menu item is disabled before the scene change so further taps cannot start another
		// transition.
		setTouchMenu(false);
		// The sender must be a BtnLevel, or the cast throws ClassCastException.
		BtnLevel btnLevel = (BtnLevel) sender;

		// Obtenemos el nivel seleccionado
		int level = btnLevel.nLevel;

		// Vamos a la escena del juego
		BarnyardMahjongHDActivity.replaceScene(GameScreen.scene(level, nChapter, null));
	}

	// Cargar la imagen de cada pagina
	public void setPageImage(int Page)
	{
		// Page 0 gets the right arrow and page 1 the left arrow, both at (960,60); any other value
		// leaves the current button in place.
		if (Page == 0)
		{
			if (levelGotoPage != null)
			{
				levelGotoPage.removeFromParentAndCleanup(true);
			}
			levelGotoPage = CCMenuItemImage.item("rightbtnUp.png", "rightbtnDown.png", this, "selectPageCallBack");
			levelGotoPage.setPosition(960f, 60f);
			levelMenu.addChild(levelGotoPage);
		}
		else if (Page == 1)
		{
			if (levelGotoPage != null)
			{
				levelGotoPage.removeFromParentAndCleanup(true);
			}
			levelGotoPage = CCMenuItemImage.item("leftbtnUp.png", "leftbtnDown.png", this, "selectPageCallBack");
			levelGotoPage.setPosition(960f, 60f);
			levelMenu.addChild(levelGotoPage);
		}

	}

	// Metodo (callback) que se ejecuta al pulsar el boton de cambiar de pagina
	public void selectPageCallBack(Object sender)
	{
		// The current page comes from Globals.SelChapterPage, not from the scroller, so the
		// direction chosen depends on that entry matching the page shown.
		int nCurrentPage = Globals.SelChapterPage[Globals.Chapter - 1];
		
		if (nCurrentPage == 0)
		{
			setPageImage(1);
			scroller.moveToPage(1);
		}
		else if (nCurrentPage == 1)
		{
			setPageImage(0);
			scroller.moveToPage(0);
		}

	}

	// Generar los numeros de estrellas por nivel
	public void setStars(int Stars, CGPoint position)
	{
		// Stars sit 46 px apart and 56 px below the point; for example, 3 stars at (300,400) land
		// at x 255, 301 and 347, all at y 344. Counts outside 1 to 3 add nothing.
		CCSprite star1 = CCSprite.sprite("U_smallStar.png");
		CCSprite star2 = CCSprite.sprite("U_smallStar.png");
		CCSprite star3 = CCSprite.sprite("U_smallStar.png");
		switch (Stars)
		{
			case 1:
			{
				star1.setPosition(position.x - 45, position.y - 56);
				addChild(star1, 7);
				break;
			}
			case 2:
			{
				star1.setPosition(position.x - 45, position.y - 56);
				star2.setPosition(position.x + 1, position.y - 56);
				addChild(star1, 7);
				addChild(star2, 7);
				break;
			}
			case 3:
			{
				star1.setPosition(position.x - 45, position.y - 56);
				star2.setPosition(position.x + 1, position.y - 56);
				star3.setPosition(position.x + 47, position.y - 56);
				addChild(star1, 7);
				addChild(star2, 7);
				addChild(star3, 7);
				break;
			}
		}
	}

	// Generar los numeros del nivel
	public void setLevel(int Level, CGPoint position)
	{
		CCSprite numLevel1, numLevel2;

		// Below 10 a single digit sprite is centred 25 px above the point at 60 percent scale.
		if (Level < 10)
		{
			numLevel1 = CCSprite.sprite("U_num0" + Level + ".png");
			numLevel1.setPosition(position.x, position.y + 25);
			numLevel1.setScale(0.6f);
			addChild(numLevel1, 7);
		}
		else if (Level >= 10)
		{
			if (Level >= 10 && Level < 20)
			{
				// Level 14 gives nUnity 4, so U_num01 sits 20 px left and U_num04 20 px right of
				// centre.
				int nUnity = Level - 10;
				numLevel1 = CCSprite.sprite("U_num01.png");
				numLevel1.setPosition(position.x - 20, position.y + 25);
				numLevel1.setScale(0.6f);
				addChild(numLevel1, 7);
				numLevel2 = CCSprite.sprite("U_num0" + nUnity + ".png");
				numLevel2.setPosition(position.x + 20, position.y + 25);
				numLevel2.setScale(0.6f);
				addChild(numLevel2, 7);
			}
			else if (Level >= 20)
			{
				// This branch always draws a 2 as the tens digit and uses Level - 20 as the unit;
				// for example, 25 draws U_num02 and U_num05, with the pair shifted 5 px right of
				// the teens layout.
				int nUnity = Level - 20;
				numLevel1 = CCSprite.sprite("U_num02.png");
				numLevel1.setPosition(position.x - 15, position.y + 25);
				numLevel1.setScale(0.6f);
				addChild(numLevel1, 7);
				numLevel2 = CCSprite.sprite("U_num0" + nUnity + ".png");
				numLevel2.setPosition(position.x + 25, position.y + 25);
				numLevel2.setScale(0.6f);
				addChild(numLevel2, 7);
			}
		}
	}

	// Habilitar o deshabilitar los botones del menu
	public void setTouchMenu(boolean bEnable)
	{
		// Hacemos un foreach por cada uno de los botones
		for (CCNode item : levelMenu.getChildren())
		{
			((CCMenuItemImage) item).setIsEnabled(bEnable);
		}
	}
}
