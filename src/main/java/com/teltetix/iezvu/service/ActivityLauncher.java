/*
 * Contract for services that start an activity instead of placing a fragment.
 */
package com.teltetix.iezvu.service;

import android.app.Activity;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;

public interface ActivityLauncher {
  public void launch(Activity activity, DeviceInfo deviceInfo, Bundle bundle, String extra);
}
