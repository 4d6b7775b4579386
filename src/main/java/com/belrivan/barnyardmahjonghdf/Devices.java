/*
 * Classifies the device as a Kindle Fire or not by its model name and stores the result in
 * Globals.CurrentDevice. The check runs later on the UI thread, so the value stays 0 until then.
 */
package com.belrivan.barnyardmahjonghdf;

import android.os.Build;

import org.cocos2d.nodes.CCDirector;

// Class for specific Devices

class Devices {

	public static final int KINDLE_FIRE		= 1;
	public static final int OTHER_DEVICE	= 2;
	
	
	// check if device is kindle fire
	public static void isKindleFire(){		

		
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable(){
			
			
			public void run() {

				// Trims, strips spaces and ignores case, so a model string such as "Kindle Fire"
				// matches.
				if(Build.MODEL.trim().replace(" ", "").equalsIgnoreCase("kindlefire")) {
					
					Globals.CurrentDevice	= KINDLE_FIRE;
					
				}else{
					
					Globals.CurrentDevice	= OTHER_DEVICE;
					
				}
 
			}
			
		});
		
	}
	
}
