package com.teltetix.iezvu.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.delta.qumicast.R;
import com.teltetix.ezdisplay.activity.PhotoPagerFragment;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.device.StandInDevice;

/**
 * A picture picked in the photo service's gallery opens in the photo pager, and what the pager
 * shows reaches the device as a JPEG image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCastTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInDevice device;
	private EzCastActivity activity;

	@Before
	public void setUp() throws Exception {
		TestMediaStore.makePicture(folder.getRoot());
		Robolectric.buildContentProvider(TestMediaStore.class).create("media");
		device = StandInCast.startDevice();
	}

	@After
	public void tearDown() {
		StandInCast.close(activity, device);
	}

	@Test
	public void pickedPictureReachesTheDeviceAsJpeg() throws Exception {
		activity = StandInCast.openService(ServiceType.SERVICE_PHOTO.getBitmask());
		ViewGroup glRoot = (ViewGroup) activity.findViewById(R.id.gl_root_view);
		ListView pictures = (ListView) glRoot.getChildAt(0);
		assertEquals(1, pictures.getAdapter().getCount());
		shadowOf(pictures).performItemClick(0);
		StandInCast.idle();

		Fragment shown = activity.getFragmentManager().findFragmentById(R.id.ezcast_container);
		assertTrue("shown: " + shown, shown instanceof PhotoPagerFragment);
		final View capture = shown.getView().findViewById(R.id.capture_view);
		StandInDevice.Frame frame = StandInCast.poll(device.images, new Runnable() {
			@Override
			public void run() {
				// the screen draws the pager, as the display does each frame
				Bitmap screen = Bitmap.createBitmap(Math.max(1, capture.getWidth()), Math.max(1, capture.getHeight()), Bitmap.Config.ARGB_8888);
				capture.draw(new Canvas(screen));
			}
		});
		assertEquals(1, frame.pixelFormat);
		assertEquals((byte) 0xFF, frame.data[0]);
		assertEquals((byte) 0xD8, frame.data[1]);
		assertTrue(BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length) != null);
	}
}
