package com.teltetix.iezvu.cast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.teltetix.ezdisplay.service.ProjectionActivity;
import com.teltetix.ezdisplay.service.ScreenCastService;
import com.teltetix.ezdisplay.service.UsbMirrorService;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.api.ApiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Callable;

import standin.device.StandInDevice;

/**
 * Screen mirroring: the device grants the screen, the user is asked to let the screen be captured,
 * and the encoder's H.264 output reaches the device; media played meanwhile stops the mirror. USB mirroring: the receiver starts it by its
 * action, the computer's tool connects to the loopback port, and the encoder's output goes to it with the frame header.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorCastTest {
	/** an H.264 stream's first units as an encoder gives them: SPS, PPS and the start of a key frame */
	private static final byte[] H264 = { 0, 0, 0, 1, 0x67, 0x42, (byte) 0xC0, 0x1F, 0, 0, 0, 1, 0x68, (byte) 0xCE, 0x3C, (byte) 0x80,
			0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0x00, 0x33 };
	private StandInDevice device;

	@After
	public void tearDown() {
		StandInCast.close(null, device);
	}

	@Test
	public void screenMirroringAsksForCaptureAndSendsH264ToTheDevice() throws Exception {
		device = StandInCast.startDevice();
		final Application app = RuntimeEnvironment.getApplication();
		AppManager.getInstance().setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
		ServiceController<ScreenCastService> mirroring = Robolectric.buildService(ScreenCastService.class,
				new Intent(app, ScreenCastService.class).setAction("com.teltetix.ezdisplay.service.initmirror")).create();
		mirroring.startCommand(0, 1);

		// the device grants the screen, and the user is asked to let the screen be captured
		final Intent[] consent = new Intent[1];
		StandInCast.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				consent[0] = shadowOf(app).getNextStartedActivity();
				return consent[0] != null;
			}
		});
		assertEquals(ProjectionActivity.class.getName(), consent[0].getComponent().getClassName());
		ProjectionActivity projection = Robolectric.buildActivity(ProjectionActivity.class, consent[0]).setup().get();
		Intent capture = shadowOf(projection).getNextStartedActivityForResult().intent;
		shadowOf(projection).receiveResult(capture, Activity.RESULT_OK, new Intent());
		Intent start = shadowOf(app).getNextStartedService();
		while (start != null && !ScreenCastService.class.getName().equals(start.getComponent().getClassName())) {
			start = shadowOf(app).getNextStartedService();
		}
		assertNotNull(start);
		assertEquals("com.teltetix.ezdisplay.service.startmirror", start.getAction());

		// what the encoder gives is streamed to the device
		AppManager.getInstance().getPlayer().streamH264(H264, 1280, 720);
		StandInDevice.Frame frame = StandInCast.poll(device.images, null);
		assertEquals(0x10, frame.pixelFormat);
		assertEquals(1280, frame.width);
		assertEquals(720, frame.height);
		assertArrayEquals(H264, frame.data);
		assertEquals(ApiManager.ManagerState.H264_STREAMING, AppManager.getInstance().getPlayer().getState());
	}

	@Test
	public void playingMediaWhileMirroringStopsTheMirror() throws Exception {
		device = StandInCast.startDevice();
		Application app = RuntimeEnvironment.getApplication();
		Activity current = Robolectric.buildActivity(Activity.class).setup().get();
		AppManager.getInstance().setCurrentActivity(current);
		ApiManager player = AppManager.getInstance().getPlayer();
		player.streamH264(H264, 1280, 720);
		assertEquals(0x10, StandInCast.poll(device.images, null).pixelFormat);
		while (shadowOf(app).getNextStartedService() != null) {
		}

		player.playMedia(current, "http://127.0.0.1/clip.mp4", null, -1, "clip");
		assertEquals(1, StandInCast.poll(device.media, null).arg);
		assertEquals(ApiManager.ManagerState.STREAM, player.getState());
		Intent stop = shadowOf(app).getNextStartedService();
		while (stop != null && !"com.teltetix.ezdisplay.service.stopmirror".equals(stop.getAction())) {
			stop = shadowOf(app).getNextStartedService();
		}
		assertNotNull("the mirror was not stopped", stop);
		assertEquals(ScreenCastService.class.getName(), stop.getComponent().getClassName());
	}

	@Test
	public void usbMirroringSendsH264WithItsHeaderToTheComputer() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		ServerSocket probe = new ServerSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		// the receiver at the other end of the cable starts the service from outside the app, by its action
		Intent init = new Intent(UsbMirrorService.ACTION_INIT_MIRROR).putExtra(UsbMirrorService.KEY_PORT, port);
		ResolveInfo resolved = app.getPackageManager().resolveService(init, 0);
		assertNotNull("the init action reaches no service", resolved);
		assertEquals(UsbMirrorService.class.getName(), resolved.serviceInfo.name);
		assertTrue("not open to the receiver", resolved.serviceInfo.exported);
		ServiceController<UsbMirrorService> usb = Robolectric.buildService(UsbMirrorService.class,
				init.setClassName(resolved.serviceInfo.packageName, resolved.serviceInfo.name)).create();
		usb.startCommand(0, 1);

		// the computer's tool connects through the forwarded port
		Socket tool = null;
		long end = System.currentTimeMillis() + 10000;
		while (tool == null) {
			try {
				tool = new Socket("127.0.0.1", port);
			} catch (java.net.ConnectException e) {
				if (System.currentTimeMillis() > end) throw e;
				Thread.sleep(50);
			}
		}
		tool.setSoTimeout(10000);
		try {
			final Intent[] consent = new Intent[1];
			StandInCast.until(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					consent[0] = shadowOf(app).getNextStartedActivity();
					return consent[0] != null;
				}
			});
			assertEquals(ProjectionActivity.class.getName(), consent[0].getComponent().getClassName());
			assertEquals(1, consent[0].getIntExtra("com.teltetix.projection_type", 0));

			usb.get().sendImage(H264, 1280, 720);
			DataInputStream in = new DataInputStream(tool.getInputStream());
			byte[] header = new byte[32];
			in.readFully(header);
			ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
			h.getInt();
			assertEquals(H264.length + 24, h.getInt());
			assertEquals(2, h.getInt());
			h.get();
			assertEquals(0x10, h.get());
			h.getShort();
			h.getInt();
			assertEquals(1280, h.getInt());
			assertEquals(720, h.getInt());
			assertEquals(H264.length, h.getInt());
			byte[] data = new byte[H264.length];
			in.readFully(data);
			assertArrayEquals(H264, data);
		} finally {
			tool.close();
			usb.get().onStartCommand(new Intent(app, UsbMirrorService.class).setAction(UsbMirrorService.ACTION_STOP_MIRROR), 0, 2);
		}
	}
}
