package com.teltetix.iezvu.sender;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.cloudmessage.GcmUtility;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudNotificationSender extends AbsJsonSender {

    private Context context = null;
    private static final String TAG = CloudNotificationSender.class.getSimpleName();

    @Override
    protected Object doInBackground(Void... voids) {
        return send(voids);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected URI getUri() {
        URI uri = null;
        try {
            uri = new URI("https://cloud.service.example/cloud/api/rx/notification");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return uri;
    }

    @Override
    protected JSONObject buildPayload() {
        JSONObject info = null;
        try {
            info = new JSONObject();
            // Provide the regid
            info.put("regid", GcmUtility.getRegistrationId(context));
            //  Provide the timezone
            info.put("time_zone", TimeZone.getDefault().getID());
            // Provide the country this app runs in.
            info.put("country", Locale.getDefault().getCountry());
            // Provide the OS type
            info.put("app_os_type", "android");
            // Provide the OS release version
            info.put("app_os_version", Build.VERSION.RELEASE);
            // Provide the package name of the app
            info.put("app_id", context.getPackageName());
            // Provide the current app version
            info.put("app_version", RegionUtils.getAppVersion(context));
            // Provide the Android ID of the device
            info.put("device_id", Settings.Secure.getString(context.getContentResolver(),
                                                            Settings.Secure.ANDROID_ID));
        } catch (JSONException e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    @Override
    protected Object send(Void... voids) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS_NAME_NotificationIDSender", 0);
        boolean oneTime = prefs.getBoolean("PREFS_KEY_RESULT", false);
        if (oneTime) {
           return null;
        }  else {
            return super.send(voids);
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        SharedPreferences prefs = context.getSharedPreferences("PREFS_NAME_NotificationIDSender", 0);
        boolean oneTime = prefs.getBoolean("PREFS_KEY_RESULT", false);
        if (!oneTime && o != null) {
            String result = (String) o;
            result = result.toLowerCase();
            if ( result.contains("true") ) {
                prefs.edit().putBoolean("PREFS_KEY_RESULT", true).commit();
            } else {
                prefs.edit().putBoolean("PREFS_KEY_RESULT", false).commit();
            }
        }
    }
}
