/*
 * Holds the address, vendor and name of a demo device and carries them across a Parcel.
 * DemoDeviceInfo wraps it and delegates both its getters and its parceling to it.
 */
package com.teltetix.iezvu.demo;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.InetAddress;

/**
 * describes the demo vu info.
 */
public class DemoInfo implements Parcelable {
    private InetAddress ipAddress;
    private String vendor;
    private String name;
    public DemoInfo() {
    }

    public DemoInfo(Parcel source) {
        // Fields are read in the same order writeToParcel writes them: the address as a
        // Serializable, then vendor, then name. Changing one order without the other shifts every
        // field.
        ipAddress = (InetAddress) source.readSerializable();
        vendor = source.readString();
        name = source.readString();
    }

    public void setIpAddress(InetAddress ipAddress) {
        this.ipAddress = ipAddress;
    }
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Always 0, because describeContents reports no special objects such as file descriptors.
     */
    public int getContentFlags() {
        return describeContents();
    }

    public InetAddress getIpAddress() {
        return ipAddress;
    }

    public String getVendor() {
        return vendor;
    }
    public String getName() {
        return name;
    }

    /**
     * DemoDeviceInfo's Parcel constructor also uses this creator, which is why the two parcel
     * formats are identical.
     */
    public static final Parcelable.Creator<DemoInfo> CREATOR =
            new Parcelable.Creator<DemoInfo>() {

                @Override
                public DemoInfo createFromParcel(Parcel source) {
                    return new DemoInfo(source);
                }

                @Override
                public DemoInfo[] newArray(int size) {
                    return new DemoInfo[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(ipAddress);
        dest.writeString(vendor);
        dest.writeString(name);
    }
}
