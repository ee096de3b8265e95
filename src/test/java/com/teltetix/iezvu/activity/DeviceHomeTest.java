package com.teltetix.iezvu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.delta.qumicast.R;
import com.teltetix.ezdisplay.service.ScreenCastService;
import com.teltetix.falcon.Falcon;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.DLNASupportListDialogFragment;
import com.teltetix.iezvu.SettingsFragment;
import com.teltetix.iezvu.d.services.CloudStage;
import com.teltetix.iezvu.devicelist.DeviceListDialog;
import com.teltetix.iezvu.helper.LastDevicePrefs;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * From mode selection to the device home of the stand-in device: through the device list, by
 * auto-connect to the last device and by its address; the home shows the services the device
 * lists, a service asks the device's passcode before it starts, Documents and Video put their
 * stand-by picture on the device, and the Wi-Fi AP button tells the device the hotspot to join.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHomeTest {
	private StandInDevice device;
	@Rule
	public final CloudStage cloud = new CloudStage();
	private ActivityController<IEzVuActivity> home;

	@Before
	public void setUp() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		System.setProperty(Falcon.SEARCH_ADDRESS_PROPERTY, "127.0.0.1");
		// The device home binds the screen mirroring service and gets the service's own binder.
		ScreenCastService mirroring = Robolectric.buildService(ScreenCastService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(app, ScreenCastService.class), mirroring.onBind(new Intent(app, ScreenCastService.class)));
		// the device lists DLNA but not the camera
		device = new StandInDevice("127.0.0.1").setName("Meeting Room")
				.setService("camera", null).setService("dlna", "enable");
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

	/** mode selection's button pressed: the device home it starts */
	private IEzVuActivity startFrom(int button) {
		ModeSelectionActivity modes = Robolectric.buildActivity(ModeSelectionActivity.class).setup().get();
		modes.findViewById(button).performClick();
		return open(modes);
	}

	private IEzVuActivity open(ModeSelectionActivity modes) {
		Intent intent = shadowOf(modes).getNextStartedActivity();
		assertEquals(IEzVuActivity.class.getName(), intent.getComponent().getClassName());
		home = Robolectric.buildActivity(IEzVuActivity.class, intent).setup();
		return home.get();
	}

	/** Runs the main looper, its clock going with the time waited, for at most 10 s. */
	private static void waitAWhile(long end) throws InterruptedException {
		assertTrue("timed out", System.currentTimeMillis() < end);
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
	}

	/** Runs the main looper until the view with this id shows, for at most 10 s. */
	private static View idleUntilShown(IEzVuActivity activity, int id) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		View view;
		while ((view = activity.findViewById(id)) == null || view.getVisibility() != View.VISIBLE) {
			waitAWhile(end);
		}
		return view;
	}

	/** The home shows a button for each service the device lists, and none for the others. */
	private void assertDeviceServicesShown(IEzVuActivity activity) throws InterruptedException {
		idleUntilShown(activity, ServiceType.SERVICE_PHOTO.getBitmask());
		for (ServiceType listed : new ServiceType[] {ServiceType.SERVICE_PHOTO, ServiceType.SERVICE_MUSIC,
				ServiceType.SERVICE_VIDEO, ServiceType.SERVICE_DLNA, ServiceType.SERVICE_DOCUMENT, ServiceType.SERVICE_WEB}) {
			assertNotNull(listed.getName(), activity.findViewById(listed.getBitmask()));
		}
		assertNull(activity.findViewById(ServiceType.SERVICE_CAMERA.getBitmask()));
		assertEquals("Meeting Room", AppManager.getInstance().getDeviceInfo().getName());
	}

	private static EditText findEditText(View view) {
		if (view instanceof EditText) return (EditText) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = findEditText(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	/** types the text into the dialog fragment's field and presses OK */
	private static void enter(DialogFragment fragment, String text) {
		AlertDialog dialog = (AlertDialog) fragment.getDialog();
		findEditText(dialog.getWindow().getDecorView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theDeviceListFindsTheDeviceAndPickingItOpensItsHome() throws Exception {
		device.start();
		IEzVuActivity activity = startFrom(R.id.ezcast_activity_button);
		// no device was connected before: the list opens and finds the device
		long end = System.currentTimeMillis() + 10000;
		DeviceListDialog list;
		ListView items = null;
		while (items == null || items.getAdapter().getCount() == 0) {
			waitAWhile(end);
			list = (DeviceListDialog) activity.getFragmentManager().findFragmentByTag(DeviceListDialog.class.toString());
			if (list != null && list.getDialog() != null) items = (ListView) list.getDialog().findViewById(R.id.app_listview);
		}
		assertEquals(1, items.getAdapter().getCount());
		shadowOf(items).performItemClick(0);
		assertDeviceServicesShown(activity);
	}

	@Test
	public void autoConnectAndConnectByAddressOpenTheDeviceHome() throws Exception {
		device.start();
		LastDevicePrefs.save("Meeting Room", "", RuntimeEnvironment.getApplication());
		assertDeviceServicesShown(startFrom(R.id.ezcast_activity_button));
		home.pause().stop().destroy();
		home = null;
		AppManager.getInstance().reset();

		ModeSelectionActivity modes = Robolectric.buildActivity(ModeSelectionActivity.class).setup().get();
		modes.findViewById(R.id.miracode_activity_button).performClick();
		modes.getFragmentManager().executePendingTransactions();
		enter((DialogFragment) modes.getFragmentManager().findFragmentByTag(""), "127.0.0.1");
		assertDeviceServicesShown(open(modes));
	}

	@Test
	public void anAddressWithNoDeviceClosesTheHome() throws Exception {
		// no device answers there; the phone then scans and sees only another network
		ScanResult office = new ScanResult();
		office.SSID = "Office";
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
				.setScanResults(Collections.singletonList(office));
		ModeSelectionActivity modes = Robolectric.buildActivity(ModeSelectionActivity.class).setup().get();
		modes.findViewById(R.id.miracode_activity_button).performClick();
		modes.getFragmentManager().executePendingTransactions();
		enter((DialogFragment) modes.getFragmentManager().findFragmentByTag(""), "127.0.0.1");
		IEzVuActivity activity = open(modes);
		long end = System.currentTimeMillis() + 10000;
		while (!activity.isFinishing()) {
			waitAWhile(end);
		}
		assertEquals("Enter wrong miracode / ip .", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.getConnectionState());
	}

	@Test
	public void anEmptyCodeIsRefusedAsAWrongCode() throws Exception {
		device.start();
		ModeSelectionActivity modes = Robolectric.buildActivity(ModeSelectionActivity.class).setup().get();
		modes.findViewById(R.id.miracode_activity_button).performClick();
		modes.getFragmentManager().executePendingTransactions();
		enter((DialogFragment) modes.getFragmentManager().findFragmentByTag(""), "");
		IEzVuActivity activity = open(modes);
		assertTrue(activity.isFinishing());
		assertEquals("Enter wrong miracode / ip .", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.getConnectionState());
	}

	@Test
	public void theHotspotTypedAtTheWifiApButtonReachesTheDevice() throws Exception {
		// a music device that offers the 3G/4G hotspot
		device.setParameter("type", "music").setService("3g4g", "enable").start();
		LastDevicePrefs.save("Meeting Room", "", RuntimeEnvironment.getApplication());
		IEzVuActivity activity = startFrom(R.id.ezcast_activity_button);
		idleUntilShown(activity, ServiceType.SERVICE_WIFIAP.getBitmask()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.wifiap_ssid)).setText("Phone AP");
		((EditText) dialog.findViewById(R.id.wifiap_password)).setText("secret-pass");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		long end = System.currentTimeMillis() + 10000;
		while (device.getWifiAp() == null) {
			waitAWhile(end);
		}
		assertArrayEquals(new String[] {"Phone AP", "secret-pass"}, device.getWifiAp());
	}

	@Test
	public void aWrongPasscodeIsRefused() throws Exception {
		device.setParameter("passcode", "1234").start();
		ModeSelectionActivity modes = Robolectric.buildActivity(ModeSelectionActivity.class).setup().get();
		modes.findViewById(R.id.miracode_activity_button).performClick();
		modes.getFragmentManager().executePendingTransactions();
		enter((DialogFragment) modes.getFragmentManager().findFragmentByTag(""), "127.0.0.1");
		IEzVuActivity activity = open(modes);

		idleUntilShown(activity, ServiceType.SERVICE_PHOTO.getBitmask()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment passcode = (DialogFragment) activity.getFragmentManager()
				.findFragmentByTag("com.ezcast.passcode_dialog_fragment.tag");
		assertNotNull("the passcode is asked", passcode);
		enter(passcode, "9999");
		assertEquals(activity.getString(R.string.message_incorrect_passcode), ShadowToast.getTextOfLatestToast());
		assertNull("the service did not start", shadowOf(activity).getNextStartedActivity());

		activity.findViewById(ServiceType.SERVICE_PHOTO.getBitmask()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		enter((DialogFragment) activity.getFragmentManager().findFragmentByTag("com.ezcast.passcode_dialog_fragment.tag"), "1234");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EzCastActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void backFromSettingsReturnsToTheHome() throws Exception {
		device.start();
		LastDevicePrefs.save("Meeting Room", "", RuntimeEnvironment.getApplication());
		IEzVuActivity activity = startFrom(R.id.ezcast_activity_button);
		idleUntilShown(activity, ServiceType.SERVICE_SETTING.getBitmask()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.getFragmentManager().findFragmentByTag(SettingsFragment.class.toString()));

		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse("the home stays", activity.isFinishing());
		assertNull(activity.getFragmentManager().findFragmentByTag(SettingsFragment.class.toString()));
		assertTrue(activity.findViewById(ServiceType.SERVICE_PHOTO.getBitmask()).isShown());
	}

	@Test
	public void switchingTheDeviceOffAfterDlnaOffersTheDeviceList() throws Exception {
		device.start();
		LastDevicePrefs.save("Meeting Room", "", RuntimeEnvironment.getApplication());
		IEzVuActivity activity = startFrom(R.id.ezcast_activity_button);
		idleUntilShown(activity, ServiceType.SERVICE_DLNA.getBitmask()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((DialogFragment) activity.getFragmentManager().findFragmentByTag(DLNASupportListDialogFragment.TAG)).dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		device.close();
		long end = System.currentTimeMillis() + 15000;
		while (activity.getFragmentManager().findFragmentByTag(DeviceListDialog.class.toString()) == null) {
			waitAWhile(end);
		}
		assertEquals(0, activity.getConnectionState());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.iezvu_main_progress_view).getVisibility());
	}

	/** the bytes of a raw picture of the app */
	private static byte[] raw(int id) throws Exception {
		return RuntimeEnvironment.getApplication().getResources().openRawResource(id).readAllBytes();
	}

	/** Runs the main looper until the device gets an image, for at most 10 s: its bytes. */
	private byte[] nextImage() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		StandInDevice.Frame frame;
		while ((frame = device.images.poll()) == null) {
			waitAWhile(end);
		}
		return frame.data;
	}

	@Test
	public void documentsAndVideoPutTheirStandByPictureOnTheDevice() throws Exception {
		device.start();
		LastDevicePrefs.save("Meeting Room", "", RuntimeEnvironment.getApplication());
		IEzVuActivity activity = startFrom(R.id.ezcast_activity_button);
		idleUntilShown(activity, ServiceType.SERVICE_DOCUMENT.getBitmask()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		device.images.clear();
		Robolectric.buildActivity(EzCastActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
		assertArrayEquals(raw(R.raw.start_streaming_doc), nextImage());

		activity.findViewById(ServiceType.SERVICE_VIDEO.getBitmask()).performClick();
		assertArrayEquals(raw(R.raw.ezcast_startstreaming), nextImage());
		assertEquals(com.teltetix.iezvu.video.VideoSelectActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
