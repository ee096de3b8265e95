/*
 * Starts MusicPagerActivity for the selected device rather than placing a fragment; both launch
 * overloads end in the same Intent.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.ActivityLauncher;
import com.teltetix.iezvu.service.ServiceBase;
import com.teltetix.iezvu.music.activity.MusicPagerActivity;

public class MusicLauncher extends ServiceBase implements ActivityLauncher {
    private final static String TAG = MusicLauncher.class.toString();
    @Override
    public void launch(Activity activity, int containerID, DeviceInfo deviceInfo, Bundle arg, String token) {
        Intent intent = new Intent();
        intent.setClass(activity, MusicPagerActivity.class);
        intent.putExtra("com.teltetix.BaseEZCastActivity.device_info", deviceInfo);
        // The result comes back to the calling activity's onActivityResult tagged with this
        // request code, so that handler must check for the same number.
        activity.startActivityForResult(intent, 28874);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_MUSIC.getName();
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
