package com.teltetix.iezvu.helper;

import android.app.Activity;
import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.imageloader.UsbTetherChecker;

/**
 * Helper for wire-connected device discovery and display state checking.
 */
public class WireDeviceHelper {

    public interface DisplayStateListener {
        void onAvailable();
        void onUnavailable();
    }

    /**
     * Check if wire display is available through USB tethering
     * and notify the listener of the result.
     */
    public void checkDisplayState(Activity activity, DisplayStateListener listener) {
        UsbTetherChecker usbTetherChecker = new UsbTetherChecker(activity);

        if (usbTetherChecker.isSupported()) {
            // Tethering is attempted only when not already tethered; a successful attempt counts
            // as available.
            if (UsbTetherChecker.isUsbTethered(activity) || usbTetherChecker.tryTethering(true)) {
                listener.onAvailable();
            } else {
                listener.onUnavailable();
            }
            return;
        }

        // Devices without tethering support always report unavailable.
        listener.onUnavailable();
    }

    /**
     * Search for wire-connected devices via GetDeviceInfoHelper.
     * Uses device type filter "wire" and a 15 second timeout.
     */
    public void searchWireDevices(Context context, GetDeviceInfoHelper.SearchListener searchListener) {
        GetDeviceInfoHelper helper = new GetDeviceInfoHelper(context);
        helper.setSearchListener(searchListener);
        helper.setFilter(new GetDeviceInfoHelper.DeviceFilter() {
            @Override
            public boolean accept(DeviceInfo deviceInfo) {
                String type = deviceInfo.getParameter("type");
                // The "wire" type is compared case-sensitively, and devices with no type are
                // rejected.
                return type != null && type.equals("wire");
            }
        });
        // The search gives up after 15 * 1000 = 15000 ms.
        helper.setTimeoutMillis(15 * 1000);
        helper.search();
    }
}
