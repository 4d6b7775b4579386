/*
 * Shows a game clock as MM : SS. Once startTimer schedules tickCallBack every second, each tick
 * adds one second while bRunning is true; setStateTimer pauses and resumes the count without
 * unscheduling it.
 */
package com.belrivan.barnyardmahjonghdf;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.ccColor3B;

// Clock of the game screen: counts whole seconds while it runs

public class CCTimeScore extends CCNode {

	private CCLabel labelTime;
	private int nSeconds		= 0;
	private boolean bRunning	= false;

	public CCTimeScore() {

		labelTime = CCLabel.makeLabel("00 : 00", "georgiaz.ttf", 30);
		labelTime.setColor(ccColor3B.ccc3(78, 46, 19));
		addChild(labelTime);

	}

	public void setStartTime(int Seconds) {

		nSeconds = Seconds;
		showTime();

	}

	public void startTimer() {

		bRunning = true;
		schedule("tickCallBack", 1.0f);

	}

	public void setStateTimer(boolean Running) {

		bRunning = Running;

	}

	public int getTime() {

		return nSeconds;

	}

	public void tickCallBack(float dt) {

		if (bRunning) {
			nSeconds++;
			showTime();
		}

	}

	// Same format as the win screen: MM : SS
	private void showTime() {

		int min = nSeconds / 60;
		int seconds = nSeconds % 60;
		// 330 seconds gives 5 and 30, shown as "05 : 30"; from 100 minutes on, the minutes take
		// three digits.
		labelTime.setString((min < 10 ? "0" : "") + min + " : " + (seconds < 10 ? "0" : "") + seconds);

	}

}
