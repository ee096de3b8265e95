package com.teltetix.iezvu.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ContentValues;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.delta.qumicast.R;
import com.teltetix.ezdisplay.activity.GalleryFragment;
import com.teltetix.ezdisplay.activity.PhotoPagerFragment;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.device.StandInDevice;

/**
 * A picture picked in the photo service's gallery opens in the photo pager, and what the pager
 * shows reaches the device as a JPEG image; a sketch over it is saved to the gallery.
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
		PhotoPagerFragment pager = openPicture();
		final View capture = pager.getView().findViewById(R.id.capture_view);
		StandInDevice.Frame frame = StandInCast.poll(device.images, new Runnable() {
			@Override
			public void run() {
				drawScreen(capture);
			}
		});
		assertEquals(1, frame.pixelFormat);
		assertEquals((byte) 0xFF, frame.data[0]);
		assertEquals((byte) 0xD8, frame.data[1]);
		assertTrue(BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length) != null);
	}

	@Test
	public void sketchOverThePictureIsSavedToTheGallery() throws Exception {
		PhotoPagerFragment pager = openPicture();
		View capture = pager.getView().findViewById(R.id.capture_view);
		drawScreen(capture);
		MenuItem sketch = shadowOf(activity).getOptionsMenu().findItem(R.id.menu_sketch);
		assertTrue(sketch.expandActionView());
		View sketchView = pager.getView().findViewById(R.id.sketchView);
		assertEquals(View.VISIBLE, sketchView.getVisibility());

		// a green stroke across the picture
		View palette = pager.getView().findViewById(R.id.toolPalette);
		((android.widget.RadioGroup) palette).check(R.id.greenPen);
		long t = SystemClock.uptimeMillis();
		sketchView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 60, 0));
		for (int x = 30; x <= 200; x += 10) {
			sketchView.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 60, 0));
		}
		sketchView.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 200, 60, 0));
		drawScreen(capture);

		sketch.getActionView().findViewById(R.id.saveButton).performClick();
		ContentValues saved = TestMediaStore.inserted;
		assertTrue("nothing was added to the gallery", saved != null);
		assertEquals("image/jpeg", saved.getAsString(MediaStore.Images.ImageColumns.MIME_TYPE));
		File file = new File(saved.getAsString(MediaStore.Images.ImageColumns.DATA));
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), file.getParentFile());
		Bitmap picture = BitmapFactory.decodeFile(file.getPath());
		assertTrue(picture != null);
		int stroke = picture.getPixel(100, 60);
		assertTrue("no stroke in the saved picture: " + Integer.toHexString(stroke), Color.green(stroke) > Color.red(stroke) + 50);
		assertEquals("the picture under the stroke", 200, Color.red(picture.getPixel(100, 150)), 30);
	}

	@Test
	public void aFastStrokeReachesTheFinger() throws Exception {
		PhotoPagerFragment pager = openPicture();
		drawScreen(pager.getView().findViewById(R.id.capture_view));
		assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_sketch).expandActionView());
		((android.widget.RadioGroup) pager.getView().findViewById(R.id.toolPalette)).check(R.id.greenPen);
		View sketchView = pager.getView().findViewById(R.id.sketchView);
		long t = SystemClock.uptimeMillis();
		sketchView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 60, 0));
		// one move event batching a sample at x=100 before the finger's place at x=200
		MotionEvent move = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 60, 0);
		move.addBatch(t + 20, 200, 60, 1, 1, 0);
		sketchView.dispatchTouchEvent(move);

		Bitmap shown = Bitmap.createBitmap(sketchView.getWidth(), sketchView.getHeight(), Bitmap.Config.ARGB_8888);
		sketchView.draw(new Canvas(shown));
		assertTrue("the stroke stops short of the finger", Color.green(shown.getPixel(180, 60)) > 100);
	}

	@Test
	public void aSavedSketchIsDatedInSecondsInTheGallery() throws Exception {
		PhotoPagerFragment pager = openPicture();
		drawScreen(pager.getView().findViewById(R.id.capture_view));
		MenuItem sketch = shadowOf(activity).getOptionsMenu().findItem(R.id.menu_sketch);
		assertTrue(sketch.expandActionView());
		TestMediaStore.inserted = null;
		sketch.getActionView().findViewById(R.id.saveButton).performClick();
		long now = System.currentTimeMillis() / 1000;
		assertEquals(now, TestMediaStore.inserted.getAsLong(MediaStore.Images.ImageColumns.DATE_ADDED), 5);
	}

	@Test
	public void leavingThePictureStopsSendingIt() throws Exception {
		PhotoPagerFragment pager = openPicture();
		final View capture = pager.getView().findViewById(R.id.capture_view);
		StandInCast.poll(device.images, new Runnable() {
			@Override
			public void run() {
				drawScreen(capture);
			}
		});
		activity.onBackPressed();
		StandInCast.idle();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.ezcast_container) instanceof GalleryFragment);
		// Frames drawn while waiting for the first one may still be on their way.
		Thread.sleep(300);
		StandInCast.idle();
		device.images.clear();
		drawScreen(capture);
		Thread.sleep(300);
		StandInCast.idle();
		assertEquals(null, device.images.poll());
	}

	@Test
	public void aDeviceRefusingTheScreenGetsNothingAndTheUserIsTold() throws Exception {
		device.setAllowDisplay(false);
		PhotoPagerFragment pager = openPicture();
		final View capture = pager.getView().findViewById(R.id.capture_view);
		StandInCast.until(new java.util.concurrent.Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.getFragmentManager().findFragmentByTag(activity.getString(R.string.title_request_denied)) != null;
			}
		});
		drawScreen(capture);
		Thread.sleep(300);
		assertEquals(null, device.images.poll());
		assertTrue(!AppManager.getInstance().getPlayer().isAuthorized());
	}

	/** Opens the photo service and picks the one picture of the gallery: the pager shows it. */
	private PhotoPagerFragment openPicture() {
		activity = StandInCast.openService(ServiceType.SERVICE_PHOTO.getBitmask());
		ViewGroup glRoot = (ViewGroup) activity.findViewById(R.id.gl_root_view);
		ListView pictures = (ListView) glRoot.getChildAt(0);
		assertEquals(1, pictures.getAdapter().getCount());
		shadowOf(pictures).performItemClick(0);
		StandInCast.idle();

		Fragment shown = activity.getFragmentManager().findFragmentById(R.id.ezcast_container);
		assertTrue("shown: " + shown, shown instanceof PhotoPagerFragment);
		return (PhotoPagerFragment) shown;
	}

	/** The screen draws the view, as the display does each frame. */
	private static void drawScreen(View view) {
		Bitmap screen = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
	}
}
