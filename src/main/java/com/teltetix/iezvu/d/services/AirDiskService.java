/*
 * Configures the air disk entry as a web-page service. The constructor registers this instance as
 * its own device-info and URL provider, and getUrl supplies the page address. The boolean
 * overrides ask for a full-screen, auto-rotating view that allows sketching and shows an exit
 * button, with no navigation or action bar.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class AirDiskService extends WebServiceBase implements DeviceInfoProvider, UrlProvider {
    private final static String TAG = AirDiskService.class.toString();

    /**
     * Registers this same object for both roles, so the overrides below are what the base class is
     * given.
     */
    public AirDiskService() {
        setInfoProvider(this);
        setUrlProvider(this);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_AIR_DISK.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String agent) {
        // Ignores the deviceInfo argument and builds the URL from the device info held by the
        // AppManager singleton.
        return WebUrlBuilder.getAirDiskPageUrl(AppManager.getInstance().getDeviceInfo());
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public boolean isAutoRotate() {
        return true;
    }

    @Override
    public boolean isSketchAllowed() {
        return true;
    }

    @Override
    public boolean hasNavBar() {
        return false;
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public boolean hasExitButton() {
        return true;
    }
}
