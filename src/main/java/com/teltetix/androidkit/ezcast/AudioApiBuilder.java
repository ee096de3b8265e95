package com.teltetix.androidkit.ezcast;

public class AudioApiBuilder extends ApiBuilder<AudioApi> {
    public AudioApiBuilder(EzCastSdk sdk, DeviceInfo device) {
        super(sdk, device);
    }

    @Override
    public AudioApiBuilder setConnectionManager(ConnectionManager connectionManager) {
        super.setConnectionManager(connectionManager);
        return this;
    }

    @Override
    public AudioApi build() {
        return getDevice().createAudioApi(this);
    }
}
