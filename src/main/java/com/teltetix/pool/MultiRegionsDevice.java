package com.teltetix.pool;

/**
 * A device whose screen is cut into regions: the layout (the number of regions) and the region of
 * this app.
 */
public interface MultiRegionsDevice {
	int getLayout();

	int getPosition();
}
