package com.belrivan.barnyardmahjonghdf;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;

// The start (README): launches the game, lets it run a few seconds and prints the screen
public class PlayGame extends GameRunner {

	@Test
	public void play() throws InterruptedException {
		start();
		// the privacy and consent links show after 3 s
		sleep(3500);
		idle(1);
		System.out.println("Globals.nCurrentScreen = " + Globals.nCurrentScreen);
		print(CCDirector.sharedDirector().getRunningScene(), "");
	}

	/**
	 * Prints the node tree depth first, indenting each level by two more spaces.
	 */
	private static void print(CCNode node, String indent) {
		System.out.println(indent + node);
		for (CCNode child : node.getChildren()) print(child, indent + "  ");
	}
}
