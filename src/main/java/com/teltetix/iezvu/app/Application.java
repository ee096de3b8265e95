package com.teltetix.iezvu.app;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.actions.gallery3d.app.GalleryAppImpl;
import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.iezvu.settings.DefaultAppSettings;
import com.google.android.gms.analytics.GoogleAnalytics;

public class Application extends GalleryAppImpl {

    private Activity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        DefaultAppSettings.setContext(this);

        // A tracker is created only when none is set yet, so an existing tracker is kept. The
        // value from AppConfig.getTrackingId is passed as the tracker id.
        if (Analytics.getTracker() == null) {
            Analytics.setTracker(GoogleAnalytics.getInstance(this).newTracker(AppConfig.getTrackingId()));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed here, before any class from a secondary dex file is loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
