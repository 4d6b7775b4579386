// Stand-in for Google's consent library (com.google.ads.consent), not served here: written from the game's callers.
// This device counts as in the EEA or unknown; the chosen status is kept in SharedPreferences across starts.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

	private final SharedPreferences preferences;

	private ConsentInformation(Context context) {
		preferences = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
	}

	public static ConsentInformation getInstance(Context context) {
		return new ConsentInformation(context);
	}

	/**
	 * Fixed at true, while the library gets this from a server.
	 */
	public boolean isRequestLocationInEeaOrUnknown() {
		return true;
	}

	public ConsentStatus getConsentStatus() {
		return ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name()));
	}

	public void setConsentStatus(ConsentStatus status) {
		preferences.edit().putString("status", status.name()).apply();
	}
}
