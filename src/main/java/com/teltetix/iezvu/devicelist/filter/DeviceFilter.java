package com.teltetix.iezvu.devicelist.filter;

import android.content.Context;

import com.teltetix.iezvu.devicelist.item.DeviceItem;

/**
 * Base for list filters. Subclasses decide only acceptance; rejection is always its exact
 * negation.
 */
public abstract class DeviceFilter {
    /**
     * Returns true if the DeviceItem should not be shown in the list.
     */
    public boolean rejects(Context context, DeviceItem item) {
        return !accepts(context, item);
    }

    /**
     * Returns true if the item should be shown in the list.
     */
    protected abstract boolean accepts(Context context, DeviceItem item);
}
