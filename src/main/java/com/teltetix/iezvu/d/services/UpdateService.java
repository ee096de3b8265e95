/*
 * A web-page service for the update page, shown full screen and immersive with no bars, exit
 * button, rotation or sketching. It supplies its own URL, its device info and the category
 * "update"; WebServiceBase writes that category into a newly created viewer fragment's arguments,
 * and sets no serverinfo flag since no server-info support is registered.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.CategoryProvider;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;

public class UpdateService extends WebServiceBase implements CategoryProvider,DeviceInfoProvider,UrlProvider{
    private static final String TAG = UpdateService.class.toString();

    public UpdateService(){
        setInfoProvider(this);
        setUrlProvider(this);
        setCategoryProvider(this);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_UPDATE.getName();
    }

    @Override
    protected String getFragmentTag() {
      return TAG;
    }

    /**
     * Context, device and extra are all passed on to the builder; launch reaches this through
     * queryUrl with the application context.
     */
    @Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String extra) {
        return WebUrlBuilder.getUpdateUrl(context,deviceInfo,extra);
    }

    @Override
    public String getCategory() {
        return "update";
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
        return false;
    }
}
