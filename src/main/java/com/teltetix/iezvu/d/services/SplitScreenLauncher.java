/*
 * Starts SplitScreenActivity for the selected device, passing it under the same extra key the
 * music screen uses, with the four-argument launch reusing the five-argument one.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.activity.SplitScreenActivity;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.ActivityLauncher;
import com.teltetix.iezvu.service.ServiceBase;

public class SplitScreenLauncher extends ServiceBase implements ActivityLauncher {
    private static final String TAG = SplitScreenLauncher.class.toString();
    @Override
    public void launch(Activity activity, int containerID, DeviceInfo deviceInfo, Bundle arg, String token) {
        Intent intent = new Intent(activity, SplitScreenActivity.class);
        intent.putExtra("com.teltetix.BaseEZCastActivity.device_info", deviceInfo);
        // The request code lets the caller's onActivityResult tell this activity's result apart;
        // containerID, arg and token are not used.
        activity.startActivityForResult(intent, 57748);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_SPLIT_SCREEN.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }

    @Override
    public void launch(Activity activity, DeviceInfo deviceInfo, Bundle args, String token) {
        launch(activity, 0, deviceInfo, args, token);
    }
}
