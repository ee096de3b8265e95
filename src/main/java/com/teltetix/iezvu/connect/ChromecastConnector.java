/*
 * Handles Chromecast devices. connect starts a device data sync plus notice and app-version
 * checks, tagging each request with a fixed type query, then reports finished at once. getServices
 * builds the service map for the device and adds display services only when the device supports
 * display. The connector never reports itself as connected or in host mode.
 */
package com.teltetix.iezvu.connect;

import android.app.Activity;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.JsonFetchTask.ConnectCallback;
import com.teltetix.iezvu.helper.DeviceInfoHelper;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import java.util.HashMap;

public class ChromecastConnector extends DeviceHandler {

    public ChromecastConnector(Activity activity) {
        super(activity);
    }

    @Override
    public void connect(Activity activity, DeviceInfo device) {
        DeviceInfoHelper.syncDeviceData(activity, activity, device, getTypeQuery(device));
        // Notices arrive through notifyMessage; a failed check is ignored, so connect goes on
        // either way.
        DeviceInfoHelper.checkNewNotice(activity, new ConnectCallback() {

            @Override
            public void onSuccess(String msg) {
                notifyMessage(msg);
            }

            @Override
            public void onFailure() {
            }
        }, device, getTypeQuery(device));
        // The app-version check follows the same pattern: success forwards the message to
        // notifyNewAppVersion and failure is dropped.
        DeviceInfoHelper.checkAppVersion(activity, new ConnectCallback() {

            @Override
            public void onSuccess(String msg) {
                notifyNewAppVersion(msg);
            }

            @Override
            public void onFailure() {
            }
        }, device, getTypeQuery(device));
        // Finished is reported without waiting for either callback, so a notice or a newer version
        // may arrive after it.
        notifyFinished();
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isHostMode() {
        return false;
    }

    @Override
    public HashMap<ServiceType, String> getServices(DeviceInfo device) {
        ServiceMap services = new ServiceMap();
        // Only display-capable devices get photo, camera, video, document and cloud video. The
        // nine services below are added for every device, so a device without display yields nine
        // entries.
        if(device.supportsDisplay()) {
            services.addService(ServiceType.SERVICE_PHOTO);
            services.addService(ServiceType.SERVICE_CAMERA);
            services.addService(ServiceType.SERVICE_VIDEO);
            services.addService(ServiceType.SERVICE_DOCUMENT);
            services.addService(ServiceType.SERVICE_CLOUD_VIDEO);
        }
        services.addService(ServiceType.SERVICE_MUSIC);
        services.addService(ServiceType.SERVICE_WEB);
        services.addService(ServiceType.SERVICE_CLOUD_STORAGE);
        services.addService(ServiceType.SERVICE_COMMENT);
        services.addService(ServiceType.SERVICE_UPDATE);
        services.addService(ServiceType.SERVICE_EZCHANNEL);
        services.addService(ServiceType.SERVICE_SHOPPING);
        services.addService(ServiceType.SERVICE_APPS);
        services.addService(ServiceType.SERVICE_BOOKMARK);
        return services;
    }

    @Override
    public String getDeviceTag(DeviceInfo device) {
        // Class.toString gives the word "class" followed by the runtime class name, so the tag
        // differs per DeviceInfo implementation, not per device.
        return device.getClass().toString();
    }

    @Override
    public String getTypeQuery(DeviceInfo device) {
        return "&type=chromecast";
    }

    private class ServiceMap extends HashMap<ServiceType, String> {
        /**
         * Each value is the type's own name; adding a type twice just overwrites the same key.
         */
        public void addService(ServiceType type) {
            this.put(type, type.getName());
        }
    }

}
