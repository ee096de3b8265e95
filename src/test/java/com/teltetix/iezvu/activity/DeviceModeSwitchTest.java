package com.teltetix.iezvu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.ezdisplay.service.ScreenCastService;
import com.teltetix.falcon.Falcon;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.DLNASupportListDialogFragment;
import com.teltetix.iezvu.MiracastFragment;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.d.services.CloudStage;
import com.teltetix.iezvu.d.services.ServiceStage;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudStandIn;
import standin.device.StandInDevice;

/**
 * The DLNA and EZMirror buttons of the device home switch the device's mode with their keys; on
 * connecting, the device's info and the web videos found before are reported to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceModeSwitchTest {
	private StandInDevice device;
	@Rule
	public final CloudStage cloud = new CloudStage();
	private ActivityController<IEzVuActivity> home;

	@Before
	public void setUp() throws Exception {
		System.setProperty(Falcon.SEARCH_ADDRESS_PROPERTY, "127.0.0.1");
		device = new StandInDevice("127.0.0.1").setService("dlna", "enable").setService("ezmirror", "enable");
		device.start();
	}

	@After
	public void tearDown() {
		try {
			if (home != null) home.pause().stop().destroy();
			Falcon.getInstance().stopSearch();
			AppManager.getInstance().reset();
		} finally {
			device.close();
		}
	}

	/** the device home connected to the stand-in device by its address (mode 3) */
	private IEzVuActivity connectedHome() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ScreenCastService mirroring = Robolectric.buildService(ScreenCastService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(app, ScreenCastService.class), mirroring.onBind(new Intent(app, ScreenCastService.class)));
		Intent intent = new Intent(app, IEzVuActivity.class)
				.putExtra("com.teltetix.iezvu.mode_selection", 0x003)
				.putExtra("com.teltetix.iezvu.miracode", "127.0.0.1");
		home = Robolectric.buildActivity(IEzVuActivity.class, intent).setup();
		return home.get();
	}

	private int nextKey() throws InterruptedException {
		StandInDevice.Frame key = device.keys.poll(3, TimeUnit.SECONDS);
		assertNotNull("a key", key);
		return key.width;
	}

	@Test
	public void dlnaAndEzMirrorSwitchTheDevice() throws Exception {
		IEzVuActivity home = connectedHome();
		ServiceStage.idleUntilShown(home, ServiceType.SERVICE_DLNA.getBitmask()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(103, nextKey());
		DialogFragment list = (DialogFragment) home.getFragmentManager().findFragmentByTag(DLNASupportListDialogFragment.TAG);
		assertNotNull("the DLNA app list", list);

		list.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("leave DLNA", 114, nextKey());
		assertEquals("back to EZCast", 100, nextKey());

		ServiceStage.idleUntilShown(home, ServiceType.SERVICE_EZMIRROR.getBitmask()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(104, nextKey());
		assertTrue(home.getFragmentManager().findFragmentById(android.R.id.content) instanceof MiracastFragment);
	}

	@Test
	public void connectingReportsTheDeviceToTheCloud() throws Exception {
		// the web view saved its user agent and found a video
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("com.teltetix.ezdisplay.user_agent", "Stand-in Browser/ezcast")
				.putString("com.teltetix.iezvu.urldivertinfoclass.web_video", "[{\"url\":\"http://video.example/a.mp4\"}]").commit();
		connectedHome();
		java.util.Map<String, CloudStandIn.Request> reports = new java.util.HashMap<String, CloudStandIn.Request>();
		long end = System.currentTimeMillis() + 10000;
		while (reports.size() < 3 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			CloudStandIn.Request request = cloud.cloud.requests.poll(20, TimeUnit.MILLISECONDS);
			if (request != null && request.path.endsWith("_rx.php")) reports.put(request.path, request);
		}
		CloudStandIn.Request dongle = reports.get("/dongleinfo_rx.php");
		assertNotNull("the device's info", dongle);
		assertTrue(dongle.body, dongle.body.contains("\"srcvers\""));
		CloudStandIn.Request videos = reports.get("/webvideo_rx.php");
		assertNotNull("the web videos", videos);
		assertTrue(videos.body, videos.body.contains("encrypted_data"));
		CloudStandIn.Request app = reports.get("/appinfo_rx.php");
		assertNotNull("the app's report", app);
		assertTrue(app.body, app.body.contains("encrypted_data"));
		assertNotNull(app.query, CloudStandIn.queryParameter(app.query, "dongle"));
	}

	@Test
	public void aMiracastTableWithoutADefaultEntryStillConnects() throws Exception {
		// the table a device served before lists only another maker
		RuntimeEnvironment.getApplication().getSharedPreferences(MiracastFragment.TAG, Context.MODE_PRIVATE).edit()
				.putString(MiracastFragment.TAG, "{\"acme\": {}}").commit();
		ServiceStage.idleUntilShown(connectedHome(), ServiceType.SERVICE_EZMIRROR.getBitmask());
	}

	/** the update button of the home connected while the cloud offers this version (the app is 1.0) */
	private int updateButtonAfterConnecting(final String version) throws Exception {
		cloud.cloud.setAppUpdate(version, "http://127.0.0.1:9/app-" + version + ".apk");
		device.setService("update", "enable");
		final IEzVuActivity connected = connectedHome();
		assertNotNull("the update check", cloud.cloud.nextRequest("/upgrade/ezcast/appupgrade/android.php", 10000));
		// the answer is taken
		ServiceStage.idleUntil(1000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return RegionUtils.getPreference(connected, "com.teltetix.iezvu.update_app_json", "").contains(version);
			}
		});
		ImageView update = (ImageView) ServiceStage.idleUntilShown(connected, ServiceType.SERVICE_UPDATE.getBitmask());
		return shadowOf(update.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aNewerAppOnTheCloudIsOfferedAfterConnecting() throws Exception {
		assertEquals("the same version", R.drawable.update_selector, updateButtonAfterConnecting("1.0"));
		home.pause().stop().destroy();
		AppManager.getInstance().reset();
		assertEquals(R.drawable.update_new_selector, updateButtonAfterConnecting("1.1"));
	}
}
