/*
 * Runs as an Android bound service that owns one PlaybackController and relays its events. Clients
 * bind, obtain the service through LocalBinder, install a controller with setPlayer, and then
 * drive playback through the forwarding methods. The service registers itself as both the playback
 * listener and the state listener on that controller, then fans each event out to its own two
 * listener lists. A partial wake lock is held from setPlayer until releasePlayer or onDestroy.
 * Most control methods dereference player directly, so setPlayer must run first; only getPlayList,
 * pause and getState handle a missing player.
 */
package com.teltetix.iezvu.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.list.ArrayMediaItemList;
import com.teltetix.iezvu.media.player.PlaybackController;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayListService extends Service implements MediaPlayerApi.MediaPlayerStateListener, PlayListStateListener {
    /**
     * Binder handed to clients so they can call the service's public methods directly.
     */
    public class LocalBinder extends Binder {
        public MediaPlayListService getService() {
            return MediaPlayListService.this;
        }
    }

    /**
     * A single binder instance is returned for every bind.
     */
    private final IBinder binder = new LocalBinder();
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let the dispatch loops iterate a snapshot. Add and remove also lock the
     * list itself, so the contains check and the change happen together.
     */
    private CopyOnWriteArrayList<MediaPlayerApi.MediaPlayerStateListener> playerListeners = new CopyOnWriteArrayList<MediaPlayerApi.MediaPlayerStateListener>();
    private CopyOnWriteArrayList<PlayListStateListener> playListListeners = new CopyOnWriteArrayList<PlayListStateListener>();
    private PlaybackController player;
    /**
     * Null means no lock is held. It is the only flag the acquire and release helpers check, so at
     * most one lock exists at a time.
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Creates and acquires only when none is held, so repeated setPlayer calls do not stack locks;
     * a partial lock keeps the CPU running with the screen off.
     */
    private void acquireWakeLock() {
        if(wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MediaService");
            if (wakeLock != null) wakeLock.acquire();
        }
    }
    /**
     * Nulling after release lets the next acquire create a fresh lock; without a lock this does
     * nothing.
     */
    private void releaseWakeLock() {
        if(wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The old controller is released before the swap. The new one gets this service as its
     * playback and state listener, so its events reach the registered listeners. A null argument
     * fails at setPlaybackListener.
     */
    public void setPlayer(PlaybackController player) {
        if(this.player != null) {
            this.player.release();
            this.player = null;
        }
        this.player = player;
        this.player.setPlaybackListener(this);
        this.player.setPlayerStateListener(this);
        acquireWakeLock();
    }

    /**
     * Releases the current controller if there is one and drops the wake lock in every case,
     * leaving no player until setPlayer runs again.
     */
    public void releasePlayer(MediaPlayerApi player)
    {
        if(this.player!=null)
        {
            this.player.release();
            this.player = null;
        }
        releaseWakeLock();
    }

    public PlaybackController getPlayer() {
        return this.player;
    }

    /**
     * Wraps the items in an ArrayMediaItemList and hands it to the controller; whether playback
     * starts is up to the controller.
     */
    public void playItems(ArrayList<MediaItem> listItems) {
        ArrayMediaItemList playlist = new ArrayMediaItemList(listItems);
        player.setPlaylist(playlist);
    }

    public ArrayList<MediaItem> getPlayList() {
        return player == null ? null : player.getPlaylistItems();
    }

    public void playItemAt(int i) {
        player.playAt(i);
    }

    public void playUrl(String url) { player.selectItem(url); }
    public void play() { player.play(); }
    /**
     * Does nothing without a player, unlike tryPause, which needs one.
     */
    public void pause() { if(player!=null) player.pause(); }
    public boolean tryPause() { return player.tryPause(); }
    public boolean tryResume() { return player.tryResume(); }
    public void seekTo(int msec) { player.seek(msec); }
    public int getCurrentIndex() { return player.getCurrentIndex(); }
    public void playNext() { player.playNext(); }
    public void playPrevious() { player.playPrevious(); }
    public long getDuration() { return player.getDuration(); }
    /**
     * Reports UNKNOWN while no player is set.
     */
    public MediaPlayerApi.State getState() {return player == null ? MediaPlayerApi.State.UNKNOWN : player.getState(); }

    public void stopPlayback() { player.stop(); }

    /**
     * Volume goes through the app-wide player from AppManager, not through this service's
     * controller.
     */
    public void decreaseVolume() { AppManager.getInstance().getPlayer().decreaseVolume(); }

    public void increaseVolume() { AppManager.getInstance().getPlayer().increaseVolume(); }

    /**
     * Releases the controller but keeps the reference and the wake lock; releasePlayer clears
     * both.
     */
    public void release() { player.release(); }

    @Override
    public void onDestroy() {
        // Frees the controller and the wake lock before the service goes away.
        releasePlayer(null);
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Adding an already registered listener is ignored, so each listener gets each event once.
     */
    public void addPlayerListener(MediaPlayerApi.MediaPlayerStateListener listener)
    {
        synchronized(playerListeners) {
            if(!playerListeners.contains(listener)) playerListeners.add(listener);
        }
    }

    public void removePlayerListener(MediaPlayerApi.MediaPlayerStateListener listener)
    {
        synchronized(playerListeners) {
            if(playerListeners.contains(listener)) playerListeners.remove(listener);
        }
    }

    public void addPlayListListener(PlayListStateListener listener)
    {
        synchronized(playListListeners) {
            if(!playListListeners.contains(listener)) playListListeners.add(listener);
        }
    }

    public void removePlayListListener(PlayListStateListener listener)
    {
        synchronized(playListListeners) {
            if(playListListeners.contains(listener)) playListListeners.remove(listener);
        }
    }

    /**
     * Dispatch holds the list lock while calling listeners, so another thread's add or remove
     * waits until the loop ends. Because Java monitors are reentrant, a listener may add or remove
     * from inside its own callback.
     */
    @Override
    public void onItemChanged(MediaItem item, int index) {
        synchronized (playListListeners) {
            for (PlayListStateListener l : playListListeners)
                l.onItemChanged(item, index);
        }
    }

    @Override
    public void onPlayListPrepared() {
        synchronized (playListListeners) {
            for (PlayListStateListener l : playListListeners)
                l.onPlayListPrepared();
        }
    }

    @Override
    public void onPlayListCompleted() {
        synchronized (playListListeners) {
            for (PlayListStateListener l : playListListeners)
                l.onPlayListCompleted();
        }
    }

    /**
     * Player-state events are forwarded unchanged to every registered player listener, in
     * registration order.
     */
    @Override
    public void mediaPlayerDidStart(MediaPlayerApi api) {
        synchronized (playerListeners) {
            for (MediaPlayerApi.MediaPlayerStateListener l : playerListeners)
                l.mediaPlayerDidStart(api);
        }
    }

    @Override
    public void mediaPlayerDidStop(MediaPlayerApi api, MediaPlayerApi.Cause cause) {
        synchronized (playerListeners) {
            for (MediaPlayerApi.MediaPlayerStateListener l : playerListeners)
                l.mediaPlayerDidStop(api, cause);
        }
    }

    @Override
    public void mediaPlayerDidFailed(MediaPlayerApi api, int resultCode) {
        synchronized (playerListeners) {
            for (MediaPlayerApi.MediaPlayerStateListener l : playerListeners)
                l.mediaPlayerDidFailed(api, resultCode);
        }
    }

    @Override
    public void mediaPlayerTimeDidChange(MediaPlayerApi api, long newTime){
        synchronized (playerListeners) {
            for (MediaPlayerApi.MediaPlayerStateListener l : playerListeners)
                l.mediaPlayerTimeDidChange(api, newTime);
        }
    }

    @Override
    public void mediaPlayerDurationIsReady(MediaPlayerApi api, long duration){
        synchronized (playerListeners) {
            for (MediaPlayerApi.MediaPlayerStateListener l : playerListeners)
                l.mediaPlayerDurationIsReady(api, duration);
        }
    }
}
