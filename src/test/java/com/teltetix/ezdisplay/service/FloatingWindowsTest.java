package com.teltetix.ezdisplay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.ezscreen.service.AndroidRxWindow;
import com.teltetix.falcon.Falcon;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.activity.ModeSelectionActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudStandIn;
import standin.device.StandInDevice;

/**
 * The floating windows: the phone-as-receiver window from mode selection's receiver icon, and the
 * media player window that plays a video on the device; each opens and closes, and the player
 * window opens again after its service was destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static void idleUntil(TextView view, String text) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!text.equals(view.getText().toString())) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void receiverWindowOpensFromModeSelectionAndCloses() throws Exception {
		CloudStandIn cloud = new CloudStandIn("ezcast-bundle-ezscreen");
		try {
			app.getSharedPreferences("EZCastSettings", Context.MODE_PRIVATE)
					.edit().putString("ezcast_service_url", cloud.getBaseUrl()).commit();
			ModeSelectionActivity modes = Robolectric.buildActivity(ModeSelectionActivity.class).setup().get();
			idleUntil((TextView) modes.findViewById(R.id.ezscreen_service_name), modes.getString(R.string.ezscreen_launch_hint));
			modes.findViewById(R.id.ezscreen_icon).performClick();
			Intent open = shadowOf(app).getNextStartedService();
			assertEquals(AndroidRxWindow.class.getName(), open.getComponent().getClassName());

			ServiceController<AndroidRxWindow> service = Robolectric.buildService(AndroidRxWindow.class, open).create().startCommand(0, 1);
			assertNotNull(service.get().getWindow(0));
			assertEquals(Build.MODEL, ((TextView) service.get().getWindow(0).findViewById(R.id.android_rx_name)).getText().toString());
			service.get().getWindow(0).findViewById(R.id.android_rx_close).performClick();
			assertNull(service.get().getWindow(0));
		} finally {
			cloud.stop();
		}
	}

	@Test
	public void playerWindowPlaysOnTheDeviceAndStopCloses() throws Exception {
		System.setProperty(Falcon.SEARCH_ADDRESS_PROPERTY, "127.0.0.1");
		new EzCastSdk(app, "key", "secret").init(null, null);
		StandInDevice device = new StandInDevice("127.0.0.1");
		device.start();
		try {
			AppManager.getInstance().setDeviceInfo(new PigeonDeviceInfo(
					new Falcon.ProjectorInfo("Living Room", InetAddress.getByName("127.0.0.1"), "EZCast", null)));
			Bundle video = new Bundle();
			video.putString("media_url", "http://127.0.0.1:9/clip.mp4");
			video.putLong("total_duration", 60000);
			Bundle item = new Bundle();
			item.putString("com.teltetix.MediaPlayerWindow.title", "Clip");
			video.putBundle("com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key", item);
			AppManager.getInstance().startMediaPlayerWindow(app, video, 3);
			Intent open = shadowOf(app).getNextStartedService();
			assertEquals(MediaPlayerWindow.class.getName(), open.getComponent().getClassName());

			ServiceController<MediaPlayerWindow> service = Robolectric.buildService(MediaPlayerWindow.class, open).create().startCommand(0, 1);
			assertNotNull(service.get().getWindow(0));
			assertEquals("Clip", ((TextView) service.get().getWindow(0).findViewById(R.id.media_player_title)).getText().toString());
			StandInDevice.Frame play = device.media.poll(20, TimeUnit.SECONDS);
			assertNotNull(play);
			assertEquals("http://127.0.0.1:9/clip.mp4", new JSONObject(new String(play.data, StandardCharsets.UTF_8)).getString("url"));

			service.get().getWindow(0).findViewById(R.id.media_player_stop).performClick();
			assertNull(service.get().getWindow(0));
			StandInDevice.Frame stop = device.media.poll(20, TimeUnit.SECONDS);
			assertNotNull(stop);
		} finally {
			AppManager.getInstance().stopPlayer();
			Falcon.getInstance().stopSearch();
			device.close();
		}
	}

	@Test
	public void playerWindowOpensAgainAfterItsServiceWasDestroyed() throws Exception {
		Bundle video = new Bundle();
		video.putString("media_url", "http://127.0.0.1:9/clip.mp4");
		video.putBoolean("autoplay", false);
		Bundle item = new Bundle();
		item.putString("com.teltetix.MediaPlayerWindow.title", "Clip");
		video.putBundle("com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key", item);
		AppManager.getInstance().startMediaPlayerWindow(app, video, 3);
		Intent open = shadowOf(app).getNextStartedService();
		Robolectric.buildService(MediaPlayerWindow.class, open).create().startCommand(0, 1).destroy();

		// the system starts the window's service anew for the next video
		ServiceController<MediaPlayerWindow> again = Robolectric.buildService(MediaPlayerWindow.class, open).create().startCommand(0, 1);
		assertEquals("Clip", ((TextView) again.get().getWindow(0).findViewById(R.id.media_player_title)).getText().toString());
		again.destroy();
	}
}
