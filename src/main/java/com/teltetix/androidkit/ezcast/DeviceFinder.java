package com.teltetix.androidkit.ezcast;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Searches devices with every finder the SDK was set up with and tells its listeners, on the main
 * thread, of each device found or gone.
 */
public class DeviceFinder {
    public interface Listener {
        void onDeviceAdded(DeviceFinder finder, DeviceInfo device);

        void onDeviceRemoved(DeviceFinder finder, DeviceInfo device);
    }

    private final List<DeviceFinderBase> finders = new ArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    void addFinder(DeviceFinderBase finder) {
        finders.add(finder);
    }

    public void search() {
        for (DeviceFinderBase finder : finders) {
            finder.search();
        }
    }

    /**
     * Looks for the device at the given host only.
     */
    public void search(String targetHost) {
        for (DeviceFinderBase finder : finders) {
            finder.search(targetHost);
        }
    }

    public void stop() {
        for (DeviceFinderBase finder : finders) {
            finder.stop();
        }
    }

    public List<DeviceInfo> getDevices() {
        List<DeviceInfo> devices = new ArrayList<>();
        for (DeviceFinderBase finder : finders) {
            devices.addAll(finder.getDevices());
        }
        return devices;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyListeneroOnDeviceAdded(final DeviceInfo device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onDeviceAdded(DeviceFinder.this, device);
                }
            }
        });
    }

    public void notifyListeneroOnDeviceRemoved(final DeviceInfo device) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onDeviceRemoved(DeviceFinder.this, device);
                }
            }
        });
    }
}
