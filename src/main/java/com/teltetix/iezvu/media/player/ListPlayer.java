/*
 * Plays a MediaItemList by index on the app-wide player from AppManager, which it registers with
 * as a listener when constructed. playAt stores the index, stops any playing or paused media, then
 * after 700 ms on the main thread reports the item to playbackListener and starts it with
 * playMedia. playNext and playPrevious move the index, wrapping at either end while wrapAround is
 * true. Player events are passed on to playerListener; a remote stop advances to the next item,
 * and so do most failure codes when the list has more than one item. release() unregisters from
 * the player and drops both listeners.
 */
package com.teltetix.iezvu.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teltetix.androidkit.ezcast.ConnectionManager;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApi.Cause;
import com.teltetix.androidkit.ezcast.MediaPlayerApi.MediaPlayerStateListener;
import com.teltetix.androidkit.ezcast.MediaPlayerApi.State;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.media.PlayListStateListener;
import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.list.MediaItemList;

import java.util.ArrayList;

public class ListPlayer implements MediaPlayerStateListener, PlayListStateListener, PlaybackController {
    private MediaPlayerStateListener playerListener;
    private PlayListStateListener playbackListener;
    private MediaItemList playlist;
    /**
     * Stays -1 until an index is chosen; play() just replays whatever index is stored here.
     */
    private int currentIndex = -1;
    /**
     * Holds -1 until the player reports a duration through mediaPlayerDurationIsReady, and is
     * reset to -1 on every failure.
     */
    private long duration = -1;
    
    // Whether playNext/playPrevious wrap around at the ends of the list
    private boolean wrapAround = true;
    
    // Posts playback requests to the main thread
    protected Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    /**
     * The listener is added at once, so player callbacks can arrive before any playlist is set;
     * release() is the matching removal.
     */
    public ListPlayer(Context context, DeviceInfo device, ConnectionManager connectionManager)
    {
        this.context = context;
        AppManager.getInstance().getPlayer().addMediaPlayerListener(this);
    }

    public void setPlayerStateListener(MediaPlayerStateListener listener)
    {
    	playerListener = listener;
    }

    public void setPlaybackListener(PlayListStateListener listener)
    {
    	playbackListener = listener;
    }

    /**
     * Public API
     */
    public void play()
    {
    	playAt(currentIndex);
    }
    
    /**
     * Plays the item at the specified index
     * @param index
     */
    public void playAt(int index)
    {
        // The index is stored before the checks, so getCurrentIndex and playNext see the new value
        // even when nothing is played.
        currentIndex = index;
        if (getPlaylist()!=null && getPlaylist().size()!=0)
        {
        	if (AppManager.getInstance().getPlayer() != null)
        	{
        		// Only an active or paused item is stopped first, so the new item does not start
        		// on top of the old one.
        		if (AppManager.getInstance().getPlayer().getPlaybackState()==State.PLAYING ||
        			AppManager.getInstance().getPlayer().getPlaybackState()==State.PAUSED)
        			AppManager.getInstance().getPlayer().stopPlayback();
        			        		
        		// The runnable reads currentIndex when it runs, not when it is posted; two playAt
        		// calls within 700 ms both end up playing the later index.
        		handler.postDelayed(new Runnable() 
        		{
        			public void run() 
        			{
        				onItemChanged((MediaItem) getPlaylist().getItem(currentIndex), currentIndex);
        				MediaItem item = (MediaItem) getPlaylist().getItem(currentIndex);
        				try
        				{
    		        		// The item's source is cast to String; any exception is printed and
    		        		// dropped, so listeners have already been told of the item change even
    		        		// if playback never starts.
    		        		AppManager.getInstance().getPlayer().playMedia(
    		        				context, 
    		        				(String)item.getSource(), null, 0, item.getTitle());
        				}catch(Exception e)
        				{
        					e.printStackTrace();
        				}
        			}
        		}, 700);
        	}
        }
    }
    
    public void selectItem(String uri)
    {
        // The string is parsed as a decimal index, e.g. "2" plays the third item; text that is not
        // a number throws NumberFormatException.
        playAt(Integer.valueOf(uri));
    }
    

    /**
     * Player control
     */
    public void stop()
    {
        if (AppManager.getInstance().getPlayer() != null)
        	AppManager.getInstance().getPlayer().stopPlayback();
    }

    public boolean tryPause()
    {
        return AppManager.getInstance().getPlayer() != null ?
        	AppManager.getInstance().getPlayer().tryPause() : false;
    }

    public boolean tryResume()
    {
        return AppManager.getInstance().getPlayer() != null ?
        	AppManager.getInstance().getPlayer().tryResume() : false;
    }

    public void seek(int position)
    {
        if (AppManager.getInstance().getPlayer() != null)
        	AppManager.getInstance().getPlayer().seekTo(position);
    }

    /**
     * Moves controls to the next playlist item
     */
    public void playNext()
    {
    	// Example with 3 items at index 2: the index becomes 3, which is past the end, so with
    	// wrapAround it restarts at 0; without it the index goes back to 2 and completion is
    	// reported.
    	currentIndex++;
    	if (currentIndex >= getPlaylist().size())
    	{
    		if (wrapAround)
    		{
	    		currentIndex = 0;
	    		playAt(currentIndex);
    		}
    		else
    		{
    			currentIndex--;
    			playbackListener.onPlayListCompleted();
    		}
    	}
    	else
    	{
    		playAt(currentIndex);
    	}
    }

    public void playPrevious()
    {
    	// Example with 3 items at index 0: the index becomes -1, so with wrapAround it jumps to
    	// the last item, 2; without it the index returns to 0 and completion is reported.
    	currentIndex--;
    	if (currentIndex < 0)
    	{
    		if (wrapAround)
    		{
    			currentIndex = getPlaylist().size() -1;
    			playAt(currentIndex);
    		}
    		else
    		{
    			currentIndex++;
    			playbackListener.onPlayListCompleted();
    		}
    	}
    	else
    	{
    		playAt(currentIndex);
    	}
    }

    public void pause()
    {
        if (AppManager.getInstance().getPlayer() != null)
        	AppManager.getInstance().getPlayer().tryPause();
    }

    public void resume()
    {
        if (AppManager.getInstance().getPlayer() != null)
        	AppManager.getInstance().getPlayer().tryResume();
    }

    public long getDuration()
    {
        return duration;
    }

    public boolean isLoopEnabled()
    {
        return false;
    }

    public State getState()
    {
        return AppManager.getInstance().getPlayer() != null ?
        		AppManager.getInstance().getPlayer().getPlaybackState() : State.UNKNOWN;
    }

    public void setPlaylist(MediaItemList playlist)
    {
        this.playlist = playlist;
        // onPlayListPrepared is empty in this class, so setPlaylist only stores the list and
        // leaves currentIndex unchanged.
        onPlayListPrepared();
    }

    public MediaItemList getPlaylist() {
		return playlist;
	}

    public ArrayList<MediaItem> getPlaylistItems()
    {
        // Null when no playlist has been set.
        return getPlaylist()==null ? null : getPlaylist().getItems();
    }
    
	@Override
	public int getCurrentIndex()
	{
		return currentIndex;
	}
	
    @Override
    public void release() {
    	// After this the player's callbacks no longer reach this object, and anything still
    	// forwarded to the listeners is skipped by their null checks.
    	AppManager.getInstance().getPlayer().removeMediaPlayerListener(this);
    	playbackListener = null;
    	playerListener = null;
    }	

    /**
     * PlaylistStateListener interface implementation
     */
    public void onItemChanged(MediaItem item, int position)
    {
        if (playbackListener != null)
            playbackListener.onItemChanged(item, position);
    }

    public void onPlayListPrepared()
    {    	
    }

    public void onPlayListCompleted()
    {
        if (playbackListener != null)
            playbackListener.onPlayListCompleted();
    }

    /**
     * MediaPlayerStateListener interface implementation
     * 
     * When one item is stopped remotely, play next item
     */
    @Override
    public void mediaPlayerDidStart(MediaPlayerApi player)
    {
        if (playerListener != null)
            playerListener.mediaPlayerDidStart(player);
    }

    @Override
	public void mediaPlayerDidStop(MediaPlayerApi player, Cause reason)
    {
    	// A LOCAL stop changes nothing here; a REMOTE stop moves on with playNext, which wraps to
    	// the first item after the last.
    	switch(reason)
    	{
    	case LOCAL:
    		break;
    	case REMOTE:
    		playNext();
    		break;
    	}
    	
    	if (playerListener != null)
    		playerListener.mediaPlayerDidStop(player, reason);
    }

    @Override
	public void mediaPlayerDidFailed(MediaPlayerApi player, int resultCode)
    {
    	duration = -1;
        // Codes 3, 4 and 6 stop the player; 2 does nothing; 5, 7 and any other code advance only
        // when the list holds more than one item. Every code is still forwarded below.
        switch(resultCode)
        {
        case 2:
        	break;
        case 3:
        	player.stop();
            break;
        case 4:
        	player.stop();
            break;
        case 5:
        	if (getPlaylistItems().size()>1)
        		playNext();
            break;
        case 6:
        	player.stop();
            break;
        case 7:
        	if (getPlaylistItems().size()>1)
        		playNext();
        	break;
        default:
        	if (getPlaylistItems().size()>1)
        		playNext();
        	break;
        }

        if (playerListener != null)
            playerListener.mediaPlayerDidFailed(player, resultCode);
    }

    public void mediaPlayerTimeDidChange(MediaPlayerApi player, long time)
    {
        if (playerListener != null)
        	playerListener.mediaPlayerTimeDidChange(player, time);
    }

    public void mediaPlayerDurationIsReady(MediaPlayerApi player, long duration)
    {
    	// Kept so getDuration can answer without asking the player.
    	this.duration = duration;
        if (playerListener != null)
        	playerListener.mediaPlayerDurationIsReady(player, duration);
    }

}
