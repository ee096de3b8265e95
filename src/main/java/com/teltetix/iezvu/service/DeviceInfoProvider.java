package com.teltetix.iezvu.service;

/**
 * How a web service's page is presented: window chrome, rotation and sketching.
 */
public interface DeviceInfoProvider {
	boolean isFullScreen();

	boolean isImmersive();

	boolean isAutoRotate();

	boolean isSketchAllowed();

	boolean hasNavBar();

	boolean hasActionBar();

	boolean hasExitButton();
}
