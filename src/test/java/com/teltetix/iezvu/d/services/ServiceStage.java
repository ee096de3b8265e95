package com.teltetix.iezvu.d.services;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.falcon.Falcon;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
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
		info = new PigeonDeviceInfo(new Falcon.ProjectorInfo("Meeting Room", InetAddress.getByName("127.0.0.1"), "EZCast",
				null));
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

	public void stop() {
		if (controller != null) {
			try {
				controller.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// a screen that failed to start may not stop cleanly either
			}
		}
		AppManager.getInstance().reset();
		if (device != null) device.close();
	}
}
