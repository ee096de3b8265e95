/*
 * Base for launchable services: subclasses implement launch and provide a fragment tag and service
 * name. The tag is used to look up an existing fragment, and the name labels the usage reports
 * sent to AppInfoReporter.
 */
package com.teltetix.iezvu.service;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.sender.AppInfoReporter;

public abstract class ServiceBase {
    public abstract void launch(Activity activity, int containerId,DeviceInfo deviceInfo, Bundle bundle,String extra);
    protected abstract String getFragmentTag();

    public Fragment findFragment(FragmentManager manager){
        return manager.findFragmentByTag(getFragmentTag());
    }

    /**
     * Defaults to false; subclasses such as AdvancedService override it.
     */
    public boolean shouldKeepFragment() {
        return false;
    }

    public boolean shouldShowPanel() {
        return false;
    }

    /**
     * Two overloads: this one adds a usage amount, the other increments a count, both keyed by
     * type and service name.
     */
    public void reportUsage(Context context, Long usageCount, String type){
        AppInfoReporter.addUsageTime(context, type,getServiceName(),usageCount);
    }

    public void reportUsage(Context context, String type){
        AppInfoReporter.incrementUsageCount(context, type,getServiceName());
    }
    protected abstract String getServiceName();

}
