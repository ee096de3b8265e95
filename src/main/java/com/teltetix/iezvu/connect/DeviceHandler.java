/*
 * Base class for the per-protocol device handlers. Subclasses run their connect steps and report
 * back through the protected notify methods, which reach the activity only when it implements
 * Callback. The static requiresHostAuthorization lets callers decide from the device-info type
 * alone whether host approval is needed.
 */
package com.teltetix.iezvu.connect;

import android.app.Activity;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.imp.airplay.AirPlayDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.androidrx.AndroidRxInfo;
import com.teltetix.androidkit.ezcast.imp.dlna.DlnaDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.androidkit.ezcast.imp.googlecast.GoogleCastDeviceInfo;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;

import java.util.HashMap;

public abstract class DeviceHandler {
    /**
     * Set once in the constructor. It stays null when the activity does not implement Callback,
     * and each notify method then does nothing.
     */
    private Callback callback;

    /**
     * Implemented by the activity passed to the constructor to receive connect results; the
     * handlers here call onFinished to close a connect attempt.
     */
    public interface Callback {
        public void onMessage(String message);
        public void onNewAppVersion(String updateJson);
        public void onFinished();
    }

    protected void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    protected void notifyMessage(String message) {
        if (callback != null) {
            callback.onMessage(message);
        }
    }

    protected void notifyNewAppVersion(String updateJson) {
        if (callback != null) {
            callback.onNewAppVersion(updateJson);
        }
    }

    /**
     * Only this constructor binds the callback, so a subclass must pass the activity that should
     * get the results to super.
     */
    public DeviceHandler(Activity activity) {
        if (activity instanceof Callback) {
            callback = (Callback) activity;
        }
    }
    public abstract boolean isConnected();
    public abstract void connect(final Activity activity, final DeviceInfo deviceInfo);
    public abstract HashMap<ServiceType, String> getServices(final DeviceInfo deviceInfo);
    public abstract String getDeviceTag(DeviceInfo deviceInfo);
    public abstract String getTypeQuery(DeviceInfo deviceInfo);
    public abstract boolean isHostMode();
    /**
     * Does nothing by default; PigeonHandler overrides it to destroy its host request manager.
     */
    public void release() {
    }

    /**
     * Returns true only for Google Cast and Pigeon device infos; every other type, and null, gives
     * false. The checks run in order, so a type matching more than one branch takes the first one.
     */
    public static boolean requiresHostAuthorization(DeviceInfo deviceInfo) {
        boolean isHostRequired;
        if (deviceInfo instanceof GoogleCastDeviceInfo) {
            isHostRequired = true;
        } else if (deviceInfo instanceof AndroidRxInfo) {
            isHostRequired = false;
        } else if (deviceInfo instanceof PigeonDeviceInfo) {
            isHostRequired = true;
        } else if (deviceInfo instanceof AirPlayDeviceInfo) {
            isHostRequired = false;
        } else if (deviceInfo instanceof DlnaDeviceInfo) {
            isHostRequired = false;
        } else if (deviceInfo instanceof DemoDeviceInfo) {
            isHostRequired = false;
        } else {
            isHostRequired = false;
        }
        return isHostRequired;
    }
}
