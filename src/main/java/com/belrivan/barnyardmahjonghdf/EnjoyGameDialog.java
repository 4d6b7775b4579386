package com.belrivan.barnyardmahjonghdf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.cocos2d.nodes.CCDirector;

// This class show a message to the user asking if he is enjoying the game
// and then redirects to store to rate the game

public class EnjoyGameDialog {

	// show the rate dialog on the UI thread
	public static void ShowDialog(){		

		
		// Dialogs must be built and shown on the UI thread, so this method returns before the
		// dialog appears.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable(){
			
			
			public void run() {

				
				AlertDialog.Builder myDialog=new AlertDialog.Builder(CCDirector.theApp);    
				myDialog.setTitle("Enjoying Barnyard Mahjong Free? Please rate it.");  
				
				myDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener(){ 
				
					public void onClick(DialogInterface arg0, int arg1) { 
					        		
								String url	= "";
								Intent i = new Intent();  
								i.setAction(Intent.ACTION_VIEW);
								
								// decide store
								switch (Store.CurrentStore) {
								
									case 0: // Google Play
										
										url	= "market://details?id=com.belrivan.barnyardmahjonghdf";
										
									break;
									case 1:				// Amazon store
										
										url	= "http://www.amazon.com/gp/mas/dl/android?p=com.belrivan.barnyardmahjonghdf";
										
									break;
								}
						        
						   		i.setData(Uri.parse(url));
								CCDirector.sharedDirector().getActivity().startActivity(i);
									        	
				} });
				
				// "No" only dismisses the dialog.
				myDialog.setNegativeButton("No", new DialogInterface.OnClickListener(){ 
					
					public void onClick(DialogInterface arg0, int arg1) { 
					} });
				

				
				myDialog.show();
				

 
			}
			
		});
		
	}
	
}
