/*
 * Shows the mirroring screen by stopping the app's player through the AppManager singleton and
 * then swapping a new MiracastFragment into the given container. The swap is pushed on the back
 * stack, so Back returns to whatever the container held before.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.MiracastFragment;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.ServiceBase;

public class MiracastLauncher extends ServiceBase {
    @Override
    public void launch(Activity activity, int containerID, DeviceInfo deviceInfo, Bundle arg, String token) {
        AppManager.getInstance().stopPlayer();
        MiracastFragment fragment = new MiracastFragment();
        // The fragment receives a fresh empty Bundle, so arg, deviceInfo and token are not
        // forwarded to it.
        replaceFragment(activity, fragment, containerID, getFragmentTag(), new Bundle());
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_EZMIRROR.getName();
    }

    /**
     * Skips the transaction when the fragment is null or already visible; commit() queues the
     * change for the main thread rather than applying it at once.
     */
    private void replaceFragment(Activity activity, Fragment fragment, int containerID, String tag, Bundle arg) {
        if (fragment != null && !fragment.isVisible()) {
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            fragment.setArguments(arg);
            ft.replace(containerID, fragment, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    protected String getFragmentTag() {
        return MiracastLauncher.class.toString();
    }

}
