/*
 * Tests each projector by comparing its model string with AppConfig's device vendor setting,
 * ignoring case, so a model "abc" passes when the setting is "ABC".
 */
package com.teltetix.iezvu.service2;

import com.teltetix.falcon.Falcon;
import com.teltetix.predicate.Predicate;
import com.teltetix.iezvu.settings.AppConfig;

public class ProjectorInfoFilter implements Predicate<Falcon.ProjectorInfo> {
	// An empty configured model accepts every projector.
	private boolean matchesFilterName(String name) {
		return (AppConfig.getDeviceVendor().isEmpty()) || (name.compareToIgnoreCase(AppConfig.getDeviceVendor()) == 0);
	}

	@Override
	public boolean test(Falcon.ProjectorInfo projectorInfo) {
		return matchesFilterName(projectorInfo.getModel());
	}
}
