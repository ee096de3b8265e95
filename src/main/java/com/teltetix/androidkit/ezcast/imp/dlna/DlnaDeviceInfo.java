package com.teltetix.androidkit.ezcast.imp.dlna;

import com.teltetix.androidkit.ezcast.DeviceInfo;

/**
 * A DLNA media renderer. The SDK has no DLNA search, so no such device is ever found; the app
 * only tells this kind apart.
 */
public abstract class DlnaDeviceInfo extends DeviceInfo {
}
