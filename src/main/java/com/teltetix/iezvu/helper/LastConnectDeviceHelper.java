/*
 * Reconnects to the last-used cast device, whose name and SSID DeviceHelper's constructor reads
 * from LastDevicePrefs. connectLastDevice picks one of three paths: search the current network,
 * call onNetworkReady at once when already on the saved SSID, or start a Wi-Fi scan, after which
 * DeviceHelper joins the saved network and calls onNetworkReady once connected. Both searches
 * reject EZAir and blocked devices and report error 3 for names fitting DeviceNameMatcher. They
 * differ on timeout: the current-network search falls back to a scan, while onNetworkReady reports
 * error 0.
 */
package com.teltetix.iezvu.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.imp.airplay.AirPlayDeviceInfo;
import com.teltetix.iezvu.RegionUtils;
import com.whitebyte.wifihotspotutils.WifiApManager;

/**
 * Manages the workflow of selecting a device by the user's last using device name and ssid to be used to cast.
 *
 */
public class LastConnectDeviceHelper extends DeviceHelper{

	public LastConnectDeviceHelper(Context context){
		super(context);
	}


	private boolean isHotspotEnabled() {
		WifiApManager wifiApManager = new WifiApManager(context);
		// The WifiApManager reference cannot be null after construction, so this only returns
		// isWifiApEnabled().
		return wifiApManager != null ? wifiApManager.isWifiApEnabled() : false;
	}


	public void connectLastDevice(){
		// Without a saved device name nothing is searched; error 3 is reported instead.
		if (savedDeviceName == null || savedDeviceName.isEmpty()) {
			reportError(3);
		} else {
			// With the hotspot on, Wi-Fi is neither enabled nor scanned; the device is searched
			// for on whatever network is up.
			if (isHotspotEnabled()) {
				connectToDeviceOnNetwork();
			} else {
				if (!wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(true);
				}
				
				if (RegionUtils.getCurrentSsid(context) != null && RegionUtils.getCurrentSsid(context).compareTo(targetSsid) == 0) {
					onNetworkReady();
				} else {
					NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					// A scan is needed when Wi-Fi is down or its extra info fits a device name
					// pattern, for example "anycast-1"; any other connected network is searched
					// first.
					if (!info.isConnected() || DeviceNameMatcher.matchesKnownPattern(info.getExtraInfo())) {
						startScan();
					} else {
						connectToDeviceOnNetwork();
					}
				}
			}
		} 
	}

	private void connectToDeviceOnNetwork() {
		final GetDeviceInfoHelper finder = new GetDeviceInfoHelper(context);
		finder.setTargetName(savedDeviceName);
		finder.setFilter(new GetDeviceInfoHelper.DeviceFilter() {
			@Override
			public boolean accept(DeviceInfo device) {
				//only devices that are neither excluded nor blocked are valid results
				return !isExcludedDevice(device) && !RegionUtils.isBlockedDevice(device);
			}
		});
		finder.setSearchListener(new GetDeviceInfoHelper.SearchListener() {
			
			@Override
			public void onTimeout() {
				// Nothing acceptable turned up on the current network within 12 seconds, so scan
				// for the saved SSID instead.
				finder.stop();
				startScan();
			}
			
			@Override
			public void onDeviceFound(DeviceInfo device) {
				synchronized (LastConnectDeviceHelper.this) {
					if (listener != null) {
						
						if (DeviceNameMatcher.matchesKnownPattern(device.getName())) {
							reportError(3);
						} else if (LastConnectDeviceHelper.this.deviceInfo == null) {
							listener.onDeviceFound(device);
						}
					}
					// GetDeviceInfoHelper already called stop() before this callback; repeating it
					// only cancels the timeout again, since the finder is already cleared.
					finder.stop();
				}
			}
		});
		finder.search();
	}
	
	/**
	 * Excludes EZAir devices when searching for candidate devices.
	 * @param device
	 *     The device going to be examined 
	 * @return
	 *     True if the device is excluded
	 */
	private boolean isExcludedDevice(DeviceInfo device) {
		boolean excluded = false;
		if (device instanceof AirPlayDeviceInfo) {
			String model = ((AirPlayDeviceInfo) device).getParameter("rmodel");
			// An AirPlay device reporting rmodel "EZAir1,1" is excluded; other device types are
			// never excluded.
			if (model != null && model.contentEquals("EZAir1,1")) {
				excluded = true;
			}
		}
		return excluded;
	}

	@Override
	protected void onNetworkReady() {
		final GetDeviceInfoHelper finder = new GetDeviceInfoHelper(context);
		finder.setTargetName(savedDeviceName);
		finder.setFilter(new GetDeviceInfoHelper.DeviceFilter() {
			@Override
			public boolean accept(DeviceInfo device) {
				//only devices that are neither excluded nor blocked are valid results
				return !isExcludedDevice(device) && !RegionUtils.isBlockedDevice(device);
			}
		});
		finder.setSearchListener(new GetDeviceInfoHelper.SearchListener() {
			
			@Override
			public void onTimeout() {
				// Already on the saved network, so a timeout ends the workflow with error 0 rather
				// than scanning again.
				if (listener != null) {
					reportError(0);
				}
				finder.stop();
			}
			
			@Override
			public void onDeviceFound(DeviceInfo device) {
				synchronized (LastConnectDeviceHelper.this) {
					if (listener != null) {

						if (DeviceNameMatcher.matchesKnownPattern(device.getName())) {
							reportError(3);
						} else if (LastConnectDeviceHelper.this.deviceInfo == null) {
							listener.onDeviceFound(device);
						}
					}
					finder.stop();
				}
			}
		});
		finder.search();
	}

	@Override
	protected String loadSavedSsid() {
		return LastDevicePrefs.loadSavedSsid(context);
	}

	@Override
	protected String loadSavedDeviceName() {
		return LastDevicePrefs.loadSavedDeviceName(context);
	}
}
