/*
 * Describes the cloud video screen as a web-page service under the cloud_video category. The
 * constructor registers this instance for all four roles it implements: device-info, URL,
 * server-info support and category provider. getUrl forwards context, device info and agent to
 * WebUrlBuilder. The flags ask for a windowed but immersive view with sketching and an action bar,
 * no nav bar and no exit button.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service.CategoryProvider;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.ServerInfoSupport;
import com.teltetix.iezvu.service.UrlProvider;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class CloudVideoService extends WebServiceBase implements DeviceInfoProvider, UrlProvider, ServerInfoSupport, CategoryProvider {
	private final static String TAG = CloudVideoService.class.toString();

	public CloudVideoService() {
		setInfoProvider(this);
		setUrlProvider(this);
		setServerInfoSupport(this);
		setCategoryProvider(this);
	}

	@Override
	protected String getServiceName() {
		return ServiceBitmask.ServiceType.SERVICE_CLOUD_VIDEO.getName();
	}

	@Override
    protected String getFragmentTag() {
		return TAG;
	}

	@Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String agent) {
	    return WebUrlBuilder.getCloudVideoUrl(context, deviceInfo, agent);
    }

	@Override
	public String getCategory() {
		return "cloud_video";
	}

	@Override
	public boolean supportsServerInfo() {
		// Returns true, unlike CommentService, which reports no server info support.
		return true;
	}

	@Override
	public boolean isFullScreen() {
		return false;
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
		return true;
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

}
