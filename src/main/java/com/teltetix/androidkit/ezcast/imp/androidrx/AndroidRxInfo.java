package com.teltetix.androidkit.ezcast.imp.androidrx;

import android.os.Parcel;
import android.os.Parcelable;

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
