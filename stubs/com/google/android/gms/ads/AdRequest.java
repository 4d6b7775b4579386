// Stand-in for Google's AdMob SDK (com.google.android.gms.ads), not served here: written from the game's callers.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
