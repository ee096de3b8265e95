package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.delta.qumicast.R;
import com.teltetix.iezvu.d.services.ServiceStage;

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
 * The multi-region screen: the region picked goes to the device as the request to display, and
 * the status shows the region the device granted.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiRegionsDisplayFragmentTest {
	private StandInDevice device;
	private ActivityController<Activity> host;

	@After
	public void tearDown() {
		try {
			if (host != null) host.pause().stop().destroy();
		} finally {
			if (device != null) device.close();
		}
	}

	/** Adds the screen for the stand-in device to the activity's container and waits until it connects. */
	private void showScreen(Activity activity) throws Exception {
		MultiRegionsDisplayFragment screen = new MultiRegionsDisplayFragment();
		Bundle arguments = new Bundle();
		arguments.putString("com.teltetix.remote.MultiRegionsDisplayFragment.server_version", "1");
		arguments.putString("com.teltetix.remote.MultiRegionsDisplayFragment.server_address", "127.0.0.1");
		arguments.putInt("com.teltetix.remote.MultiRegionsDisplayFragment.server_port_number", StandInDevice.PORT);
		arguments.putBoolean("com.teltetix.remote.WifiDisplayFragment.wantsStandByImage", false);
		screen.setArguments(arguments);
		activity.getFragmentManager().beginTransaction().add(R.id.ezcast_container, screen).commitNow();
		ServiceStage.idle();
		assertNotNull("connected", device.hellos.poll(3, TimeUnit.SECONDS));
	}

	@Test
	public void theRegionPickedReachesTheDeviceAndShows() throws Exception {
		device = new StandInDevice("127.0.0.1");
		device.start();
		host = Robolectric.buildActivity(Activity.class).setup();
		final Activity activity = host.get();
		android.widget.FrameLayout content = new android.widget.FrameLayout(activity);
		content.setId(R.id.ezcast_container);
		activity.setContentView(content);
		showScreen(activity);

		activity.findViewById(R.id.buttonSelectLayout).performClick();
		ServiceStage.idle();
		activity.findViewById(R.id.quad).performClick();
		ServiceStage.idle();
		long now = SystemClock.uptimeMillis();
		activity.findViewById(R.id.three).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

		StandInDevice.Frame request = device.displayRequests.poll(3, TimeUnit.SECONDS);
		assertNotNull("a request to display", request);
		assertEquals(4, request.width);
		assertEquals(3, request.height);

		activity.findViewById(R.id.buttonFinish).performClick();
		assertTrue("the status shows the granted region", ServiceStage.idleUntil(3000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				View status = activity.findViewById(R.id.statusTextView);
				return status != null && "4-3".equals(((TextView) status).getText().toString());
			}
		}));
	}

	/** Lays out the container in onCreate, so a recreation finds it. */
	public static class Host extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			android.widget.FrameLayout content = new android.widget.FrameLayout(this);
			content.setId(R.id.ezcast_container);
			setContentView(content);
		}
	}

	@Test
	public void theRegionPickedAfterARecreationReachesTheDevice() throws Exception {
		device = new StandInDevice("127.0.0.1");
		device.start();
		ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
		showScreen(controller.get());
		controller.get().findViewById(R.id.buttonSelectLayout).performClick();
		ServiceStage.idle();
		controller.get().findViewById(R.id.quad).performClick();
		ServiceStage.idle();

		controller.recreate();
		ServiceStage.idle();
		long now = SystemClock.uptimeMillis();
		controller.get().findViewById(R.id.two).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		StandInDevice.Frame request = device.displayRequests.poll(3, TimeUnit.SECONDS);
		controller.pause().stop().destroy();
		assertNotNull("a request to display", request);
		assertEquals(4, request.width);
		assertEquals(2, request.height);
	}
}
