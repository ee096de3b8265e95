package com.teltetix.iezvu.cast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.iezvu.AppManager;

import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.media.MediaPlayListService;
import com.teltetix.iezvu.music.FullPageMediaPlayerFragment;
import com.teltetix.iezvu.music.activity.MusicPagerActivity;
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
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.device.StandInDevice;

/**
 * A track picked in the music service's track list plays on the device by its address and title,
 * and the player panel pauses, resumes, turns the volume (so do the phone's volume keys), skips to
 * the next track and (full page) seeks there.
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
		assertEquals(TestMediaStore.songs.get(1).getAbsolutePath(), nextPlayedUrl());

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
		assertEquals(TestMediaStore.songs.get(1).getAbsolutePath(), nextPlayedUrl());
		// the device fails to play it (it cannot be read): the list skips it, back to the first
		StandInCast.waitForState(MediaPlayerApi.State.PLAYING);
		device.pushMediaEvent(5, 5);
		assertEquals(TestMediaStore.songs.get(0).getAbsolutePath(), nextPlayedUrl());
		// a stop of this app's own does not move the list
		device.pushMediaEvent(4, 1);
		idleFor(1500);
		assertEquals(null, device.media.poll());
	}

	/** The address of the next track the device is told to play. */
	private String nextPlayedUrl() throws Exception {
		StandInDevice.Frame frame;
		do {
			frame = StandInCast.poll(device.media, new Runnable() {
				@Override
				public void run() {
					idleFor(100);
				}
			});
		} while (frame.arg != 1);
		return new JSONObject(new String(frame.data, StandardCharsets.UTF_8)).getString("url");
	}

	private static void phoneVolume(int from, int to) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
				.putExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", from)
				.putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", to));
	}

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private MusicPagerActivity music;

	/** Opens the music service and picks the track at this position of the track list. */
	private MediaPlayListService playTrack(int position) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the player panel binds the play-list service; as on a phone, binding hands back its binder
		MediaPlayListService playList = Robolectric.buildService(MediaPlayListService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayListService.class),
				playList.onBind(new Intent(app, MediaPlayListService.class)));

		activity = StandInCast.openService(ServiceType.SERVICE_MUSIC.getBitmask());
		Intent musicIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
		music = Robolectric.buildActivity(MusicPagerActivity.class, musicIntent).setup().get();

		final TractListFragment[] tracks = new TractListFragment[1];
		StandInCast.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (android.app.Fragment f : music.getFragmentManager().getFragments()) {
					if (f instanceof TractListFragment) tracks[0] = (TractListFragment) f;
				}
				return tracks[0] != null && tracks[0].getListAdapter() != null && tracks[0].getListAdapter().getCount() > 0;
			}
		});
		ListView list = tracks[0].getListView();
		shadowOf(list).performItemClick(position);

		StandInDevice.Frame play = StandInCast.poll(device.media, new Runnable() {
			@Override
			public void run() {
				// the list player starts the track a moment after it is picked
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
		});
		assertEquals(1, play.arg);
		JSONObject media = new JSONObject(new String(play.data, StandardCharsets.UTF_8));
		assertEquals(TestMediaStore.songs.get(position).getAbsolutePath(), media.getString("url"));
		assertEquals(TestMediaStore.songs.get(position).getName(), media.getString("title"));
		assertEquals("", media.getString("userAgent"));
		return playList;
	}
}
