package com.teltetix.iezvu.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.hardware.Camera;

import com.delta.qumicast.R;
import com.teltetix.ezdisplay.activity.LiveCamViewerFragment;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;

import standin.device.StandInDevice;

/**
 * The camera service shows the phone's back camera, and its preview frames reach the device as
 * images.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCastTest {
	private StandInDevice device;
	private EzCastActivity activity;

	@Before
	public void setUp() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		device = StandInCast.startDevice();
	}

	@After
	public void tearDown() {
		ShadowCamera.clearCameraInfo();
		StandInCast.close(activity, device);
	}

	@Test
	public void previewFramesReachTheDeviceAsJpeg() throws Exception {
		activity = StandInCast.openService(ServiceType.SERVICE_CAMERA.getBitmask());
		Fragment shown = activity.getFragmentManager().findFragmentById(R.id.ezcast_container);
		assertTrue("shown: " + shown, shown instanceof LiveCamViewerFragment);
		final Camera camera = openedCamera(shown);
		assertNotNull("the camera was not opened", camera);
		assertTrue(shadowOf(camera).isPreviewing());

		Camera.Size size = camera.getParameters().getPreviewSize();
		final byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		for (int i = 0; i < nv21.length; i++) {
			nv21[i] = (byte) (i < size.width * size.height ? 120 : 128);
		}
		StandInDevice.Frame frame = StandInCast.poll(device.images, new Runnable() {
			@Override
			public void run() {
				// the camera delivers a preview frame
				shadowOf(camera).invokePreviewCallback(nv21.clone());
			}
		});
		// an image frame of the preview's size (the JPEG bytes themselves are left to the platform's
		// encoder, which this host lacks)
		assertEquals(1, frame.pixelFormat);
		assertEquals(size.width, frame.width);
		assertEquals(size.height, frame.height);
	}

	private static Camera openedCamera(Fragment fragment) throws Exception {
		Field holderField = LiveCamViewerFragment.class.getDeclaredField("cameraHolder");
		holderField.setAccessible(true);
		Object holder = holderField.get(fragment);
		Field cameraField = holder.getClass().getDeclaredField("camera");
		cameraField.setAccessible(true);
		return (Camera) cameraField.get(holder);
	}
}
