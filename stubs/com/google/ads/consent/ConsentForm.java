// Stand-in for Google's consent library (com.google.ads.consent), not served here: written from the game's callers.
// The form is a plain Android dialog offering the choices; the one taken goes to the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {

	private final Context context;
	private final URL privacyUrl;
	private final ConsentFormListener listener;

	private ConsentForm(Builder builder) {
		context = builder.context;
		privacyUrl = builder.privacyUrl;
		listener = builder.listener;
	}

	/**
	 * Reports loaded at once, while the library loads its web form first.
	 */
	public void load() {
		listener.onConsentFormLoaded();
	}

	public void show() {
		new AlertDialog.Builder(context)
				.setTitle("Your data and ads")
				.setMessage("May we show ads that suit you? Privacy policy: " + privacyUrl)
				.setPositiveButton("Yes, personalized ads",
						(dialog, which) -> listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false))
				.setNegativeButton("No, less relevant ads",
						(dialog, which) -> listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false))
				.setCancelable(false)
				.show();
	}

	public static class Builder {

		private final Context context;
		private final URL privacyUrl;
		private ConsentFormListener listener;

		public Builder(Context context, URL privacyUrl) {
			this.context = context;
			this.privacyUrl = privacyUrl;
		}

		public Builder withListener(ConsentFormListener listener) {
			this.listener = listener;
			return this;
		}

		public ConsentForm build() {
			return new ConsentForm(this);
		}
	}
}
