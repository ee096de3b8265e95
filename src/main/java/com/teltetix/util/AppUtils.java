package com.teltetix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;

import com.teltetix.ezdisplay.imageloader.MirrorPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class AppUtils {

	/**
	 * A large or extra large screen counts as a tablet.
	 */
	public static boolean isTablet(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Reads the stream to its end as UTF-8 and closes it.
	 */
	public static String readStreamToString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			AppUtils2.copyStream(in, out);
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * A screen narrower than 600 dp.
	 */
	public static boolean isSmallScreen(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
	}

	/**
	 * The id the cloud knows this app by: its package name.
	 */
	public static String getAppId(Context context) {
		return context.getPackageName();
	}

	/**
	 * A meta-data string of the application's manifest entry, or "" when it has none.
	 */
	public static String getMetaString(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String value = info.metaData == null ? null : info.metaData.getString(key);
			return value == null ? "" : value;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The MAC address of the Wi-Fi interface, or defaultValue when it cannot be read.
	 */
	public static String getWifiMacAddress(Context context, String defaultValue) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null || mac.isEmpty() ? defaultValue : mac;
	}

	/**
	 * The address a device reported for this phone, or "" when none was saved.
	 */
	public static String getSavedMacAddress(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("com.teltetix.util.mac_address", "");
	}

	public static void saveMacAddress(Context context, String macAddress) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("com.teltetix.util.mac_address", macAddress).commit();
	}

	/**
	 * The phone's MAC address: the Wi-Fi one when readable, else the one a device reported.
	 */
	public static String getMacAddress(Context context) {
		String mac = getWifiMacAddress(context, "02:00:00:00:00:00");
		if ("02:00:00:00:00:00".equals(mac)) {
			String saved = getSavedMacAddress(context);
			if (!saved.isEmpty()) {
				return saved;
			}
		}
		return mac;
	}

	/**
	 * The id of this installation, made the first time it is asked for and kept.
	 */
	public static String getAppUuid(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String uuid = preferences.getString("com.teltetix.appuuid", "");
		if (uuid.isEmpty()) {
			uuid = UUID.randomUUID().toString();
			preferences.edit().putString("com.teltetix.appuuid", uuid).commit();
		}
		return uuid;
	}

	/**
	 * How the screen goes to the device: 1 over Wi-Fi, 2 over the USB wire once it has connected.
	 */
	public static int getStreamingMode(Context context) {
		return MirrorPreferences.isWireConnected(context) ? 2 : 1;
	}

	/**
	 * The app's own part of its package name (the last one), which keys its entries in shared
	 * cloud answers.
	 */
	public static String getPrefix(Context context) {
		String packageName = context.getPackageName();
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}
}
