/*
 * Finds AirPlay receivers through Bonjour by giving the base finder the AirPlay TCP service type
 * and turning each service record it reports into AirPlayDeviceInfo.
 */
package com.teltetix.androidkit.ezcast.imp.airplay;

import com.teltetix.androidkit.ezcast.DeviceFinder;
import com.teltetix.androidkit.ezcast.imp.bonjour.BonjourDeviceFinder;
import com.teltetix.androidkit.ezcast.imp.bonjour.BonjourDeviceInfo;

import javax.jmdns.ServiceInfo;

@SuppressWarnings("UnusedDeclaration")
public class AirPlayDeviceFinder extends BonjourDeviceFinder {
    @Override
    protected BonjourDeviceInfo createBonjourDeviceInfo(ServiceInfo serviceInfo) {
        return createDeviceInfo(serviceInfo);
    }

    public AirPlayDeviceFinder(DeviceFinder deviceFinder) {
        super(deviceFinder, "_airplay._tcp.");
    }

    /**
     * Does nothing with the query text, so this class adds no query filtering.
     */
    @Override
    public void search(String query) {}

    protected AirPlayDeviceInfo createDeviceInfo(ServiceInfo serviceInfo) {
        return new AirPlayDeviceInfo(serviceInfo);
    }
}
