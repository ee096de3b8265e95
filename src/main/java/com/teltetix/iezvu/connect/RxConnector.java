/*
 * Drives a device reached over JSON-RPC at its host's /jsonrpc path. connect runs the same sync,
 * notice and version checks as the other connectors, then lazily creates a shared RPC client and a
 * looper thread that sends a heartbeat notification every five seconds; a failed heartbeat
 * restarts the app. getServices opens a separate client to ask for stream info and blocks until it
 * answers, using the reply to decide whether screencast is offered. release stops the heartbeat
 * thread and closes the shared client, so a later connect builds both again.
 */
package com.teltetix.iezvu.connect;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.imp.bonjour.BonjourDeviceInfo;
import com.teltetix.rpc.client.JsonRpcClient;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.StartUpActivity;
import com.teltetix.iezvu.JsonFetchTask.ConnectCallback;
import com.teltetix.iezvu.helper.DeviceInfoHelper;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;
import com.teltetix.util.Logger;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Notification;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;
import com.thetransactioncompany.jsonrpc2.client.JSONRPC2SessionException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class RxConnector extends DeviceHandler {
    private static final String TAG = "RxController";
    /**
     * connect, the heartbeat and release all share this client; while it is null the heartbeat
     * runnable does nothing and stops rescheduling.
     */
    private JsonRpcClient rpcClient;
    private HeartbeatThread heartbeatThread;
    private boolean h264Supported;
    /**
     * The defaults of 1280 high by 720 wide stay in place unless a getStreamInfo reply reports
     * H.264 support with its own height and width.
     */
    private int videoHeight = 1280, videoWidth = 720;

    public RxConnector(Activity activity) {
        super(activity);
    }

    /**
     * Runs on the heartbeat thread's looper. Each run sends one notification and, on success,
     * schedules itself again 5000 ms later on the same handler, so heartbeats continue until the
     * looper quits or rpcClient is cleared.
     */
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (rpcClient != null) {
                    JSONRPC2Notification request = new JSONRPC2Notification("heartbeat");
                    rpcClient.sendNotification(request);
                    Logger.verbose(TAG, "send heartbeat");
                    Handler handler = getHeartbeatHandler();
                    if (handler != null) handler.postDelayed(heartbeatRunnable, 5000);
                }
            } catch (JSONRPC2SessionException e) {
                Logger.errorWithThrowable(TAG, "send heartbeat fail", e);
                // heartbeat lost: restart the app from the start-up screen
                Activity activity = AppManager.getInstance().getCurrentActivity();
                if (activity != null)
                    restartApp(activity);
                e.printStackTrace();
            }
        }
    };

    private static void restartApp(Activity activity) {
        // NEW_TASK with CLEAR_TASK discards the existing task, so the start-up activity opens as
        // the root of a fresh one; the extra carries restart reason 1.
        Intent mStartActivity = new Intent();
        mStartActivity.setClass(activity, StartUpActivity.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.putExtra("restart reason", 1);
        activity.startActivity(mStartActivity);
    }

    @Override
    public void connect(Activity activity, DeviceInfo device) {
        DeviceInfoHelper.syncDeviceData(activity, activity, device, getTypeQuery(device));
        DeviceInfoHelper.checkNewNotice(activity, new ConnectCallback() {

            @Override
            public void onSuccess(String msg) {
                notifyMessage(msg);
            }

            @Override
            public void onFailure() {
            }
        }, device, getTypeQuery(device));
        DeviceInfoHelper.checkAppVersion(activity, new ConnectCallback() {

            @Override
            public void onSuccess(String msg) {
                notifyNewAppVersion(msg);
            }

            @Override
            public void onFailure() {
            }
        }, device, getTypeQuery(device));
        // The client and the thread are created only once, and a second connect reuses them until
        // release nulls them.
        if (rpcClient == null) {
            rpcClient = new JsonRpcClient(buildRpcUrl(device));
        }
        if (heartbeatThread == null) {
            heartbeatThread = new HeartbeatThread();
            heartbeatThread.start();
        }
        notifyFinished();
    }

    @Override
    public String getDeviceTag(DeviceInfo device) {
        return device.getClass().toString();
    }

    @Override
    public String getTypeQuery(DeviceInfo device) {
        // A missing or empty deviceOS parameter falls back to android. A device reporting ios
        // gives "&type=ios", and one with no value gives "&type=android".
        String os = device.getParameter("deviceOS");
        return "&type=" + ((os == null || os.isEmpty()) ? "android" : os);
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isHostMode() {
        return false;
    }

    @Override
    public HashMap<ServiceType, String> getServices(DeviceInfo device) {
        final ServiceList services = new ServiceList();
        // Reset before each query so that a failed or empty reply leaves screencast off instead of
        // reusing an earlier result.
        h264Supported = false;
        // A fresh client serves just this query; the worker closes it, and it is independent of
        // the shared rpcClient.
        final JsonRpcClient client = new JsonRpcClient(buildRpcUrl(device));

        // The worker writes h264Supported and the video size fields, which the caller reads after
        // join returns.
        Thread getStreamInfoThread = new Thread() {

            @Override
            public void run() {
                try {
                    // The caller below waits in join() until run() ends, however it ends.
                    JSONRPC2Response response = client.sendRequest(new JSONRPC2Request("getStreamInfo", 0));
                    if(response == null) {
                        synchronized (this) {
                            notifyAll();
                        }
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> result = (HashMap<String, Object>) response.getResult();
                    if (result!= null) {
                        // This throws if the reply lacks "h264stream" or "height"/"width"; the
                        // caller's join still returns.
                        h264Supported = (Boolean) result.get("h264stream");
                        if (h264Supported) {
                            videoHeight = ((Long) result.get("height")).intValue();
                            videoWidth = ((Long) result.get("width")).intValue();
                        }
                    }
                    client.close();
                } catch (JSONRPC2SessionException e) {
                    client.close();
                    e.printStackTrace();
                }
                synchronized (this) {
                    notifyAll();
                }
            }
        };
        getStreamInfoThread.start();
        // Blocks the calling thread until the worker has finished. No lock on the thread is held
        // here, since the worker takes it to notify.
        try {
            getStreamInfoThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Screencast needs both API level 21 or higher and an H.264 reply; the other fourteen
        // services are always listed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && h264Supported) {
            services.addService(ServiceType.SERVICE_SCREENCAST);
        }
        services.addService(ServiceType.SERVICE_PHOTO);
        services.addService(ServiceType.SERVICE_CAMERA);
        services.addService(ServiceType.SERVICE_MUSIC);
        services.addService(ServiceType.SERVICE_VIDEO);
        services.addService(ServiceType.SERVICE_DOCUMENT);
        services.addService(ServiceType.SERVICE_WEB);
        services.addService(ServiceType.SERVICE_CLOUD_VIDEO);
        services.addService(ServiceType.SERVICE_CLOUD_STORAGE);
        services.addService(ServiceType.SERVICE_COMMENT);
        services.addService(ServiceType.SERVICE_UPDATE);
        services.addService(ServiceType.SERVICE_EZCHANNEL);
        services.addService(ServiceType.SERVICE_SHOPPING);
        services.addService(ServiceType.SERVICE_APPS);
        services.addService(ServiceType.SERVICE_BOOKMARK);
        return services;
    }

    private URL buildRpcUrl(DeviceInfo device) {
        URL url = null;
        try {
            url = new URL(buildHostUrl(device), "/jsonrpc");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        return url;
    }

    @Override
    public void release() {
        super.release();
        // Quitting the looper ends Looper.loop so run returns. The join waits at most 3000 ms, and
        // the field is cleared either way, so the next connect starts a new thread.
        if (heartbeatThread != null) {
            heartbeatThread.quitLooper();
            try {
                heartbeatThread.join(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            heartbeatThread = null;
        }
        if (rpcClient != null) {
            rpcClient.close();
            rpcClient = null;
        }
    }

    private URL buildHostUrl(DeviceInfo device) {
        URL url = null;
        try {
            // Only Bonjour-discovered devices yield an address, built from their IP and port with
            // an empty path; any other DeviceInfo gives null.
            if (device instanceof BonjourDeviceInfo) {
                BonjourDeviceInfo service = (BonjourDeviceInfo) device;
                url = new URL("http", service.getIpAddress()
                        .getHostAddress(), service.getPort(), "");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        return url;
    }

    private class HeartbeatThread extends Thread {
        private Looper looper;
        private Handler handler;

        protected Handler getHandler() {
            return handler;
        }

        @Override
        public void run() {
            // The looper and handler are created on this thread, so posted heartbeats run here;
            // the first one fires 5000 ms after start.
            Looper.prepare();
            looper = Looper.myLooper();
            handler = new Handler();
            getHeartbeatHandler().postDelayed(heartbeatRunnable, 5000);
            synchronized(HeartbeatThread.this) {
                HeartbeatThread.this.notifyAll();
            }
            Looper.loop();
        }

        public void quitLooper() {
            // Does nothing if run has not yet set the looper.
            if(looper != null)
                looper.quit();
        }
    }

    private class ServiceList extends HashMap<ServiceType, String> {
        public void addService(ServiceType type) {
            this.put(type, type.getName());
        }
    }

    /**
     * Returns null before connect, after release, or before the thread has created its handler,
     * and callers check for that.
     */
    protected Handler getHeartbeatHandler() {
        return heartbeatThread != null ? heartbeatThread.getHandler() : null;
    }
}
