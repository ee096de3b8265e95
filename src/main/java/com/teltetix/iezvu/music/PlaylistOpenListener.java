/*
 * Callback that takes a fragment, a list of media items and a Bundle of arguments to open a
 * playlist.
 */
package com.teltetix.iezvu.music;

import android.app.Fragment;
import android.os.Bundle;

import com.teltetix.iezvu.media.item.MediaItem;

import java.util.ArrayList;

public interface PlaylistOpenListener {
    void onOpenPlaylist(Fragment f, ArrayList<MediaItem> items, Bundle args);
}
