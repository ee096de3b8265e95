/*
 * Opens the multi-room device list as a dialog instead of swapping fragments, so containerID, arg
 * and token go unused and the current screen stays underneath.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.ServiceBase;
import com.teltetix.iezvu.multiroom.MultiRoomListDialog;

public class MultiRoomLauncher extends ServiceBase {
    static private final String TAG = MultiRoomLauncher.class.toString();
    @Override
    public void launch(Activity activity, int containerID, DeviceInfo deviceInfo, Bundle arg, String token) {
        MultiRoomListDialog dlg = new MultiRoomListDialog();
        Bundle bundle = new Bundle();
        // The dialog reads the target device from its arguments under this key; a null deviceInfo
        // is stored as null.
        bundle.putParcelable("com.teltetix.iezvu.multiroom.deviceinfo", deviceInfo);
        dlg.setArguments(bundle);
        dlg.show(activity.getFragmentManager(), "");
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_MULTIROOM.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }
}
