/*
 * Describes the air setup screen as a web-page service whose URL is the device's web setting page,
 * built from the passed device info. The constructor registers this instance as device-info and
 * URL provider. The remaining overrides ask for a full-screen, immersive, fixed-orientation view
 * with an exit button, a kept fragment and a shown panel, but no sketching, nav bar or action bar.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class AirSetupService extends WebServiceBase implements DeviceInfoProvider, UrlProvider {
    private final static String TAG = AirSetupService.class.toString();

    public AirSetupService() {
        setInfoProvider(this);
        setUrlProvider(this);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_AIR_SETUP.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String agent) {
        // Unlike AirDiskService, this uses the deviceInfo argument exactly as passed.
        return WebUrlBuilder.getWebSettingPageUrl(deviceInfo);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isAutoRotate() {
        return false;
    }

    @Override
    public boolean isSketchAllowed() {
        return false;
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

    @Override
    public boolean shouldKeepFragment() {
        return true;
    }

    @Override
    public boolean shouldShowPanel() {
        return true;
    }
}
