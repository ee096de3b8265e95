/*
 * Callback pair through which device searches report each item they find or lose.
 */
package com.teltetix.iezvu.devicelist;

import com.teltetix.iezvu.devicelist.item.DeviceItem;

public interface DeviceChangeListener{
	public void onItemAdded(DeviceItem item);
	public void onItemRemoved(DeviceItem item);
}
