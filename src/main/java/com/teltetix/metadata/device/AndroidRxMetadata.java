/*
 * Builds on the base device map by copying two properties from the device info under output keys.
 */
package com.teltetix.metadata.device;

import android.content.Context;

import com.teltetix.androidkit.ezcast.imp.androidrx.AndroidRxInfo;
import com.teltetix.metadata.DeviceMetadata;

import java.util.Map;

/**
 * Metadata of an "ezscreen" device (schema version "2014-10-24"),
 * adding the fields "device_id" and "srcvers".
 */
public class AndroidRxMetadata extends DeviceMetadata<AndroidRxInfo> {

    public AndroidRxMetadata(Context context, AndroidRxInfo deviceInfo, String deviceModelName) {
        super(context, deviceInfo, deviceModelName, "ezscreen", "2014-10-24", "ezscreen");
    }

    @Override
    public Map<String, Object> getMetadata() {
        // The two fields are added to the map the base class returns, so that map must accept
        // puts.
        Map<String, Object> fields = super.getMetadata();
        // The output key device_id reads the property deviceid, while srcvers keeps its name.
        fields.put("device_id", getDeviceInfo().getProperty("deviceid"));
        fields.put("srcvers" , getDeviceInfo().getProperty("srcvers"));
        return fields;
    }
}
