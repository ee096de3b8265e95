package com.teltetix.androidkit.ezcast;

import android.os.Parcelable;

import java.net.InetAddress;

/**
 * A device found by a {@link DeviceFinder}: what it is, what it supports, and the Apis it makes
 * for the builders ({@code new DisplayApiBuilder(sdk, info).build()} asks the device).
 */
public abstract class DeviceInfo implements Parcelable {
    public abstract InetAddress getIpAddress();

    public abstract String getName();

    public abstract String getVendor();

    /**
     * @return the named parameter the device announces, or null.
     */
    public abstract String getParameter(String name);

    public abstract boolean supportsHttpStreaming();

    public abstract boolean supportsSplitScreen();

    public abstract boolean supportsRemoteControl();

    public abstract boolean supportsDisplay();

    public abstract boolean supportMediaFileExtension(String extension);

    public abstract boolean supportAd();

    public abstract boolean supportH264Streaming();

    protected abstract MessageApi createMessageApi(MessageApiBuilder builder);

    protected abstract AuthorizationApi createAuthorizationApi(AuthorizationApiBuilder builder);

    protected abstract DisplayApi createDisplayApi(DisplayApiBuilder builder);

    protected abstract MediaPlayerApi createMediaPlayerApi(MediaPlayerApiBuilder builder);

    protected abstract AudioApi createAudioApi(AudioApiBuilder builder);
}
