/*
 * Describes the EzBoard screen as a web-page service in the ezboard category, registering itself
 * as device-info, URL and category provider. Its URL comes from WebUrlBuilder.getEzBoardUrl with
 * context, device info and agent. It asks for a full-screen immersive view with an action bar, a
 * kept fragment and a shown panel, but no nav bar or exit button.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service.CategoryProvider;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class EzBoardService extends WebServiceBase implements DeviceInfoProvider, UrlProvider, CategoryProvider {
    private final static String TAG = EzBoardService.class.toString();

    public EzBoardService() {
        setInfoProvider(this);
        setUrlProvider(this);
        setCategoryProvider(this);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_EZBOARD.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String agent) {
        return WebUrlBuilder.getEzBoardUrl(context, deviceInfo, agent);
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
        // Sketching depends on a setting: only the exact, case-sensitive label host allows it, and
        // any other label, including HOST, returns false.
        return AppSettings.getLabel().equals("host");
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
        return false;
    }

    @Override
    public String getCategory() {
        return "ezboard";
    }

    /**
     * The kept-fragment and shown-panel answers match the AirSetup and AirView services.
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
