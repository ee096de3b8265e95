/*
 * Filters Wi-Fi device entries by name and passes every other item type through unchanged. A
 * WifiDeviceItem is shown when its name contains a group id listed under "key" in the raw
 * ssid_group_json resource and ends, after the last configured separator, in exactly eight hex
 * digits. It is also shown in premium builds when the text after its last '#' is such a suffix.
 * The JSON resource is read and parsed again on each accepts call.
 */
package com.teltetix.iezvu.devicelist.filter;

import android.content.Context;

import com.teltetix.iezvu.devicelist.item.DeviceItem;
import com.teltetix.iezvu.devicelist.item.WifiDeviceItem;
import com.teltetix.iezvu.settings.AppConfig;
import com.delta.qumicast.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SsidGroupFilter  extends  DeviceFilter {

    @Override
    protected boolean accepts(Context context, DeviceItem item) {
        return !(item instanceof WifiDeviceItem)
                || matchesSsidGroup(context, item.getDisplayName())
                || hasHexSuffix(item.getDisplayName());
    }

    private boolean matchesSsidGroup(Context context, String name) {
        try {
            String jsonString = readSsidGroupJson(context);
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("key");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject keyObject = jsonArray.getJSONObject(i);
                String ssidGroup = keyObject.getString("id");
                if (name.contains(ssidGroup)) {
                    // If the separator is absent, lastIndexOf gives -1 and the whole name is
                    // tested; with separator "_", "Room_1A2B3C4D" yields "1A2B3C4D", which passes.
                    String deviceNum = name.substring(name.lastIndexOf(AppConfig.getDeviceNumberSeparator()) + 1);
                    if (deviceNum.length() == 8 && deviceNum.matches("[0-9A-Fa-f]{8}")) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            // A read failure falls through to return false, so the name is rejected by this rule.
            e.printStackTrace();
        } catch (JSONException e) {
            // Malformed JSON, or a missing "key" or "id", lets the hex suffix alone decide,
            // ignoring the group ids.
            String deviceNum = name.substring(name.lastIndexOf(AppConfig.getDeviceNumberSeparator()) + 1);
            if (deviceNum.length() == 8 && deviceNum.matches("[0-9A-Fa-f]{8}")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Copies the whole resource as UTF-8 text in 1024-char chunks; closing in finally releases the
     * stream even when reading throws.
     */
    private String readSsidGroupJson(Context context) throws IOException {
        InputStream in = context.getResources().openRawResource(R.raw.ssid_group_json);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(in, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }

        return writer.toString();
    }

    private boolean hasHexSuffix(String name) {
        // Only premium builds use this rule; "Hall#00FF12ab" passes, while "Hall#123" fails the
        // length check.
        if (AppConfig.isPremium() && name.contains("#")) {
            int number = name.lastIndexOf("#");
            if (number >= 0) {
                String deviceNum = name.substring(number + 1);
                if (deviceNum.length() == 8 && deviceNum.matches("[0-9A-Fa-f]{8}")) {
                    return true;
                }
            }
        }
        return false;
    }
}
