// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): the first page: the pictures (and videos) of the phone as a list; choosing one tells the
// host with onMediaPicked.
package com.actions.gallery3d.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaSet;

import java.util.ArrayList;
import java.util.List;

public class AlbumSetPage extends ActivityState {
	private MediaSet mediaSet;
	private ListView listView;

	@Override
	protected void onCreate(Bundle data, Bundle restoreState) {
		mediaSet = host.getDataManager().getMediaSet(data.getString("media-path"));
	}

	@Override
	protected void onResume() {
		mediaSet.reload();
		final List<MediaItem> items = mediaSet.getMediaItem(0, mediaSet.getMediaItemCount());
		List<String> names = new ArrayList<String>();
		for (MediaItem item : items) {
			names.add(item.getName());
		}
		listView = new ListView(host.getAndroidContext());
		listView.setAdapter(new ArrayAdapter<String>(host.getAndroidContext(), android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				host.onMediaPicked(mediaSet, items.get(position), 0);
			}
		});
		((ViewGroup) host.getGLRoot()).addView(listView);
	}

	@Override
	protected void onPause() {
		if (listView != null) {
			((ViewGroup) host.getGLRoot()).removeView(listView);
			listView = null;
		}
	}
}
