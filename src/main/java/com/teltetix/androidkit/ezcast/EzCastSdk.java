package com.teltetix.androidkit.ezcast;

import android.content.Context;

import com.teltetix.androidkit.ezcast.imp.airplay.AirPlayDeviceFinder;
import com.teltetix.androidkit.ezcast.imp.androidrx.AndroidRxInfo;
import com.teltetix.androidkit.ezcast.imp.bonjour.BonjourDeviceFinder;
import com.teltetix.androidkit.ezcast.imp.bonjour.BonjourDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.FalconDeviceFinder;
import com.teltetix.falcon.Falcon;
import com.teltetix.predicate.Predicate;

import java.util.Set;

import javax.jmdns.ServiceInfo;

/**
 * Entry point of the SDK: made once per process (the last one made is the shared one), then
 * {@link #init(Set, Predicate)} sets up the device finders.
 */
public class EzCastSdk {
    /** device kind searched by Falcon (the casting dongles) */
    public static final String KIND_PIGEON = "pigeon";
    /** device kind announced by Bonjour as AirPlay receivers */
    public static final String KIND_AIRPLAY = "airplay";
    /** device kind announced by Bonjour as Android receivers */
    public static final String KIND_ANDROIDRX = "androidrx";

    private static EzCastSdk sharedSdk;

    private Context context;
    private String key;
    private String secret;
    private volatile boolean initialized;
    private DeviceFinder deviceFinder;

    public EzCastSdk(Context context, String key, String secret) {
        this.context = context;
        this.key = key;
        this.secret = secret;
        synchronized (EzCastSdk.class) {
            sharedSdk = this;
        }
    }

    public static synchronized EzCastSdk getSharedSdk() {
        return sharedSdk;
    }

    public Context getContext() {
        return context;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Sets up the device finders. It may block, so callers run it off the main thread. Bonjour
     * (multicast on every interface) is searched only when the setting
     * {@link Falcon#SEARCH_ADDRESS_PROPERTY} does not point the search at one address.
     * @param deviceKinds the kinds of device to search (the KIND_ constants), or null for all.
     * @param projectorFilter decides which projectors Falcon's search reports, or null for all.
     */
    public synchronized void init(Set<String> deviceKinds, Predicate<Falcon.ProjectorInfo> projectorFilter) {
        if (initialized) return;
        DeviceFinder finder = new DeviceFinder();
        if (deviceKinds == null || deviceKinds.contains(KIND_PIGEON)) {
            FalconDeviceFinder falconFinder = new FalconDeviceFinder(finder);
            if (projectorFilter != null) {
                falconFinder.addFilter(projectorFilter);
            }
            finder.addFinder(falconFinder);
        }
        boolean bonjour = System.getProperty(Falcon.SEARCH_ADDRESS_PROPERTY) == null;
        if (bonjour && (deviceKinds == null || deviceKinds.contains(KIND_AIRPLAY))) {
            finder.addFinder(new AirPlayDeviceFinder(finder));
        }
        if (bonjour && (deviceKinds == null || deviceKinds.contains(KIND_ANDROIDRX))) {
            finder.addFinder(new BonjourDeviceFinder(finder, AndroidRxInfo.SERVICE_TYPE) {
                @Override
                protected BonjourDeviceInfo createBonjourDeviceInfo(ServiceInfo serviceInfo) {
                    return new AndroidRxInfo(serviceInfo);
                }
            });
        }
        deviceFinder = finder;
        initialized = true;
    }

    /**
     * @throws IllegalStateException when {@link #init(Set, Predicate)} has not run.
     */
    public DeviceFinder getDeviceFinder() throws IllegalStateException {
        if (!initialized) {
            throw new IllegalStateException("EzCastSdk is not initialized");
        }
        return deviceFinder;
    }
}
