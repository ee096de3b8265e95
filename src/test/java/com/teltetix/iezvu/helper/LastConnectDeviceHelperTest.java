package com.teltetix.iezvu.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * Auto-connect (mode 0): the app's LastConnectDeviceHelper finds the device it was last connected
 * to, by its name, on the network that the setting points the search at.
 */
@RunWith(RobolectricTestRunner.class)
public class LastConnectDeviceHelperTest {
    private StandInDevice device;
    private final List<DeviceInfo> found = new CopyOnWriteArrayList<>();
    private final List<Integer> errors = new CopyOnWriteArrayList<>();
    private LastConnectDeviceHelper helper;

    @Before
    public void setUp() {
        System.setProperty(Falcon.SEARCH_ADDRESS_PROPERTY, "127.0.0.1");
        EzCastSdk sdk = new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret");
        sdk.init(null, null);
        LastDevicePrefs.save("Meeting Room", "", RuntimeEnvironment.getApplication());
        helper = new LastConnectDeviceHelper(RuntimeEnvironment.getApplication());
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
    }

    @After
    public void tearDown() {
        Falcon.getInstance().stopSearch();
        device.close();
    }

    private void waitForAnswers() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 3000;
        while (found.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void findsTheLastDeviceByItsName() throws Exception {
        device = new StandInDevice("127.0.0.1").setName("Meeting Room");
        device.start();
        helper.connectLastDevice();
        waitForAnswers();
        assertEquals(1, found.size());
        assertEquals("Meeting Room", found.get(0).getName());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void skipsADeviceOfAnotherFamilyAndGivesUpAtTheTimeout() throws Exception {
        device = new StandInDevice("127.0.0.1").setName("Meeting Room").setParameter("family", "another");
        device.start();
        helper.connectLastDevice();
        waitForAnswers();
        assertTrue(found.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(13, TimeUnit.SECONDS);
        assertEquals("not found within the search time", 1, errors.size());
        assertEquals(0, (int) errors.get(0));
    }

    @Test
    public void reportsAFailureWhenTheSavedNetworkIsInRangeButNotConfigured() throws Exception {
        device = new StandInDevice("127.0.0.1").setName("Meeting Room");
        LastDevicePrefs.save("Meeting Room", "\"Home\"", RuntimeEnvironment.getApplication());
        LastConnectDeviceHelper helper = new LastConnectDeviceHelper(RuntimeEnvironment.getApplication());
        helper.setListener(this.helper.listener);
        ScanResult home = new ScanResult();
        home.SSID = "Home";
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(home));
        helper.connectLastDevice();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(2), errors);
    }
}
