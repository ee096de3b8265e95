/*
 * Describes the EzChannel screen as a web-page service under the ezchannel category. The
 * constructor registers this instance as device-info, URL, server-info and category provider. Its
 * URL comes from WebUrlBuilder.getEzChannelUrl with context, device info and agent.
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

public class EzChannelService extends WebServiceBase implements DeviceInfoProvider, UrlProvider, ServerInfoSupport, CategoryProvider {
	private final static String TAG = EzChannelService.class.toString();

	public EzChannelService() {
		setInfoProvider(this);
		setUrlProvider(this);
		setServerInfoSupport(this);
        setCategoryProvider(this);
	}

	@Override
	protected String getServiceName() {
		return ServiceBitmask.ServiceType.SERVICE_EZCHANNEL.getName();
	}

	@Override
	protected String getFragmentTag() {
		return TAG;
	}

	@Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String agent) {
	    return WebUrlBuilder.getEzChannelUrl(context, deviceInfo, agent);
    }

	@Override
	public String getCategory() {
		return "ezchannel";
	}

	@Override
	public boolean supportsServerInfo() {
		// Declares server info support, as CloudVideoService and TvService do.
		return true;
	}

	/**
	 * The layout flags are the same as CloudVideoService: windowed but immersive, fixed
	 * orientation, sketching and an action bar allowed, no nav bar and no exit button.
	 */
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
