/*
 * Configures the social web service for WebServiceBase, registering itself as device-info and URL
 * provider and building the address with WebUrlBuilder.getSocialUrl.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;
import com.teltetix.iezvu.helper.WebUrlBuilder;

public class SocialLauncher extends WebServiceBase implements DeviceInfoProvider, UrlProvider {
    private final static String TAG = SocialLauncher.class.toString();
    /**
     * Same registration as the shopping service; no category or server-info provider is set.
     */
    public SocialLauncher() {
        setInfoProvider(this);
        setUrlProvider(this);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_SOCIAL.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String additionalPath) {
        return WebUrlBuilder.getSocialUrl(context, deviceInfo, additionalPath);
    }

    /**
     * Differs from the shopping service only in running windowed: not full screen or immersive,
     * auto-rotating, sketch allowed, navigation bar shown, action bar and exit button hidden.
     */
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
        return true;
    }

    @Override
    public boolean isSketchAllowed() {
        return true;
    }

    @Override
    public boolean hasNavBar() {
        return true;
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public boolean hasExitButton() {
        return false;
    }
}
