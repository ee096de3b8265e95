/*
 * Playback controller for one web media item that hands all real work to the shared player from
 * AppManager. It registers itself as that player's state listener on construction and forwards
 * every player callback to the optional state listener, and item changes to the optional playback
 * listener. Playlist operations are reduced to the single item: navigation does nothing, playAt
 * and selectItem just replay it, and the index is fixed at zero. setMediaItem must run before
 * play, and release should be called to unregister from the shared player.
 */
package com.teltetix.iezvu.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teltetix.androidkit.ezcast.ConnectionManager;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.media.PlayListStateListener;
import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.item.WebSingleMediaItem;
import com.teltetix.iezvu.media.list.MediaItemList;

import java.util.ArrayList;

public class WebMediaPlayer implements MediaPlayerApi.MediaPlayerStateListener, PlayListStateListener, PlaybackController {
    private WebSingleMediaItem mediaItem;
    private PlayListStateListener mediaListener;
    private MediaPlayerApi.MediaPlayerStateListener stateListener;
    private Context context;

    /**
     * Stays -1 until the player reports a duration, and is set back to -1 on any failure, so
     * getDuration returns -1 while unknown.
     */
    private long durationMs = -1l;

    protected Handler handler;

    /**
     * The listener added here is removed only in release; until then this object receives the
     * shared player's callbacks.
     */
    public WebMediaPlayer(Context context, DeviceInfo deviceInfo, ConnectionManager connectionManager) {
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
        AppManager.getInstance().getPlayer().addMediaPlayerListener(this);
    }

    public void setMediaItem(MediaItem mediaItem) {
        // Throws ClassCastException for any item that is not a WebSingleMediaItem. A null item is
        // stored as is, and play would then fail inside its try block.
        this.mediaItem = (WebSingleMediaItem) mediaItem;
    }

    @Override
    public void play() {
        // Any state other than STOPPED or UNKNOWN is stopped before the item is started again.
        // Calling play twice therefore restarts playback.
        if (getState() != MediaPlayerApi.State.STOPPED && getState() != MediaPlayerApi.State.UNKNOWN)
            stop();
        try {
            onItemChanged(mediaItem, 0);
            // The item's source is passed as a String URL; a false return is reported through
            // mediaPlayerDidFailed with a null player and code -1, which takes the default branch
            // and forwards to the state listener.
            if (!AppManager.getInstance().getPlayer().playMedia(context, (String) mediaItem.getSource(), null, -1l, mediaItem.getTitle())) {
                mediaPlayerDidFailed(null, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The position is ignored because there is only one item; it restarts that item.
     */
    @Override
    public void playAt(int position) {
        play();
    }

    /**
     * The id is ignored; the single item is replayed.
     */
    @Override
    public void selectItem(String id) {
        play();
    }

    @Override
    public void stop() {
        if (AppManager.getInstance().getPlayer() != null)
            AppManager.getInstance().getPlayer().stopPlayback();
    }

    @Override
    public boolean tryPause() {
        return (AppManager.getInstance().getPlayer() != null) ? AppManager.getInstance().getPlayer().tryPause() : false;
    }

    @Override
    public boolean tryResume() {
        return (AppManager.getInstance().getPlayer() != null) ? AppManager.getInstance().getPlayer().tryResume() : false;
    }

    @Override
    public void seek(int position) {
        if (AppManager.getInstance().getPlayer() != null)
            AppManager.getInstance().getPlayer().seekTo(position);
    }

    @Override
    public void playNext() {

    }

    @Override
    public void playPrevious() {

    }

    @Override
    public void pause() {
        if (AppManager.getInstance().getPlayer() != null)
            AppManager.getInstance().getPlayer().tryPause();
    }

    @Override
    public void resume() {
        if (AppManager.getInstance().getPlayer() != null)
            AppManager.getInstance().getPlayer().tryResume();
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    /**
     * Fixed values that match a one-item list: loop reported on, index always 0.
     */
    @Override
    public boolean isLoopEnabled() {
        return true;
    }

    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public MediaPlayerApi.State getState() {
        return (AppManager.getInstance().getPlayer() != null) ? AppManager.getInstance().getPlayer().getPlaybackState() : MediaPlayerApi.State.UNKNOWN;
    }

    @Override
    public void setPlaylist(MediaItemList mediaItems) {

    }

    @Override
    public ArrayList<MediaItem> getPlaylistItems() {
        // Returns null, not an empty list, so callers must check for null.
        return null;
    }

    @Override
    public void setPlayerStateListener(MediaPlayerApi.MediaPlayerStateListener listener) {
        this.stateListener = listener;
    }


    @Override
    public void setPlaybackListener(PlayListStateListener listener) {
        this.mediaListener = listener;
    }

    @Override
    public void release() {
        // Unregisters from the shared player first so no further callbacks reach this object, then
        // drops both listeners.
        AppManager.getInstance().getPlayer().removeMediaPlayerListener(this);
        mediaListener = null;
        stateListener = null;
    }

    @Override
    public void onItemChanged(MediaItem item, int newIndex) {
        if (mediaListener != null)
            mediaListener.onItemChanged(item, newIndex);
    }

    @Override
    public void onPlayListPrepared() {
        if (mediaListener != null)
            mediaListener.onPlayListPrepared();
    }

    @Override
    public void onPlayListCompleted() {
        if (mediaListener != null)
            mediaListener.onPlayListCompleted();
    }

    @Override
    public void mediaPlayerDidStart(MediaPlayerApi player) {
        if (stateListener != null)
            stateListener.mediaPlayerDidStart(player);
    }

    @Override
    public void mediaPlayerDidStop(MediaPlayerApi mediaPlayer, MediaPlayerApi.Cause cause) {
        // A stop caused remotely also closes the player window before the state listener is told.
        switch (cause) {
            case REMOTE:
                AppManager.getInstance().closePlayerWindow(context);
                break;

            default:
                break;
        }
        if (stateListener != null)
            stateListener.mediaPlayerDidStop(mediaPlayer, cause);
    }

    @Override
    public void mediaPlayerDidFailed(final MediaPlayerApi mediaPlayer, final int what) {
        // Cleared before forwarding so getDuration no longer reports the failed item's length.
        durationMs = -1;
        // mediaPlayer is null when starting playback failed locally
        switch (what) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                if (mediaPlayer != null)
                    mediaPlayer.stop();
                break;

            default:
                if (mediaPlayer != null)
                    mediaPlayer.stop();
                break;
        }
        if (stateListener != null)
            stateListener.mediaPlayerDidFailed(mediaPlayer, what);
    }

    @Override
    public void mediaPlayerTimeDidChange(MediaPlayerApi mediaPlayer, long positionMs) {

        if (stateListener != null)
            stateListener.mediaPlayerTimeDidChange(mediaPlayer, positionMs);
    }

    @Override
    public void mediaPlayerDurationIsReady(MediaPlayerApi mediaPlayer, long durationMs) {
        // Cached so getDuration can answer later without waiting for another callback.
        this.durationMs = durationMs;
        if (stateListener != null)
            stateListener.mediaPlayerDurationIsReady(mediaPlayer, durationMs);
    }
}
