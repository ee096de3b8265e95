package com.teltetix.iezvu.d.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.delta.qumicast.R;
import com.teltetix.iezvu.SettingsFragment;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * The device settings remote: the arrow, OK and Back keys and the typed text reach the device.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLauncherTest {
	private final ServiceStage stage = new ServiceStage();

	@After
	public void tearDown() {
		stage.stop();
	}

	@Test
	public void keysAndTypedTextReachTheDevice() throws Exception {
		stage.start();
		EzCastActivity activity = stage.open(ServiceType.SERVICE_SETTING);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.ezcast_container) instanceof SettingsFragment);
		assertNotNull("the remote connects", stage.device.hellos.poll(3, TimeUnit.SECONDS));

		int[] buttons = {R.id.button_up, R.id.button_down, R.id.button_left, R.id.button_right, R.id.button_ok, R.id.button_back};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			StandInDevice.Frame key = stage.device.keys.poll(3, TimeUnit.SECONDS);
			assertNotNull("key of button " + i, key);
			assertEquals(10 + i, key.width);
		}

		EditText text = (EditText) activity.findViewById(R.id.editText);
		text.append("h");
		StandInDevice.Frame typed = stage.device.keys.poll(3, TimeUnit.SECONDS);
		assertEquals('h', typed.width);
		assertEquals(1, typed.arg);
	}
}
