/*
 * Callback that takes a list of media items and a position when a playlist is selected.
 */
package com.teltetix.iezvu.music;

import com.teltetix.iezvu.media.item.MediaItem;

import java.util.ArrayList;

public interface PlaylistListener {
    void onPlaylistSelected(ArrayList<MediaItem> items, int position);
}
