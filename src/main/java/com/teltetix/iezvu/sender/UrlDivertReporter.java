package com.teltetix.iezvu.sender;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.teltetix.iezvu.RegionUtils;
import com.teltetix.util.AppUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlDivertReporter  {
    private Activity activity;
    private DivertPayload payload;

    public UrlDivertReporter(Activity activity, String firmwareVersion, String hwAddress) {
        payload = new DivertPayload(activity, firmwareVersion, hwAddress);
        this.activity = activity;

    }

    private JSONArray loadWebVideoInfo(Activity activity) {
        JSONArray webVideoArray = null;
        String webVideoStr = RegionUtils.getPreference(activity, "com.teltetix.iezvu.urldivertinfoclass.web_video", "");
        if (webVideoStr.length() > 0) {
            try {
                webVideoArray = new JSONArray(webVideoStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return webVideoArray;
    }

    private String loadUserAgent(Activity activity) {
        return RegionUtils.getPreference(activity, "com.teltetix.ezdisplay.user_agent", "");
    }

    public void report(final String url) {
        final JSONObject body = wrapEncrypted(encrypt(buildPayload()));
        if (!payload.isPending()) {
            new Thread() {
                @Override
                public void run() {

                    Looper.prepare();
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);

                    try {
                        HttpPost getRequest = new HttpPost(url);

                        StringEntity se = new StringEntity(body.toString());
                        se.setContentType(new BasicHeader("Content-Type", "application/json"));
                        getRequest.setEntity(se);

                        HttpResponse response = httpClient.execute(getRequest);
                        if (response != null) {
                            InputStream is = response.getEntity().getContent();

                            BufferedReader reader;
                            try {
                                reader = new BufferedReader(
                                        new InputStreamReader(is, "iso-8859-1"), 8);
                                StringBuilder sb = new StringBuilder();
                                String line = null;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line + "\n");
                                }
                                is.close();
                                Log.d("schema appInfo", "schema " + sb.toString().toString());
                                clearWebVideoInfo();
                            } catch (Exception e) {
                                Log.e("log_tag", "Error converting result " + e.toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    httpClient.getConnectionManager().shutdown();
                    Looper.myLooper().quit();
                    Looper.loop(); // Loop in the message queue

                }
            }.start();
        }
    }

    private void clearWebVideoInfo() {
        RegionUtils.setPreference(activity, "", "com.teltetix.iezvu.urldivertinfoclass.web_video", "");
    }

    private JSONObject wrapEncrypted(String entrypted_data) {

        JSONObject json = new JSONObject();

        try {
            json.put("encrypted_data", entrypted_data);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    private JSONObject buildPayload() {

        JSONObject json = new JSONObject();
        try {
            json.put("schema_version", payload.schemaVersion);
            json.put("dongle_mac_address", payload.macAddress);
            json.put("firmware_version", payload.firmwareVersion);
            json.put("app_mac_address", payload.appMacAddress);
            json.put("app_os_type", payload.osType);
            json.put("app_version", payload.appVersion);
            json.put("user_agent", payload.userAgent);

            if (payload.webVideo != null) {
                json.put("web_video", payload.webVideo);
                payload.sendPending = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private String encrypt(JSONObject json) {
        String output = null;
        try {

            byte[] keyBytes = "ENCRYPTION_KEY_PLACEHOLDER".getBytes("UTF-8");
            byte[] jsonBytes = json.toString().getBytes("UTF-8");
            output = Base64.encodeToString(RegionUtils.applyKey(keyBytes, jsonBytes), Base64.DEFAULT);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return output;
    }

    public class DivertPayload {
        int schemaVersion = 4;
        String macAddress;
        String firmwareVersion;
        String appMacAddress;
        String osType;
        String appVersion;
        JSONArray webVideo;
        String userAgent;
        private boolean sendPending = true;
        public boolean isPending() {
            return sendPending;
        }

        public DivertPayload(Activity activity, String firmwareVersion, String hwAddress) {
            macAddress = hwAddress;
            this.firmwareVersion = firmwareVersion;
            appMacAddress = AppUtils.getMacAddress(activity);
            osType = "android";
            appVersion = RegionUtils.getAppVersion(activity);
            userAgent = loadUserAgent(activity);
            webVideo = loadWebVideoInfo(activity);
        }
    }
}
