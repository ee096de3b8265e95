package com.teltetix.iezvu.devicelist.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.falcon.Falcon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * A dongle's own Wi-Fi: with the phone on that network, picking the dongle's network finds the
 * dongle, by the name it shares with its network.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiDeviceItemTest {
    private StandInDevice device;

    @After
    public void tearDown() {
        Falcon.getInstance().stopSearch();
        device.close();
    }

    @Test
    public void onTheDonglesNetworkPickingItFindsTheDongle() throws Exception {
        System.setProperty(Falcon.SEARCH_ADDRESS_PROPERTY, "127.0.0.1");
        new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret").init(null, null);
        device = new StandInDevice("127.0.0.1").setName("EZCast-1A2B3C4D");
        device.start();

        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setSSID("EZCast-1A2B3C4D");
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(connected);
        ScanResult network = new ScanResult();
        network.SSID = "EZCast-1A2B3C4D";

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<DeviceInfo> selected = new CopyOnWriteArrayList<>();
        final List<WifiDeviceItem.ConnectResult> failed = new CopyOnWriteArrayList<>();
        new WifiDeviceItem(network).select(activity, new DeviceItem.SelectionListener() {
            @Override
            public void onDeviceSelected(DeviceInfo deviceInfo) {
                selected.add(deviceInfo);
            }

            @Override
            public void onDeviceItemSelected(WifiDeviceItem.ConnectResult connectResult) {
                failed.add(connectResult);
            }
        });
        // the search starts two seconds after the pick
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        long deadline = System.currentTimeMillis() + 5000;
        while (selected.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, selected.size());
        assertEquals("EZCast-1A2B3C4D", selected.get(0).getName());
        assertTrue(failed.isEmpty());
    }
}
