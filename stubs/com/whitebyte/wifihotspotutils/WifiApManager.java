/*
 * Stands in for whitebyte's WifiApManager (wifihotspotutils), which no registry serves: the one
 * member the app calls, isWifiApEnabled() (is the phone's Wi-Fi hotspot on), asked of WifiManager's
 * hidden isWifiApEnabled as the library does.
 */
package com.whitebyte.wifihotspotutils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

public class WifiApManager {
	private final WifiManager wifiManager;

	public WifiApManager(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * @return whether the phone's Wi-Fi hotspot is on; false when that cannot be known.
	 */
	public boolean isWifiApEnabled() {
		try {
			Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
			return (Boolean) method.invoke(wifiManager);
		} catch (Exception e) {
			return false;
		}
	}
}
