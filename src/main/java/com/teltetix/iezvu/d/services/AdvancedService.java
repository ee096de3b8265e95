/*
 * A web-page service that shows the device's main page. It sets itself as its own device-info, URL
 * and sketch provider, so WebServiceBase.launch loads the page from WebUrlBuilder.getMainPageUrl
 * and hands this object to the viewer fragment as both display config and sketch listener. It
 * registers no category or server-info support, so launch adds neither a category argument nor the
 * serverinfo flag.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.activity.SketchFragment;
import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;

public class AdvancedService extends WebServiceBase implements SketchFragment.SketchHost,DeviceInfoProvider,UrlProvider{

    private static final String TAG = AdvancedService.class.toString();

    /**
     * These calls are needed here because WebServiceBase checks each hook for null and skips its
     * step when it is unset.
     */
    public AdvancedService(){
        setInfoProvider(this);
        setUrlProvider(this);
        setSketchListener(this);
    }

    /**
     * Sketching is refused here and in isSketchAllowed, so the two sketch callbacks below are left
     * empty.
     */
    @Override
    public boolean canSketch() {
        return false;
    }

    @Override
    public void onSketchChanged(SketchView sketchView) {

    }

    @Override
    public void onSketchClosed() {
    }

    @Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String extra) {
        return WebUrlBuilder.getMainPageUrl(deviceInfo);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_ADVANCED.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public boolean shouldKeepFragment() {
        return true;
    }

    @Override
    public boolean shouldShowPanel() {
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
}
