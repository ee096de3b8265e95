package com.teltetix.androidkit.ezcast.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.imp.airplay.AirPlayDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.falcon.Falcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.ServiceInfo;

/**
 * A device travels between screens in a Bundle: it comes out as the same device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoParcelTest {
    private static <T extends DeviceInfo> T roundTrip(T info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("device", info);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(DeviceInfoParcelTest.class.getClassLoader());
        parcel.recycle();
        return read.getParcelable("device");
    }

    @Test
    public void projectorKeepsItsNameAddressModelAndParameters() throws Exception {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("passcode", "1234");
        parameters.put("webroot", "http://127.0.0.1:8080/");
        PigeonDeviceInfo info = new PigeonDeviceInfo(new Falcon.ProjectorInfo("Meeting Room",
                InetAddress.getByName("127.0.0.1"), "EZCast", parameters));
        PigeonDeviceInfo copy = roundTrip(info);
        assertNotSame(info, copy);
        assertEquals(info, copy);
        assertEquals("EZCast", copy.getVendor());
        assertEquals("1234", copy.getParameter("passcode"));
        assertEquals("http://127.0.0.1:8080/", copy.getParameter("webroot"));
    }

}
