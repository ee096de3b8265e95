package com.teltetix.iezvu.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.SeekBar;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.ezdisplay.service.MediaPlayerWindow;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.api.ApiManager;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;
import com.teltetix.iezvu.video.VideoSelectActivity;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.device.StandInDevice;
import wei.mark.standout.ui.Window;

/**
 * A video picked in the video service plays on the device (which fetches it from the phone) with its
 * title, and the floating player pauses, resumes, seeks and stops it there; the player closes when
 * the device ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCastTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInDevice device;
	private EzCastActivity activity;

	@Before
	public void setUp() throws Exception {
		TestMediaStore.makeVideo(folder.getRoot());
		Robolectric.buildContentProvider(TestMediaStore.class).create("media");
		device = StandInCast.startDevice();
	}

	@After
	public void tearDown() {
		StandInCast.close(activity, device);
	}

	@Test
	public void pickedVideoPlaysOnTheDeviceAndTheWindowControlsIt() throws Exception {
		ServiceController<MediaPlayerWindow> window = playPickedVideo();
		Window panel = window.get().getWindow(0);
		assertNotNull(panel);
		panel.findViewById(R.id.media_player_play).performClick();
		assertEquals(2, StandInCast.poll(device.media, null).arg);
		StandInCast.waitForState(MediaPlayerApi.State.PAUSED);
		panel.findViewById(R.id.media_player_play).performClick();
		assertEquals(3, StandInCast.poll(device.media, null).arg);
		StandInCast.waitForState(MediaPlayerApi.State.PLAYING);

		// the device's duration and time move the seek bar (on the main thread); a seek goes back
		final SeekBar seek = (SeekBar) panel.findViewById(R.id.media_player_seek);
		device.pushMediaEvent(7, 60000);
		device.pushMediaEvent(6, 20000);
		StandInCast.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return seek.getMax() == 60000 && seek.getProgress() == 20000;
			}
		});
		seek.setProgress(30000);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		StandInDevice.Frame seekFrame = StandInCast.poll(device.media, null);
		assertEquals(5, seekFrame.arg);
		assertEquals(30000, seekFrame.width);

		panel.findViewById(R.id.media_player_stop).performClick();
		assertEquals(4, StandInCast.poll(device.media, null).arg);
	}

	@Test
	public void theWindowClosesWhenTheDeviceEndsTheVideo() throws Exception {
		final ServiceController<MediaPlayerWindow> window = playPickedVideo();
		assertEquals(ApiManager.ManagerState.STREAM, AppManager.getInstance().getPlayer().getState());
		assertNotNull(window.get().getWindow(0));
		device.pushMediaEvent(4, 2);
		StandInCast.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return window.get().getWindow(0) == null;
			}
		});
		StandInCast.waitForState(MediaPlayerApi.State.STOPPED);
	}

	@Test
	public void theVideoBrowserSurvivesARotation() throws Exception {
		activity = StandInCast.openService(ServiceType.SERVICE_VIDEO.getBitmask());
		Intent browse = shadowOf(activity).getNextStartedActivityForResult().intent;
		ActivityController<VideoSelectActivity> videos = Robolectric.buildActivity(VideoSelectActivity.class, browse).setup();
		videos.recreate();
		assertNotNull(videos.get().findViewById(R.id.primary_grid));
	}

	@Test
	public void aPickedVideoWithNoFilePathStillGoesToThePlayer() throws Exception {
		activity = StandInCast.openService(ServiceType.SERVICE_VIDEO.getBitmask());
		Intent browse = shadowOf(activity).getNextStartedActivityForResult().intent;
		VideoSelectActivity videos = Robolectric.buildActivity(VideoSelectActivity.class, browse).setup().get();
		ArrayList<String> playlist = new ArrayList<String>();
		playlist.add(TestMediaStore.video.getAbsolutePath());
		// a document whose row the media store does not have: no file path
		videos.handleFileSelection(new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/video:99"))
				.putStringArrayListExtra("com.teltetix.iezvu.urldivertinfoclass.playlist_bundle_item_key", playlist));
		assertNotNull(nextWindowIntent(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void aPickedMediaStoreVideoWithNoRowStillGoesToThePlayer() throws Exception {
		activity = StandInCast.openService(ServiceType.SERVICE_VIDEO.getBitmask());
		Intent browse = shadowOf(activity).getNextStartedActivityForResult().intent;
		VideoSelectActivity videos = Robolectric.buildActivity(VideoSelectActivity.class, browse).setup().get();
		ArrayList<String> playlist = new ArrayList<String>();
		playlist.add(TestMediaStore.video.getAbsolutePath());
		videos.handleFileSelection(new Intent().setData(Uri.parse("content://media/external/video/media/99"))
				.putStringArrayListExtra("com.teltetix.iezvu.urldivertinfoclass.playlist_bundle_item_key", playlist));
		assertNotNull(nextWindowIntent(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void aSubtitleBesideThePickedVideoCanBeChosen() throws Exception {
		new File(TestMediaStore.video.getParentFile(), "holiday.srt").createNewFile();
		activity = StandInCast.openService(ServiceType.SERVICE_VIDEO.getBitmask());
		Intent browse = shadowOf(activity).getNextStartedActivityForResult().intent;
		VideoSelectActivity videos = Robolectric.buildActivity(VideoSelectActivity.class, browse).setup().get();
		ArrayList<String> playlist = new ArrayList<String>();
		playlist.add(TestMediaStore.video.getAbsolutePath());
		videos.handleFileSelection(new Intent().setData(Uri.fromFile(TestMediaStore.video))
				.putStringArrayListExtra("com.teltetix.iezvu.urldivertinfoclass.playlist_bundle_item_key", playlist));
		StandInCast.idle();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertNotNull(nextWindowIntent(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void aSubtitleChosenAfterARotationPlaysWithTheVideo() throws Exception {
		File subtitle = new File(TestMediaStore.video.getParentFile(), "holiday.srt");
		subtitle.createNewFile();
		activity = StandInCast.openService(ServiceType.SERVICE_VIDEO.getBitmask());
		Intent browse = shadowOf(activity).getNextStartedActivityForResult().intent;
		ActivityController<VideoSelectActivity> videos = Robolectric.buildActivity(VideoSelectActivity.class, browse).setup();
		ArrayList<String> playlist = new ArrayList<String>();
		playlist.add(TestMediaStore.video.getAbsolutePath());
		videos.get().handleFileSelection(new Intent().setData(Uri.fromFile(TestMediaStore.video))
				.putStringArrayListExtra("com.teltetix.iezvu.urldivertinfoclass.playlist_bundle_item_key", playlist));
		StandInCast.idle();
		videos.recreate();
		StandInCast.idle();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent play;
		do {
			play = nextWindowIntent(RuntimeEnvironment.getApplication());
		} while (play.getBundleExtra("wei.mark.standout.data") == null);
		assertEquals(subtitle.getAbsolutePath(), play.getBundleExtra("wei.mark.standout.data").getString("subtitle_path"));
	}

	/** Opens the video service, picks the one video, and hands it to the player window: it plays. */
	private ServiceController<MediaPlayerWindow> playPickedVideo() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		activity = StandInCast.openService(ServiceType.SERVICE_VIDEO.getBitmask());
		// the video service opens the video browser
		Intent browse = shadowOf(activity).getNextStartedActivityForResult().intent;
		final VideoSelectActivity videos = Robolectric.buildActivity(VideoSelectActivity.class, browse).setup().get();

		final GridView[] grid = new GridView[1];
		StandInCast.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				grid[0] = (GridView) videos.findViewById(R.id.primary_grid);
				return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() > 0;
			}
		});
		shadowOf(grid[0]).performItemClick(0); // the folder
		StandInCast.idle();
		shadowOf(grid[0]).performItemClick(0); // the video in it
		StandInCast.idle();

		Intent send = nextWindowIntent(app);
		ServiceController<MediaPlayerWindow> window = Robolectric.buildService(MediaPlayerWindow.class, send).create().startCommand(0, 1);
		StandInDevice.Frame play = StandInCast.poll(device.media, null);
		assertEquals(1, play.arg);
		JSONObject media = new JSONObject(new String(play.data, StandardCharsets.UTF_8));
		StandInCast.assertFetched(device, TestMediaStore.video);
		assertEquals(TestMediaStore.video.getName(), media.getString("title"));
		assertEquals("", media.getString("userAgent"));
		StandInCast.waitForState(MediaPlayerApi.State.PLAYING);
		return window;
	}

	private static Intent nextWindowIntent(Application app) {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			if (intent.getComponent().getClassName().equals(MediaPlayerWindow.class.getName())) {
				return intent;
			}
		}
		throw new AssertionError("the player window was not sent the video");
	}
}
