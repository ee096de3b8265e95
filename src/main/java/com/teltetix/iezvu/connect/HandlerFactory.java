/*
 * Chooses the DeviceHandler for a device by testing its device-info class in a fixed order and
 * building the matching handler around the given activity.
 */
package com.teltetix.iezvu.connect;

import android.app.Activity;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.imp.airplay.AirPlayDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.androidrx.AndroidRxInfo;
import com.teltetix.androidkit.ezcast.imp.dlna.DlnaDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.googlecast.GoogleCastDeviceInfo;
import com.teltetix.iezvu.demo.DemoDeviceInfo;

public class HandlerFactory {
  /**
   * Returns null for an unknown type and for a null deviceInfo, since every instanceof test is
   * then false, so callers must check the result.
   */
  public static DeviceHandler create(Activity activity, DeviceInfo deviceInfo) {
    DeviceHandler connector;
    if (deviceInfo instanceof AndroidRxInfo) {
        connector = new RxConnector(activity);
    } else if (deviceInfo instanceof PigeonDeviceInfo) {
        connector = new PigeonHandler(activity);
    } else if (deviceInfo instanceof AirPlayDeviceInfo) {
        connector = new AirPlayHandler(activity);
    } else if (deviceInfo instanceof DemoDeviceInfo) {
        // Among demo devices, only the one named exactly "EZCastOffline" gets the offline
        // connector; any other name gets DemoHandler.
        if (deviceInfo.getName().equals("EZCastOffline")) {
            connector = new OfflineConnector(activity);
        } else {
            connector = new DemoHandler(activity);
        }
    } else if (deviceInfo instanceof GoogleCastDeviceInfo) {
        connector = new ChromecastConnector(activity);
    } else if (deviceInfo instanceof DlnaDeviceInfo) {
        connector = new DlnaHandler(activity);
    } else {
        connector = null;
    }
    return connector;
  }
}
