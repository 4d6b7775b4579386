package com.belrivan.barnyardmahjonghdf;

// Store this build is made for and the buttons it shows

class Store {

	// 0 Google Play, 1 Amazon, 3 Nook
	public static final int CurrentStore		= 0;

	/**
	 * Each flag is final, so each button is fixed for a build.
	 */
	public static final boolean btnMoreESGames	= true;
	public static final boolean btnFacebook		= true;
	public static final boolean btnTwitter		= true;

}
