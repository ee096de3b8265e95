/*
 * Callbacks for playlist events: item changes with their index, preparation and completion.
 */
package com.teltetix.iezvu.media;

import com.teltetix.iezvu.media.item.MediaItem;

public interface PlayListStateListener {
    public void onItemChanged(MediaItem item, int index);
    public void onPlayListPrepared();
    public void onPlayListCompleted();
}
