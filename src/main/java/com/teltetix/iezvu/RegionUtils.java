package com.teltetix.iezvu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.delta.qumicast.R;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.settings.AppConfig;

import java.util.Locale;

public class RegionUtils {

	/**
	 * The app's version name, or "" when the package cannot be read.
	 */
	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The version as a label shows it, e.g. "Version 1.0".
	 */
	public static String getVersionName(Context context) {
		return context.getString(R.string.description_version_name) + getAppVersion(context);
	}

	// ---- device checks

	/**
	 * A device of the old firmware, which announces no service list.
	 */
	public static boolean isLegacyDevice(DeviceInfo device) {
		return device.getParameter("ezcast.service.android") == null
				&& device.getParameter("ezcast.service.android." + Locale.getDefault().getCountry()) == null;
	}

	/**
	 * The device takes remote control, and this build of the app offers it.
	 */
	public static boolean supportsRemoteControl(DeviceInfo device) {
		return device != null && device.supportsRemoteControl() && AppConfig.isRemoteControlEnabled();
	}

	/**
	 * A device of another product family than this app's: it announces a family, and not this
	 * app's.
	 */
	public static boolean isBlockedDevice(DeviceInfo device) {
		String family = device.getParameter("family");
		return family != null && !family.equals(AppConfig.getDeviceName());
	}

	/**
	 * The SSID of the Wi-Fi network the phone is on, without quotes, or "" when none.
	 */
	public static String getCurrentSsid(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
		if (info == null || info.getSSID() == null || info.getSSID().equals(WifiManager.UNKNOWN_SSID)) {
			return "";
		}
		return info.getSSID().replaceAll("^\"|\"$", "");
	}
}
