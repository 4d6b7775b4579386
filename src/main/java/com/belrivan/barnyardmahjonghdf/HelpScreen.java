/*
 * Draws the help overlay: a dimming background, a help panel, three rule lines, four button
 * captions and a close button. The layer builds everything hidden. showContent makes it visible
 * and fades it in over 0.8 s, and closeHelp fades it out over 0.2 s. Once the close button's fade
 * ends, closeHelp calls the registered OnCloseListener. The caller owns what happens on close, so
 * setOnCloseListener must be called before the close button can be used.
 */
package com.belrivan.barnyardmahjonghdf;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class HelpScreen extends CCLayer{

	// Background
	private static CCSprite alphaBg;
	/**
	 * alphaBg, helpBg and btnCloseMenu are static, so each new HelpScreen overwrites the ones held
	 * for any earlier instance.
	 */
	private static CCSprite helpBg;
	
	// Menu and labels
	private static CCMenuItemImage btnCloseMenu;
	private CCMenu helpMenu;
	private CCLabel text1;
	private CCLabel text2;
	private CCLabel text3;
	private CCLabel labelPause;
	private CCLabel labelHint;
	private CCLabel labelUndo;
	private CCLabel labelReshuffle;
	
	protected HelpScreen() {

		Globals.nCurrentScreen = Globals.HelpScreen;
		loadHelp();

	}

	/**
	 * Adds a new help layer to the scene returned by BarnyardMahjongHDActivity.getScene; the
	 * overlay stays hidden until showContent is called.
	 */
	public static CCScene scene()
    {


		CCScene scene			= BarnyardMahjongHDActivity.getScene(); 
		HelpScreen layer 	= new HelpScreen();              
		scene.addChild(layer);

		return scene;

	}

	private void loadHelp(){
		
		// enable touch
		setIsTouchEnabled( true );		
		
		alphaBg				= CCSprite.sprite("alphaBack.png");
		helpBg				= CCSprite.sprite("U_helpScreen.png");
		// The panel is drawn at 85% size and centred at (512, 384), like the dimming background.
		helpBg.setScale(0.85f);

		// Menu Buttons
		btnCloseMenu 		= CCMenuItemImage.item("U_closeBtnUp.png", "U_closeBtnDown.png", this, "closeHelpCallBack");
		// The close button has up and down images, and closeHelpCallBack is called by name when it
		// is pressed.
		helpMenu    		= CCMenu.menu(btnCloseMenu);

		// Label
		text1				= CCLabel.makeLabel("Find the matching open tiles.", CGSize.make(512, 40), CCLabel.TextAlignment.CENTER, "georgiaz.ttf", 30);
		text1.setString("Find the matching open tiles.");
		text1.setColor(ccColor3B.ccc3(78, 46, 19));
		text1.setPosition(CGPoint.ccp(512, 655));
		
		text2				= CCLabel.makeLabel("Match any cat with any cat.", CGSize.make(512, 40), CCLabel.TextAlignment.CENTER, "georgiaz.ttf", 30);
		text2.setString("Match any cat with any cat.");
		text2.setColor(ccColor3B.ccc3(78, 46, 19));
		text2.setPosition(CGPoint.ccp(512, 530));
		
		text3				= CCLabel.makeLabel("Match any dog with any dog.", CGSize.make(512, 40), CCLabel.TextAlignment.CENTER, "georgiaz.ttf", 30);
		text3.setString("Match any dog with any dog.");
		text3.setColor(ccColor3B.ccc3(78, 46, 19));
		text3.setPosition(CGPoint.ccp(512, 400));
		
		// The captions sit in a two by two grid: Pause and Hint at x 420, Undo and Reshuffle at x
		// 725, with rows at y 243 and 150.
		labelPause			= CCLabel.makeLabel("Pause", CGSize.make(220,40), CCLabel.TextAlignment.LEFT, "georgiaz.ttf", 30);
		labelPause.setString("Pause");
		labelPause.setColor(ccColor3B.ccc3(78, 46, 19));
		labelPause.setPosition(CGPoint.ccp(420, 243));
		
		labelHint			= CCLabel.makeLabel("Hint", CGSize.make(220,40), CCLabel.TextAlignment.LEFT, "georgiaz.ttf", 30);
		labelHint.setString("Hint");
		labelHint.setColor(ccColor3B.ccc3(78, 46, 19));
		labelHint.setPosition(CGPoint.ccp(420, 150));
		
		labelUndo			= CCLabel.makeLabel("Undo", CGSize.make(220,40), CCLabel.TextAlignment.LEFT, "georgiaz.ttf", 30);
		labelUndo.setString("Undo");
		labelUndo.setColor(ccColor3B.ccc3(78, 46, 19));
		labelUndo.setPosition(CGPoint.ccp(725, 243));
		
		
		labelReshuffle		= CCLabel.makeLabel("Reshuffle", CGSize.make(220,40), CCLabel.TextAlignment.LEFT, "georgiaz.ttf", 30);
		labelReshuffle.setString("Reshuffle");
		labelReshuffle.setColor(ccColor3B.ccc3(78, 46, 19));
		labelReshuffle.setPosition(CGPoint.ccp(725, 150));
		
		alphaBg.setPosition(512, 384);
		helpBg.setPosition(512, 384);
		btnCloseMenu.setPosition(890, 670);
		// The menu sits at (0, 0), so the close button's (890, 670) is in layer coordinates.
		helpMenu.setPosition(0, 0);

		// All children share z order 7, so later children draw over earlier ones: the dimming
		// sprite is at the bottom and the labels are on top.
		addChild(alphaBg, 		7);
		addChild(helpBg,  		7);		
		addChild(helpMenu,		7);
		addChild(text1, 		7);
		addChild(text2, 		7);
		addChild(text3, 		7);
		addChild(labelPause, 	7);
		addChild(labelHint, 	7);
		addChild(labelUndo, 	7);
		addChild(labelReshuffle,7);
		
		// set not visible at first place
		alphaBg.setVisible(false);
		// All ten elements start hidden, so the layer shows nothing until showContent runs.
		helpBg.setVisible(false);
		text1.setVisible(false);
		text2.setVisible(false);
		text3.setVisible(false);
		labelPause.setVisible(false);
		labelHint.setVisible(false);
		labelUndo.setVisible(false);
		labelReshuffle.setVisible(false);
		btnCloseMenu.setVisible(false);
		
	}

	// ------------------------------------------------------
	// Show Content
	// ------------------------------------------------------

	public void showContent() {

		// set visibility when shown
		alphaBg.setVisible(true);
		helpBg.setVisible(true);
		text1.setVisible(true);
		text2.setVisible(true);
		text3.setVisible(true);
		labelPause.setVisible(true);
		labelHint.setVisible(true);
		labelUndo.setVisible(true);
		labelReshuffle.setVisible(true);
		btnCloseMenu.setVisible(true);
			
		// show content of help
		float time = 0.80f;
		// Each element fades in over the same 0.8 s, so they appear together. Calling setVisible
		// first is needed because a hidden node is not drawn even while it fades.
		alphaBg.runAction(CCFadeIn.action( time ));
		helpBg.runAction(CCFadeIn.action( time ));
		text1.runAction(CCFadeIn.action( time ));
		text2.runAction(CCFadeIn.action( time ));
		text3.runAction(CCFadeIn.action( time ));
		labelPause.runAction(CCFadeIn.action( time ));
		labelHint.runAction(CCFadeIn.action( time ));
		labelUndo.runAction(CCFadeIn.action( time ));
		labelReshuffle.runAction(CCFadeIn.action( time ));
		btnCloseMenu.runAction(CCFadeIn.action( time ));
		
		
	}

	// ------------------------------------------------------
	// Close
	// ------------------------------------------------------

	public void closeHelpCallBack(Object sender) {

		closeHelp();

	}
	
	public void closeHelp(){
		
		// fade out alpha
		float time = 0.20f;
		alphaBg.runAction(CCFadeOut.action( time ));
		helpBg.runAction(CCFadeOut.action( time ));
		text1.runAction(CCFadeOut.action( time ));
		text2.runAction(CCFadeOut.action( time ));
		text3.runAction(CCFadeOut.action( time ));
		labelPause.runAction(CCFadeOut.action( time ));
		labelHint.runAction(CCFadeOut.action( time ));
		labelUndo.runAction(CCFadeOut.action( time ));
		labelReshuffle.runAction(CCFadeOut.action( time ));
		
		CCCallFuncN actionHiden		= CCCallFuncN.action(this, "closeHelpSchedule");
		// Only the close button's fade is chained to the callback. Since every fade lasts 0.2 s,
		// closeHelpSchedule runs as the whole overlay finishes fading.
		btnCloseMenu.runAction(CCSequence.actions(CCFadeOut.action( time ), actionHiden));
		
	}
	
	public void closeHelpSchedule(Object sender){

		// Requires a listener set through setOnCloseListener.
		onCloseListener.OnClose(); 
		
	}
	
	// Func listeners
	public void setOnCloseListener( OnCloseListener eventListener ){ 
		onCloseListener = eventListener;
	}
	
	/**
	 * Set by the caller and reached only through closeHelpSchedule at the end of closeHelp.
	 */
	private OnCloseListener onCloseListener;
	
    public interface OnCloseListener { 
    	public void OnClose(); 
    }
    

	
	
}
