/*
 * Describes a demo cast device named "On the Phone" that plays media locally. Its name, vendor,
 * address and parceling are delegated to a wrapped DemoInfo, while its capability answers are
 * fixed in code. The SDK base class gets each feature API through the create methods: display goes
 * to a do-nothing NullDisplayApi, media goes to a VLC-backed player, and message, authorization
 * and audio get null. createDemo builds the usual instance, which has no IP address.
 */
package com.teltetix.iezvu.demo;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetix.androidkit.ezcast.AudioApi;
import com.teltetix.androidkit.ezcast.AudioApiBuilder;
import com.teltetix.androidkit.ezcast.AuthorizationApi;
import com.teltetix.androidkit.ezcast.AuthorizationApiBuilder;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.DisplayApiBuilder;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApiBuilder;
import com.teltetix.androidkit.ezcast.MessageApi;
import com.teltetix.androidkit.ezcast.MessageApiBuilder;

import java.net.InetAddress;

public class DemoDeviceInfo extends DeviceInfo {
    /**
     * This is the only state not held in DemoInfo, and writeToParcel does not write it, so an
     * instance rebuilt from a Parcel reports true again.
     */
    private boolean httpStreamingSupported = true;
    private DemoInfo info;

    /**
     * Reads exactly what writeToParcel writes, through DemoInfo's creator, so both sides must stay
     * in step.
     */
    public DemoDeviceInfo(Parcel in) {
        info = DemoInfo.CREATOR.createFromParcel(in);
    }

    public DemoDeviceInfo(DemoInfo info) {
        this.info = info;
    }

    public void setHttpStreamingSupported(boolean supported) {
        httpStreamingSupported = supported;
    }

    @Override
    public int describeContents() {
        return info.getContentFlags();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        info.writeToParcel(dest, flags);
    }

    @Override
    public InetAddress getIpAddress() {
        return info.getIpAddress();
    }

    @Override
    public boolean supportsHttpStreaming() {
        return httpStreamingSupported;
    }

    @Override
    public boolean supportsSplitScreen() {
        return false;
    }

    @Override
    public boolean supportsRemoteControl() {
        return true;
    }

    @Override
    public boolean supportsDisplay() {
        return true;
    }

    @Override
    public String getVendor() {
        return info.getVendor();
    }

    @Override
    public String getName() {
        return info.getName();
    }

    @Override
    public String getParameter(String name) {
        if (name.equalsIgnoreCase("ezcast.service.android")) {
            // The key is compared case-insensitively, so "EZCAST.SERVICE.ANDROID" also matches.
            // Any other key yields null, and a null key throws NullPointerException.
            return Long.toHexString(1291471L);
        }
        return null;
    }

    @Override
    protected MessageApi createMessageApi(MessageApiBuilder builder) {
        return null;
    }

    @Override
    protected AuthorizationApi createAuthorizationApi(AuthorizationApiBuilder builder) {
        return null;
    }

    @Override
    protected DisplayApi createDisplayApi(DisplayApiBuilder builder) {
        return new NullDisplayApi(builder);
    }

    @Override
    protected MediaPlayerApi createMediaPlayerApi(MediaPlayerApiBuilder builder) {
        // Each call builds a fresh player that takes its state listener from the builder. Its
        // libVLC instance and video output are only created once attachSurface is called on it.
        return new VlcMediaPlayerApi(builder);
    }

    @Override
    public boolean supportMediaFileExtension(String extension) {
        return false;
    }

    @Override
    public boolean supportAd() {
        return false;
    }

    @Override
    public boolean supportH264Streaming() {
        return false;
    }

    @Override
    protected AudioApi createAudioApi(AudioApiBuilder builder) {
        return null;
    }

    public static final Parcelable.Creator<DemoDeviceInfo> CREATOR =
            new Parcelable.Creator<DemoDeviceInfo>() {

                @Override
                public DemoDeviceInfo createFromParcel(Parcel source) {
                    return new DemoDeviceInfo(source);
                }

                @Override
                public DemoDeviceInfo[] newArray(int size) {
                    return new DemoDeviceInfo[size];
                }
            };

    public static DemoDeviceInfo createDemo() {
        DemoInfo info = new DemoInfo();
        // The null address is kept as is, so getIpAddress returns null for this device.
        info.setIpAddress((InetAddress)null);
        info.setName("On the Phone");
        info.setVendor("Demo");
        return new DemoDeviceInfo(info);
    }
}
