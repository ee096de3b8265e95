package com.teltetix.iezvu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.TetheringManager;
import android.os.Looper;

import com.delta.qumicast.R;
import com.teltetix.ezdisplay.imageloader.MirrorPreferences;
import com.teltetix.ezdisplay.service.TetheringAlertWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Plugging the phone in after the wire has been used shows the floating tethering icon (and a
 * hint); unplugging closes it. Before the wire was ever used, power events do nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PowerConnectReceiverTest.PhoneTethering.class)
public class PowerConnectReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The phone's tethering service, which the host lacks (its calls would wait for it forever):
	 * USB interfaces are named rndis0, rndis1, ...; tethered lists those tethered now.
	 */
	@Implements(value = TetheringManager.class, isInAndroidSdk = false)
	public static class PhoneTethering {
		static String[] tethered = new String[0];

		@Implementation
		protected String[] getTetherableUsbRegexs() {
			return new String[] {"rndis\\d"};
		}

		@Implementation
		protected String[] getTetheredIfaces() {
			return tethered;
		}
	}

	@After
	public void untether() {
		PhoneTethering.tethered = new String[0];
	}

	private void power(String action) {
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void plugInShowsTheTetheringWindowAndUnplugClosesIt() {
		MirrorPreferences.setWireConnected(app, true);
		power(Intent.ACTION_POWER_CONNECTED);
		Intent show = shadowOf(app).getNextStartedService();
		assertEquals(TetheringAlertWindow.class.getName(), show.getComponent().getClassName());
		assertEquals(app.getString(R.string.wire_notification_toast_hint), ShadowToast.getTextOfLatestToast());
		ServiceController<TetheringAlertWindow> window = Robolectric.buildService(TetheringAlertWindow.class, show).create().startCommand(0, 1);
		assertNotNull(window.get().getWindow(0));
		assertNotNull(window.get().getWindow(0).findViewById(R.id.launch_ezwire_icon));

		power(Intent.ACTION_POWER_DISCONNECTED);
		window.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		assertNull(window.get().getWindow(0));
	}

	@Test
	public void whileTetheredOverUsbNothingShows() {
		MirrorPreferences.setWireConnected(app, true);
		PhoneTethering.tethered = new String[] {"wlan1", "rndis0"};
		power(Intent.ACTION_POWER_CONNECTED);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void withoutTheWireNothingShows() {
		MirrorPreferences.setWireConnected(app, false);
		power(Intent.ACTION_POWER_CONNECTED);
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
