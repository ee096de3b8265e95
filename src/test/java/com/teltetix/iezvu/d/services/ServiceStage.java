package com.teltetix.iezvu.d.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.falcon.Falcon;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.device.StandInDevice;

/**
 * The stage of the service tests: the stand-in device on loopback, the app connected to it as
 * the device home leaves it, and the service container opened with a service's bit.
 */
public class ServiceStage {
	public StandInDevice device;
	public PigeonDeviceInfo info;
	public ActivityController<EzCastActivity> controller;

	public ServiceStage start() throws Exception {
		device = new StandInDevice("127.0.0.1");
		device.start();
		new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret");
		// what the device announces in its search answer
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("webroot", device.getWebRoot());
		parameters.put("deviceid", "standin");
		info = new PigeonDeviceInfo(new Falcon.ProjectorInfo("Meeting Room", InetAddress.getByName("127.0.0.1"), "EZCast",
				parameters));
		AppManager.getInstance().setContext(RuntimeEnvironment.getApplication());
		AppManager.getInstance().setDeviceInfo(info);
		return this;
	}

	/** the service container as the device home starts it for a service button */
	public EzCastActivity open(ServiceType type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EzCastActivity.class)
				.putExtra("ezcast.servicebit.ezcastactivity.bundlE", type.getBitmask())
				.putExtra("com.teltetix.BaseEZCastActivity.device_info", info);
		controller = Robolectric.buildActivity(EzCastActivity.class, intent).setup();
		idle();
		return controller.get();
	}

	/** the document screen as other screens open a file in it */
	public EzCastActivity openDocument(File file) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EzCastActivity.class)
				.putExtra("ezcast.servicebit.ezcastactivity.bundlE", ServiceType.SERVICE_DOCUMENT.getBitmask())
				.putExtra("content_uri", Uri.fromFile(file));
		controller = Robolectric.buildActivity(EzCastActivity.class, intent).setup();
		idle();
		return controller.get();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** runs the main looper until the condition holds, for at most the given time */
	public static boolean idleUntil(long millis, Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + millis;
		while (true) {
			idle();
			if (condition.call()) return true;
			if (System.currentTimeMillis() > deadline) return false;
			Thread.sleep(20);
		}
	}

	/** runs the main looper until the activity shows the view with this id, for at most 10 s */
	public static View idleUntilShown(final Activity activity, final int id) throws Exception {
		final View[] view = new View[1];
		assertTrue("timed out", idleUntil(10000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				view[0] = activity.findViewById(id);
				return view[0] != null && view[0].getVisibility() == View.VISIBLE;
			}
		}));
		return view[0];
	}

	/**
	 * draws the capture view as the screen would, until a frame of it reaches the device
	 * @return the frame, or null after the given time
	 */
	public StandInDevice.Frame awaitFrame(final View capture, long millis) throws Exception {
		final Bitmap screen = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		idleUntil(millis, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				capture.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
				capture.layout(0, 0, 320, 240);
				capture.draw(new Canvas(screen));
				return !device.images.isEmpty();
			}
		});
		return device.images.poll();
	}

	public void stop() {
		try {
			if (controller != null) controller.pause().stop().destroy();
			AppManager.getInstance().reset();
		} finally {
			if (device != null) device.close();
		}
	}
}
