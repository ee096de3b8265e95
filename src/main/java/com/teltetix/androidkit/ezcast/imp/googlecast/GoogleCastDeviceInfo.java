package com.teltetix.androidkit.ezcast.imp.googlecast;

import com.teltetix.androidkit.ezcast.DeviceInfo;

/**
 * A Google Cast receiver. The SDK has no Cast search, so no such device is ever found; the app
 * only tells this kind apart, and its Apis work through a {@link CastSession}.
 */
public abstract class GoogleCastDeviceInfo extends DeviceInfo {
}
