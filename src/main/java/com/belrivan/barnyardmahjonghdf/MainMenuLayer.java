/*
 * Builds the main menu scene. It shows a background, a spinning windmill and a tappable menu with
 * play, about, score-reset and farm-animal buttons. More-games, social and achievements buttons,
 * plus privacy and consent labels, are added only when their checks allow. Each menu item names a
 * public callback by string, and the menu calls that method on this layer when the item is tapped.
 * The credits and saved-game overlays sit at z 7 above the menu and switch off menu touches until
 * their close path turns them back on. Several nodes live in static fields, so the static
 * showGameCircleButton and closeCredits act on the layer built most recently. Leaving the menu
 * goes through CCDirector.replaceScene with a one-second fade.
 */
package com.belrivan.barnyardmahjonghdf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.ads.consent.ConsentInformation;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MainMenuLayer extends CCLayer {
	private CCSprite mainBg;

	// Main Menu Buttons
	private CCMenuItemImage mainPlayItem;
	private CCMenuItemImage mainMoreGamesItem;
	private CCMenuItemImage mainRabbitItem;
	private CCMenuItemImage mainTractorItem;
	private CCMenuItemImage mainHorseItem;
	private CCMenuItemImage mainPigItem;
	private CCMenuItemImage mainCowItem;
	private CCMenuItemImage mainchickItem;
	private CCMenuItemImage mainFarmerItem;
	private CCMenuItemImage mainDogItem;
	private CCMenuItemImage mainTurkeyItem;
	private CCMenuItemImage mainCatItem;
	private CCMenuItemImage mainDuckItem;
	private CCMenuItemImage btnFacebook;
	private CCMenuItemImage btnTwitter;
	private CCMenuItemImage btnResetScore;
	/**
	 * Static, like mainMenu and the credits nodes, so static methods can reach it without a layer
	 * instance; each new layer overwrites it.
	 */
	private static CCMenuItemImage btnGameCircle;
	private static CCMenuItemImage mainCreditsItem;

	/**
	 * Holds every main button; its touch flag is the switch the overlays turn off and their close
	 * paths turn back on.
	 */
	private static CCMenu mainMenu;


	// Reset Alert Screen
	private ResetScoreAlert resetAlertScreen;
	
	// Credits Screen
	private static CCSprite creditScreenBG;
	private static CCSprite creditScreenText;
	/**
	 * One backdrop field serves both the credits and saved-game overlays; each overlay reassigns
	 * it, so a fade-out callback removes whichever backdrop was created last.
	 */
	private static CCSprite alphaBg;

	private static CCMenuItemImage creditMenuClose;

	private static CCMenu creditsMenu;

	// Saved Game Screen (continue and cancel buttons)
	private CCSprite savedGameScreenBG;
	private CCSprite savedGameText;
	private CCMenuItemImage continueSavedGame;
	private CCMenuItemImage cancelSavedGame;

	private CCMenu savedGameMenu;
	/**
	 * Both start hidden and are revealed only by the delayed timer in callLinksConsent.
	 */
	private CCMenuItemLabel lblPrivacy,lblConsent;
	private CCSprite winMill;
	
	/**
	 * Captured once when the layer is built and reused by every sound callback.
	 */
	private Context context = CCDirector.sharedDirector().getActivity();

	protected MainMenuLayer() {
		Globals.timesOnStart=2;
		// The credits overlay switches this to CreditsScreen, and its close path and the reset
		// alert set it back to MainScreen.
		Globals.nCurrentScreen=Globals.MainScreen;
		CCTextureCache cache = CCTextureCache.sharedTextureCache();

		mainBg = CCSprite.sprite(cache.addImage("U_mainScreen.jpg"));
		mainBg.setPosition(512, 384);

		// The fourth argument names the public method invoked on tap, so each string must match a
		// method below that takes one Object; the same image for normal and selected means no
		// pressed look.
		mainPlayItem = CCMenuItemImage.item("U_playBtn.png","U_playBtn.png",this,"playCallBack");
		mainCreditsItem = CCMenuItemImage.item("U_aboutBtn.png","U_aboutBtn.png",this,"creditsCallBack");
		mainMoreGamesItem= CCMenuItemImage.item("U_moreBtn.png","U_moreBtn.png",this,"moreGamesCallBack");
		mainRabbitItem=CCMenuItemImage.item("U_rabbit.png","U_rabbit.png",this,"rabbitCallBack");
		mainTractorItem=CCMenuItemImage.item("U_tractor.png","U_tractor.png",this,"tractorCallBack");
		mainHorseItem=CCMenuItemImage.item("U_horse.png","U_horse.png",this,"horseCallBack");
		mainPigItem=CCMenuItemImage.item("U_pig.png","U_pig.png",this,"pigCallBack");
		mainCowItem=CCMenuItemImage.item("U_cow.png","U_cow.png",this,"cowCallBack");
		mainchickItem=CCMenuItemImage.item("U_chick.png","U_chick.png",this,"chickCallBack");
		mainFarmerItem=CCMenuItemImage.item("U_farmer.png","U_farmer.png",this,"farmerCallBack");
		mainDogItem=CCMenuItemImage.item("U_dog.png","U_dog.png",this,"dogCallBack");
		mainTurkeyItem=CCMenuItemImage.item("U_turkey.png","U_turkey.png",this,"turkeyCallBack");
		mainCatItem=CCMenuItemImage.item("U_cat.png","U_cat.png",this,"catCallBack");
		mainDuckItem=CCMenuItemImage.item("U_duck.png","U_duck.png",this,"duckCallBack");

		btnFacebook=CCMenuItemImage.item("facebook32.png","facebook32.png",this,"facebookCallBack");
		btnTwitter=CCMenuItemImage.item("twitter32.png","twitter32.png",this,"twitterCallBack");
		// Unlike the animal buttons, reset and achievements have distinct pressed images.
		btnResetScore = CCMenuItemImage.item("U_resetScoreBtn.png","U_resetScoreBtnDown.png",this,"ResetScoreCallBack");
		btnGameCircle = CCMenuItemImage.item("BanyardtrofeoUp62.png","BanyardtrofeoDown62.png",this,"GameCircleCallBack");
		winMill =CCSprite.sprite("U_windmill.png");

		mainPlayItem.setPosition(512, 70);
		mainCreditsItem.setPosition(834, 70);
		mainMoreGamesItem.setPosition(180, 70);

		mainRabbitItem.setPosition(65,90);
		mainTractorItem.setPosition(CGPoint.ccp(62.5f, 310));
		mainHorseItem.setPosition(CGPoint.ccp(190, 300));
		mainPigItem.setPosition(CGPoint.ccp(280, 135));
		mainCowItem.setPosition(CGPoint.ccp(360, 270));
		mainchickItem.setPosition(CGPoint.ccp(340, 380));
		mainFarmerItem.setPosition(CGPoint.ccp(512, 230));
		mainDogItem.setPosition(CGPoint.ccp(600, 230));
		mainTurkeyItem.setPosition(CGPoint.ccp(690, 150));
		mainCatItem.setPosition(CGPoint.ccp(800, 250));
		mainDuckItem.setPosition(CGPoint.ccp(940, 150));
		btnFacebook.setPosition(50, 730);
		btnFacebook.setScale(1.4f);
		btnTwitter.setPosition(130, 730);
		btnTwitter.setScale(1.4f);
		btnResetScore.setPosition(CGPoint.ccp(974, 718));
		btnGameCircle.setPosition(CGPoint.ccp(874, 718));
		// The item's initial text is replaced at once by a 20-point Helvetica label; the tap still
		// calls the named callback.
		lblPrivacy = CCMenuItemLabel.item("Privacy Policy", this, "privacyCallback");
		lblPrivacy.setLabel(CCLabel.makeLabel("Privacy Policy",
				"Helvetica", 20.0f));
		lblPrivacy.setColor(ccColor3B.ccc3(0, 0, 205));
		lblPrivacy.setPosition(512.0F, 20.0F);
		lblPrivacy.setVisible(false);

		lblConsent = CCMenuItemLabel
				.item("Consent", this, "callGDPR");
		lblConsent.setLabel(CCLabel.makeLabel("Consent",
				"Helvetica", 20.0f));
		lblConsent.setColor(ccColor3B.ccc3(0, 0, 205));
		lblConsent.setPosition(512.0F, 20.0F);
		lblConsent.setVisible(false);
		// Items listed here always appear; the more-games, social and achievements buttons are
		// appended below only when their flags are set.
		mainMenu = CCMenu.menu(mainPlayItem, 	mainCreditsItem, mainRabbitItem,
				mainTractorItem, mainHorseItem, mainPigItem, mainCowItem, mainchickItem, mainFarmerItem, mainDogItem, mainTurkeyItem, mainCatItem, mainDuckItem, btnResetScore,lblConsent,lblPrivacy);

		// Check if we should add the more games button
		if (Store.btnMoreESGames) mainMenu.addChild(mainMoreGamesItem);
		if (Store.btnFacebook) mainMenu.addChild(btnFacebook);
		if (Store.btnTwitter) mainMenu.addChild(btnTwitter);
		// Check if we should add the GameCircle button
		if (GameCircle.IsGameCircleActive()) mainMenu.addChild(btnGameCircle);

		// Menu placed at the origin so each item's own position reads directly in layer
		// coordinates.
		mainMenu.setPosition(0, 0);
		winMill.setPosition(914, 480);

		// Background at z 0, with menu and windmill at z 5, leaves z 7 free for the overlays to
		// draw on top.
		addChild(mainBg, 0);
		addChild(mainMenu, 5);
		addChild(winMill, 5);
		// Zero duration applies alpha 230 of 255 at once; the windmill then turns a full 360
		// degrees every 5 seconds, forever.
		winMill.runAction(CCFadeTo.action(0, 230));
		winMill.runAction(CCRepeatForever
				.action(CCRotateBy.action(5.0f, 360)));

		// Check if we have a saved game
		if (SQLiteDB.lookingForASavedGame(SQLiteDB.db)) showGameSavedScreen();
		// Play Main menu Music
		if (Globals.bMusic && Globals.SilentMode == false) {
			ESMusicPlayer.startMusic(R.raw.farawayforest);
		}
		if (Globals.bSounds && Globals.bSoudsPlayed == false) {

			Globals.bSoudsPlayed=true;
		}

		// Schedules the label reveal; the labels already exist and are hidden, so the timer only
		// has to show them.
		callLinksConsent();
		setIsKeyEnabled(true);
		setIsTouchEnabled(true);

		
	}

	@Override
	public void onEnterTransitionDidFinish() {
		// Sets the shared EndTransition flag once the fade-in ends, and only on store 0 asks
		// AdMobGDPR to show the consent form.
		super.onEnterTransitionDidFinish();
		Globals.EndTransition = true;
		if (Store.CurrentStore == 0) {
			AdMobGDPR.showConsentForm();
		}
	}

	// After a delay, shows the privacy link and, inside the EEA or when unknown, the consent link
	private void callLinksConsent() {

		// On any other store the labels stay hidden for the layer's lifetime.
		if (Store.CurrentStore == 0) {
			Timer myTimerConsent = new Timer();
			// Runs once, 3000 ms later, on the Timer's own thread. Inside the EEA or when the
			// location is unknown, both labels show, with consent at x 632 and privacy at x 362;
			// otherwise only privacy shows, at x 362.
			myTimerConsent.schedule(new TimerTask() {
				@Override
				public void run() {
					ConsentInformation consentInformation = ConsentInformation
							.getInstance(CCDirector
									.sharedDirector().getActivity());

					if ((consentInformation
							.isRequestLocationInEeaOrUnknown())) {
						lblConsent.setPosition(632.0F, 20.0F);
						lblPrivacy.setPosition(362, 20.0F);
						lblConsent.setVisible(true);
						lblPrivacy.setVisible(true);
					} else {
						lblPrivacy.setPosition(362, 20.0F);
						lblPrivacy.setVisible(true);
					}
					// Cancels this task so nothing is left scheduled after the single run.
					cancel();
				}
			}, 3000);
		}

	}

	public void privacyCallback(Object sender) {
		AdMobGDPR.privacyCallback();
	}

	public void callGDPR(Object sender) {

		AdMobGDPR.loadAndShowConsentForm();

	}

	public void playCallBack (Object sender)
	{
		// Stored in currentScene before the switch, so the activity's field refers to the scene
		// being shown.
		BarnyardMahjongHDActivity.currentScene= ChaptersScreenLayer.scene();
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1,BarnyardMahjongHDActivity.currentScene));
	}

	public void creditsCallBack (Object sender)
	{
		showCredits();
	}

	public void moreGamesCallBack (Object sender)
	{
		// The default covers store 0 and any store number other than 1 and 3; the chain below
		// overrides it only for those two.
		String url="market://search?q=ExampleStudio&c=apps";
		if (Store.CurrentStore == 0) url="market://search?q=ExampleStudio&c=apps";
		else if (Store.CurrentStore == 1) url="http://www.amazon.com/gp/mas/dl/android?p=com.belrivan.barnyardmahjonghdf&showAll=1";
		else if (Store.CurrentStore == 3) url="http://www.examplestudio.example/index.php/products/nookapps";
		
		// An ACTION_VIEW intent leaves the choice of app that opens the address to the system.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		CCDirector.sharedDirector().getActivity().startActivity(i);
	}
	
	public void facebookCallBack (Object sender)
	{
		String url = "http://www.facebook.com/ExampleStudio";
		
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		CCDirector.sharedDirector().getActivity().startActivity(i);
	}
	
	public void twitterCallBack (Object sender)
	{
		String url = "http://twitter.com/#!/examplestudio";
		
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		CCDirector.sharedDirector().getActivity().startActivity(i);
	}
	
	public void ResetScoreCallBack (Object sender)
	{

		// Turning off the button and the whole menu stops a second alert from being stacked while
		// one is open.
		btnResetScore.setIsEnabled(false);
		mainMenu.setIsTouchEnabled(false);
		// Show the alert to confirm the reset Score
		resetAlertScreen = new ResetScoreAlert();
		resetAlertScreen.setPosition(CGPoint.getZero());
		// Runs when the alert closes; scores are reset only for YES, and every result restores the
		// main-screen state and turns input back on.
		resetAlertScreen.setOnCloseListener(new ResetScoreAlert.OnClickListener() {
			@Override
			public void OnClick(int EventResult) {
				if (EventResult == OnClickEventResult.YES) {
					SQLiteDB.resetAllScores();
				}
				Globals.nCurrentScreen=Globals.MainScreen;
				btnResetScore.setIsEnabled(true);
				mainMenu.setIsTouchEnabled(true);
			}
		});
		addChild(resetAlertScreen);
	}
	
	/**
	 * Lets other code add the achievements button after GameCircle becomes active, on the menu
	 * held in the static field.
	 */
	public static void showGameCircleButton() {
		if (GameCircle.IsGameCircleActive()) {
			mainMenu.addChild(btnGameCircle);
		}		
	}
	
	public void GameCircleCallBack (Object sender)
	{
		GameCircle.ShowAchievements();
	}
	
	public static CCScene scene ()
	{

		// Takes the scene from the activity and attaches a new layer; each call builds a fresh
		// layer, which rebinds the static fields.
		CCScene scene = BarnyardMahjongHDActivity.getScene();
		CCLayer layer =  new  MainMenuLayer() ;
		scene.addChild(layer);
		return  scene;
	}


	private void showCredits () {
		// Slides the panel from y 1152 to 335 and the close button from 1453 to 565 in 0.3 s,
		// while the grey backdrop fades in over 0.5 s.
		Globals.nCurrentScreen=Globals.CreditsScreen;
		// Show Credits Screen
		mainCreditsItem.setIsEnabled(false);
		mainMenu.setIsTouchEnabled(false);


		// Show Credits info
		// Grey background
		alphaBg = CCSprite.sprite("alphaBack.png");
		alphaBg.setPosition(512, 384);
		addChild(alphaBg, 7);
		alphaBg.runAction(CCFadeIn.action(0.5f));

		creditScreenBG = CCSprite.sprite("U_aboutScreen.png");
		creditScreenText = CCSprite.sprite("M_abouttext.png");
		
		creditMenuClose = CCMenuItemImage.item("U_closeBtnUp.png","U_closeBtnDown.png",this,"closeCallBack");
		
		creditsMenu = CCMenu.menu(creditMenuClose);
		// These start positions lie above the visible area; the CCMoveTo actions at the end bring
		// the panel down.
		creditScreenBG.setPosition(512, 1152);
		creditScreenText.setPosition(512, 1152);
		creditMenuClose.setPosition(680, 1453);
		creditsMenu.setPosition(0, 0);
		addChild(creditScreenBG, 7);
		addChild(creditScreenText, 7);
		addChild(creditsMenu, 7);
		
		creditScreenBG.runAction(CCMoveTo.action(0.3f,CGPoint.ccp(512, 335)));
		creditScreenText.runAction(CCMoveTo.action(0.3f,CGPoint.ccp(512, 335)));
		creditMenuClose.runAction(CCMoveTo.action(0.3f,CGPoint.ccp(680, 565)));

	}

	public void closeCallBack (Object sender)
	{
		// Reverses the slide in 0.3 s. The backdrop's 0.5 s fade ends later, and only then does
		// alphaHiddenCallBak remove the nodes, so they are already off-screen when removed.
		creditScreenBG.runAction(CCMoveTo.action(0.3f,CGPoint.ccp(512, 1152)));
		creditScreenText.runAction(CCMoveTo.action(0.3f,CGPoint.ccp(512, 1152)));
		creditMenuClose.runAction(CCMoveTo.action(0.3f,CGPoint.ccp(680, 1453)));
		alphaBg.runAction(CCSequence.actions(CCFadeOut.action(0.5f), CCCallFuncN.action(this, "alphaHiddenCallBak")));
	}

	/**
	 * Called at the end of the backdrop fade. Removing with cleanup also stops any actions still
	 * running on those nodes, then the menu is restored.
	 */
	public void alphaHiddenCallBak(Object sender) {
		alphaBg.removeFromParentAndCleanup(true);
		creditScreenBG.removeFromParentAndCleanup(true);
		creditScreenText.removeFromParentAndCleanup(true);
		creditsMenu.removeFromParentAndCleanup(true);
		mainCreditsItem.setIsEnabled(true);
		mainMenu.setIsTouchEnabled(true);
		Globals.nCurrentScreen=Globals.MainScreen;
	}

	public void showGameSavedScreen() {
		// Unlike credits, nCurrentScreen is left unchanged while this prompt is open.
		mainMenu.setIsTouchEnabled(false);
		// Show Game Saved Screen
		// Grey background
		alphaBg = CCSprite.sprite("alphaBack.png");
		alphaBg.setPosition(512, 384);
		addChild(alphaBg, 7);
		alphaBg.runAction(CCFadeIn.action(0.5f));

		savedGameScreenBG = CCSprite.sprite("U_savedGameBox.png");
		savedGameText = CCSprite.sprite("U_savedGameBoxText.png");
		cancelSavedGame = CCMenuItemImage.item("U_cancelUpPop.png","U_cancelDownPop.png",this,"cancelSavedGameCallBack");
		continueSavedGame = CCMenuItemImage.item("U_continueUpPop.png","U_continueDownPop.png",this,"continueSavedGameCallBack");
		// Cancel at y 330 sits below continue at y 415, both over the box centred at y 384.
		savedGameMenu = CCMenu.menu(cancelSavedGame,continueSavedGame);
		
		addChild(savedGameScreenBG, 7);
		addChild(savedGameText, 7);
		addChild(savedGameMenu, 7);
		savedGameScreenBG.setPosition(512, 384);
		savedGameText.setPosition(512, 400);
		cancelSavedGame.setPosition(512, 330);
		continueSavedGame.setPosition(512, 415);
		savedGameMenu.setPosition(0, 0);
		
		savedGameScreenBG.runAction(CCFadeIn.action(0.5f));
		savedGameText.runAction(CCFadeIn.action(0.5f));
		cancelSavedGame.runAction(CCFadeIn.action(0.5f));
		continueSavedGame.runAction(CCFadeIn.action(0.5f));
	}
	
	public void cancelSavedGameCallBack (Object sender)
	{
		hideSevedGameScreen();

	}
	
	public void continueSavedGameCallBack (Object sender)
	{
		// The overlay fade starts first, and the scene switch follows in the same call.
		hideSevedGameScreen();
		// Column 1 holds the chapter and column 2 the level. With several rows, the loop leaves
		// the last row's values in Globals.
		Cursor cSavedGameInfo = SQLiteDB.getSavedStats(SQLiteDB.db);
		// With no rows nothing is loaded, and the player stays on the menu once the overlay fades.
		if (cSavedGameInfo.moveToFirst()) {
			do {
				Globals.Chapter = cSavedGameInfo.getInt(1);
				Globals.Level = cSavedGameInfo.getInt(2);
			}while(cSavedGameInfo.moveToNext());
			// The cursor handed on sits after its last row, since the loop ends when moveToNext
			// returns false.
			BarnyardMahjongHDActivity.currentScene = GameScreen.scene(Globals.Level, Globals.Chapter, cSavedGameInfo);
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1,BarnyardMahjongHDActivity.currentScene));
		}
	}
	
	private void hideSevedGameScreen () {

		savedGameScreenBG.runAction(CCFadeOut.action(0.5f));
		savedGameText.runAction(CCFadeOut.action(0.5f));
		cancelSavedGame.runAction(CCFadeOut.action(0.5f));
		continueSavedGame.runAction(CCFadeOut.action(0.5f));
		// Only the backdrop's sequence carries the callback. Every fade here lasts 0.5 s, so the
		// other nodes are already transparent when gameScreenHiddenCallBak removes them.
		alphaBg.runAction(CCSequence.actions(CCFadeOut.action(0.5f), CCCallFuncN.action(this, "gameScreenHiddenCallBak")));
	}

	public void gameScreenHiddenCallBak(Object sender) {
		alphaBg.removeFromParentAndCleanup(true);
		savedGameScreenBG.removeFromParentAndCleanup(true);
		savedGameText.removeFromParentAndCleanup(true);
		cancelSavedGame.removeFromParentAndCleanup(true);
		continueSavedGame.removeFromParentAndCleanup(true);
		mainMenu.setIsTouchEnabled(true);
	}

	/**
	 * Static counterpart of closeCallBack for callers without a layer reference. The callback
	 * target is the backdrop's parent, the layer it was added to, so alphaHiddenCallBak runs on
	 * that layer.
	 */
	public static void closeCredits() {

		creditScreenBG.runAction(CCMoveTo.action(0.3f,CGPoint.ccp(512, 1152)));
		creditScreenText.runAction(CCMoveTo.action(0.3f,CGPoint.ccp(512, 1152)));
		creditMenuClose.runAction(CCMoveTo.action(0.3f,CGPoint.ccp(747, 1453)));
		alphaBg.runAction(CCSequence.actions(CCFadeOut.action(0.5f), CCCallFuncN.action(alphaBg.getParent(), "alphaHiddenCallBak")));
	}
	
	
	
	// Farm animal and tractor sound callbacks
	public void rabbitCallBack (Object sender)
	{
			// Each animal callback preloads its raw sound and then plays it, using the context
			// captured at construction.
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.rabbit);
			SoundEngine.sharedEngine().playEffect(context,R.raw.rabbit);
	}
	
	public void tractorCallBack (Object sender)
	{
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.tractor);
			SoundEngine.sharedEngine().playEffect(context,R.raw.tractor);
	}
	
	public void horseCallBack (Object sender)
	{
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.horse);
			SoundEngine.sharedEngine().playEffect(context,R.raw.horse);
	}
	
	public void pigCallBack (Object sender)
	{
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.pig);
			SoundEngine.sharedEngine().playEffect(context,R.raw.pig);
	}
	
	public void cowCallBack (Object sender)
	{
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.cow);
			SoundEngine.sharedEngine().playEffect(context,R.raw.cow);
	}
	
	public void chickCallBack (Object sender)
	{
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.chick);
			SoundEngine.sharedEngine().playEffect(context,R.raw.chick);
	}
	
	public void farmerCallBack (Object sender)
	{
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.farmer);
			SoundEngine.sharedEngine().playEffect(context,R.raw.farmer);
	}
	
	public void dogCallBack (Object sender)
	{
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.dog);
			SoundEngine.sharedEngine().playEffect(context,R.raw.dog);
	}
	
	public void turkeyCallBack (Object sender)
	{
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.turkey);
			SoundEngine.sharedEngine().playEffect(context,R.raw.turkey);
	}
	
	public void catCallBack (Object sender)
	{
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.cat);
			SoundEngine.sharedEngine().playEffect(context,R.raw.cat);
	}
	
	public void duckCallBack (Object sender)
	{
			SoundEngine.sharedEngine().preloadEffect(context,R.raw.duck);
			SoundEngine.sharedEngine().playEffect(context,R.raw.duck);
	}
}
