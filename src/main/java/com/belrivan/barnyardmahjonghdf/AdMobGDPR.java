/*
 * Connects the game to the Google consent SDK and to AdMob interstitials, doing all SDK work on
 * the UI thread of CCDirector's activity. showConsentForm asks only for requests in the EEA or of
 * unknown location whose consent status is still UNKNOWN. The form is then built and loaded, shown
 * from its loaded callback, and the user's answer is stored when it closes. The interstitial is
 * created on the first showAd call, so that call only starts loading; later calls show it if it is
 * loaded and then load the next one.
 */
package com.belrivan.barnyardmahjonghdf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;

import org.cocos2d.nodes.CCDirector;

// Glue to the consent library (GDPR) and AdMob

public class AdMobGDPR {

	private static final String PRIVACY_URL		= "http://www.examplestudio.example/privacy.html";
	private static final String INTERSTITIAL_ID	= "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Kept in a field because the listener's onConsentFormLoaded has to reach the built form to
	 * show it.
	 */
	private static ConsentForm consentForm;
	private static InterstitialAd interstitialAd;

	// Development builds simulate the win with Hint and show debug toasts
	public static boolean isDevMode() {
		return false;
	}

	// On entering the main menu: ask for consent where it is needed and still unknown
	public static void showConsentForm() {

		ConsentInformation consentInformation = ConsentInformation.getInstance(CCDirector.sharedDirector().getActivity());

		if (consentInformation.isRequestLocationInEeaOrUnknown()
				&& consentInformation.getConsentStatus() == ConsentStatus.UNKNOWN) {
			loadAndShowConsentForm();
		}

	}

	public static void loadAndShowConsentForm() {

		final Activity activity = CCDirector.sharedDirector().getActivity();

		activity.runOnUiThread(new Runnable() {
			public void run() {

				URL privacyUrl;
				try {
					privacyUrl = new URL(PRIVACY_URL);
				} catch (MalformedURLException e) {
					// A privacy address that does not parse leaves the form unbuilt and the
					// consent status as it was.
					return;
				}

				consentForm = new ConsentForm.Builder(activity, privacyUrl)
						.withListener(new ConsentFormListener() {
							@Override
							public void onConsentFormLoaded() {
								consentForm.show();
							}

							@Override
							public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
								// Storing the answer means a known status stops showConsentForm
								// from asking again on later menu entries.
								ConsentInformation.getInstance(activity).setConsentStatus(consentStatus);
							}
						})
						.build();
				consentForm.load();

			}
		});

	}

	public static void privacyCallback() {

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(PRIVACY_URL));
		CCDirector.sharedDirector().getActivity().startActivity(i);

	}

	// After a win
	public static void showAd() {

		final Activity activity = CCDirector.sharedDirector().getActivity();

		activity.runOnUiThread(new Runnable() {
			public void run() {

				if (interstitialAd == null) {
					interstitialAd = new InterstitialAd(activity);
					interstitialAd.setAdUnitId(INTERSTITIAL_ID);
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}

				// Loading is asynchronous, so an ad still loading, as right after creation, is
				// skipped for this win.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
					// next one ready for the next win
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}

			}
		});

	}

}
