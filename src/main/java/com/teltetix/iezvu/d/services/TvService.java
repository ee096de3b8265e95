/*
 * Describes the TV screen as a web-page service under the tv category, registering itself as
 * device-info, URL, server-info and category provider. Its URL comes from WebUrlBuilder.getTvUrl
 * with context, device info and agent.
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

public class TvService extends WebServiceBase implements DeviceInfoProvider, UrlProvider, ServerInfoSupport, CategoryProvider {
	private final static String TAG = TvService.class.toString();

	public TvService() {
		setInfoProvider(this);
		setUrlProvider(this);
		setServerInfoSupport(this);
		setCategoryProvider(this);
	}

	@Override
	protected String getServiceName() {
		return ServiceBitmask.ServiceType.SERVICE_TV.getName();
	}

	@Override
	protected String getFragmentTag() {
		return TAG;
	}

	@Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String agent) {
	    return WebUrlBuilder.getTvUrl(context, deviceInfo, agent);
    }

	@Override
	public String getCategory() {
		return "tv";
	}

	@Override
	public boolean supportsServerInfo() {
		// Server info support is declared, which puts this service in the same group as CloudVideo
		// and EzChannel.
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

	/**
	 * Same flags as CloudVideoService and EzChannelService, except that an exit button is shown.
	 */
	@Override
	public boolean hasExitButton() {
		return true;
	}

}
