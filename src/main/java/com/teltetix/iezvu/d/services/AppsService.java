/*
 * Describes the apps screen as a web-page service whose URL depends on the context, device info
 * and agent string, all passed to WebUrlBuilder.getAppsUrl. It registers itself as device-info and
 * URL provider. It asks for a full-screen immersive layout with fixed orientation, no sketching
 * and no bars, but with an exit button.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class AppsService extends WebServiceBase implements DeviceInfoProvider, UrlProvider {
	private final static String TAG = AppsService.class.toString();

	public AppsService() {
		setInfoProvider(this);
		setUrlProvider(this);
	}

	@Override
	protected String getServiceName() {
		return ServiceBitmask.ServiceType.SERVICE_APPS.getName();
	}

	@Override
	protected String getFragmentTag() {
		return TAG;
	}

	@Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String agent) {
	    // The agent is forwarded unchanged, so the same service can yield different URLs for
	    // different callers.
	    return WebUrlBuilder.getAppsUrl(context, deviceInfo, agent);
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

}
