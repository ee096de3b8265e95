package com.teltetix.iezvu.d.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;

import com.teltetix.iezvu.activity.EzCastPreferenceActivity;
import com.teltetix.iezvu.helper.HostRequestManager;
import com.teltetix.iezvu.service.ServiceFactory;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * The preferences button: a new host name is kept and told to the device in the device
 * description.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceLauncherTest {
	private final ServiceStage stage = new ServiceStage();
	private ActivityController<EzCastPreferenceActivity> preferences;

	@After
	public void tearDown() {
		try {
			if (preferences != null) preferences.pause().stop().destroy();
			if (HostRequestManager.getInstance() != null) HostRequestManager.getInstance().destroy();
		} finally {
			stage.stop();
		}
	}

	@Test
	public void aNewHostNameIsKeptAndToldToTheDevice() throws Exception {
		stage.start();
		// the host control of the connection the device home made
		HostRequestManager.create(stage.info, RuntimeEnvironment.getApplication());
		assertTrue("connected", stage.device.hellos.poll(3, TimeUnit.SECONDS) != null);

		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		ServiceFactory.create(ServiceType.SERVICE_PREFERENCE.getActivityClass()).launch(home, 0, stage.info, null, null);
		Intent started = shadowOf(home).getNextStartedActivity();
		preferences = Robolectric.buildActivity(EzCastPreferenceActivity.class, started).setup();
		Fragment screen = preferences.get().getFragmentManager().findFragmentById(android.R.id.content);
		EditTextPreference hostName = (EditTextPreference) ((PreferenceFragment) screen).findPreference("preference_host_name");
		assertTrue(hostName.getOnPreferenceChangeListener().onPreferenceChange(hostName, "Boardroom"));

		assertEquals("Boardroom", EzCastPreferenceActivity.getHostName(RuntimeEnvironment.getApplication()));
		assertEquals("Boardroom", hostName.getTitle());
		String description;
		do {
			description = stage.device.messages.poll(3, TimeUnit.SECONDS);
		} while (description != null && !description.contains("common.set_device_description"));
		assertEquals("Boardroom", new JSONObject(description).getJSONObject("params").getString("hostname"));
	}
}
