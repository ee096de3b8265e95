/*
 * Wraps a caller-supplied ArrayList as a MediaItemList; size and getItem read straight from it,
 * and getItems returns that same list object, so changes made through either side are seen by
 * both.
 */
package com.teltetix.iezvu.media.list;

import android.os.Parcelable;

import com.teltetix.iezvu.media.item.MediaItem;

import java.util.ArrayList;

public class ArrayMediaItemList implements MediaItemList {
	private ArrayList<MediaItem> items;
	
	public ArrayMediaItemList(ArrayList<MediaItem> items)
	{
		this.items = items;
	}
	
	@Override
	public int size() {
		return items.size();
	}

	@Override
	public Parcelable getItem(int index) {
		return items.get(index);
	}

	@Override
	public ArrayList<MediaItem> getItems() {
		return items;
	}
}
