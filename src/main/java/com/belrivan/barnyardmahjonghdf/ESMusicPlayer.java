/*
 * Plays one looping background track through a single shared MediaPlayer held in static state.
 * startMusic creates the player for a song on first use and starts it if it is idle. When the
 * track completes, the listener replays the same song id through playMusicEffect, which resets and
 * reloads the player. stopMusic releases the player and nulls it, so the next startMusic builds a
 * fresh one, while pauseMusic keeps the player for resuming.
 */
package com.belrivan.barnyardmahjonghdf;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

import org.cocos2d.nodes.CCDirector;

public class ESMusicPlayer extends Activity {
    
    private static MediaPlayer mpPlayer;
    public static int nSongCounter 		= -1;
    public static int nCurrentSongID	= 0;
    public static boolean isReleased	= true;
    
    /**
     * Captured once, when the class is first loaded, from the director's activity; startMusic uses
     * it to create the player.
     */
    public static Context context = CCDirector.sharedDirector().getActivity();

    public ESMusicPlayer() {
            getSharedSettings();
    }

    public static void getSharedSettings() {
    	
    }
     
    
    public static void playMusicEffect(Context getContext, int nResSong ) {
    	
        try (AssetFileDescriptor afd = getContext.getResources().openRawResourceFd(nResSong)) {

                // allows to reset player
                	mpPlayer.reset(); // set to idle state
                mpPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
                mpPlayer.prepare();
                mpPlayer.start();
        } catch (IllegalArgumentException e) {
                Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
        } catch (IllegalStateException e) {
                Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
        } catch (IOException e) {
                Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
        }
       
    }

    public static void startMusic(int SongID) {
        try {
                // Only the first call after a stop sets the song. While a player exists, a
                // different SongID is ignored and the current track resumes.
                if (mpPlayer == null) {
                		nCurrentSongID	= SongID;
                 	    mpPlayer = MediaPlayer.create(context, SongID);
                        mpPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    public void onCompletion(MediaPlayer mp) {
    	                                playMusicEffect(context, nCurrentSongID);

                                    }
                        });
                }
                if (!mpPlayer.isPlaying()) {
                		mpPlayer.setVolume(0.5F,  0.5F);
                        mpPlayer.start();
                        isReleased	= false;
                }
        } catch (IllegalArgumentException e) {
                Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
        } catch (IllegalStateException e) {
                Log.e("ESMusicPlayer", "Unable to play audio queue do to exception: " + e.getMessage(), e);
        }
    }

    public static void stopMusic() {  	
    	
        if (mpPlayer != null) {
        	mpPlayer.stop(); 
        	mpPlayer.reset();
        	mpPlayer.release();
            mpPlayer = null;
            isReleased	= true;
        }
        
    }
    
    public static void pauseMusic(){
    	
    	if (mpPlayer != null) {
    		mpPlayer.pause();
    	}
    	
    }
    
    /**
     * Does the same as stopMusic, and also sets nSongCounter to 0 rather than its initial -1.
     */
    public static void destroyMusic() {  	
    	
   		 	stopMusic();
   		 	mpPlayer = null;
   		 	nSongCounter = 0;
   		 	isReleased	= true;
    	
        
    }

    
}
