/*
 * Plays a web playlist by handing navigation to a PlaylistGroup built from JSON, with this object
 * as the group's listener. When the group reports a video through onVideoFound, active playback is
 * stopped and, after 700 ms on the main thread, the item is reported and started with playMedia on
 * the app-wide player. Transport calls go straight to that player with no null checks. A remote
 * stop advances while the group has a next item, or else closes the player window; most failure
 * codes also advance. loadYoutubePlaylist must come before navigation, and release() unregisters
 * and drops the group.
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
import com.teltetix.ezdisplay.imageloader.StandByStreamer;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.media.PlayListStateListener;
import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.item.VideoMediaItem;
import com.teltetix.iezvu.media.list.MediaItemList;
import com.teltetix.iezvu.webplaylist.youtubeplaylist.PlayListInfoItem;
import com.teltetix.iezvu.webplaylist.youtubeplaylist.PlaylistGroup;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Plays the items of a web playlist
 * 
 */
public class YoutubePlayer implements MediaPlayerStateListener,
		PlayListStateListener, PlaybackController, PlaylistGroup.PlaylistListener {
	private PlaylistGroup playlist;
	/**
	 * Starts at 0 until the player reports a duration, and is set to -1 on each failure.
	 */
	private long duration;
	private Context context;

	private MediaPlayerStateListener playerListener;
	private PlayListStateListener playbackListener;

	// Posts playback requests to the main thread
	protected Handler handler = new Handler(Looper.getMainLooper());

	public YoutubePlayer(Context context, DeviceInfo device,
			ConnectionManager connectionManager) {
		this.context = context;
		AppManager.getInstance().getPlayer().addMediaPlayerListener(this);
	}

	public void loadYoutubePlaylist(Context context, JSONObject jobj) {
		// This player is the group's listener, so onVideoFound and onPlayListFound come back here.
		playlist = new PlaylistGroup(context, jobj, this, null);
	}

	public void setPlayerStateListener(MediaPlayerStateListener listener) {
		playerListener = listener;
	}

	public void setPlaybackListener(PlayListStateListener listener) {
		playbackListener = listener;
	}

	/**
	 * Public API
	 */
	public void play() {
		if (playlist != null)
			playlist.playCurrent();
	}

	/**
	 * Plays the item at the specified index
	 * 
	 * @param index
	 */
	public void playAt(int index) {
		if (playlist != null)
			playlist.playItem(index);
	}

	public void selectItem(String uri) {
		if (playlist != null)
			playlist.playPath(uri);
	}

	/**
	 * Player control
	 */
	public void stop() {
		AppManager.getInstance().getPlayer().stopPlayback();
	}

	public boolean tryPause() {
		return AppManager.getInstance().getPlayer().tryPause();
	}

	public boolean tryResume() {
		return AppManager.getInstance().getPlayer().tryResume();
	}

	public void seek(int position) {
		AppManager.getInstance().getPlayer().seekTo(position);
	}

	/**
	 * Moves controls to the next playlist item
	 */
	public void playNext() {
		// Needs a loaded group; playlist is null before loadYoutubePlaylist and after release(),
		// and the call then throws NullPointerException.
		playlist.playNext();
	}

	public void playPrevious() {
		playlist.playPrevious();
	}

	public void pause() {
		AppManager.getInstance().getPlayer().tryPause();
	}

	public void resume() {
		AppManager.getInstance().getPlayer().tryResume();
	}

	public long getDuration() {
		return duration;
	}

	public boolean isLoopEnabled() {
		return true;
	}

	public State getState() {
		return AppManager.getInstance().getPlayer().getPlaybackState();
	}

	@Override
	public void setPlaylist(MediaItemList list) {
	}

	@Override
	public ArrayList<MediaItem> getPlaylistItems() {
		// A new list is built on each call from the group's leaf items, with page and type left
		// empty.
		ArrayList<MediaItem> leafs = new ArrayList<MediaItem>();

		for (PlaylistGroup leaf : playlist.getLeafItems()) {
			PlayListInfoItem item = leaf.getInfo();
			leafs.add(new VideoMediaItem(item.getUrl(),
					"", // page
					item.getTitle(),
					item.getName(),
					item.getImage(),
					"", // type
					item.getSourceType()));
		}
		return leafs;
	}

	@Override
	public int getCurrentIndex() {
		return playlist.getFlatIndex();
	}

	@Override
	public void release() {
		// Setting playlist to null makes later navigation calls throw until a new playlist is
		// loaded.
		AppManager.getInstance().getPlayer().removeMediaPlayerListener(this);
		playlist = null;
		playbackListener = null;
		playerListener = null;
	}

	/**
	 * PlaylistStateListener interface implementation
	 */
	public void onItemChanged(MediaItem item, int position) {
		playbackListener.onItemChanged(item, position);
	}

	public void onPlayListPrepared() {
		playbackListener.onPlayListPrepared();
	}

	public void onPlayListCompleted() {
		playbackListener.onPlayListCompleted();
	}

	/**
	 * MediaPlayerStateListener interface implementation
	 */
	@Override
	public void mediaPlayerDidStart(MediaPlayerApi player) {
		if (playerListener != null)
			playerListener.mediaPlayerDidStart(player);
	}

	@Override
	public void mediaPlayerDidStop(MediaPlayerApi player, Cause reason) {
		switch (reason) {
		case LOCAL:
			break;
		case REMOTE:
			// While more items remain, the standby streamer starts before playNext; after the last
			// item the player window closes.
			if (playlist != null && playlist.hasNext()) {
				StandByStreamer.startStandBy(context);
				playNext();
			} else {
				AppManager.getInstance().closePlayerWindow(context);
			}
			break;
		}

		if (playerListener != null)
			playerListener.mediaPlayerDidStop(player, reason);
	}

	@Override
	public void mediaPlayerDidFailed(MediaPlayerApi player, int resultCode) {
		duration = -1;
		// Codes 1, 3, 4 and 6 stop the player; 2 does nothing; 5, 7 and every other code,
		// including the -1 sent from onVideoFound, advance with no size check.
		switch (resultCode) {
		case 1:
			player.stop();
			break;
		case 3:
			player.stop();
			break;
		case 4:
			player.stop();
			break;
		case 7:
			playNext();
			break;
		case 2:
			break;
		case 5:
			playNext();
			break;
		case 6:
			player.stop();
			break;
		default:
			playNext();
			break;
		}

		if (playerListener != null)
			playerListener.mediaPlayerDidFailed(player, resultCode);
	}

	public void mediaPlayerTimeDidChange(MediaPlayerApi player, long time) {
		if (playerListener != null)
			playerListener.mediaPlayerTimeDidChange(player, time);
	}

	public void mediaPlayerDurationIsReady(MediaPlayerApi player, long duration) {
		this.duration = duration;
		if (playerListener != null)
			playerListener.mediaPlayerDurationIsReady(player, duration);
	}

	@Override
	public void onVideoFound(final String src, final String page,
			final String title, final String thumbnail, final String sid,
			final String sourceType) {
		// The current item is stopped before the new one is scheduled.
		if (getState() != State.STOPPED && getState() != State.UNKNOWN) {
			stop();
		}
		// The runnable reads playlist when it runs; if release() came in the meantime, the
		// NullPointerException is caught and printed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					onItemChanged(new VideoMediaItem(src, page, title,
							playlist.getCurrentName(), thumbnail, sid,
							sourceType), playlist.getFlatIndex());
					// A false result becomes mediaPlayerDidFailed(null, -1), which takes the
					// default branch and advances with playNext; playerListener then receives a
					// null player.
					if (!AppManager.getInstance().getPlayer().playMedia(context, src,
							null, -1, title)) {
						mediaPlayerDidFailed(null, -1);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}, 700);
	}

	@Override
	public void onPlayListFound(String item) {
		// The item string is not used; the prepared event is passed on to playbackListener.
		onPlayListPrepared();
	}
}
