/*
 * Installs a JmDNS network topology factory once, when the class loads; it limits which interface
 * addresses are used for discovery, and calling init() forces that load.
 */
package com.teltetix.discovery;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;

import javax.jmdns.NetworkTopologyDiscovery;
import javax.jmdns.impl.NetworkTopologyDiscoveryImpl;

public class DiscoveryConfig {
    static {
        // Replaces the factory's delegate for the whole process, so topology discovery created
        // afterwards through the Factory applies this filter.
        NetworkTopologyDiscovery.Factory.setClassDelegate(new NetworkTopologyDiscovery.Factory.ClassDelegate() {
            @Override
            public NetworkTopologyDiscovery newNetworkTopologyDiscovery() {
                return new NetworkTopologyDiscoveryImpl() {
                    @Override
                    public boolean useInetAddress(NetworkInterface networkInterface, InetAddress interfaceAddress) {
                        // Only IPv4 addresses on non-USB interfaces are used for discovery
                        if (interfaceAddress instanceof Inet6Address) return false;
                        // An interface named, for example, "usb0" is skipped here.
                        if (networkInterface.getName().startsWith("usb")) return false;
                        // Addresses that pass these checks still go through the library's default
                        // rules.
                        return super.useInetAddress(networkInterface, interfaceAddress);
                    }
                };
            }
        });
    }

    // Calling this makes sure the static initializer above has run
    static public void init() {

    }
}
