package com.teltetix.androidkit.ezcast.imp.bonjour;

import android.os.Bundle;
import android.os.Parcel;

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

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.ServiceInfo;

/**
 * A device announced by Bonjour: its service name, IPv4 address, port and TXT record (the
 * parameters). Two infos of the same service name and address are equal.
 */
public abstract class BonjourDeviceInfo extends DeviceInfo {
    private final String name;
    private final InetAddress address;
    private final int port;
    private final Map<String, String> parameters = new HashMap<>();

    protected BonjourDeviceInfo(ServiceInfo serviceInfo) {
        name = serviceInfo.getName();
        InetAddress ipv4 = null;
        for (InetAddress a : serviceInfo.getInetAddresses()) {
            if (a instanceof Inet4Address) {
                ipv4 = a;
                break;
            }
        }
        address = ipv4;
        port = serviceInfo.getPort();
        Enumeration<String> keys = serviceInfo.getPropertyNames();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            parameters.put(key, serviceInfo.getPropertyString(key));
        }
    }

    protected BonjourDeviceInfo(Parcel in) {
        name = in.readString();
        byte[] raw = in.createByteArray();
        try {
            address = raw == null ? null : InetAddress.getByAddress(raw);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
        port = in.readInt();
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.getString(key));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByteArray(address == null ? null : address.getAddress());
        dest.writeInt(port);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
    }

    /**
     * @return the IPv4 address of the service, or null when it announced none.
     */
    @Override
    public InetAddress getIpAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getParameter(String name) {
        return parameters.get(name);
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

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        BonjourDeviceInfo other = (BonjourDeviceInfo) o;
        return name.equals(other.name) && (address == null ? other.address == null : address.equals(other.address));
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + (address == null ? 0 : address.hashCode());
    }
}
