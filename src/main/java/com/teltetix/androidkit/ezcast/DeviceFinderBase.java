package com.teltetix.androidkit.ezcast;

import java.util.List;

/**
 * One kind of device search; it reports what it finds through the {@link DeviceFinder} it
 * belongs to.
 */
public abstract class DeviceFinderBase {
    private DeviceFinder deviceFinder;

    public DeviceFinderBase(DeviceFinder deviceFinder) {
        this.deviceFinder = deviceFinder;
    }

    public DeviceFinder getDeviceFinder() {
        return deviceFinder;
    }

    public abstract List<DeviceInfo> getDevices();

    public abstract void stop();

    public abstract void search();

    public abstract void search(String targetHost);
}
