/*
 * The general web-page service, the only service shown that registers server-info support,
 * together with device info, URL and category hooks. Its page comes from WebUrlBuilder.getWebUrl
 * using the extra string, and it allows rotation, sketching, nav bar and action bar without going
 * full screen or showing an exit button.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.CategoryProvider;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.ServerInfoSupport;
import com.teltetix.iezvu.service.UrlProvider;

/**
 * General web page with category "web". supportsServerInfo is true, so launch always sets
 * serverinfo.
 */
public class WebService extends WebServiceBase implements CategoryProvider,ServerInfoSupport,DeviceInfoProvider,UrlProvider {

    private static final String TAG = WebService.class.toString();

    /**
     * No sketch listener is registered, so WebServiceBase.openFragment leaves the fragment's
     * listener unset even though sketching is allowed.
     */
    public WebService(){
        setInfoProvider(this);
        setUrlProvider(this);
        setServerInfoSupport(this);
        setCategoryProvider(this);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_WEB.getName();
    }

    @Override
    public String getUrl(Context context,DeviceInfo deviceInfo, String extra) {
        // A null or empty result here makes WebServiceBase fall back to the country-based default
        // URL.
        return WebUrlBuilder.getWebUrl(context,deviceInfo,extra);
    }

    @Override
    protected String getFragmentTag() {
      return TAG;
    }

    @Override
    public boolean supportsServerInfo() {
        return true;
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

    @Override
    public String getCategory() {
        return "web";
    }
}
