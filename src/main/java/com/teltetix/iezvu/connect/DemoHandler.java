/*
 * Runs the connect sequence for the built-in demo device. Unlike the AirPlay and DLNA handlers, it
 * starts no device data sync, only the notice check and the app-version check, and then signals
 * onFinished. It advertises the widest fixed service list of the handlers here, with 21 entries.
 * Like the others, it never reports itself as connected or as host.
 */
package com.teltetix.iezvu.connect;

import android.app.Activity;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.JsonFetchTask.ConnectCallback;
import com.teltetix.iezvu.helper.DeviceInfoHelper;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import java.util.HashMap;

public class DemoHandler extends DeviceHandler {
  /**
   * Map keyed by service type whose value is that type's own name; putting the same type twice
   * keeps one entry.
   */
  private class DemoServiceMap extends HashMap<ServiceType,String> {
    public void add(ServiceType serviceType) {
      put(serviceType, serviceType.getName());
    }
  }

    public DemoHandler(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isConnected() {
        // Demo sessions track no link state, so this is constantly false.
        return false;
    }

    @Override
    public void connect(Activity activity, final DeviceInfo deviceInfo) {
        // Notice messages go to the activity's onMessage, while the version check below reports
        // through onNewAppVersion.
        DeviceInfoHelper.checkNewNotice(activity, new ConnectCallback() {
            // Both checks are tagged with the "&type=demo" query, and a failure in either is
            // ignored.
            @Override
            public void onSuccess(String message) {
                notifyMessage(message);
            }

            @Override
            public void onFailure() { }
        }, deviceInfo, getTypeQuery(deviceInfo));
        DeviceInfoHelper.checkAppVersion(activity, new ConnectCallback() {
            @Override
            public void onSuccess(String message) {
                notifyNewAppVersion(message);
            }

            @Override
            public void onFailure() { }
        }, deviceInfo, getTypeQuery(deviceInfo));
        // Fired right after both checks are started, without waiting for their callbacks.
        notifyFinished();
    }

    @Override
    public HashMap<ServiceType, String> getServices(DeviceInfo deviceInfo) {
        // A fresh map on each call; the enum keys are distinct, so the 21 adds give 21 entries.
        DemoServiceMap serviceTypes = new DemoServiceMap();
        serviceTypes.add(ServiceType.SERVICE_PHOTO);
        serviceTypes.add(ServiceType.SERVICE_CAMERA);
        serviceTypes.add(ServiceType.SERVICE_MUSIC);
        serviceTypes.add(ServiceType.SERVICE_VIDEO);
        serviceTypes.add(ServiceType.SERVICE_DLNA);
        serviceTypes.add(ServiceType.SERVICE_EZMIRROR);
        serviceTypes.add(ServiceType.SERVICE_DOCUMENT);
        serviceTypes.add(ServiceType.SERVICE_WEB);
        serviceTypes.add(ServiceType.SERVICE_SETTING);
        serviceTypes.add(ServiceType.SERVICE_CLOUD_VIDEO);
        serviceTypes.add(ServiceType.SERVICE_CLOUD_STORAGE);
        serviceTypes.add(ServiceType.SERVICE_COMMENT);
        serviceTypes.add(ServiceType.SERVICE_UPDATE);
        serviceTypes.add(ServiceType.SERVICE_RADIO);
        serviceTypes.add(ServiceType.SERVICE_HELP);
        serviceTypes.add(ServiceType.SERVICE_WIFIAP);
        serviceTypes.add(ServiceType.SERVICE_SOCIAL);
        serviceTypes.add(ServiceType.SERVICE_EZCHANNEL);
        serviceTypes.add(ServiceType.SERVICE_APPS);
        serviceTypes.add(ServiceType.SERVICE_SHOPPING);
        serviceTypes.add(ServiceType.SERVICE_BOOKMARK);
        return serviceTypes;
    }

    @Override
    public String getDeviceTag(DeviceInfo deviceInfo) {
        // The tag is "class " plus the full name of the device-info class, shared by every device
        // of that class.
        return deviceInfo.getClass().toString();
    }

    @Override
    public String getTypeQuery(DeviceInfo deviceInfo) {
        return "&type=demo";
    }
    @Override
    public boolean isHostMode() {
        return false;
    }
}
