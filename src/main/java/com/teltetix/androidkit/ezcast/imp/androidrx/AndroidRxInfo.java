package com.teltetix.androidkit.ezcast.imp.androidrx;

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
 * An Android phone or box running the receiver app, announced as {@link #SERVICE_TYPE}. The app
 * talks to it by JSON-RPC over HTTP at its port (RxConnector); its TXT record gives the
 * parameters, e.g. "deviceOS". It makes no Api of its own.
 */
public class AndroidRxInfo extends BonjourDeviceInfo {
    public static final String SERVICE_TYPE = "_androidrx._tcp.";

    public AndroidRxInfo(ServiceInfo serviceInfo) {
        super(serviceInfo);
    }

    protected AndroidRxInfo(Parcel in) {
        super(in);
    }

    @Override
    public String getVendor() {
        return "Android";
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
        return null;
    }

    @Override
    protected AudioApi createAudioApi(AudioApiBuilder builder) {
        return null;
    }

    public static final Parcelable.Creator<AndroidRxInfo> CREATOR = new Parcelable.Creator<AndroidRxInfo>() {
        @Override
        public AndroidRxInfo createFromParcel(Parcel source) {
            return new AndroidRxInfo(source);
        }

        @Override
        public AndroidRxInfo[] newArray(int size) {
            return new AndroidRxInfo[size];
        }
    };
}
