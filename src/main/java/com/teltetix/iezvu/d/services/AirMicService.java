/*
 * Shows the AirMic screen as a fragment inside the caller's container, reusing a fragment already
 * found under this service's tag instead of adding a second one.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.activity.AirMicFragment;
import com.teltetix.iezvu.service.ServiceBase;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class AirMicService extends ServiceBase {
    private String TAG = AirMicService.class.toString();

    @Override
    public void launch(Activity activity, int containerId, DeviceInfo deviceInfo, Bundle savedInstanceState, String agent) {
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The device info is stored in the caller's own bundle, which is then handed to
        // setArguments when a new fragment is created.
        savedInstanceState.putParcelable("com.teltetix.AirMicFragment.device_info", deviceInfo);
        AirMicFragment airmicFragment = (AirMicFragment) fm.findFragmentByTag(TAG);
        if (airmicFragment == null) {
            airmicFragment = new AirMicFragment();
            airmicFragment.setArguments(savedInstanceState);
            ft.add(containerId, airmicFragment, TAG);
        } else {
            // An existing fragment is only re-attached, so it keeps its original arguments and the
            // bundle written above is not applied to it.
            ft.attach(airmicFragment);
        }
        ft.commit();
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_AIRMIC.getName();
    }

    @Override
    protected String getFragmentTag() {
        return TAG;
    }
}
