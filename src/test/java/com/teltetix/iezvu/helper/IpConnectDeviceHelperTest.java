package com.teltetix.iezvu.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.falcon.Falcon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.device.StandInDevice;

/**
 * Connect by IP (mode 3): the app's IpConnectDeviceHelper finds the device at the address typed.
 */
@RunWith(RobolectricTestRunner.class)
public class IpConnectDeviceHelperTest {
    private StandInDevice device;
    private final List<DeviceInfo> found = new CopyOnWriteArrayList<>();
    private final List<Integer> errors = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        System.setProperty(Falcon.SEARCH_ADDRESS_PROPERTY, "127.0.0.1");
        EzCastSdk sdk = new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret");
        sdk.init(null, null);
    }

    @After
    public void tearDown() {
        Falcon.getInstance().stopSearch();
        if (device != null) device.close();
    }

    private void connectTo(String host) throws InterruptedException {
        IpConnectDeviceHelper helper = new IpConnectDeviceHelper(RuntimeEnvironment.getApplication());
        helper.setListener(new DeviceHelper.DeviceHelperListener() {
            @Override
            public void onDeviceFound(DeviceInfo deviceInfo) {
                found.add(deviceInfo);
            }

            @Override
            public void onError(int reason) {
                errors.add(reason);
            }

            @Override
            public int getState() {
                return 0;
            }
        });
        helper.connectToHost(host);
        long deadline = System.currentTimeMillis() + 5000;
        while (found.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void findsTheDeviceAtTheAddressGiven() throws Exception {
        device = new StandInDevice("127.0.0.1").setName("Meeting Room");
        device.start();
        connectTo("127.0.0.1");
        assertEquals(1, found.size());
        assertEquals("Meeting Room", found.get(0).getName());
        assertEquals("127.0.0.1", found.get(0).getIpAddress().getHostAddress());
    }

    @Test
    public void refusesADeviceWhoseNameLooksLikeAnAccessPoint() throws Exception {
        device = new StandInDevice("127.0.0.1").setName("EZCast-1A2B3C");
        device.start();
        connectTo("127.0.0.1");
        assertEquals(1, errors.size());
        assertEquals(3, (int) errors.get(0));
        assertNull(found.isEmpty() ? null : found.get(0));
    }
}
