/*
 * Handles offline mode, where no device is attached. connect only checks for a newer app version
 * before reporting finished, and getServices returns a service map read from app resources. That
 * map is built once and kept in a static field, so every instance and every device argument share
 * the same result.
 */
package com.teltetix.iezvu.connect;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.JsonFetchTask.ConnectCallback;
import com.teltetix.iezvu.helper.DeviceInfoHelper;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;
import com.delta.qumicast.R;

import java.util.HashMap;

public class OfflineConnector extends DeviceHandler {
    /**
     * getServices fills this lazily and never clears it, so resource changes after the first call
     * are not picked up.
     */
    private static HashMap<ServiceType, String> offlineServices = null;
    public OfflineConnector(Activity activity) {
        super(activity);
    }

    @Override
    public void connect(Activity activity, DeviceInfo device) {
        DeviceInfoHelper.checkAppVersion(activity, new ConnectCallback() {

            @Override
            public void onSuccess(String msg) {
                notifyNewAppVersion(msg);
            }

            @Override
            public void onFailure() {
            }
        }, device, getTypeQuery(device));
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
        if(offlineServices == null) {
            // construct services HashMap of offline mode
            offlineServices = new HashMap<ServiceBitmask.ServiceType, String>();
            // Resources come from the activity that AppManager reports as current, which must be
            // non-null on the first call.
            Context ctx = AppManager.getInstance().getCurrentActivity();
            Resources res = ctx.getResources();
            int[] bit_mask = res.getIntArray(R.array.offline_service_bit_mask);
            String[] service_tag = res.getStringArray(R.array.offline_service_eanbled);
            // The two resource arrays are paired by index: entry i of the bitmask array maps to
            // entry i of the string array, so the string array needs at least as many entries.
            // Bitmasks that match no ServiceType are skipped.
            for (int i = 0; i < bit_mask.length; i++) {
                ServiceType type = ServiceBitmask.findByBitmask(bit_mask[i]);
                if ( type != null ) offlineServices.put(type, service_tag[i]);
            }
        }
        return offlineServices;
    }

    @Override
    public String getDeviceTag(DeviceInfo device) {
        return "offline.preference.name";
    }

    @Override
    public String getTypeQuery(DeviceInfo device) {
        return "&type=offline";
    }
}
