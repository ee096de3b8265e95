package com.teltetix.iezvu.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.devicelist.item.WifiDeviceItem;

import java.util.List;

/**
 * Manages the workflow of selecting a device by the user's saved device name and ssid to be used to cast.
 * 
 */
public abstract class DeviceHelper {
	//this tag will use for android.Util.Log
	protected final String logTag = this.getClass().getSimpleName();
	
	/**
	 * Subclasses read targetSsid and savedDeviceName here during construction, so both loaders run
	 * before any subclass field initializer; they must not rely on subclass state.
	 */
	protected Context context = null;
	protected WifiManager wifiManager = null;
	protected ConnectivityManager connectivityManager = null;
	protected DeviceHelperListener listener = null;
	protected DeviceHelper.WifiScanReceiver scanReceiver = null;
	protected DeviceInfo deviceInfo = null;
	protected String targetSsid = "";
	protected String savedDeviceName = "";
	protected Handler handler = null;
	
	protected class WifiScanReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the scan-results broadcast is acted on; the receiver is registered for nothing
			// else in startScan.
			if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				Log.i(logTag, "scan result available");
				connectToSavedNetwork();
				// Unregistering after handling means one startScan yields at most one connection
				// attempt; a later attempt needs a fresh startScan.
				DeviceHelper.this.context.unregisterReceiver(scanReceiver); // avoid any further notification temporarily
				scanReceiver = null;
			}
		}
	}
	/**
	 * Is called when the discovering device is failed, or the found device is not the saved device.
	 * Only reported while the listener's state is 0.
	 * 
	 * @param reason
	 */
	protected void reportError(int reason) {
		// Errors are dropped while no listener is set or its state is nonzero, so a listener can
		// silence later failures by changing its state.
		if (listener != null && listener.getState() == 0) {
			listener.onError(reason);
		}
	}
	public interface DeviceHelperListener {
		/**
		 * Is called when the wanted device is found.
		 * 
		 * @param deviceInfo
		 */
		void onDeviceFound(DeviceInfo deviceInfo);
		
		/**
		 * Is called when the discovering device is failed, or the found device is not the saved device.
		 * 
		 * @param reason
		 */
		void onError(int reason);
		
		/**
		 * Errors are only passed to {@link #onError(int)} while this returns 0.
		 * 
		 * @return
		 */
		int getState();
	}
	
	public DeviceHelper(Context context) {
		this.context = context;
		connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.context = context;
		
		// loadSavedSsid is compared against quoted SSIDs in containsSsid, so it is expected in the
		// quoted form, for example "\"Home\"".
		targetSsid = loadSavedSsid();
		wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		savedDeviceName = loadSavedDeviceName();
		
		handler = new Handler();
	}
	
	protected abstract void onNetworkReady();
	
	protected abstract String loadSavedSsid();
	
	protected abstract String loadSavedDeviceName();

	/**
	 * Connects to the saved network if it is among the scan results.
	 */
	public void connectToSavedNetwork() {
		if (containsSsid(targetSsid)) {
			// Quotes are stripped before marking, so the mark is keyed by the bare SSID.
			WifiDeviceItem.markAssumeFailed(context, targetSsid.replaceAll("\"", ""));
			List<WifiConfiguration> l = wifiManager.getConfiguredNetworks();
			if (l != null) {
				for (int i = 0; i < l.size(); i++) {
					WifiConfiguration wfc = l.get(i);
					
						Log.i(logTag, "wfc.SSID ="+ wfc.SSID);
						// Configured SSIDs are quoted too, so targetSsid matches them without
						// reformatting.
						if (wfc.SSID != null && wfc.SSID.compareTo(targetSsid) == 0) {
							wifiManager.disconnect();
							int networkId = wifiManager.addNetwork(wfc);
							if (networkId != -1) {
								wifiManager.enableNetwork(networkId, true);
								handler.post(new ConnectionChecker());
							} else {
						
								// Error 2 covers every failure to join the network: add rejected,
								// no configured list or entry, or no connection after retries.
								reportError(2);
							}
							return;
						}
				}
				reportError(2);
			} else {
				reportError(2);
			}
		} else if (!targetSsid.isEmpty()){
			reportError(1);
		} else {
			reportError(3);
		}
	}
	
	public boolean containsSsid(String ssid) {
		List<ScanResult> list = wifiManager.getScanResults();
		boolean contains = false;
		for (int i = 0; i < list.size(); i++) {
			// Scan results carry bare SSIDs, so quotes are added to compare with the quoted
			// target.
			if (ssid.compareTo("\""+list.get(i).SSID+"\"") == 0) {
				contains = true;
				break;
			}
		}
		
		return contains;
	}
	
	public void setListener(DeviceHelperListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Starts wifi scan and wait for the result.
	 */
	protected void startScan() {	
		scanReceiver = new DeviceHelper.WifiScanReceiver();
		context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		wifiManager.startScan();
	}
	
	private class ConnectionChecker implements Runnable {
		/**
		 * retry count for sleeping to connect to network
		 */
		private int retryCount = 0;

		@Override
		public void run() {
			NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Polls every 500 ms; after 10 retries (about 5 seconds) without a connection, error 2
			// is reported.
			if (info.isConnected()) {
				onNetworkReady();
			} else if (retryCount >= 10){
				
				reportError(2);
			} else {
				retryCount++;
				handler.postDelayed(this, 500);
			}
			
		}
	}
}
