/*
 * Supplies the key, create and destroy hooks for the reference-counted cache of AirPlay
 * connections. Clients are keyed by the device's IP address, built from the builder's context and
 * that address, and closed once their count falls to zero.
 */
package com.teltetix.androidkit.ezcast.imp.airplay;

import com.teltetix.airplay.AirPlayClient;
import com.teltetix.androidkit.ezcast.ApiBuilder;
import com.teltetix.androidkit.ezcast.helper.ReferenceCountedCache;

import java.net.InetAddress;

public class AirPlayConnectionCache extends ReferenceCountedCache<AirPlayClient, InetAddress> {

    @Override
    protected InetAddress keyFor(ApiBuilder<?> builder) {
        return getDeviceAddress(builder);
    }

    @Override
    protected void destroy(AirPlayClient mediaPlayerClient, ApiBuilder<?> builder) {
        closeClient(mediaPlayerClient, builder);
    }

    @Override
    protected AirPlayClient create(ApiBuilder<?> builder) {
        return createClient(builder);
    }

    /**
     * These protected helpers let a subclass change how clients are built, closed or keyed without
     * overriding the cache hooks.
     */
    protected AirPlayClient createClient(ApiBuilder<?> builder) {
        return new AirPlayClient(builder.getContext(), builder.getDevice().getIpAddress());
    }

    protected void closeClient(AirPlayClient client, ApiBuilder<?> builder) {
        client.close();
    }

    protected InetAddress getDeviceAddress(ApiBuilder<?> builder) {
        return builder.getDevice().getIpAddress();
    }
}
