// Stand-in for Google's consent library (com.google.ads.consent), not served here: written from the game's callers.
package com.google.ads.consent;

public enum ConsentStatus {
	UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
