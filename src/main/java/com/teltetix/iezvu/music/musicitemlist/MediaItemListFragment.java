/*
 * Shows a list of songs passed in its arguments, tells the host activity (a PlaylistListener)
 * which song was clicked, and offers a context menu to add a song to a playlist or, when opened
 * for a playlist, to remove it. The list is read from the arguments in onCreate, the adapter is
 * built in onActivityCreated, and later changes go through setItems. Selection goes through
 * scrollToPosition, which posts to the main looper and does nothing until the adapter exists.
 */
package com.teltetix.iezvu.music.musicitemlist;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.item.MusicMediaItem;
import com.teltetix.iezvu.music.PlaylistListener;
import com.teltetix.iezvu.music.RefreshListFragment;
import com.teltetix.iezvu.music.util.MusicPlaylistUtils;
import com.teltetix.iezvu.music.activity.CreatePlaylist;
import com.delta.qumicast.R;

import java.util.ArrayList;

public class MediaItemListFragment extends RefreshListFragment {
	private ArrayList<MediaItem> items;
	private MediaItemListAdapter adapter;
	private PlaylistListener callback;
	
	/**
	 * -1 means no selection; a position set before onActivityCreated is stored here and applied
	 * once the adapter is built.
	 */
	private int selectedPosition = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// getArguments() must not be null; a missing key leaves items null, which
		// onActivityCreated replaces with an empty list.
		items = args.getParcelableArrayList("com.teltetix.iezvu.music.media_item_list_bundle_key");
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement PlaylistListener, otherwise attaching throws
		// ClassCastException.
		callback = (PlaylistListener)activity;
	}
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		final String selectedItem = ((TextView) v.findViewById(R.id.list_item_title)).getText().toString();
		Toast.makeText(getActivity(), selectedItem, Toast.LENGTH_LONG).show();
		// Passes the adapter's current list, which after a removal is the reloaded one rather than
		// the list from the arguments.
		callback.onPlaylistSelected(adapter.getItems(), position);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (items == null) {
			items = new ArrayList<MediaItem>();
		}
		adapter = new MediaItemListAdapter(getActivity(), items);
		setListAdapter(adapter);
		scrollToPosition(selectedPosition);
		getListView().setOnCreateContextMenuListener(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// This group id lets onContextItemSelected ignore menu items from other fragments;
		// PlayListFragment uses 956.
		final int groupId = 959;

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
		final MusicMediaItem item = (MusicMediaItem)getListView().getItemAtPosition(info.position);

		Bundle args = getArguments();
		boolean wantDelete = args.getBoolean("com.teltetix.iezvu.music.WANT_DELETE_OPTION_MENU_BUNDLE_KEY", false);
		// PlayListFragment sets this flag to true when it opens a playlist, so the menu offers
		// removal instead of the add-to-playlist submenu.
		if(wantDelete) {
			final int menuItemId = 6;
			menu.add(groupId, menuItemId, 0, R.string.delete_playlist_menu);
		} else {
			SubMenu subMenu = menu.addSubMenu(groupId, 1, 0, R.string.add_to_playlist);	
			// The entries it adds must use group 959 and item id 2 or 3; for id 3 their intent
			// must carry the song id and playlist id extras that onContextItemSelected reads.
			MusicPlaylistUtils.populateAddToPlaylistMenu(getActivity(), subMenu, groupId, item.musicId);
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int groupId = 959;
		final int CREATE_PLAYLIST = 2;
		final int PLAYLIST_SELECTED = 3;
		final int DELETE_PLAYLIST = 6;	

		if(item.getGroupId() == groupId){
			switch(item.getItemId()) {
			case CREATE_PLAYLIST: {
				Intent intent = new Intent();
				intent.setClass(getActivity(), CreatePlaylist.class);
				startActivityForResult(intent, CREATE_PLAYLIST);
				return true;
			}
			case PLAYLIST_SELECTED: {
				// A missing extra yields 0 for either id.
				long [] addtoList = { item.getIntent().getLongExtra("music.id.intentkey", 0)};
				long selectedPlaylist = item.getIntent().getLongExtra("playlist", 0);
				MusicPlaylistUtils.addToPlaylist(getActivity(), addtoList, selectedPlaylist);
				return true;
			}
			case DELETE_PLAYLIST: {				
				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo(); 
				final MusicMediaItem mItem = (MusicMediaItem) getListView().getItemAtPosition(info.position);
                Bundle args = getArguments();	
                // The key must match exactly, including spelling, the one PlayListFragment puts
                // when it opens the playlist; if it is absent the id is 0.
                long playlistId = args.getLong("com.teltetix.iezvu.music.playlist_mode_id_budnle_key", 0L);
				Uri membersUri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
				// Removes the member row whose id is the song's musicId, appended to this
				// playlist's members URI.
				getActivity().getContentResolver().delete(ContentUris.withAppendedId(membersUri, mItem.musicId), null, null );						
				// The list is reloaded from the provider rather than edited in place, so positions
				// and the string indices are renumbered.
				loadPlaylistItems(playlistId);
				Toast.makeText(getActivity(), mItem.getTitle()+" Removed from list", Toast.LENGTH_SHORT).show();
				return true;
			}
			default:
				break;
			}
		}

		return super.onContextItemSelected(item);
	}
	
	/**
	 * Expects queryPlaylistItems columns in the order id, name, thumbnail URI, artist, album,
	 * album id. An empty or null cursor gives an empty list, and each item gets its row index as a
	 * string, "0", "1" and so on.
	 */
	private void loadPlaylistItems(Long playlistId) {
        // get all songs from the playlist
		Cursor cursor = MusicPlaylistUtils.queryPlaylistItems(getActivity(), playlistId);
		ArrayList<MediaItem> list = new ArrayList<MediaItem>();

		if (cursor != null && cursor.moveToFirst()) {
			int i = 0;
			do {			
				long musicId = cursor.getLong(0);
				String musicName = cursor.getString(1);
				String thumbnailUri = cursor.getString(2);
				String artistName = cursor.getString(3);
				String album = cursor.getString(4);
				long albumId = cursor.getLong(5);

				MusicMediaItem musicItem = new MusicMediaItem(
						Integer.toString(i), musicId, musicName, 
						artistName, album, albumId, -1, thumbnailUri
				);		
				list.add(musicItem);
				i++;
			}while (cursor.moveToNext());
		}
		if(cursor != null) cursor.close();
		setItems(list);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getListView().setBackgroundColor(getResources().getColor(R.color.background_media_item_list_fragment_color));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
	}

	/**
	 * Before onActivityCreated the adapter is null, so only the field changes and the adapter
	 * later built there picks it up.
	 */
	private void setItems(ArrayList<MediaItem> items) {
		this.items = items;
		if(adapter != null) {
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Does nothing; this list changes only through setItems.
	 */
	@Override
	public void refresh(Context context) {
	}
	
	/**
	 * Update the selected item in the list.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	    scrollToPosition(position);
	}
	
	public void scrollToPosition(final int position) {
		// Positions outside 0..count-1 are ignored; with 5 items, position 5 or -1 does nothing.
		if (adapter != null && position >= 0 && position < adapter.getCount()) {
		    Handler handler = new Handler(Looper.getMainLooper());
		    if (getListView() != null) {
		        // Posting defers the selection until the current layout pass ends; the isVisible
		        // check skips it if the fragment was hidden or removed meanwhile.
		        handler.post(new Runnable() {
		                @Override
		                public void run() {
		                    if (isVisible()) {
		                    	getListView().requestFocus();
                                // The checked state shows because onViewCreated puts the list in
                                // single-choice mode.
                                getListView().setItemChecked(position, true);
		                    	getListView().setSelection(position);
		                    }
		                }
		            });
		        }
			}
		}
}
