package com.teltetix.androidkit.ezcast;

import android.content.Context;

import com.teltetix.androidkit.ezcast.imp.ezdisplay.FalconDeviceFinder;
import com.teltetix.falcon.Falcon;
import com.teltetix.predicate.Predicate;

import java.util.Set;

/**
 * Entry point of the SDK: made once per process (the last one made is the shared one), then
 * {@link #init(Set, Predicate)} sets up the device finders.
 */
public class EzCastSdk {
    /** device kind searched by Falcon (the casting dongles) */
    public static final String KIND_PIGEON = "pigeon";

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

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Sets up the device finders. It may block, so callers run it off the main thread.
     * @param deviceKinds the kinds of device to search ({@link #KIND_PIGEON}), or null for all.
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
