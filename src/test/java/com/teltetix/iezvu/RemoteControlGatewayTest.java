package com.teltetix.iezvu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.falcon.Falcon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * The device remote: keys reach the device, the device's status messages reach the app, and the
 * device going away is a disconnect.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlGatewayTest {
    private StandInDevice device;

    @After
    public void tearDown() {
        if (device != null) device.close();
    }

    private static void idleUntil(List<String> events, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 3000;
        while (events.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void keysGoOutStatusComesInAndTheDeviceLeaving() throws Exception {
        device = new StandInDevice("127.0.0.1");
        device.start();
        new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret");
        PigeonDeviceInfo info = new PigeonDeviceInfo(new Falcon.ProjectorInfo("Meeting Room", InetAddress.getByName("127.0.0.1"), "EZCast", null));
        final List<String> events = new CopyOnWriteArrayList<>();
        RemoteControlGateway gateway = new RemoteControlGateway(info, RuntimeEnvironment.getApplication());
        gateway.addListener(new RemoteControlGateway.GatewayListener() {
            @Override
            public void onConnectionFailed(RemoteControlGateway gateway, Exception error) {
                events.add("failed");
            }

            @Override
            public void onDisconnected(RemoteControlGateway gateway) {
                events.add("disconnected");
            }

            @Override
            public void onSourceChanged(RemoteControlGateway gateway, RemoteControlGateway.Source source, RemoteControlGateway.SwitchState state) {
                events.add(source + " " + state);
            }

            @Override
            public void onStatusChanged(RemoteControlGateway gateway, RemoteControlGateway.Source source) {
                events.add("status " + source);
            }

            @Override
            public void onKeyboardLaunched(RemoteControlGateway gateway) {
                events.add("keyboard");
            }
        });
        assertNotNull("the gateway connects", device.hellos.poll(3, TimeUnit.SECONDS));

        gateway.sendRightKey();
        gateway.sendVendorKey('a');
        assertEquals(13, device.keys.poll(3, TimeUnit.SECONDS).width);
        StandInDevice.Frame typed = device.keys.poll(3, TimeUnit.SECONDS);
        assertEquals('a', typed.width);
        assertEquals(1, typed.arg);

        device.pushMessage("STATUS_EZCAST_ON");
        idleUntil(events, 1);
        assertEquals("EZ_CAST ON", events.get(0));
        device.pushMessage("LAUNCH_KEYBOARD");
        idleUntil(events, 2);
        assertEquals("keyboard", events.get(1));

        device.close();
        device = null;
        idleUntil(events, 3);
        assertEquals("disconnected", events.get(2));
    }
}
