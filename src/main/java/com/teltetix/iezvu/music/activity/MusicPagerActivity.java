package com.teltetix.iezvu.music.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.teltetix.iezvu.activity.BaseEZCastActivity;
import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.music.FullPageMediaPlayerFragment;
import com.teltetix.iezvu.music.MediaPlayerPanelFragment;
import com.teltetix.iezvu.music.PlaylistListener;
import com.teltetix.iezvu.music.PlaylistOpenListener;
import com.teltetix.iezvu.music.adapter.TabFragmentAdapter;
import com.teltetix.iezvu.music.musicitemlist.MediaItemListFragment;
import com.teltetix.iezvu.music.playlist.PlayListFragment;
import com.teltetix.iezvu.music.tractlist.TractListFragment;
import com.delta.qumicast.R;

import java.util.ArrayList;

/**
 * The music screen: playlists and tracks as tabs, an opened playlist over them, and the player
 * panel below, which plays the chosen list on the device; a tap on the panel opens the full-page
 * player over the lists, and the volume keys turn the device's volume.
 */
public class MusicPagerActivity extends BaseEZCastActivity implements PlaylistOpenListener, PlaylistListener,
		MediaPlayerPanelFragment.OnRootClickListener {
	private MediaPlayerPanelFragment playerPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_pager);
		final Fragment[] tabs = { new PlayListFragment(), new TractListFragment() };
		final int[] titles = { R.string.music_tab_playlists, R.string.music_tab_tracks };
		ViewPager pager = (ViewPager) findViewById(R.id.music_viewpager);
		pager.setAdapter(new TabFragmentAdapter(getFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return tabs[position];
			}

			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(titles[position]);
			}
		});
		playerPanel = (MediaPlayerPanelFragment) getFragmentManager().findFragmentById(R.id.music_player_panel);
		if (playerPanel == null) {
			playerPanel = new MediaPlayerPanelFragment();
			Bundle args = new Bundle();
			args.putParcelable("musicmediaplayer.device_info", getDeviceInfo());
			playerPanel.setArguments(args);
			getFragmentManager().beginTransaction().add(R.id.music_player_panel, playerPanel).commit();
		}
	}

	@Override
	public void onOpenPlaylist(Fragment f, ArrayList<MediaItem> items, Bundle args) {
		MediaItemListFragment list = new MediaItemListFragment();
		args.putParcelableArrayList("com.teltetix.iezvu.music.media_item_list_bundle_key", items);
		list.setArguments(args);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.music_list_container, list);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public void onPlaylistSelected(ArrayList<MediaItem> items, int position) {
		playerPanel.setPlaylist(items, position, true);
	}

	@Override
	public void onRootClicked(View rootView) {
		FullPageMediaPlayerFragment fullPage = new FullPageMediaPlayerFragment();
		fullPage.setArguments(playerPanel.getArguments());
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(playerPanel);
		ft.replace(R.id.music_list_container, fullPage);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return playerPanel.onVolumeKey(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public TextView ssidView() {
		return (TextView) findViewById(R.id.device_ssid);
	}

	@Override
	public TextView deviceNameView() {
		return (TextView) findViewById(R.id.device_name);
	}
}
