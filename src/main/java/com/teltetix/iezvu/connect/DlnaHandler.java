/*
 * Handles DLNA devices. connect starts the device sync, the notice check and the app-version check
 * through DeviceInfoHelper with the "&type=dlna" query, then signals onFinished. Notice text is
 * passed on as a message, and failures of either check are ignored. The handler offers a fixed
 * 10-entry service list that has no photo, camera or document entries, and it never reports being
 * connected or in host mode.
 */
package com.teltetix.iezvu.connect;

import android.app.Activity;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.JsonFetchTask.ConnectCallback;
import com.teltetix.iezvu.helper.DeviceInfoHelper;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import java.util.HashMap;

public class DlnaHandler extends DeviceHandler {
  /**
   * Map keyed by service type whose value is that type's name; a repeated type overwrites its
   * single entry.
   */
  private class DlnaServiceMap extends HashMap<ServiceType,String> {
    public void add(ServiceType serviceType) {
      put(serviceType, serviceType.getName());
    }
  }

    public DlnaHandler(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isConnected() {
        // Connection state is not tracked, so this stays false.
        return false;
    }

    @Override
    public void connect(Activity activity, final DeviceInfo deviceInfo) {
        DeviceInfoHelper.syncDeviceData(activity, activity, deviceInfo, getTypeQuery(deviceInfo));
        DeviceInfoHelper.checkNewNotice(activity, new ConnectCallback() {
            @Override
            public void onSuccess(String message) {
                notifyMessage(message);
            }

            @Override
            public void onFailure() { }
        }, deviceInfo, getTypeQuery(deviceInfo));
        // A newer version found by the version check goes out through onNewAppVersion.
        DeviceInfoHelper.checkAppVersion(activity, new ConnectCallback() {
            @Override
            public void onSuccess(String message) {
                notifyNewAppVersion(message);
            }

            @Override
            public void onFailure() { }
        }, deviceInfo, getTypeQuery(deviceInfo));
        // Sent once all three helper calls have returned, without waiting for their callbacks.
        notifyFinished();
    }

    @Override
    public HashMap<ServiceType, String> getServices(DeviceInfo deviceInfo) {
        // A new map is returned on each call; it holds 10 entries.
        DlnaServiceMap serviceTypes = new DlnaServiceMap();
        serviceTypes.add(ServiceType.SERVICE_MUSIC);
        serviceTypes.add(ServiceType.SERVICE_VIDEO);
        serviceTypes.add(ServiceType.SERVICE_WEB);
        serviceTypes.add(ServiceType.SERVICE_CLOUD_VIDEO);
        serviceTypes.add(ServiceType.SERVICE_CLOUD_STORAGE);
        serviceTypes.add(ServiceType.SERVICE_COMMENT);
        serviceTypes.add(ServiceType.SERVICE_UPDATE);
        serviceTypes.add(ServiceType.SERVICE_SHOPPING);
        serviceTypes.add(ServiceType.SERVICE_APPS);
        serviceTypes.add(ServiceType.SERVICE_BOOKMARK);
        return serviceTypes;
    }

    @Override
    public String getDeviceTag(DeviceInfo deviceInfo) {
        // The tag is "class " plus the device-info class name, the same for every DLNA device.
        return deviceInfo.getClass().toString();
    }
    @Override
    public String getTypeQuery(DeviceInfo deviceInfo) { return "&type=dlna"; }
    @Override
    public boolean isHostMode() {
        return false;
    }
}
