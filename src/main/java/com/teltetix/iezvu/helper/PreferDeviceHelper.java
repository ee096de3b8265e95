/*
 * Connects to the user's preferred device, whose name and related SSID come from
 * EzCastPreferenceActivity. connectPreferDevice searches at once when already on the saved SSID,
 * scans when Wi-Fi is down or its network fits a device name pattern, and otherwise searches the
 * current network. Both searches accept only devices for which RegionUtils.isSupportedDevice
 * returns false, then require the 0x200000 service bit or a legacy device. A device failing that
 * check sends the current-network search to a scan but ends onNetworkReady with error 3.
 */
package com.teltetix.iezvu.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.activity.EzCastPreferenceActivity;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.util.NetworkUtil;

/**
 * Manages the workflow of selecting a device by the user's saved device name and ssid to be used to cast.
 * 
 */
public class PreferDeviceHelper extends DeviceHelper {

	public PreferDeviceHelper(Context context) {
		super(context);
	}
	
	public void connectPreferDevice() {
		// Wi-Fi is switched on only when both Wi-Fi and the hotspot are off.
		if (!wifiManager.isWifiEnabled() && !NetworkUtil.isWifiApEnabled(context)) {
			wifiManager.setWifiEnabled(true);
		}
		if (RegionUtils.getCurrentSsid(context) != null && RegionUtils.getCurrentSsid(context).compareTo(targetSsid) == 0) {
			onNetworkReady();
		} else {
			NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// For example, a network whose extra info is "wecast-x" fits a device pattern, so the
			// saved network is scanned for instead of searching this one.
			if (!info.isConnected() || DeviceNameMatcher.matchesKnownPattern(info.getExtraInfo())) {
				startScan();
			} else {
				connectToPreferredOnNetwork();
			}
		}	
	}

	private void connectToPreferredOnNetwork() {
		final GetDeviceInfoHelper finder = new GetDeviceInfoHelper(context);
		finder.setTargetName(savedDeviceName);
		finder.setFilter(new GetDeviceInfoHelper.DeviceFilter() {
			@Override
			public boolean accept(DeviceInfo device) {
				return !RegionUtils.isSupportedDevice(device);
			}
		});
		finder.setSearchListener(new GetDeviceInfoHelper.SearchListener() {
			
			@Override
			public void onTimeout() {
				finder.stop();
				startScan();
			}
			
			@Override
			public void onDeviceFound(DeviceInfo device) {
				synchronized (PreferDeviceHelper.this) {
					// 0x200000 equals 2097152, so this is true when that bit is clear: a bitmask
					// of 0x200001 keeps the device, while 0x000001 rejects it unless the device is
					// legacy.
					if ((ServiceBitmask.getServiceBitmask(device) & 0x200000) != 2097152 && !RegionUtils.isLegacyDevice(device)) {
						finder.stop();
						startScan();
					} else {
					
						if (listener != null) {
							
							if (DeviceNameMatcher.matchesKnownPattern(device.getName())) {
								reportError(3);
							} else if (PreferDeviceHelper.this.deviceInfo == null) {
								listener.onDeviceFound(device);
							}
						}
						finder.stop();
					}
				}
			}
		});
		finder.search();
	}
	
	@Override
	protected void onNetworkReady() {
		final GetDeviceInfoHelper finder = new GetDeviceInfoHelper(context);
		finder.setTargetName(savedDeviceName);
		finder.setFilter(new GetDeviceInfoHelper.DeviceFilter() {
			@Override
			public boolean accept(DeviceInfo device) {
				return !RegionUtils.isSupportedDevice(device);
			}
		});
		finder.setSearchListener(new GetDeviceInfoHelper.SearchListener() {
			
			@Override
			public void onTimeout() {
				if (listener != null) {
					// On the saved network a timeout ends with error 0 instead of another scan.
					reportError(0);
				}
				finder.stop();
			}
			
			@Override
			public void onDeviceFound(DeviceInfo device) {
				synchronized (PreferDeviceHelper.this) {
					if ((ServiceBitmask.getServiceBitmask(device) & 0x200000) != 2097152 && !RegionUtils.isLegacyDevice(device)) {
						// Unlike the current-network search, a rejected device here ends the
						// workflow instead of scanning.
						reportError(3);
						finder.stop();
					} else {
					
						if (listener != null) {
							
							if (DeviceNameMatcher.matchesKnownPattern(device.getName())) {
								reportError(3);
							} else if (PreferDeviceHelper.this.deviceInfo == null) {
								listener.onDeviceFound(device);
							}
						}
						finder.stop();
					}
				}
			}
		});
		finder.search();
		
	}

	@Override
	protected String loadSavedSsid() {
		return EzCastPreferenceActivity.getRelatedSsid(context);
	}

	@Override
	protected String loadSavedDeviceName() {
		return EzCastPreferenceActivity.getPreferDeviceSsid(context);
	}
}
