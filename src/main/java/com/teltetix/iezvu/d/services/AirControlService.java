/*
 * A web-page service for the device's RS-232 control page, shown full screen and immersive with an
 * action bar and exit button but no rotation, sketching or nav bar. It is its own device-info and
 * URL provider; with no category or server-info support registered, launch adds only the URL and
 * Facebook-tag arguments.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;

public class AirControlService extends WebServiceBase implements DeviceInfoProvider,UrlProvider{
    private static final String TAG = AirControlService.class.toString();

    /**
     * Without these two calls launch would fall back to the country-based URL and give the
     * fragment no display config.
     */
    public AirControlService(){
        setInfoProvider(this);
        setUrlProvider(this);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_AIR_CONTROL.getName();
    }

    @Override
    protected String getFragmentTag() {
      return TAG;
    }

    @Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String extra) {
        return WebUrlBuilder.getRs232PageUrl(deviceInfo);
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
        return true;
    }

    @Override
    public boolean hasExitButton() {
        return true;
    }
}
