/*
 * Builds a list of VideoMediaItems from file paths and plays one at a time on the app-wide player,
 * which it registers with when constructed. play reports the item change, then hands the source to
 * playUri, which works out a Uri for analytics, stops anything active, and then either streams the
 * localPath file on a background task (first item with a streamable extension only) or posts
 * playMedia to the main thread. Navigation stops at both ends with no wrap; a remote stop plays
 * the next item or closes the player window after the last. loadPlaylist must come before play,
 * and release() unregisters.
 */
package com.teltetix.iezvu.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.teltetix.androidkit.ezcast.ConnectionManager;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApi.Cause;
import com.teltetix.androidkit.ezcast.MediaPlayerApi.MediaPlayerStateListener;
import com.teltetix.androidkit.ezcast.MediaPlayerApi.State;
import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.media.PlayListStateListener;
import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.item.VideoMediaItem;
import com.teltetix.iezvu.media.list.MediaItemList;
import com.teltetix.pool.FileTypes;
import com.teltetix.util.AppUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Plays a list of local media files in order
 *
 */
public class PlaylistPlayer implements MediaPlayerStateListener,
PlayListStateListener, PlaybackController
{
    private ArrayList<MediaItem> playlist;        
    private int currentIndex = -1;
    private long duration = -1;
    private boolean ended=false;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Path of a file that is streamed in place of the first item when that item's extension is
     * streamable; it must be set with setLocalPath before the first item plays.
     */
    private String localPath;

    private MediaPlayerStateListener playerListener;
    private PlayListStateListener playbackListener;

    public PlaylistPlayer(Context context, DeviceInfo device,
                          ConnectionManager connectionManager)
    {
        this.context = context;
        AppManager.getInstance().getPlayer().addMediaPlayerListener(this);
    }    
    
    public void setLocalPath(String localPath){
    	this.localPath = localPath;
    }

    public void loadPlaylist(ArrayList<String> uriList)
    {
        // Clearing empties the old list object too, so a list handed out earlier by
        // getPlaylistItems becomes empty before the new one replaces it.
        if (playlist != null)
            playlist.clear();
        playlist = new ArrayList<MediaItem>();
        for (String uri : uriList) {
        	File file = new File(uri);
        	VideoMediaItem item = new VideoMediaItem(uri, "",
        			file.getName(), "", Uri.fromFile(file).toString(), "", "");
            playlist.add(item);
        }
        // Reset so that play() starts with the first path.
        currentIndex = 0;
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
	 * Read by the posted runnable and by streamFile's onPostExecute when they run, so both play
	 * the item chosen by the most recent play().
	 */
	private String currentUri;

    /**
     * Public API
     */
    public void play()
    {
        // Needs loadPlaylist first; an index outside the list throws IndexOutOfBoundsException.
        MediaItem item = playlist.get(currentIndex);
        currentUri = (String) item.getSource();    
        // Listeners hear of the change before playback is attempted, whether or not it then
        // succeeds.
        onItemChanged(item, currentIndex);
        playUri(currentUri);
    }

    /**
     * Plays the item at the specified index
     * @param index
     */
    public void playAt(int index)
    {
        currentIndex = index;
        play();
    }

    public void selectItem(String uri)
    {
        // The argument is ignored; the current item is played again.
        play();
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

    private boolean hasNextItem()
    {
        // Example with 3 items: index 1 gives 2 < 3, true; index 2 gives 3 < 3, false, so the last
        // item has no next.
        return playlist == null ? false : currentIndex+1 < playlist.size();
    }

    /**
     * Moves controls to the next playlist item
     */
    public void playNext()
    {
        if (hasNextItem())
            playAt(++currentIndex);
    }

    public void playPrevious()
    {
        if (playlist != null && currentIndex-1 >= 0)
            playAt(--currentIndex);
    }

    public void pause()
    {
    	if(AppManager.getInstance().getPlayer()!=null)
    		AppManager.getInstance().getPlayer().tryPause();
    }

    public void resume()
    {
    	if(AppManager.getInstance().getPlayer()!=null)
    		AppManager.getInstance().getPlayer().tryResume();
    }

    public long getDuration()
    {
        return duration;
    }

    public boolean isLoopEnabled()
    {
        return true;
    }
    
	public State getState() 
	{
		return AppManager.getInstance().getPlayer() != null ?
				AppManager.getInstance().getPlayer().getPlaybackState() : State.UNKNOWN;
	}

	@Override
	public void setPlaylist(MediaItemList list) 
	{
	}

	@Override
	public ArrayList<MediaItem> getPlaylistItems() {
		// Returns the live list, or null before loadPlaylist.
		return playlist;
	}
	
	@Override
	public int getCurrentIndex()
	{
		return currentIndex;
	}
	
    @Override
    public void release() {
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
    	switch(reason)
    	{
    	case LOCAL:
    		break;
    	case REMOTE:
    		// After a remote stop the next item plays, or the player window closes when the last
    		// item has finished.
    		if( hasNextItem() ){
    			playNext();
			}else{
				AppManager.getInstance().closePlayerWindow(context);
			}
    		break;
    	}
    	
        if (playerListener != null)
            playerListener.mediaPlayerDidStop(player, reason);
    }

    @Override
	public void mediaPlayerDidFailed(MediaPlayerApi player, int resultCode)
    {
    	duration = -1;
        // Codes 3, 4 and 6 stop the player; any other code only clears the duration and is
        // forwarded, with no move to another item.
        switch(resultCode)
        {
        case 6:
        	player.stop();
            break;
        case 3:
        	player.stop();
            break;
        case 4:
        	player.stop();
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
    	this.duration = duration;
        if (playerListener != null)
        	playerListener.mediaPlayerDurationIsReady(player, duration);
    }

    /**
     * Plays the given uri; a uri without scheme is treated as a file path.
     * The first item is streamed from the local path when it is streamable.
     */
    private void playUri(String uri)
    {
        try 
        {
            Uri parsedUri;
            try {
                // A bare path such as /x/a.mp4 has no scheme, so it gets the file scheme; the
                // parsed Uri feeds only the analytics labels below.
                parsedUri = Uri.parse(uri);
                if (parsedUri.getScheme() == null) {
                    parsedUri = parsedUri.buildUpon().scheme("file").build();
                }
            } catch (Exception e) {
                e.printStackTrace();

                // If parsing throws, the string is treated as a file path instead.
                File f = new File(uri);
                parsedUri =  Uri.fromFile(f);
            }

        	try 
        	{
		    	// The label uses the host, or the scheme when there is no host.
		    	Analytics.sendScreenView("ezcast/media_streaming/play/" + 
		    	(parsedUri.getHost() != null ? parsedUri.getHost() : parsedUri.getScheme()));
	        	Analytics.sendEvent("media", "play", 
	        			(parsedUri.getHost() != null ? parsedUri.getHost() : parsedUri.getScheme()));

                File streamableFile = null;

                // Anything active is stopped before the new item starts.
                if (getState()!=State.STOPPED && getState()!=State.UNKNOWN) {
                    stop();
                }
                String extension = AppUtils2.getExtension(uri).toLowerCase();
				// Streaming applies only to index 0, with a streamable extension and a non-empty
				// localPath; isReady always returns true.
				if(FileTypes.isStreamable(extension) && isReady() && !localPath.isEmpty() && currentIndex == 0){
					streamableFile = new File(localPath);
				}
				
				if(streamableFile != null && currentIndex <= 0){
					streamFile(streamableFile);
				}else{
					// Runs on the main looper and plays currentUri, which play() set to the same
					// string as uri.
					new Handler(Looper.getMainLooper()).post(new Runnable(){
						@Override
						public void run() {
							AppManager.getInstance().getPlayer().playMedia(context, currentUri, "", 0, "");
						}
					});
				}
        	} 
        	catch (Exception ex) 
        	{
        		ex.printStackTrace();
        	}
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private boolean isReady() {
    	
		return true;
	}

	/**
	 * Runs playStream on a pool thread, then playMedia on the main thread. The extension keeps its
	 * dot, e.g. "clip.mp4" gives ".mp4"; a name with no dot makes substring(-1) throw, which is
	 * printed, and onPostExecute still runs.
	 */
	private void streamFile(final File file) {
		if (file != null) {
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						String extension = file.getName().substring(file.getName().lastIndexOf('.'));
						AppManager.getInstance().getPlayer().playStream(new FileInputStream(file), extension);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}

				// Runs on the main thread after the background work, even if playStream threw.
				protected void onPostExecute(Void result) {
					try {
						AppManager.getInstance().getPlayer().playMedia(context, currentUri, "", 0, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

}
