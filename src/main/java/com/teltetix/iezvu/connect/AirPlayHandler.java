/*
 * Connects to an AirPlay device by handing the device sync, the notice check and the app-version
 * check to DeviceInfoHelper, then reports completion through the DeviceHandler callback. Notice
 * text reaches the activity as a message, and version results arrive through onNewAppVersion;
 * failures of either check are dropped. The handler advertises a fixed set of services and never
 * reports itself as connected or in host mode.
 */
package com.teltetix.iezvu.connect;

import android.app.Activity;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.JsonFetchTask.ConnectCallback;
import com.teltetix.iezvu.helper.DeviceInfoHelper;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import java.util.HashMap;

public class AirPlayHandler extends DeviceHandler {
  /**
   * Map keyed by service type whose value is that type's own name; adding an existing key
   * overwrites it, so each type appears once.
   */
  private class AirPlayServiceMap extends HashMap<ServiceType,String> {
    public void add(ServiceType serviceType) {
      put(serviceType, serviceType.getName());
    }
  }
    public AirPlayHandler(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isConnected() {
        // No connection state is tracked here, so callers always see false, even right after
        // connect.
        return false;
    }

    @Override
    public void connect(Activity activity, final DeviceInfo deviceInfo) {
        // Every helper call gets the same "&type=airplay" query from getTypeQuery.
        DeviceInfoHelper.syncDeviceData(activity, activity, deviceInfo, getTypeQuery(deviceInfo));
        DeviceInfoHelper.checkNewNotice(activity, new ConnectCallback() {
            @Override
            public void onSuccess(String message) {
                notifyMessage(message);
            }

            @Override
            public void onFailure() { }
        }, deviceInfo, getTypeQuery(deviceInfo));
        // The update JSON of a newer version goes to onNewAppVersion, while messages from the notice
        // check above are forwarded as plain messages.
        DeviceInfoHelper.checkAppVersion(activity, new ConnectCallback() {
            @Override
            public void onSuccess(String message) {
                notifyNewAppVersion(message);
            }

            @Override
            public void onFailure() { }
        }, deviceInfo, getTypeQuery(deviceInfo));
        // Sent as soon as the three helper calls return; it does not wait for either callback
        // above.
        notifyFinished();
    }

    @Override
    public HashMap<ServiceType, String> getServices(DeviceInfo deviceInfo) {
        // A new map is built on each call, so a caller's changes never reach other callers; it
        // holds 13 entries.
        AirPlayServiceMap serviceTypes = new AirPlayServiceMap();
        serviceTypes.add(ServiceType.SERVICE_PHOTO);
        serviceTypes.add(ServiceType.SERVICE_CAMERA);
        serviceTypes.add(ServiceType.SERVICE_MUSIC);
        serviceTypes.add(ServiceType.SERVICE_VIDEO);
        serviceTypes.add(ServiceType.SERVICE_DOCUMENT);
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
        // Class.toString yields "class " plus the full class name, so the tag tells device kinds
        // apart, not single devices.
        return deviceInfo.getClass().toString();
    }
    @Override
    public String getTypeQuery(DeviceInfo deviceInfo) {
        return "&type=airplay";
    }
    @Override
    public boolean isHostMode() {
        return false;
    }
}
