package com.teltetix.androidkit.ezcast;

public class DisplayApiBuilder extends ApiBuilder<DisplayApi> {
    private DisplayApi.DisplayListener displayListener;

    public DisplayApiBuilder(EzCastSdk sdk, DeviceInfo device) {
        super(sdk, device);
    }

    public DisplayApi.DisplayListener getDisplayListener() {
        return displayListener;
    }

    public DisplayApiBuilder setDisplayListener(DisplayApi.DisplayListener displayListener) {
        this.displayListener = displayListener;
        return this;
    }

    @Override
    public DisplayApiBuilder setConnectionManager(ConnectionManager connectionManager) {
        super.setConnectionManager(connectionManager);
        return this;
    }

    @Override
    public DisplayApi build() {
        return getDevice().createDisplayApi(this);
    }
}
