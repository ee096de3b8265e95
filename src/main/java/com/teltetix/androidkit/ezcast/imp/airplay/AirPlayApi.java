/*
 * Wraps one shared AirPlayClient per device. connect takes the client from a static
 * reference-counted cache keyed by device address and attaches a listener that passes connection
 * errors to the builder's connection manager, if one is set. disconnect releases that reference,
 * detaches the listener and clears the client, so getClient returns null until the next connect.
 */
package com.teltetix.androidkit.ezcast.imp.airplay;

import com.teltetix.airplay.AirPlayClient;
import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.ApiBuilder;
import com.teltetix.androidkit.ezcast.TrackableApi;

public class AirPlayApi extends TrackableApi implements Api{
    /**
     * Static, so every instance aimed at the same address shares one client, which the cache
     * closes only when the last holder releases it.
     */
    private static AirPlayConnectionCache connectionCache = new AirPlayConnectionCache();
    private AirPlayClient client;
    private AirPlayClient.ConnectionListener listener;
    private ApiBuilder<?> builder;

    public <T> AirPlayApi(ApiBuilder<T> builder) {
        super(builder);
        this.builder = builder;
    }

    protected AirPlayClient getClient() {
        return client;
    }

    @Override
    public void connect() {
        client = connectionCache.acquire(builder);
        listener = new AirPlayClient.ConnectionListener() {
            @Override
            public void onConnectionError(Exception e) {
                if (builder.getConnectionManager() != null) {
                    builder.getConnectionManager().onConnectionFailed(AirPlayApi.this, e);
                }
            }
        };
        client.addConnectionListener(listener);
        super.connect();
    }

    @Override
    public void disconnect() {
        // The null check means a repeated disconnect, or one without connect, never releases a
        // reference twice.
        if (client != null) {
            connectionCache.release(client, builder);
            client.removeConnectionListener(listener);
            client = null;
        }
        super.disconnect();
    }
}
