package com.teltetix.androidkit.ezcast.imp.ezdisplay;

import android.os.Bundle;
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
import com.teltetix.falcon.Falcon;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * A casting dongle found by Falcon. Its parameters are those it announced in its search answer;
 * its vendor is its model. Two infos of the same projector are equal.
 */
public class PigeonDeviceInfo extends DeviceInfo {
    private final Falcon.ProjectorInfo projectorInfo;

    public PigeonDeviceInfo(Falcon.ProjectorInfo projectorInfo) {
        this.projectorInfo = projectorInfo;
    }

    protected PigeonDeviceInfo(Parcel in) {
        String name = in.readString();
        InetAddress address;
        try {
            address = InetAddress.getByAddress(in.createByteArray());
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
        String model = in.readString();
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        Map<String, String> parameters = new HashMap<>();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.getString(key));
        }
        projectorInfo = new Falcon.ProjectorInfo(name, address, model, parameters);
    }

    public Falcon.ProjectorInfo getProjectorInfo() {
        return projectorInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectorInfo.getName());
        dest.writeByteArray(projectorInfo.getAddress().getAddress());
        dest.writeString(projectorInfo.getModel());
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : projectorInfo.getParameters().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
    }

    @Override
    public InetAddress getIpAddress() {
        return projectorInfo.getAddress();
    }

    @Override
    public String getName() {
        return projectorInfo.getName();
    }

    @Override
    public String getVendor() {
        return projectorInfo.getModel();
    }

    @Override
    public String getParameter(String name) {
        return projectorInfo.getParameter(name);
    }

    @Override
    public boolean supportsHttpStreaming() {
        return true;
    }

    @Override
    public boolean supportsSplitScreen() {
        return true;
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
    public boolean supportMediaFileExtension(String extension) {
        return true;
    }

    @Override
    public boolean supportAd() {
        return false;
    }

    @Override
    public boolean supportH264Streaming() {
        return true;
    }

    @Override
    protected MessageApi createMessageApi(MessageApiBuilder builder) {
        return new FalconMessageApi(builder);
    }

    @Override
    protected AuthorizationApi createAuthorizationApi(AuthorizationApiBuilder builder) {
        return new FalconAuthorizationApi(builder);
    }

    @Override
    protected DisplayApi createDisplayApi(DisplayApiBuilder builder) {
        return new FalconDisplayApi(builder);
    }

    @Override
    protected MediaPlayerApi createMediaPlayerApi(MediaPlayerApiBuilder builder) {
        return new FalconMediaPlayerApi(builder);
    }

    @Override
    protected AudioApi createAudioApi(AudioApiBuilder builder) {
        return new FalconAudioApi(builder);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PigeonDeviceInfo && projectorInfo.equals(((PigeonDeviceInfo) o).projectorInfo);
    }

    @Override
    public int hashCode() {
        return projectorInfo.hashCode();
    }

    public static final Parcelable.Creator<PigeonDeviceInfo> CREATOR = new Parcelable.Creator<PigeonDeviceInfo>() {
        @Override
        public PigeonDeviceInfo createFromParcel(Parcel source) {
            return new PigeonDeviceInfo(source);
        }

        @Override
        public PigeonDeviceInfo[] newArray(int size) {
            return new PigeonDeviceInfo[size];
        }
    };
}
