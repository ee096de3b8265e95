package com.teltetix.iezvu.d.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.delta.qumicast.R;
import com.teltetix.iezvu.activity.SplitScreenActivity;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.iezvu.service.ServiceFactory;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * The split screen button: the place chosen on the split screen goes to the device as the request
 * to display, and the granted place is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SplitScreenLauncherTest {
	private final ServiceStage stage = new ServiceStage();
	private ActivityController<SplitScreenActivity> split;

	@After
	public void tearDown() {
		try {
			if (split != null) split.pause().stop().destroy();
		} finally {
			// the place is kept for the whole app: back to the whole screen
			AppSettings.setLevel(1);
			AppSettings.setCount(1);
			stage.stop();
		}
	}

	@Test
	public void theChosenPlaceReachesTheDevice() throws Exception {
		stage.start();
		// the device home starts the launcher of the split screen button
		android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		ServiceFactory.create(ServiceType.SERVICE_SPLIT_SCREEN.getActivityClass())
				.launch(home, 0, stage.info, null, null);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(SplitScreenActivity.class.getName(), started.getComponent().getClassName());
		split = Robolectric.buildActivity(SplitScreenActivity.class, started).setup();

		split.get().findViewById(R.id.id_split_btn_4_3).performClick();
		// the screen's stand-by image asks for the whole screen first
		StandInDevice.Frame request;
		do {
			request = stage.device.displayRequests.poll(3, TimeUnit.SECONDS);
			assertNotNull("a request to display the chosen place", request);
		} while (request.width == 0);
		assertEquals(4, request.width);
		assertEquals(3, request.height);
		ServiceStage.idleUntil(3000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppSettings.getCount() == 3;
			}
		});
		assertEquals(4, AppSettings.getLevel());
		assertEquals(3, AppSettings.getCount());
	}

	@Test
	public void aPlaceTheDeviceRefusesIsNotKept() throws Exception {
		stage.start();
		stage.device.setAllowDisplay(false);
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SplitScreenActivity.class)
				.putExtra("com.teltetix.BaseEZCastActivity.device_info", stage.info);
		split = Robolectric.buildActivity(SplitScreenActivity.class, intent).setup();

		split.get().findViewById(R.id.id_split_btn_2_2).performClick();
		StandInDevice.Frame request;
		do {
			request = stage.device.displayRequests.poll(3, TimeUnit.SECONDS);
			assertNotNull("a request to display the chosen place", request);
		} while (request.width == 0);
		ServiceStage.idleUntil(500, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return false;
			}
		});
		// the layout is taken at once, the place only when granted
		assertEquals(2, AppSettings.getLevel());
		assertEquals(1, AppSettings.getCount());
	}
}
