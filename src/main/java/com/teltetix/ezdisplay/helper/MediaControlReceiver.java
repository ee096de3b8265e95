/*
 * Turns system volume-change broadcasts into increaseVolume or decreaseVolume calls on the shared
 * AppManager, but only while it holds a player. The direction comes from comparing the new and
 * previous stream values carried in the broadcast.
 */
package com.teltetix.ezdisplay.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.teltetix.iezvu.AppManager;
import com.teltetix.util.Logger;

public class MediaControlReceiver extends BroadcastReceiver {
	private static final String tag = MediaControlReceiver.class.getSimpleName();
	/**
	 * Action string matched against each broadcast; public and not final, so the value it holds at
	 * delivery time is what counts.
	 */
	public static String volumeChangedAction = "android.media.VOLUME_CHANGED_ACTION";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Logger.verbose(tag, "onReceive = " + intent.getAction());
		
		if (volumeChangedAction.equals(intent.getAction())) {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// Maximum of STREAM_SYSTEM, used only for the reached-maximum test below.
			int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
			int newVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
			int oldVolume = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0);
			AppManager appManager = AppManager.getInstance();
            // An unchanged value strictly between 0 and max, such as 7 and 7 with max 15, matches
            // neither branch and changes nothing.
            Logger.verbose(tag, "oldVolume = " + oldVolume);
            Logger.verbose(tag, "newVolume = " + newVolume);
            // Reaching the maximum counts as an increase even when nothing changed: old 15, new
            // 15, max 15 raises it. Missing extras read as 0, so 0 and 0 falls to the decrease branch.
            if (newVolume > oldVolume || newVolume == max) {
            	Logger.verbose(tag, "Increase volume");
            	if(appManager.getPlayer() != null){
					//只有播放的时候才执行
					appManager.increaseVolume();
				}
            } else if ((newVolume < oldVolume) || newVolume == 0) {
            	Logger.verbose(tag, "Decrease volume");
            	if(appManager.getPlayer() != null) {
            		appManager.decreaseVolume();
            	}
            }
		}
	}
}
