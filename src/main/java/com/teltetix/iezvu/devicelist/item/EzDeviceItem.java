/*
 * Wraps a DeviceInfo for the list. The display name prefers the device's "name" parameter over
 * getName, the icon is always list_ez, and the item is never remote controllable; selecting it
 * hands the DeviceInfo to the listener.
 */
package com.teltetix.iezvu.devicelist.item;

import android.annotation.SuppressLint;
import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.delta.qumicast.R;

public class EzDeviceItem extends DeviceItem {

    public EzDeviceItem(Object device) {
        super(device);
    }

    private DeviceInfo getDeviceInfo() {
        return (DeviceInfo) getDevice();
    }

    @Override
    public String getDisplayName() {
        String name = getDeviceInfo().getParameter("name");
        // An empty "name" parameter falls back to getName, just as a missing one does.
        if (name == null || name.isEmpty()) {
            name = getDeviceInfo().getName();
        }
        return name;
    }

    @Override
    public String getName() {
        return getDeviceInfo().getName();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getIconResId() {

        return R.drawable.list_ez;
    }

    @Override
    public void select(Context context, SelectionListener listener) {
        // With a null listener, selection does nothing.
        if (listener != null) {
            listener.onDeviceSelected(getDeviceInfo());
        }
    }

    @Override
    public boolean isRemoteControllable() {
        return false;
    }
}
