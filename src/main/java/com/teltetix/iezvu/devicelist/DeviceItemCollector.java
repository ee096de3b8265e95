/*
 * Combines several device searchers into one filtered source. Searchers added through addSearcher
 * report to this collector, and start, stop and release are passed to each of them in insertion
 * order. A found or lost item reaches the single outer listener only when no filter rejects it.
 */
package com.teltetix.iezvu.devicelist;

import android.content.Context;

import com.teltetix.iezvu.devicelist.filter.DeviceFilter;
import com.teltetix.iezvu.devicelist.item.DeviceItem;

import java.util.ArrayList;

public class DeviceItemCollector implements DeviceChangeListener, DeviceSearcher{
	private ArrayList<DeviceFilter> filters = new ArrayList<DeviceFilter>();
	private ArrayList<DeviceSearcher> searchers = new ArrayList<DeviceSearcher>();
	private DeviceChangeListener listener;
	private Context context;
	
	public DeviceItemCollector(Context context){
		this.context = context;
	}
	
	@Override
	public void startSearch() {
		for(DeviceSearcher searcher : searchers){
			searcher.startSearch();
		}
	}

	@Override
	public void stopSearch() {
		for(DeviceSearcher searcher : searchers){
			searcher.stopSearch();
		}
	}

	@Override
	public void release() {
		for(DeviceSearcher searcher : searchers){
			searcher.release();
		}
	}

	@Override
	public void setListener(DeviceChangeListener listener) {
		this.listener = listener;
	}
	
	public void addSearcher(DeviceSearcher searcher){
		// This replaces any listener the searcher had, so its events pass through the filters
		// here.
		searcher.setListener(this);
		searchers.add(searcher);
	}
	
	/**
	 * Returns true as soon as one filter rejects the item; with no filters every item passes.
	 */
	private boolean isFiltered(DeviceItem item){
		for(DeviceFilter filter : filters){
			if(filter.rejects(context, item)){
				return true;
			}
		}
		return false;
	}
	
	public void addFilter(DeviceFilter filter) {
		filters.add(filter);
	}
	
	@Override
	public void onItemAdded(DeviceItem item) {
		if(!isFiltered(item)){
			listener.onItemAdded(item);
		}
	}

	@Override
	public void onItemRemoved(DeviceItem item) {
		// Removals are filtered too, so an item rejected on arrival is also never reported as
		// lost.
		if(!isFiltered(item)){
			listener.onItemRemoved(item);
		}
	}
}
