package com.teltetix.iezvu.devicelist;

/**
 * Common lifecycle for a device source: start and stop can repeat, and release comes last.
 */
public interface DeviceSearcher{
	/**
	 * Call this method when you need to start the search.
	 */
	public void startSearch();
	
	/**
	 * Call this method to stop the search.
	 */
	public void stopSearch();
	
	/**
	 * Call this method when the searcher is no longer needed, to release its resources.
	 */
	public void release();
	
	/**
	 * Set DeviceChangeListener, or the onItemAdded/Removed won't be fired by this one
	 * while found/lost the device.
	 */
	public void setListener(DeviceChangeListener listener);
}
