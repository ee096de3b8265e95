/*
 * Declares how players read a playlist: its item count, one item by index, and all items as a
 * list.
 */
package com.teltetix.iezvu.media.list;

import android.os.Parcelable;

import com.teltetix.iezvu.media.item.MediaItem;

import java.util.ArrayList;

public interface MediaItemList {
	int size();
	Parcelable getItem(int index);
	ArrayList<MediaItem> getItems();
}
