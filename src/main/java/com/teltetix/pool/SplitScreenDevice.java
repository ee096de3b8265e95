package com.teltetix.pool;

/**
 * A device that shares its screen: where this app was given a place.
 */
public interface SplitScreenDevice {
	int getSplitCount();

	int getPosition();
}
