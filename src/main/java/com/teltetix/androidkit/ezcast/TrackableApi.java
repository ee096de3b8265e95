package com.teltetix.androidkit.ezcast;

import android.content.Context;

import com.teltetix.util.Logger;

/**
 * An Api that keeps a usage record of what it casts: each media played (url, user agent, title,
 * duration, result) and each wifi-display session, written to the log when it ends.
 */
public abstract class TrackableApi implements Api {
    private static final String TAG = "UsageTracking";

    private final DeviceInfo device;
    private String mediaUrl;
    private String mediaUserAgent;
    private String mediaTitle;
    private long mediaStartTime;
    private int mediaDuration = -1;
    private String mediaResult = "";
    private int mediaResultCode;
    private long wifiDisplayStartTime;

    public TrackableApi(ApiBuilder<?> builder) {
        device = builder.getDevice();
    }

    @Override
    public void connect() {
    }

    /**
     * Ends the record of a wifi-display session still open.
     */
    @Override
    public void disconnect() {
        stopTrackingWifiDisplay();
    }

    protected void beginMediaUsageTracking(Context context, String url, String userAgent, String title) {
        mediaUrl = url;
        mediaUserAgent = userAgent;
        mediaTitle = title;
        mediaStartTime = System.currentTimeMillis();
        mediaDuration = -1;
        mediaResult = "";
        mediaResultCode = 0;
    }

    protected void setMediaUsageDuration(int duration) {
        mediaDuration = duration;
    }

    protected void setMediaUsageResultCode(String result, int resultCode) {
        mediaResult = result;
        mediaResultCode = resultCode;
    }

    /**
     * Writes the record of the media begun last; nothing when none is begun.
     */
    protected void commitMediaUsageTracking() {
        if (mediaUrl == null) return;
        Logger.info(TAG, "media " + deviceName() + " url=" + mediaUrl + " ua=" + mediaUserAgent + " title=" + mediaTitle
                + " duration=" + mediaDuration + " played=" + (System.currentTimeMillis() - mediaStartTime) / 1000
                + " result=" + mediaResult + "/" + mediaResultCode);
        mediaUrl = null;
    }

    protected void startTrackingWifiDisplay() {
        if (wifiDisplayStartTime == 0) {
            wifiDisplayStartTime = System.currentTimeMillis();
        }
    }

    protected void stopTrackingWifiDisplay() {
        if (wifiDisplayStartTime != 0) {
            Logger.info(TAG, "wifi display " + deviceName() + " seconds=" + (System.currentTimeMillis() - wifiDisplayStartTime) / 1000);
            wifiDisplayStartTime = 0;
        }
    }

    private String deviceName() {
        return device == null ? "" : device.getName();
    }
}
