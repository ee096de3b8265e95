package com.teltetix.iezvu.d.services;

import android.content.Context;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.CloudStandIn;

/**
 * The cloud stand-in on loopback for the time of a test, with the app's service setting
 * (ezcast_service_url) pointed at it.
 */
public class CloudStage extends ExternalResource {
	private final String[] enabledServices;
	public CloudStandIn cloud;

	public CloudStage(String... enabledServices) {
		this.enabledServices = enabledServices;
	}

	@Override
	protected void before() throws Exception {
		cloud = new CloudStandIn(enabledServices);
		RuntimeEnvironment.getApplication().getSharedPreferences("EZCastSettings", Context.MODE_PRIVATE)
				.edit().putString("ezcast_service_url", cloud.getBaseUrl()).commit();
	}

	@Override
	protected void after() {
		cloud.stop();
	}
}
