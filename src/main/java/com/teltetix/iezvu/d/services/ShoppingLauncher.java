/*
 * Configures the shopping web service for WebServiceBase, registering itself only as the
 * device-info and URL provider, with the address built by WebUrlBuilder.getShoppingUrl.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;
import com.teltetix.iezvu.helper.WebUrlBuilder;

public class ShoppingLauncher extends WebServiceBase implements DeviceInfoProvider, UrlProvider {
    private static final String TAG = ShoppingLauncher.class.toString();
    /**
     * Only two providers are registered; the category and server-info setters are not called for
     * this service.
     */
    public ShoppingLauncher() {
        setInfoProvider(this);
        setUrlProvider(this);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_SHOPPING.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String additionalPath) {
        return WebUrlBuilder.getShoppingUrl(context, deviceInfo, additionalPath);
    }

    /**
     * Full screen without immersive mode; it also auto-rotates, allows sketching, shows the
     * navigation bar and hides both the action bar and the exit button.
     */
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
