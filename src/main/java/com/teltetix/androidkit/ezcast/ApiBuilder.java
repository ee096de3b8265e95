package com.teltetix.androidkit.ezcast;

import android.content.Context;

/**
 * Collects what an Api needs (the SDK, the device, the listeners) and lets the device build it.
 * @param <T> the type of Api built.
 */
public abstract class ApiBuilder<T> {
    private EzCastSdk sdk;
    private DeviceInfo device;
    private ConnectionManager connectionManager;

    public ApiBuilder(EzCastSdk sdk, DeviceInfo device) {
        this.sdk = sdk;
        this.device = device;
    }

    public Context getContext() {
        return sdk.getContext();
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public ApiBuilder<T> setConnectionManager(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
        return this;
    }

    /**
     * @return the Api made by the device, or null when the device does not offer it.
     */
    public abstract T build();
}
