/*
 * Adapts the shared SDK device finder to the DeviceSearcher contract. The finder is fetched and
 * subscribed to in the constructor, and search calls are passed to it. Each added or removed
 * DeviceInfo is wrapped in a new GenericDeviceItem and forwarded to the listener.
 */
package com.teltetix.iezvu.devicelist;

import com.teltetix.androidkit.ezcast.DeviceFinder;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.iezvu.devicelist.item.GenericDeviceItem;

public class EzCastDeviceFinder implements DeviceFinder.Listener, DeviceSearcher{
	private DeviceFinder finder;
	private DeviceChangeListener listener;
	
	/*
	 * Obtaining the device finder may throw IllegalStateException; it is passed on to the caller.
	 */
	public EzCastDeviceFinder() throws IllegalStateException{
		try{
			finder = EzCastSdk.getSharedSdk().getDeviceFinder();
		}catch(IllegalStateException e){
			throw e;
		}
		finder.addListener(this);
	}

	@Override
	public void startSearch() {
		if(finder!=null){
			finder.search();
		}
	}

	@Override
	public void stopSearch() {
		if (finder != null) {
			finder.stop();
		}
	}

	@Override
	public void release() {
		if(finder!=null){
			finder.removeListener(this);
		}
	}

	@Override
	public void setListener(DeviceChangeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onDeviceAdded(DeviceFinder finder, DeviceInfo device) {
		GenericDeviceItem item = new GenericDeviceItem(device);
		listener.onItemAdded(item);
	}

	@Override
	public void onDeviceRemoved(DeviceFinder finder, DeviceInfo device) {
		// A fresh wrapper is built for each removal, so a list can match it to the earlier item
		// only through equals.
		GenericDeviceItem item = new GenericDeviceItem(device);
		listener.onItemRemoved(item);
	}
}
