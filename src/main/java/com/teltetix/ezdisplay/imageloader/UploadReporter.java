/*
 * Posts a device report to the wire-log URL, but only when target equals one fixed id string; any
 * other target is ignored. The caller's data must be a JSON object string. It is parsed, extended
 * with OS, device, app, MAC address and streaming-mode fields, and posted as text. Malformed data
 * throws JSONException, which is logged, and nothing is sent.
 */
package com.teltetix.ezdisplay.imageloader;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.util.AppUtils;
import com.teltetix.util.AppUtils2;
import com.teltetix.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadReporter {
    public static void uploadDeviceInfo(Context context, String target, String data) {
        if ("98811783".equals(target)) {
            try {
                JSONObject jsonObject = buildDeviceInfoJson(context, data);
                Logger.verbose("UploadService", "filled msg " + jsonObject);
                AppUtils2.post(WebUrlBuilder.getWireLogUrl(context), jsonObject.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    @NonNull
    private static JSONObject buildDeviceInfoJson(Context context, String data) throws JSONException {
        // Keys in data with the same names as those added below are overwritten by put.
        JSONObject jsonObject = new JSONObject(data);
        jsonObject.put("os_type", "android");
        jsonObject.put("os_version", Build.VERSION.RELEASE);
        jsonObject.put("manufacturer", android.os.Build.MANUFACTURER);
        jsonObject.put("model", android.os.Build.MODEL);
        jsonObject.put("app_id", context.getPackageName());
        jsonObject.put("app_version", RegionUtils.getAppVersion(context));
        jsonObject.put("app_mac_addr", AppUtils.getMacAddress(context));
        // True whenever the streaming mode is anything other than 1.
        jsonObject.put("usb_streaming", AppUtils.getStreamingMode(context) != 1);
        return jsonObject;
    }
}
