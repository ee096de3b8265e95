package com.teltetix.iezvu.cast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ListFragment;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.iezvu.AppManager;

import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.media.MediaPlayListService;
import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.music.FullPageMediaPlayerFragment;
import com.teltetix.iezvu.music.activity.MusicPagerActivity;
import com.teltetix.iezvu.music.musicitemlist.MediaItemListFragment;
import com.teltetix.iezvu.music.playlist.PlayListFragment;
import com.teltetix.iezvu.music.tractlist.TractListFragment;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.device.StandInDevice;

/**
 * A track picked in the music service's track list, or in an opened playlist, plays on the device
 * (which fetches it from the phone) with its title, and the player panel pauses, resumes, turns the
 * volume (so do the phone's volume keys), skips to the next track and (full page) seeks there; a
 * song is removed from the opened playlist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWorkerQueryHandler.class)
public class MusicCastTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInDevice device;
	private EzCastActivity activity;

	@Before
	public void setUp() throws Exception {
		TestMediaStore.songs.clear();
		Robolectric.buildContentProvider(TestMediaStore.class).create("media");
		device = StandInCast.startDevice();
	}

	@After
	public void tearDown() {
		StandInCast.close(activity, device);
	}

	@Test
	public void pickedTrackPlaysOnTheDeviceAndThePanelControlsIt() throws Exception {
		TestMediaStore.makeSong(folder.getRoot(), "a-morning.mp3");
		TestMediaStore.makeSong(folder.getRoot(), "b-evening.mp3");
		MediaPlayListService playList = playTrack(0);
		assertEquals(2, playList.getPlayList().size());
		StandInCast.waitForState(MediaPlayerApi.State.PLAYING);

		// the panel's play/pause button pauses the track on the device, and resumes it
		View playPause = music.findViewById(R.id.button_play_pause);
		playPause.performClick();
		assertEquals(2, StandInCast.poll(device.media, null).arg);
		StandInCast.waitForState(MediaPlayerApi.State.PAUSED);
		playPause.performClick();
		assertEquals(3, StandInCast.poll(device.media, null).arg);
		StandInCast.waitForState(MediaPlayerApi.State.PLAYING);

		// the volume buttons turn the device's volume down and up; the track plays on
		music.findViewById(R.id.button_volume_down).performClick();
		assertEquals(7, StandInCast.poll(device.media, null).arg);
		music.findViewById(R.id.button_volume_up).performClick();
		assertEquals(6, StandInCast.poll(device.media, null).arg);
		// so do the phone's own volume keys (the volume broadcast), down and up
		phoneVolume(4, 3);
		assertEquals(7, StandInCast.poll(device.media, null).arg);
		phoneVolume(3, 4);
		assertEquals(6, StandInCast.poll(device.media, null).arg);
		assertEquals(MediaPlayerApi.State.PLAYING, AppManager.getInstance().getPlayer().getPlaybackState());

		// next plays the second track
		music.findViewById(R.id.media_streaming_next).performClick();
		nextPlayed(TestMediaStore.songs.get(1));

		// a tap on the panel opens the full-page player, whose seek bar seeks on the device
		music.findViewById(R.id.media_player_panel_root).performClick();
		StandInCast.idle();
		FullPageMediaPlayerFragment fullPage = (FullPageMediaPlayerFragment) music.getFragmentManager()
				.findFragmentById(R.id.music_list_container);
		SeekBar seek = (SeekBar) fullPage.getView().findViewById(R.id.seekBar);
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30000, true);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		StandInDevice.Frame seekFrame = StandInCast.poll(device.media, null);
		assertEquals(5, seekFrame.arg);
		assertEquals(30000, seekFrame.width);
	}

	@Test
	public void theListGoesOnWhenTheDeviceEndsOrFailsATrack() throws Exception {
		TestMediaStore.makeSong(folder.getRoot(), "a-morning.mp3");
		TestMediaStore.makeSong(folder.getRoot(), "b-evening.mp3");
		playTrack(0);
		StandInCast.waitForState(MediaPlayerApi.State.PLAYING);

		// the device's user stops the track: the next one plays
		device.pushMediaEvent(4, 0);
		nextPlayed(TestMediaStore.songs.get(1));
		// the device fails to play it (it cannot be read): the list skips it, back to the first
		StandInCast.waitForState(MediaPlayerApi.State.PLAYING);
		device.pushMediaEvent(5, 5);
		nextPlayed(TestMediaStore.songs.get(0));
		// a stop of this app's own does not move the list
		device.pushMediaEvent(4, 1);
		idleFor(1500);
		assertEquals(null, device.media.poll());
	}

	@Test
	public void anOpenedPlaylistListsItsSongsPlaysTheChosenOneAndRemovesOne() throws Exception {
		TestMediaStore.makeSong(folder.getRoot(), "a-morning.mp3");
		TestMediaStore.makeSong(folder.getRoot(), "b-evening.mp3");
		openMusic();
		shadowOf(listed(PlayListFragment.class).getListView()).performItemClick(0);
		StandInCast.idle();
		MediaItemListFragment opened = (MediaItemListFragment) music.getFragmentManager()
				.findFragmentById(R.id.music_list_container);
		assertEquals(2, opened.getListAdapter().getCount());
		assertEquals("a-morning.mp3", ((MediaItem) opened.getListAdapter().getItem(0)).getTitle());
		assertEquals("b-evening.mp3", ((MediaItem) opened.getListAdapter().getItem(1)).getTitle());
		shadowOf(opened.getListView()).performItemClick(1);
		nextPlayed(TestMediaStore.songs.get(1));

		// a long press on the song offers to remove it from the playlist it was opened from: it does
		opened.getListView().getChildAt(1).performLongClick();
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(music.getString(R.string.delete_playlist_menu), menu.getAdapter().getItem(0).toString());
		shadowOf(menu).performItemClick(0);
		assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Playlists.Members.getContentUri("external",
				TestMediaStore.PLAYLIST_ID), 8), TestMediaStore.deleted);
	}

	@Test
	public void nextAndPreviousTappedBeforeThePanelHasTheServiceAreIgnored() throws Exception {
		openMusic();
		// the music screen opened again: its panel is still binding the play-list service
		music = Robolectric.buildActivity(MusicPagerActivity.class, music.getIntent()).create().start().resume().get();
		music.findViewById(R.id.media_streaming_next).performClick();
		music.findViewById(R.id.media_streaming_previous).performClick();
		idleFor(1500);
		assertEquals(null, device.media.poll());
	}

	@Test
	public void aSongPickedAsTheScreenComesBackPlaysFromItsOwnListAndOnlyOnce() throws Exception {
		TestMediaStore.makeSong(folder.getRoot(), "a-morning.mp3");
		playTrack(0);
		// a new song: the playlist opened now lists both; its second is picked as the screen comes
		// back, before the panel has the service again
		TestMediaStore.makeSong(folder.getRoot(), "b-evening.mp3");
		shadowOf(listed(PlayListFragment.class).getListView()).performItemClick(0);
		StandInCast.idle();
		ListFragment opened = (ListFragment) music.getFragmentManager().findFragmentById(R.id.music_list_container);
		musicScreen.pause().resume();
		shadowOf(opened.getListView()).performItemClick(1);
		nextPlayed(TestMediaStore.songs.get(1));
		// coming back again does not start it over
		musicScreen.pause().resume();
		idleFor(1500);
		assertEquals(null, device.media.poll());
	}

	/** The next track the device is told to play is the song, by its title; it fetches the song's bytes. */
	private void nextPlayed(File song) throws Exception {
		StandInDevice.Frame frame;
		do {
			frame = StandInCast.poll(device.media, new Runnable() {
				@Override
				public void run() {
					// the list player starts the track a moment after it is picked
					idleFor(100);
				}
			});
		} while (frame.arg != 1);
		JSONObject media = new JSONObject(new String(frame.data, StandardCharsets.UTF_8));
		assertEquals(song.getName(), media.getString("title"));
		assertEquals("", media.getString("userAgent"));
		StandInCast.assertFetched(device, song);
	}

	private static void phoneVolume(int from, int to) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
				.putExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", from)
				.putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", to));
	}

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private ActivityController<MusicPagerActivity> musicScreen;
	private MusicPagerActivity music;

	/** Opens the music service and picks the track at this position of the track list: it plays. */
	private MediaPlayListService playTrack(int position) throws Exception {
		MediaPlayListService playList = openMusic();
		shadowOf(listed(TractListFragment.class).getListView()).performItemClick(position);
		nextPlayed(TestMediaStore.songs.get(position));
		return playList;
	}

	/** Opens the music service. */
	private MediaPlayListService openMusic() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the player panel binds the play-list service; as on a phone, binding hands back its binder
		MediaPlayListService playList = Robolectric.buildService(MediaPlayListService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayListService.class),
				playList.onBind(new Intent(app, MediaPlayListService.class)));

		activity = StandInCast.openService(ServiceType.SERVICE_MUSIC.getBitmask());
		Intent musicIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
		musicScreen = Robolectric.buildActivity(MusicPagerActivity.class, musicIntent).setup();
		music = musicScreen.get();
		return playList;
	}

	/** The music screen's list of this kind, once it lists something. */
	private <T extends ListFragment> T listed(final Class<T> kind) throws Exception {
		final ListFragment[] list = new ListFragment[1];
		StandInCast.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (android.app.Fragment f : music.getFragmentManager().getFragments()) {
					if (kind.isInstance(f)) list[0] = (ListFragment) f;
				}
				return list[0] != null && list[0].getListAdapter() != null && list[0].getListAdapter().getCount() > 0;
			}
		});
		return kind.cast(list[0]);
	}
}
