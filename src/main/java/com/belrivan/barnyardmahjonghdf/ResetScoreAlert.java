/*
 * Shows a confirm box over a translucent background with Yes and No buttons. Either button removes
 * the alert from its parent and then reports OnClickEventResult.YES or NO to the listener, which
 * decides what follows; the alert itself deletes nothing.
 */
package com.belrivan.barnyardmahjonghdf;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

// Alert asking to confirm the reset of all scores

public class ResetScoreAlert extends CCLayer {

	private CCSprite alphaBg;
	private CCSprite alertBox;
	private CCLabel labelQuestion;
	private CCMenu alertMenu;

	protected ResetScoreAlert() {

		// Set in the constructor, so the current screen changes as soon as the alert is created,
		// before it is added to any scene.
		Globals.nCurrentScreen = Globals.ResetAlert;

		alphaBg			= CCSprite.sprite("alphaBack.png");
		alertBox		= CCSprite.sprite("U_alertBox.png");
		labelQuestion	= CCLabel.makeLabel("Reset all scores?", "georgiaz.ttf", 40);
		labelQuestion.setColor(ccColor3B.ccc3(78, 46, 19));

		CCMenuItemImage btnYes	= CCMenuItemImage.item("U_yesBtn.png", "U_yesBtn.png", this, "yesCallBack");
		CCMenuItemImage btnNo	= CCMenuItemImage.item("U_noBtn.png", "U_noBtn.png", this, "noCallBack");
		alertMenu = CCMenu.menu(btnYes, btnNo);

		alphaBg.setPosition(512, 384);
		alertBox.setPosition(512, 384);
		labelQuestion.setPosition(512, 440);
		btnYes.setPosition(412, 320);
		btnNo.setPosition(612, 320);
		alertMenu.setPosition(0, 0);

		addChild(alphaBg, 7);
		addChild(alertBox, 7);
		addChild(labelQuestion, 7);
		addChild(alertMenu, 7);

	}

	public void yesCallBack(Object sender) {
		close(OnClickEventResult.YES);
	}

	public void noCallBack(Object sender) {
		close(OnClickEventResult.NO);
	}

	private void close(int EventResult) {

		// Cleanup also stops the alert's actions and scheduled callbacks before the listener is
		// told.
		removeFromParentAndCleanup(true);
		// Called without a null check, so setOnCloseListener must run before either button can be
		// tapped.
		onClickListener.OnClick(EventResult);

	}

	// Func listeners
	public void setOnCloseListener(OnClickListener eventListener) {
		onClickListener = eventListener;
	}

	private OnClickListener onClickListener;

	public interface OnClickListener {
		public void OnClick(int EventResult);
	}

}
