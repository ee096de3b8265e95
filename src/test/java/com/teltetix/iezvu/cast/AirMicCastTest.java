package com.teltetix.iezvu.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.delta.qumicast.R;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * AirMic: once recording is started the microphone's sound reaches the device, and the volume
 * buttons turn the device's volume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPhoneMicrophone.class)
public class AirMicCastTest {
	private StandInDevice device;
	private EzCastActivity activity;

	@Before
	public void setUp() throws Exception {
		device = StandInCast.startDevice();
	}

	@After
	public void tearDown() {
		StandInCast.close(activity, device);
	}

	@Test
	public void recordingSendsAudioAndVolumeButtonsReachTheDevice() throws Exception {
		activity = StandInCast.openService(ServiceType.SERVICE_AIRMIC.getBitmask());
		// the volume commands go once the player connection is up
		volumeUpReachesTheDevice();
		activity.findViewById(R.id.volumedown).performClick();
		StandInDevice.Frame down;
		do {
			down = device.media.poll(5, TimeUnit.SECONDS);
		} while (down != null && down.arg == 6);
		assertEquals(7, down.arg);

		activity.findViewById(R.id.pauserecord).performClick();
		StandInDevice.Frame sound = StandInCast.poll(device.audio, null);
		assertEquals(4096, sound.data.length);
		assertTrue(sound.data[100] != 0 || sound.data[101] != 0);

		// pausing stops the sound
		activity.findViewById(R.id.pauserecord).performClick();
		Thread.sleep(200);
		device.audio.clear();
		assertEquals(null, device.audio.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void volumeButtonsReachTheDeviceAfterTheScreenComesBack() throws Exception {
		ActivityController<EzCastActivity> host = StandInCast.serviceScreen(ServiceType.SERVICE_AIRMIC.getBitmask());
		activity = host.get();
		StandInCast.idle();
		host.pause().stop().restart().start().resume();
		volumeUpReachesTheDevice();
	}

	private void volumeUpReachesTheDevice() throws Exception {
		final View volumeUp = activity.findViewById(R.id.volumeup);
		StandInDevice.Frame volume = StandInCast.poll(device.media, new Runnable() {
			@Override
			public void run() {
				volumeUp.performClick();
			}
		});
		assertEquals(6, volume.arg);
	}
}
