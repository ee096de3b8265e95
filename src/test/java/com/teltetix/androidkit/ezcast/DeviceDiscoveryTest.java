package com.teltetix.androidkit.ezcast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.teltetix.falcon.Falcon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * The job: the SDK finds the stand-in device on loopback, and an image sent through its DisplayApi
 * reaches the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceDiscoveryTest {
    private StandInDevice device;

    @Before
    public void setUp() throws Exception {
        System.setProperty(Falcon.SEARCH_ADDRESS_PROPERTY, "127.0.0.1");
        device = new StandInDevice("127.0.0.1").setName("Loopback TV");
        device.start();
    }

    @After
    public void tearDown() {
        Falcon.getInstance().stopSearch();
        device.close();
    }

    static DeviceInfo awaitDevice(List<DeviceInfo> found, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (found.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void findsTheDeviceAndShowsAnImageOnIt() throws Exception {
        EzCastSdk sdk = new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret");
        sdk.init(null, null);
        final List<DeviceInfo> found = new CopyOnWriteArrayList<>();
        DeviceFinder finder = sdk.getDeviceFinder();
        finder.addListener(new DeviceFinder.Listener() {
            @Override
            public void onDeviceAdded(DeviceFinder finder, DeviceInfo device) {
                found.add(device);
            }

            @Override
            public void onDeviceRemoved(DeviceFinder finder, DeviceInfo device) {
            }
        });
        finder.search();

        DeviceInfo info = awaitDevice(found, 5000);
        assertNotNull("the stand-in device is found", info);
        assertEquals("Loopback TV", info.getName());
        assertEquals(device.getWebRoot(), info.getParameter("webroot"));

        DisplayApi display = new DisplayApiBuilder(sdk, info).build();
        display.connect();
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        display.sendJpegEncodedScreenData(new ByteArrayInputStream(jpeg), jpeg.length);
        StandInDevice.Frame frame = device.images.poll(5, TimeUnit.SECONDS);
        display.disconnect();

        assertNotNull("the image reaches the device", frame);
        assertArrayEquals(jpeg, frame.data);
    }
}
