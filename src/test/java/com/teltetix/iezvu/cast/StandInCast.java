package com.teltetix.iezvu.cast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.falcon.Falcon;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.d.services.ServiceStage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.BindException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;

import standin.device.StandInDevice;

/**
 * The stand-in device on the loopback address, the app connected to it as its device, and the
 * service container opened with a service bit, as the device home opens it.
 */
final class StandInCast {
	private StandInCast() {
	}

	static StandInDevice startDevice() throws Exception {
		AppManager.getInstance().reset();
		StandInDevice device = new StandInDevice("127.0.0.1").setName("Meeting Room");
		// the device's port is fixed: another test run on this machine may hold it for a while
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			try {
				device.start();
				break;
			} catch (BindException e) {
				device.close();
				device = new StandInDevice("127.0.0.1").setName("Meeting Room");
				if (System.currentTimeMillis() > end) throw e;
				Thread.sleep(200);
			}
		}
		new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret");
		AppManager.getInstance().setDeviceInfo(new PigeonDeviceInfo(
				new Falcon.ProjectorInfo("Meeting Room", InetAddress.getByName("127.0.0.1"), "EZCast", null)));
		return device;
	}

	static EzCastActivity openService(int serviceBit) {
		EzCastActivity activity = serviceScreen(serviceBit).get();
		idle();
		return activity;
	}

	/** The service's screen, set up, for a test that pauses and resumes it. */
	static ActivityController<EzCastActivity> serviceScreen(int serviceBit) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EzCastActivity.class)
				.putExtra("ezcast.servicebit.ezcastactivity.bundlE", serviceBit);
		return Robolectric.buildActivity(EzCastActivity.class, intent).setup();
	}

	static void idle() {
		ServiceStage.idle();
	}

	/** Runs the main looper (and the step) until the queue has an entry, for at most 10 s. */
	static <T> T poll(BlockingQueue<T> queue, Runnable step) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		T value;
		while ((value = queue.poll()) == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			if (step != null) step.run();
			Thread.sleep(20);
		}
		return value;
	}

	/** Waits until the device has fetched media it was told to play: the file's bytes. */
	static void assertFetched(StandInDevice device, File file) throws Exception {
		assertArrayEquals(Files.readAllBytes(file.toPath()), poll(device.fetched, null));
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	static void until(Callable<Boolean> condition) throws Exception {
		assertTrue("timed out", ServiceStage.idleUntil(10000, condition));
	}

	/** Runs the main looper until the app's player is in the given state, for at most 10 s. */
	static void waitForState(final MediaPlayerApi.State state) throws Exception {
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return AppManager.getInstance().getPlayer().getPlaybackState() == state;
			}
		});
	}

	static void close(Activity activity, StandInDevice device) {
		AppManager.getInstance().reset();
		if (device != null) device.close();
	}
}
