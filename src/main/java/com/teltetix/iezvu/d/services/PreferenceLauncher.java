/*
 * Opens EzCastPreferenceActivity as a separate screen, passing the selected device's display name
 * and the SSID of the current Wi-Fi connection as extras. No result is requested, and the
 * four-argument launch reaches the same code with container 0, which is ignored.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.activity.EzCastPreferenceActivity;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.devicelist.item.GenericDeviceItem;
import com.teltetix.iezvu.service.ActivityLauncher;
import com.teltetix.iezvu.service.ServiceBase;

public class PreferenceLauncher extends ServiceBase implements ActivityLauncher {
    private static final String TAG = PreferenceLauncher.class.toString();
    @Override
    public void launch(Activity activity, int containerID, DeviceInfo deviceInfo, Bundle arg, String token) {
        Intent intent = new Intent();
        intent.setClass(activity, EzCastPreferenceActivity.class);
        // Stays empty when no device is given; otherwise the name comes from a GenericDeviceItem
        // wrapping the device.
        String hostname = "";
        if (deviceInfo != null) {
            GenericDeviceItem item = new GenericDeviceItem(deviceInfo);
            hostname = item.getDisplayName();
        }
        WifiManager wm = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        intent.putExtra("hostname", hostname);
        // WifiManager returns the SSID in double quotes when it can be read as UTF-8, and the
        // value is passed on unchanged.
        intent.putExtra("connected_ssid", wm.getConnectionInfo().getSSID());
        activity.startActivity(intent);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_PREFERENCE.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public void launch(Activity activity, DeviceInfo deviceInfo, Bundle args, String token) {
        launch(activity, 0, deviceInfo, args, token);
    }

    /**
     * Both flags are fixed at true for this service, independent of device or arguments.
     */
    @Override
    public boolean shouldKeepFragment() {
        return true;
    }

    @Override
    public boolean shouldShowPanel() {
        return true;
    }

}
