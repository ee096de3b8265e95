/*
 * Lists the device's music tracks and hands the tapped track, along with the whole list, to the
 * host activity. Attaching the fragment starts an asynchronous track query, and the results are
 * wrapped in MusicMediaItem objects inside a MediaItemListAdapter. A long press on a row opens an
 * "add to playlist" submenu in group 954. Choosing an entry either adds that one track to an
 * existing playlist or opens CreatePlaylist.
 */
package com.teltetix.iezvu.music.tractlist;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.item.MusicMediaItem;
import com.teltetix.iezvu.music.PlaylistListener;
import com.teltetix.iezvu.music.RefreshListFragment;
import com.teltetix.iezvu.music.activity.CreatePlaylist;
import com.teltetix.iezvu.music.musicitemlist.MediaItemListAdapter;
import com.teltetix.iezvu.music.util.MusicPlaylistUtils;
import com.delta.qumicast.R;

import java.util.ArrayList;

public class TractListFragment extends RefreshListFragment {

    private static final String[] PROJECTION = new String[] {"title","artist"};

    private static final int[] LIST_ITEM_IDS = new int[] {R.id.list_item_title,R.id.list_item_description};


    /**
     * Set in onAttach by casting the host activity, so the host must implement PlaylistListener or
     * attaching throws ClassCastException. A click before attach would find it null.
     */
    private PlaylistListener callback;

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The whole adapter list and the tapped position are passed together, so the listener can
        // work from that index within the full list rather than from a single item.
        ArrayList<MediaItem> list=((MediaItemListAdapter)getListAdapter()).getItems();
        callback.onPlaylistSelected(list,position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The query runs asynchronously, so the callback is assigned before any result reaches the
        // adapter. Clicks are only possible once the list is filled.
        refresh(activity);
        callback=(PlaylistListener)activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ListView lv = getListView();
        // Registers this fragment to build the context menu for every row of the list.
        lv.setOnCreateContextMenuListener(this);
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfoIn)
    {
        AdapterView.AdapterContextMenuInfo mi = (AdapterView.AdapterContextMenuInfo) menuInfoIn;
        // The cast holds because refresh fills the adapter only with MusicMediaItem objects.
        MusicMediaItem item = (MusicMediaItem) getListView().getItemAtPosition(mi.position);
        // 954 is the menu group of the "add to playlist" entries
        SubMenu sub = menu.addSubMenu(954, 1, 0, R.string.add_to_playlist);

        // Entries are added to group 954 for this track's musicId. onContextItemSelected handles
        // ids 3 and 2 in that group, reading the track and playlist ids from each entry's intent.
        MusicPlaylistUtils.populateAddToPlaylistMenu(this.getActivity(),sub, 954, item.musicId);
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Selections from any other group are passed to the default handling untouched.
        if (item.getGroupId() != 954) {
            return super.onContextItemSelected(item);
        }

        switch (item.getItemId()) {

            case 3: {
                long[] list = new long[1];
                // Both extras default to 0 when absent. The single id is wrapped in a one-element
                // array because addToPlaylist takes a batch of track ids.
                list[0] = item.getIntent().getLongExtra("music.id.intentkey", 0);
                long playlist = item.getIntent().getLongExtra("playlist", 0);

                MusicPlaylistUtils.addToPlaylist(getActivity(), list, playlist);
                return true;
            }
            case 2: {

                Intent intent = new Intent();
                intent.setClass(getActivity(), CreatePlaylist.class);
                // Uses request code 2, the same number as the menu id that triggers it.
                startActivityForResult(intent, 2);

                return true;
            }
        }
        return super.onContextItemSelected(item);
    }


    @Override
    public void refresh(final Context context)
    {
        // onQueryComplete runs on the thread that created the handler, which here is the thread
        // calling refresh. The cursor is read by position: 0 id, 1 title, 2 artist, 3 album, 4
        // duration, 5 mime type, so the column order set by queryTracks must match.
        MusicPlaylistUtils.queryTracks(new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            protected void onQueryComplete(int token, Object cookie, final Cursor cursor) {
                ArrayList<MediaItem> items=new ArrayList<MediaItem>();
                // Running counter used as each item's string key, giving "0", "1", "2", ... in
                // cursor order.
                int cnt=0;
                while (cursor != null && cursor.moveToNext())
                {
                    long id=cursor.getLong(0);
                    String name=cursor.getString(1);
                    String artist=cursor.getString(2);
                    String album=cursor.getString(3);
                    long duration=cursor.getLong(4);
                    String mimeType=cursor.getString(5);
                    MusicMediaItem item=new MusicMediaItem(Integer.toString(cnt), id, name,artist,album,duration,-1,mimeType);
                    items.add(item);
                    cnt++;
                }
                // A null cursor skips the loop and produces an empty adapter instead of an error.
                if (cursor != null) cursor.close();

                MediaItemListAdapter adapter=new MediaItemListAdapter(context,items);

                // Each refresh replaces the adapter with a fresh one instead of updating the
                // existing list.
                setListAdapter(adapter);
                if (getListView() != null) {
                    getListView().deferNotifyDataSetChanged();
                }
            }
        });
    }
}
