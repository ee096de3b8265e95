/*
 * Describes the help screen as a web-page service registered as its own device-info and URL
 * provider. It uses a windowed, non-immersive, fixed-orientation layout that allows sketching and
 * shows an exit button but no bars.
 */
package com.teltetix.iezvu.d.services;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.UrlProvider;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class HelpService extends WebServiceBase implements DeviceInfoProvider, UrlProvider {
	/**
	 * Unlike the other web services here, TAG is an instance field rather than static, so each
	 * instance holds its own copy.
	 */
	private String TAG = HelpService.class.toString();

	public HelpService() {
		setInfoProvider(this);
		setUrlProvider(this);
	}

	@Override
	protected String getServiceName() {
		return ServiceBitmask.ServiceType.SERVICE_HELP.getName();
	}

	@Override
	protected String getFragmentTag() {
		return TAG;
	}

	@Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String agent) {
	    // The help URL depends only on the context; the device info and agent arguments are not
	    // used.
	    return WebUrlBuilder.getHelpUrl(context);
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
		return true;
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
