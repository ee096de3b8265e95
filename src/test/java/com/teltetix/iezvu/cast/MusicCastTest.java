package com.teltetix.iezvu.cast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.iezvu.AppManager;

import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.media.MediaPlayListService;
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
 * A track picked in the music service's track list plays on the device by its address, and the
 * player panel pauses and resumes it there.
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
		TestMediaStore.makeSong(folder.getRoot());
		Robolectric.buildContentProvider(TestMediaStore.class).create("media");
		device = StandInCast.startDevice();
	}

	@After
	public void tearDown() {
		StandInCast.close(activity, device);
	}

	@Test
	public void pickedTrackPlaysOnTheDeviceAndThePanelPausesIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the player panel binds the play-list service; as on a phone, binding hands back its binder
		MediaPlayListService playList = Robolectric.buildService(MediaPlayListService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayListService.class),
				playList.onBind(new Intent(app, MediaPlayListService.class)));

		activity = StandInCast.openService(ServiceType.SERVICE_MUSIC.getBitmask());
		Intent musicIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
		final MusicPagerActivity music = Robolectric.buildActivity(MusicPagerActivity.class, musicIntent).setup().get();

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
		shadowOf(list).performItemClick(0);

		StandInDevice.Frame play = StandInCast.poll(device.media, new Runnable() {
			@Override
			public void run() {
				// the list player starts the track a moment after it is picked
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
		});
		assertEquals(1, play.arg);
		JSONObject media = new JSONObject(new String(play.data, StandardCharsets.UTF_8));
		assertEquals(TestMediaStore.song.getAbsolutePath(), media.getString("url"));
		assertEquals(1, playList.getPlayList().size());
		waitForState(MediaPlayerApi.State.PLAYING);

		// the panel's play/pause button pauses the track on the device, and resumes it
		View playPause = music.findViewById(R.id.button_play_pause);
		playPause.performClick();
		assertEquals(2, StandInCast.poll(device.media, null).arg);
		waitForState(MediaPlayerApi.State.PAUSED);
		playPause.performClick();
		assertEquals(3, StandInCast.poll(device.media, null).arg);
		waitForState(MediaPlayerApi.State.PLAYING);
	}

	private static void waitForState(final MediaPlayerApi.State state) throws Exception {
		StandInCast.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppManager.getInstance().getPlayer().getPlaybackState() == state;
			}
		});
	}
}
