package com.teltetix.androidkit.ezcast.imp.airplay;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetix.androidkit.ezcast.AudioApi;
import com.teltetix.androidkit.ezcast.AudioApiBuilder;
import com.teltetix.androidkit.ezcast.AuthorizationApi;
import com.teltetix.androidkit.ezcast.AuthorizationApiBuilder;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.DisplayApiBuilder;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApiBuilder;
import com.teltetix.androidkit.ezcast.MessageApi;
import com.teltetix.androidkit.ezcast.MessageApiBuilder;
import com.teltetix.androidkit.ezcast.imp.bonjour.BonjourDeviceInfo;

import javax.jmdns.ServiceInfo;

/**
 * An AirPlay receiver ("_airplay._tcp."): it plays media from a URL, nothing else. Its TXT record
 * gives the parameters, e.g. "model" and "rmodel".
 */
public class AirPlayDeviceInfo extends BonjourDeviceInfo {
    public AirPlayDeviceInfo(ServiceInfo serviceInfo) {
        super(serviceInfo);
    }

    protected AirPlayDeviceInfo(Parcel in) {
        super(in);
    }

    @Override
    public String getVendor() {
        return "AirPlay";
    }

    @Override
    public boolean supportsHttpStreaming() {
        return true;
    }

    @Override
    public boolean supportsSplitScreen() {
        return false;
    }

    @Override
    public boolean supportsRemoteControl() {
        return false;
    }

    @Override
    public boolean supportsDisplay() {
        return false;
    }

    @Override
    public boolean supportMediaFileExtension(String extension) {
        return true;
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
    protected MessageApi createMessageApi(MessageApiBuilder builder) {
        return null;
    }

    @Override
    protected AuthorizationApi createAuthorizationApi(AuthorizationApiBuilder builder) {
        return null;
    }

    @Override
    protected DisplayApi createDisplayApi(DisplayApiBuilder builder) {
        return null;
    }

    @Override
    protected MediaPlayerApi createMediaPlayerApi(MediaPlayerApiBuilder builder) {
        return new AirPlayMediaPlayerApi(builder);
    }

    @Override
    protected AudioApi createAudioApi(AudioApiBuilder builder) {
        return null;
    }

    public static final Parcelable.Creator<AirPlayDeviceInfo> CREATOR = new Parcelable.Creator<AirPlayDeviceInfo>() {
        @Override
        public AirPlayDeviceInfo createFromParcel(Parcel source) {
            return new AirPlayDeviceInfo(source);
        }

        @Override
        public AirPlayDeviceInfo[] newArray(int size) {
            return new AirPlayDeviceInfo[size];
        }
    };
}
