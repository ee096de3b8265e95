package com.teltetix.iezvu.service;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;

public interface UrlProvider {
    /**
     * May return null or "". The caller then falls back to a locale-based url.
     */
    public String getUrl(Context context,DeviceInfo deviceInfo,String extra);
}
