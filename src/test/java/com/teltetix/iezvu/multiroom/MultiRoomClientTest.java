package com.teltetix.iezvu.multiroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.falcon.Falcon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * Multi-room: the rooms are asked of the device by JSON-RPC and its answer lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiRoomClientTest {
    private StandInDevice device;

    @After
    public void tearDown() {
        device.close();
    }

    @Test
    public void roomsAreLoadedFromTheDevice() throws Exception {
        device = new StandInDevice("127.0.0.1").setName("Living Room");
        device.start();
        new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret");
        PigeonDeviceInfo info = new PigeonDeviceInfo(new Falcon.ProjectorInfo("Living Room", InetAddress.getByName("127.0.0.1"), "EZCast", null));
        final BlockingQueue<ArrayList<MultiRoomClient.MultiRoomDevice>> loaded = new LinkedBlockingQueue<>();
        MultiRoomClient client = new MultiRoomClient(info, new MultiRoomClient.MultiRoomCallback() {
            @Override
            public void onDismiss(String result) {
            }

            @Override
            public void onDevicesLoaded(ArrayList<MultiRoomClient.MultiRoomDevice> devices) {
                loaded.add(devices);
            }
        });
        client.fetchDevices();
        ArrayList<MultiRoomClient.MultiRoomDevice> rooms = loaded.poll(3, TimeUnit.SECONDS);
        assertEquals(1, rooms.size());
        assertEquals("Living Room", rooms.get(0).name);
        assertTrue(rooms.get(0).selected);
    }
}
