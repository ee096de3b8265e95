package com.teltetix.androidkit.ezcast.imp.airplay;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApiBuilder;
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
    protected MediaPlayerApi createMediaPlayerApi(MediaPlayerApiBuilder builder) {
        return new AirPlayMediaPlayerApi(builder);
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
