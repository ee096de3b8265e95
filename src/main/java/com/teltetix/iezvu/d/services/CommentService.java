/*
 * Describes the comment screen as a web-page service whose URL comes from
 * WebUrlBuilder.getCommentUrl with the given context, device info and agent. It asks for a
 * full-screen immersive view with fixed orientation and no sketching, bars or exit button.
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

public class CommentService extends WebServiceBase implements DeviceInfoProvider, UrlProvider, ServerInfoSupport, CategoryProvider {
	private final static String TAG = CommentService.class.toString();

	/**
	 * Registers this instance through three setters: device-info, URL and server-info support.
	 */
	public CommentService() {
		setInfoProvider(this);
		setUrlProvider(this);
		setServerInfoSupport(this);
	}

	@Override
	protected String getServiceName() {
		return ServiceBitmask.ServiceType.SERVICE_COMMENT.getName();
	}

	@Override
	protected String getFragmentTag() {
		return TAG;
	}

	@Override
    public String getUrl(Context context, DeviceInfo deviceInfo, String agent) {
	    return WebUrlBuilder.getCommentUrl(context, deviceInfo, agent);
    }

	@Override
	public String getCategory() {
		return "comment";
	}

	/**
	 * Reports false, so this service declares no server info support even though it implements
	 * ServerInfoSupport.
	 */
	@Override
	public boolean supportsServerInfo() {
		return false;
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
