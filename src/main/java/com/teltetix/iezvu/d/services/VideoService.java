/*
 * Starts video casting: it first streams a stand-by image to the device, then opens the video
 * picker activity for a result. Unlike the web services it places no fragment, so the container id
 * and bundle go unused; the shorter launch overload only fills in a zero container id.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.activity.StandByImageHelper;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.ActivityLauncher;
import com.teltetix.iezvu.video.VideoSelectActivity;
import com.delta.qumicast.R;

public class VideoService extends com.teltetix.iezvu.service.ServiceBase implements ActivityLauncher {

    private static final String TAG = VideoService.class.toString();

    @Override
    public void launch(Activity activity, int containerId,DeviceInfo deviceInfo,Bundle bundle, String extra) {
        // The stand-by resource id is read by getStartStreamingResId from the calling activity's
        // own start extras and is streamed before the picker opens.
        StandByImageHelper.sendStreamToDevice(StandByImageHelper.openStandByImage(activity, getStartStreamingResId(activity), "adverImage", "com.teltetix.remote.WifiDisplayFragment.standByImageResID"), deviceInfo,activity);
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setClass(activity, VideoSelectActivity.class);
        i.putExtra("com.teltetix.BaseEZCastActivity.device_info", deviceInfo);
        // The picker's result returns to this activity's onActivityResult under request code
        // 57748.
        activity.startActivityForResult(i, 57748);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_VIDEO.getName();
    }

    @Override
    public void launch(Activity activity, DeviceInfo deviceInfo, Bundle bundle, String extra) {
        launch(activity,0,deviceInfo,bundle,extra);
    }

    private int getStartStreamingResId(Activity activity){
        Bundle bundle = activity.getIntent().getExtras();
        return StandByImageHelper.getStandByImageResId(bundle,R.raw.ezcast_startstreaming);
    }

  @Override
  protected String getFragmentTag() {
    return TAG;
  }
}
