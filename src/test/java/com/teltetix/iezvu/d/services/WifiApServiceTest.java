package com.teltetix.iezvu.d.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.delta.qumicast.R;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 3G/4G hotspot button: the hotspot the device is to join is kept for the device when its
 * SSID and password are well formed, and refused when not.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiApServiceTest {
	private final ServiceStage stage = new ServiceStage();
	private EzCastActivity activity;

	@Before
	public void setUp() throws Exception {
		stage.start();
		activity = stage.open(ServiceType.SERVICE_WIFIAP);
	}

	@After
	public void tearDown() {
		stage.stop();
	}

	private SharedPreferences kept() {
		return activity.getSharedPreferences("com.teltetix.wifiap", Context.MODE_PRIVATE);
	}

	private void enter(String ssid, String password) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull("the hotspot dialog", dialog);
		((EditText) dialog.findViewById(R.id.wifiap_ssid)).setText(ssid);
		((EditText) dialog.findViewById(R.id.wifiap_password)).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ServiceStage.idle();
	}

	@Test
	public void aWellFormedHotspotIsKeptForTheDevice() {
		enter("Phone AP", "secret-pass");
		assertEquals("Phone AP", kept().getString("Meeting Room.ssid", null));
		assertEquals("secret-pass", kept().getString("Meeting Room.password", null));
		assertEquals(activity.getString(R.string.hotspot_prepare), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aShortPasswordIsRefused() {
		enter("Phone AP", "short");
		assertFalse(kept().contains("Meeting Room.ssid"));
		assertEquals("SSID or Password format error", ShadowToast.getTextOfLatestToast());
	}
}
