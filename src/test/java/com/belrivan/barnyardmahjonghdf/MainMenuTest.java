/*
 * Tests main-menu dialogs by tapping design-space points of a started game and reading Globals and
 * SQLiteDB. It covers the reset-score alert, whose two buttons keep or delete stored level
 * results. It also covers the consent form, which appears at start and again from a link, and
 * whose answer must survive a restart.
 */
package com.belrivan.barnyardmahjonghdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainMenuTest extends GameRunner {

	@Test
	public void resetScoreYesClearsResultsAndNoKeepsThem() {
		start();
		SQLiteDB.saveLevelInfo(SQLiteDB.db, 1, 1, 3, 100);
		SQLiteDB.saveLevelInfo(SQLiteDB.db, 2, 5, 1, 400);
		tap(974, 718);
		assertEquals(Globals.ResetAlert, Globals.nCurrentScreen);
		// The button at x 612 closes the alert without clearing anything, so the count stays 2.
		tap(612, 320);
		assertEquals(Globals.MainScreen, Globals.nCurrentScreen);
		assertEquals(2, SQLiteDB.getCompletedGames());

		tap(974, 718);
		// The button at x 412 confirms, so both results are deleted and the alert box image is
		// removed.
		tap(412, 320);
		assertEquals(0, SQLiteDB.getCompletedGames());
		assertTrue(image(screen(MainMenuLayer.class), "U_alertBox.png").isEmpty());
		// the menu answers again
		tap(834, 70);
		assertEquals(Globals.CreditsScreen, Globals.nCurrentScreen);
	}

	@Test
	public void consentFormShowsItselfAndByLinkAndKeepsTheChoiceAndPrivacyLinkOpensPage() throws InterruptedException {
		start();
		AlertDialog byItself = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(byItself);
		byItself.dismiss();

		// the links show after 3 s
		sleep(3500);
		tap(362, 20);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.examplestudio.example/privacy.html", intent.getDataString());

		tap(632, 20);
		idle(0.1);
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		// A new dialog object shows that the link built its own form.
		assertNotSame(byItself, form);
		assertTrue(form.isShowing());
		form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0.1);

		// kept: the next start asks no more
		controller.pause().stop().destroy();
		start();
		// The same dialog object is still the latest, so the restart showed no new form.
		assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
	}
}
