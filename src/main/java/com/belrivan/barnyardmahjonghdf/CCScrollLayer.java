/*
 * Lays out page layers side by side, one fPageWidth apart, and shows a page by moving the whole
 * layer left by page times that width. selectPage jumps there and moveToPage slides for 0.3 s.
 * Both record the page in Globals.SelChapterPage for the current chapter. Touches compare the x of
 * the finger going down and up, and a swipe longer than MIN_SWIPE turns one page and tells the
 * listener.
 */
package com.belrivan.barnyardmahjonghdf;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

// Pages side by side; a horizontal swipe turns to the next or previous page

public class CCScrollLayer extends CCLayer {

	// Shortest swipe that turns a page
	private static final float MIN_SWIPE	= 100f;

	public CGPoint pagesIndicatorPosition	= CGPoint.ccp(0, 0);

	private int nPages			= 0;
	private int nCurrentPage	= 0;
	private float fPageWidth	= 1024f;
	private float fStartSwipeX	= 0f;
	private OnNextPageListener onNextPageListener;

	public void initWithLayers(ArrayList<CCLayer> pages, int widthOffset) {

		nPages = pages.size();
		// With a widthOffset of 100, pages are 924 wide, so page 2 sits at x 1848 and is shown by
		// moving the layer to -1848.
		fPageWidth = 1024f - widthOffset;

		for (int i = 0; i < nPages; i++) {
			pages.get(i).setPosition(i * fPageWidth, 0);
			addChild(pages.get(i));
		}

		setIsTouchEnabled(true);

	}

	// Show a page at once
	public void selectPage(int page) {

		stopAllActions();
		setPosition(-page * fPageWidth, 0);
		setCurrentPage(page);

	}

	// Slide to a page
	public void moveToPage(int page) {

		stopAllActions();
		runAction(CCMoveTo.action(0.3f, CGPoint.ccp(-page * fPageWidth, 0)));
		setCurrentPage(page);

	}

	private void setCurrentPage(int page) {

		nCurrentPage = page;
		// Globals.Chapter is 1-based here, so it must be at least 1 before any page is set.
		Globals.SelChapterPage[Globals.Chapter - 1] = page;

	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		fStartSwipeX = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY())).x;
		return false;

	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		float dx = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY())).x - fStartSwipeX;
		int page = nCurrentPage;

		// A leftward swipe goes forward: from 800 to 300, dx is -500, so the next page opens
		// unless this is the last one. Within 100 of the start, no page turns.
		if (dx < -MIN_SWIPE && page < nPages - 1) page++;
		else if (dx > MIN_SWIPE && page > 0) page--;

		if (page != nCurrentPage) {
			moveToPage(page);
			// The listener hears only swipe turns; selectPage and moveToPage called directly do
			// not notify it.
			if (onNextPageListener != null) onNextPageListener.OnClickPage(page);
		}

		return false;

	}

	public void setOnNextPageListener(OnNextPageListener eventListener) {
		onNextPageListener = eventListener;
	}

	public interface OnNextPageListener {
		public void OnClickPage(int CurrentPage);
	}

}
