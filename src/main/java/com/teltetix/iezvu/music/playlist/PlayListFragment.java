/*
 * Lists the device's playlists, each held as a MusicMediaItem whose musicId is the playlist id,
 * with an empty artist and albumId -1 so the shared adapter hides the description and art. refresh
 * queries the playlists asynchronously and installs a new adapter when the query completes; it
 * runs on attach, after a delete and after a rename returns. A click loads that playlist's songs
 * and hands them with a bundle to the PlaylistOpenListener host, while the context menu deletes or
 * renames a playlist.
 */
package com.teltetix.iezvu.music.playlist;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.item.MusicMediaItem;
import com.teltetix.iezvu.music.PlaylistOpenListener;
import com.teltetix.iezvu.music.RefreshListFragment;
import com.teltetix.iezvu.music.util.MusicPlaylistUtils;
import com.teltetix.iezvu.music.activity.RenamePlaylist;
import com.teltetix.iezvu.music.musicitemlist.MediaItemListAdapter;
import com.delta.qumicast.R;

import java.util.ArrayList;

public class PlayListFragment extends RefreshListFragment {

	private PlaylistOpenListener listener;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
    @Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		final String selectedItem = ((TextView) v.findViewById(R.id.list_item_title)).getText().toString();
        Toast.makeText(getActivity(), selectedItem, Toast.LENGTH_LONG).show();

		// For rows built in refresh, musicId holds the playlist id, not a song id.
		MusicMediaItem mediaItem = (MusicMediaItem) getListAdapter().getItem(position);

        // get all songs from the playlist
		long playlistId = mediaItem.musicId;
		// Runs on the UI thread before the listener is called; the cursor uses the same column
		// order that MediaItemListFragment.loadPlaylistItems reads.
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
		
		// Setup the args and open the playlist
		Bundle args = new Bundle();
        // The listener receives the playlist id in this bundle along with the loaded songs; a song
        // of the opened playlist can be removed from it.
        args.putLong("com.teltetix.iezvu.music.playlist_mode_id_budnle_key", mediaItem.musicId);
        // MediaItemListFragment reads this flag to offer removal of a song instead of the
        // add-to-playlist submenu.
        args.putBoolean("com.teltetix.iezvu.music.WANT_DELETE_OPTION_MENU_BUNDLE_KEY", true);
        listener.onOpenPlaylist(this, list, args);
    }
	
    @Override
	public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	// The query is asynchronous, so the adapter is installed later when onQueryComplete runs.
    	refresh(activity);
    	// The host activity must implement PlaylistOpenListener, otherwise this cast throws
    	// ClassCastException.
    	listener = (PlaylistOpenListener)activity;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnCreateContextMenuListener(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Distinct from the 959 used by MediaItemListFragment, so each fragment handles only its
        // own entries when both are attached.
        int groupId = 956;
        
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        MediaItem item = (MediaItem)getListView().getItemAtPosition(info.position);
        
        menu.add(groupId, 4, 0, R.string.delete_playlist_menu); 
        menu.add(groupId, 5, 0, R.string.rename_playlist_menu); 
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled;
    	int groupId = 956;  
        // Every item in this group is reported handled, even an unknown id; items from other
        // groups go to the superclass.
        if(item.getGroupId() == groupId){
        	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo(); 
        	MusicMediaItem mediaItem = (MusicMediaItem) getListView().getItemAtPosition(info.position);
        	
        	switch(item.getItemId()) {
        		case 4:		
        					/*	delete playlist	*/
                            Uri deleteUri = ContentUris.withAppendedId(
                            		MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, mediaItem.musicId);
                            getActivity().getContentResolver().delete(deleteUri, null, null);
                            Toast.makeText(getActivity(), R.string.playlist_deleted_message, 
                                Toast.LENGTH_SHORT).show();
                            // Rebuilds the list from the provider so the deleted playlist
                            // disappears.
                            refresh(getActivity());
                            break;
	        	case 5:
	        				/*	rename playlist	*/
	        				Intent intent = new Intent();
							intent.setClass(getActivity(), RenamePlaylist.class);
							// RenamePlaylist receives the playlist id as a long extra under
							// "rename".
							intent.putExtra("rename", mediaItem.musicId);
							// Request code 5 is the one onActivityResult checks.
							startActivityForResult(intent, 5);
						break;
	        	default:
	        					break;
        	}
            handled = true;
        } else {
            handled = super.onContextItemSelected(item);
        }
	       return handled;
	    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Refreshes whatever the result code, so a cancelled rename also re-queries.
            if(requestCode == 5) 
                   refresh(getActivity());  
            super.onActivityResult(requestCode, resultCode, data);
         }
    
    @Override
    public void refresh(final Context context) {
    	MusicPlaylistUtils.queryPlaylists(context,
				new AsyncQueryHandler(context.getContentResolver())
				{
					@Override
					protected void onQueryComplete(int token, Object cookie,
							Cursor cursor) {
						// A null cursor leaves the list empty.
						int idCol = cursor != null ? cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists._ID) : -1;
						int nameCol = cursor != null ? cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.NAME) : -1;
						int index = 0;
						ArrayList<MediaItem> list = new ArrayList<MediaItem>();
						// A fresh cursor starts before the first row, so moveToNext visits every
						// row from the first one.
						while(cursor != null && cursor.moveToNext()){
							String playlistName = cursor.getString(nameCol);
							long playlistID = cursor.getLong(idCol);
                            // Empty artist and albumId -1 make MediaItemListAdapter hide the
                            // description and the art for playlist rows.
                            MusicMediaItem musicItem = new MusicMediaItem(
							Integer.toString(index), playlistID, playlistName, 
							"", "", -1L, -1, "" 
							);
							list.add(musicItem);
							index++;
						}
						if(cursor != null) cursor.close();
						// A new adapter is built on every refresh instead of updating the old one,
						// so a row selected before is not kept.
						MediaItemListAdapter adapter = new MediaItemListAdapter(context, list);
						setListAdapter(adapter);
						getListView().deferNotifyDataSetChanged();
						
					}
				},
				null
				);		
    }
}
