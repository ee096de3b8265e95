package com.teltetix.androidrx.app;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Listens to location updates for a limited time: it tells its callback that it is the active
 * listener, and once the interval has passed it stops the updates and tells the callback that no
 * listener is active.
 */
public class LocationUpdater implements LocationListener {

	public interface LocationCallback {
		void setLocationListener(LocationListener locationListener);
	}

	private final LocationManager locationManager;
	private final long intervalMs;
	private final LocationCallback callback;
	private final long startTime;
	private Location lastLocation;

	public LocationUpdater(LocationManager locationManager, long intervalMs, LocationCallback callback) {
		this.locationManager = locationManager;
		this.intervalMs = intervalMs;
		this.callback = callback;
		this.startTime = System.currentTimeMillis();
		callback.setLocationListener(this);
	}

	public Location getLastLocation() {
		return lastLocation;
	}

	@Override
	public void onLocationChanged(Location location) {
		lastLocation = location;
		if (System.currentTimeMillis() - startTime >= intervalMs) {
			locationManager.removeUpdates(this);
			callback.setLocationListener(null);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
