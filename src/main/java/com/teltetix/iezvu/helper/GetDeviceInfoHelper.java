package com.teltetix.iezvu.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teltetix.androidkit.ezcast.DeviceFinder;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.iezvu.RegionUtils;

/**
 * This class search a device discoverable by default {@link DeviceFinder}.
 * 
 * Call {@link #search()} or {@link #searchByName(String)} to start searching. {@link #stop()} should be called when
 * search is not needed.
 */
public class GetDeviceInfoHelper implements DeviceFinder.Listener {
	public interface SearchListener {
		/**
		 * Called when the desired device is found.
		 * 
		 * @param device
		 */
		void onDeviceFound(DeviceInfo device);

		/**
		 * Called when timeout or nothing found
		 */
		void onTimeout();
	}
	
	public interface DeviceFilter {
		/**
		 * Called when the desired condition of device is known. Only the devices that returns true will be notified by the listener of {@link GetDeviceInfoHelper}.
		 * 
		 * @param device
		 * 			the target device
		 * @return
		 * 			acceptable or not accroding to the given device
		 */
		boolean accept(DeviceInfo device);
	}
	
	private Handler handler = new Handler(Looper.getMainLooper());
	private DeviceFilter filter;
	private SearchListener searchListener;
	private DeviceFinder deviceFinder;
	private String targetName = "";
	private String targetHost = "";
	/**
	 * Default timeout of 12 seconds; callers may shorten it before starting a search.
	 */
	private int timeoutMillis = 12000;
	private TimeoutTask timeoutTask;

	public GetDeviceInfoHelper(Context context) {
		deviceFinder = EzCastSdk.getSharedSdk().getDeviceFinder();
		// The finder is released in stopSearch, so one helper serves one search; calling search
		// again after stop dereferences null.
		deviceFinder.addListener(this);
	}

	public void search() {
		deviceFinder.search();
		startTimeout();
	}

	public void searchByName(String name) {		
		deviceFinder.search(name);
		startTimeout();
	}
	
	public void stop() {
		stopSearch();
	}

	@Override
	public void onDeviceAdded(DeviceFinder finder, DeviceInfo device) {
		boolean accepted = true;
		if (filter != null) {
			if (!filter.accept(device)) {
				accepted = false;
			} else {
				String type = device.getParameter("type");
				//without a target name, the first accepted wired device is taken
				if (targetName.isEmpty() && type != null && type.equals("wire")) {
					stop();
					searchListener.onDeviceFound(device);
					return ;
				}
			}
		}
			
		String name = device.getName();
		if (accepted
				&& (targetName.equals(name) || RegionUtils.isLegacyDevice(device) || device.getIpAddress()
						.getHostAddress().equals(targetHost))) {
			stop();
			searchListener.onDeviceFound(device);
		}
	}

	@Override
	public void onDeviceRemoved(DeviceFinder finder, DeviceInfo device) {
		//do nothing
	}
	
	private void startTimeout() {
		timeoutTask = new TimeoutTask();
		handler.postDelayed(timeoutTask, timeoutMillis);
	}
	
	private void cancelTimeout() {
		handler.removeCallbacks(timeoutTask);
	}
	
	private class TimeoutTask implements Runnable {

		@Override
		public void run() {
			stopSearch();
			if (searchListener != null) {
				searchListener.onTimeout();
			}
		}
		
	}
	
	private void stopSearch() {
		cancelTimeout();
    	// Guarded so stop can be called more than once, for example from the timeout and again
    	// from a listener.
    	if (deviceFinder != null) {
    		deviceFinder.stop();
    		deviceFinder.removeListener(this);
    		deviceFinder = null;
    	}
	}
	
	public void setSearchListener(SearchListener searchListener) {
		this.searchListener = searchListener;
	}

	public void setFilter(DeviceFilter filter) {
		this.filter = filter;
	}

	public void setTimeoutMillis(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public void setTargetHost(String targetHost) {
		this.targetHost = targetHost;
	}	

}
