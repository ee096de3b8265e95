/*
 * Defines the common controls that callers use on a playlist player whatever the list's source:
 * setting the list and the two listeners, choosing items by index or string, transport controls,
 * state queries, and release() to detach from the shared player.
 */
package com.teltetix.iezvu.media.player;

import com.teltetix.androidkit.ezcast.MediaPlayerApi.MediaPlayerStateListener;
import com.teltetix.androidkit.ezcast.MediaPlayerApi.State;
import com.teltetix.iezvu.media.PlayListStateListener;
import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.list.MediaItemList;

import java.util.ArrayList;

public interface PlaybackController {
	void setPlaylist(MediaItemList playlist);
	ArrayList<MediaItem> getPlaylistItems();
	void setPlayerStateListener(MediaPlayerStateListener listener);
	void setPlaybackListener(PlayListStateListener listener);
	void playAt(int index);
	void play();
	void playNext();
	void playPrevious();
	void selectItem(String uri);
	void stop();
	boolean tryPause();
	boolean tryResume();
	void seek(int position);
	void pause();
	void resume();
	long getDuration();
	boolean isLoopEnabled();
	State getState();
	int getCurrentIndex();
	void release();
}
