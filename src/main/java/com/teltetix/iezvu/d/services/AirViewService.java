/*
 * Describes the air view screen as a web-page service pointing at the page built by
 * WebUrlBuilder.getCbvPageUrl from the passed device info. It registers itself as device-info and
 * URL provider in the constructor. It reports a windowed, non-immersive, fixed-orientation layout
 * with no sketching, nav bar or action bar.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class AirViewService extends WebServiceBase implements DeviceInfoProvider, UrlProvider {
    private final static String TAG = AirViewService.class.toString();

    public AirViewService() {
        setInfoProvider(this);
        setUrlProvider(this);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_AIR_VIEW.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String agent) {
        return WebUrlBuilder.getCbvPageUrl(deviceInfo);
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return false;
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

    /**
     * An exit button is shown even though the view is not full screen.
     */
    @Override
    public boolean hasExitButton() {
        return true;
    }

    /**
     * Same keep-fragment and show-panel answers as AirSetupService; only the full-screen and
     * immersive flags differ between the two.
     */
    @Override
    public boolean shouldKeepFragment() {
        return true;
    }

    @Override
    public boolean shouldShowPanel() {
        return true;
    }

}
