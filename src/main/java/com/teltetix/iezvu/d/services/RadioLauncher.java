/*
 * Describes the radio web service to WebServiceBase: the page address from
 * WebUrlBuilder.getRadioUrl, the category "radio", server-info support and a set of fixed display
 * flags. The constructor registers the instance as all four of its providers, so each provider
 * call made through the base class lands back on this object.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.CategoryProvider;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.ServerInfoSupport;
import com.teltetix.iezvu.service.UrlProvider;
import com.teltetix.iezvu.helper.WebUrlBuilder;

public class RadioLauncher extends WebServiceBase implements CategoryProvider, ServerInfoSupport, DeviceInfoProvider, UrlProvider {
    private static final String TAG = RadioLauncher.class.toString();

    /**
     * Registering at construction puts every provider in place before any launch can ask for it.
     */
    public RadioLauncher() {
        setInfoProvider(this);
        setUrlProvider(this);
        setServerInfoSupport(this);
        setCategoryProvider(this);
    }
    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_RADIO.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String additionalPath) {
        return WebUrlBuilder.getRadioUrl(context, deviceInfo, additionalPath);
    }

    @Override
    public String getCategory() {
        return "radio";
    }

    @Override
    public boolean supportsServerInfo() {
        return true;
    }

    /**
     * Layout flags: windowed rather than full screen or immersive, rotates with the device, allows
     * sketching, and shows both the navigation bar and the action bar but no exit button.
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
        return true;
    }

    @Override
    public boolean hasExitButton() {
        return false;
    }
}
