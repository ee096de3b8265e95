/*
 * Looks for a cast device at a given host address. connectToHost turns Wi-Fi on when needed and
 * starts a three-second GetDeviceInfoHelper search, and a timeout falls back to DeviceHelper's
 * scan path. Because the saved SSID is always empty, connectToSavedNetwork never equals a quoted
 * scan result, so when scan results arrive that path ends in reportError(3). A found device whose
 * name fits DeviceNameMatcher is also reported as error 3 rather than passed to the listener.
 */
package com.teltetix.iezvu.helper;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.imp.airplay.AirPlayDeviceInfo;
import com.teltetix.iezvu.RegionUtils;

/**
 * Manages the workflow of selecting a device by its IP address.
 * 
 * 
 */
public class IpConnectDeviceHelper extends DeviceHelper {
	private String host = "";
	
	public IpConnectDeviceHelper(Context context) {
		super(context);
		
	}
	
	public void connectToHost(String host) {
		this.host = host;
		// An empty host reports error 3 without starting any search.
		if (this.host.isEmpty()) {
			reportError(3);
		} else {
			if (!wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(true);
			} 
			searchByHost();
		}
	}

	private void searchByHost() {
		final GetDeviceInfoHelper finder = new GetDeviceInfoHelper(context);
		finder.setTargetHost(host);
		finder.setTimeoutMillis(3 * 1000);
		finder.setSearchListener(new GetDeviceInfoHelper.SearchListener() {
			
			@Override
			public void onTimeout() {
				finder.stop();
				startScan();
			}
			
			@Override
			public void onDeviceFound(DeviceInfo device) {
				// Holding the helper's lock makes this check-and-report atomic against other
				// callbacks synchronized on it; the device reaches the listener only while
				// deviceInfo is null.
				synchronized (IpConnectDeviceHelper.this) {
					if (listener != null) {
						
						if (DeviceNameMatcher.matchesKnownPattern(device.getName())) {
							reportError(3);
						} else if (IpConnectDeviceHelper.this.deviceInfo == null) {
							listener.onDeviceFound(device);
						}
					}
					finder.stop();
				}
			}
		});
		// The host is passed as the name to search for, and setTargetHost lets onDeviceAdded also
		// match it against each device's IP address.
		finder.searchByName(host);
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
			if (model != null && model.contentEquals("EZAir1,1")) {
				excluded = true;
			}
		}
		return excluded;
	}

	/**
	 * With an empty target name, GetDeviceInfoHelper takes the first accepted device of type
	 * "wire"; this search keeps the default 12-second timeout.
	 */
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
				if (listener != null) {
					reportError(0);
				}
				finder.stop();
			}
			
			@Override
			public void onDeviceFound(DeviceInfo device) {
				synchronized (IpConnectDeviceHelper.this) {
					if (listener != null) {

						if (DeviceNameMatcher.matchesKnownPattern(device.getName())) {
							reportError(3);
						} else if (IpConnectDeviceHelper.this.deviceInfo == null) {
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
		return "";
	}

	@Override
	protected String loadSavedDeviceName() {
		return "";
	}
	
}
