/*
 * Builds the chapter selection screen: a background, four chapter buttons in a two by two grid,
 * and a back button. Each chapter button stores its chapter number, 1 to 4, in Globals.Chapter and
 * fades to the level screen for that chapter. The back button fades to the main menu. scene() is
 * the entry point: it wraps a new layer in a scene.
 */
package com.belrivan.barnyardmahjonghdf;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class ChaptersScreenLayer extends CCLayer{

	// Buttons Menu
	private CCMenu chapterMenu;
	private CCMenu mainMenu;

	// Menu Sprites
	private CCMenuItemImage mainRedDragonItem;
	private CCMenuItemImage mainGreenDragonItem;
	private CCMenuItemImage mainWhiteDragonItem;
	private CCMenuItemImage mainBlackDragonItem;
	private CCMenuItemImage mainBackItem;

	// Background
	private CCSprite mainBg;
	
	protected ChaptersScreenLayer() {

		Globals.nCurrentScreen = Globals.ChapterScreen;
		
		mainBg 				= CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("U_selectchapter.jpg"));
		
		// The last argument names the callback method, and the menu item calls that method by
		// name, so renaming a callback breaks its button. The normal and pressed images are the
		// same file.
		mainRedDragonItem 	= CCMenuItemImage.item("U_chickencoup.png", "U_chickencoup.png", this, "redCallBack");
		mainGreenDragonItem = CCMenuItemImage.item("U_pigpen.png", "U_pigpen.png", this, "greenCallBack");
		mainWhiteDragonItem = CCMenuItemImage.item("U_cowpatch.png", "U_cowpatch.png", this, "whiteCallBack");
		mainBlackDragonItem = CCMenuItemImage.item("U_duckpond.png", "U_duckpond.png", this, "blackCallBack");
		mainBackItem			= CCMenuItemImage.item("U_backBtn.png", "U_backBtn.png", this, "backCallBack");
		
		mainRedDragonItem.setPosition(272, 574);
		mainGreenDragonItem.setPosition(752, 574);
		mainWhiteDragonItem.setPosition(272, 204);
		mainBlackDragonItem.setPosition(752, 204);
		mainBackItem.setPosition(512, 60);
										

		// Both menus sit at (0, 0), so item positions count from the layer's origin rather than
		// from the menu's default centre.
		chapterMenu = CCMenu.menu(mainRedDragonItem, mainGreenDragonItem, mainWhiteDragonItem, mainBlackDragonItem);
		chapterMenu.setPosition(0, 0);

		mainMenu = CCMenu.menu(mainBackItem);
		mainMenu.setPosition(0, 0);

		mainBg.setPosition(512, 384);
		
		// Z orders 0, 5 and 7 keep the background under the chapter buttons and put the back
		// button on top.
		addChild(mainBg, 0);
		addChild(chapterMenu, 5);
		addChild(mainMenu, 7);

	}

	@Override
	public void onEnterTransitionDidFinish() {

		super.onEnterTransitionDidFinish();

		// Marks the enter transition as done once the fade into this screen has finished.
		Globals.EndTransition = true;
		
	}

	public void redCallBack(Object sender){

		
		// Chapter is stored globally before the level screen is built, and the same value is
		// passed to LevelScreen.scene.
		Globals.Chapter = 1;
		BarnyardMahjongHDActivity.replaceSceneFade(LevelScreen.scene(Globals.Chapter));
		
	}
	
	public void greenCallBack(Object sender){

		
		Globals.Chapter = 2;
		BarnyardMahjongHDActivity.replaceSceneFade(LevelScreen.scene(Globals.Chapter));
		
	}
	
	public void whiteCallBack(Object sender){
		
		Globals.Chapter = 3;
		BarnyardMahjongHDActivity.replaceSceneFade(LevelScreen.scene(Globals.Chapter));
		
	}
	
	public void blackCallBack(Object sender){
		
		Globals.Chapter = 4;
		BarnyardMahjongHDActivity.replaceSceneFade(LevelScreen.scene(Globals.Chapter));
		
	}
	
	public void backCallBack(Object sender){
		

		BarnyardMahjongHDActivity.replaceSceneFade(MainMenuLayer.scene());

	}
	
	public static CCScene scene()
    {


		CCScene scene			= BarnyardMahjongHDActivity.getScene(); 
		ChaptersScreenLayer layer 	= new ChaptersScreenLayer();              
		scene.addChild(layer);

		return scene;

	}


}
