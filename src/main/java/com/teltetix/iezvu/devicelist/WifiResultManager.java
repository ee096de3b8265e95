/*
 * Turns periodic Wi-Fi scans into device found and lost events. A receiver registered at
 * construction handles each scan-results broadcast. Networks tracked by BSSID but absent from the
 * new results are reported lost, then unseen networks whose SSID passes
 * DeviceNameMatcher.endsWithHexId are reported found. While a search is active, each processed
 * broadcast schedules the next scan 6 s later, so scanning continues until stopSearch.
 */
package com.teltetix.iezvu.devicelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.teltetix.iezvu.devicelist.item.WifiDeviceItem;
import com.teltetix.iezvu.helper.DeviceNameMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiResultManager implements DeviceSearcher {
	private DeviceChangeListener listener;
	/**
	 * Networks already reported as found, keyed by BSSID; this map decides which results count as
	 * new or stale.
	 */
	private Map<String, ScanResult> scanResults = new HashMap<String, ScanResult>();
	private Context context;
	private ScanResultReceiver receiver = new ScanResultReceiver();
	private boolean continuousScan = false;

	public WifiResultManager(Context context) {
		this.context = context;
		registerReceiver();
	}

	@Override
	public void startSearch() {
		setContinuousScan(true);
		startScan();
	}

	@Override
	public void stopSearch() {
		setContinuousScan(false);
		// Clearing without reporting removals means the next search reports every matching network
		// as new again.
		scanResults.clear();
	}

	@Override
	public void release() {
		unregisterReceiver();
		scanResults.clear();
	}

	@Override
	public void setListener(DeviceChangeListener listener) {
		this.listener = listener;
	}

	private void setContinuousScan(boolean continuousScan) {
		this.continuousScan = continuousScan;
	}

	private void processScanResults() {

		List<ScanResult> list = fetchScanResults();

		// Removal runs first and replaces the map, so a network present in both the old and new
		// results is neither removed nor re-added.
		removeStaleResults(list);
		addNewResults(list);
	}

	private void addNewResults(List<ScanResult> list){
		for (ScanResult result : list) {
			if(!scanResults.containsKey(result.BSSID) && DeviceNameMatcher.endsWithHexId(result.SSID)){
				scanResults.put(result.BSSID, result);
				WifiDeviceItem item = new WifiDeviceItem(result);
				listener.onItemAdded(item);
			}
		}
	}

	/**
	 * For example, tracked {b1, b2} and results [b2, b3] report b1 as removed and keep only b2;
	 * addNewResults then handles b3.
	 */
	private void removeStaleResults(List<ScanResult> list) {
		List<String> bssids = new ArrayList<String>();
		Map<String, ScanResult> newResults = new HashMap<String, ScanResult>();
		for(ScanResult result : list){
			bssids.add(result.BSSID);
		}
		for(Map.Entry<String, ScanResult> entry : scanResults.entrySet()){
			if(!bssids.contains(entry.getKey())){
				WifiDeviceItem item = new WifiDeviceItem(entry.getValue());
				listener.onItemRemoved(item);
			}else{
				newResults.put(entry.getKey(), entry.getValue());
			}
		}
		scanResults = newResults;
	}

	/**
	 * Returns an empty list when the Wi-Fi service is missing, Wi-Fi is disabled or there are no
	 * results, which makes removeStaleResults report every tracked network as lost.
	 */
	private List<ScanResult> fetchScanResults(){
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> list;
		if (wm != null) {
			if (wm.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
				list = new ArrayList<ScanResult>();
			} else {
				list = wm.getScanResults();
				if(list == null){
					list = new ArrayList<ScanResult>();
				}
			}
		} else {
			list = new ArrayList<ScanResult>();
		}
		return list;
	}

	private void registerReceiver(){
		context.registerReceiver(receiver,
				new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
	}

	private void unregisterReceiver(){
		context.unregisterReceiver(receiver);
	}

	private void scheduleScan(int delay){
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				startScan();
			}}, delay);
	}

	private void startScan() {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wm != null)
			wm.startScan();
	}

	private class ScanResultReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				WifiResultManager.this.processScanResults();
				// Broadcasts are handled whenever the receiver is registered, including while
				// stopped; only the follow-up scan depends on continuousScan.
				if (continuousScan) {
					WifiResultManager.this.scheduleScan(6000);
				}
			}
		}
	}
}
