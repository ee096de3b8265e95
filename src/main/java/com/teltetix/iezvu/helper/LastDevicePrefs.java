/*
 * Persists the last-used device name and its SSID in one private SharedPreferences file, which
 * LastConnectDeviceHelper reads back when it is constructed.
 */
package com.teltetix.iezvu.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class LastDevicePrefs {
        public static void save(String name, String ssid, Context context) {
            // A null context skips saving without any error.
            if (context != null) {
                SharedPreferences pref = context.getSharedPreferences("ezcast last preference", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("share preference key, last device", name);
                editor.putString("share preference key,ssid related to last device", ssid);
                // commit writes both values in one synchronous edit, so the name and SSID are
                // stored together.
                editor.commit();
            }
        }
        
        public static String loadSavedSsid(Context context){
            SharedPreferences preference = context.getSharedPreferences("ezcast last preference", Context.MODE_PRIVATE);
            return preference.getString("share preference key,ssid related to last device", "");
        }
        
        public static String loadSavedDeviceName(Context context){
            SharedPreferences preference = context.getSharedPreferences("ezcast last preference", Context.MODE_PRIVATE);
            // Returns an empty string when nothing has been saved, which connectLastDevice treats
            // as having no device and reports as error 3.
            return preference.getString("share preference key, last device", "");
        }
}
