/*
 * Like the ezscreen variant, this extends the base device map with two values, here read through
 * getParameter on the device info.
 */
package com.teltetix.metadata.device;

import android.content.Context;

import com.teltetix.androidkit.ezcast.imp.googlecast.GoogleCastDeviceInfo;
import com.teltetix.metadata.DeviceMetadata;

import java.util.Map;

/**
 * Metadata of a "chromecast" device (schema version "2014-10-24"),
 * adding the fields "device_id" and "device_version".
 */
public class GoogleCastMetadata extends DeviceMetadata<GoogleCastDeviceInfo> {

    public GoogleCastMetadata(Context context, GoogleCastDeviceInfo deviceInfo, String deviceModelName) {
        super(context, deviceInfo, deviceModelName, "chromecast", "2014-10-24", "chromecast");
    }

    @Override
    public Map<String, Object> getMetadata() {
        // The two fields are added to whatever map the base class returns, so that map must accept
        // puts.
        Map<String, Object> fields = super.getMetadata();
        fields.put("device_id", getDeviceInfo().getParameter("deviceid"));
        // The source key srcvers is published as device_version here, whereas the ezscreen
        // metadata keeps the key srcvers.
        fields.put("device_version" , getDeviceInfo().getParameter("srcvers"));
        return fields;
    }
}
