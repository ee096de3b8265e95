/*
 * Manages a connection to a Pigeon display device. connect starts the shared DeviceInfoHelper
 * checks, then either creates a HostRequestManager for devices with air control or finishes at
 * once with a fixed service list, and finally uploads a JSON description of the phone to the
 * device in the background. On the air-control path this handler is the manager's listener:
 * service updates mark the session ready and end the connect, while disconnects, stream requests
 * and stream results go on to the activity when it implements HostControlListener. hostRequest is
 * the shared state that isConnected, isHostMode, getServices and the wait dialog all read, and
 * release clears it.
 */
package com.teltetix.iezvu.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.http.HttpUploader;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.JsonFetchTask.ConnectCallback;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.MiracastFragment;
import com.teltetix.iezvu.settings.AppConfig;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.iezvu.helper.DeviceInfoHelper;
import com.teltetix.iezvu.helper.HostRequestManager;
import com.teltetix.iezvu.helper.HostRequestManager.HostControlListener;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;
import com.teltetix.iezvu.widget.HostRequestListener;
import com.teltetix.util.AppUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class PigeonHandler extends DeviceHandler implements HostControlListener {
  /**
   * Map keyed by service type whose value is that type's name, one entry per type.
   */
  private class PigeonServiceMap extends HashMap<ServiceType,String> {
    public void add(ServiceType serviceType) {
      put(serviceType, serviceType.getName());
    }
  }

    /**
     * Activity that host-control events are forwarded to. connect sets it only when the activity
     * implements HostControlListener; otherwise events stop here.
     */
    private HostControlListener listener;
    /**
     * Non-null from an air-control connect until release; isConnected is exactly this test.
     */
    private HostRequestManager hostRequest;
    /**
     * Created on the first showWaitDialog call and reused on later calls.
     */
    private AlertDialog waitDialog;

    public PigeonHandler(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isConnected() {
        return hostRequest != null;
    }

    @Override
    public void connect(Activity activity, final DeviceInfo deviceInfo) {
        // Must run before startHostRequest, which can call listener.onServicesUpdated straight
        // away on the path without air control.
        if (activity instanceof HostControlListener) {
            listener = (HostControlListener) activity;
        }
        DeviceInfoHelper.syncDeviceData(activity, activity, deviceInfo, getTypeQuery(deviceInfo));
        DeviceInfoHelper.fetchDlnaInfo(activity, deviceInfo, getTypeQuery(deviceInfo));
        DeviceInfoHelper.refreshIfConnected(activity, deviceInfo, getTypeQuery(deviceInfo));
        DeviceInfoHelper.checkNewNotice(activity, new ConnectCallback() {
            @Override
            public void onSuccess(String message) {
                notifyMessage(message);
            }

            @Override
            public void onFailure() { }
        }, deviceInfo, getTypeQuery(deviceInfo));
        DeviceInfoHelper.checkAppVersion(activity, new ConnectCallback() {
            @Override
            public void onSuccess(String message) {
                notifyNewAppVersion(message);
            }

            @Override
            public void onFailure() { }
        }, deviceInfo, getTypeQuery(deviceInfo));
        // For devices without air control this already calls notifyFinished; with air control,
        // finishing waits for onServicesUpdated.
        startHostRequest(activity, deviceInfo);

        // The device-info upload runs whichever path startHostRequest took.
        sendDeviceInfo(activity, deviceInfo);
    }

    @Override
    public String getDeviceTag(DeviceInfo deviceInfo) {
        return deviceInfo.getClass().toString();
    }

    private void startHostRequest(final Context context, final DeviceInfo device) {
        // Air-control support, as ServiceBitmask reports it, decides between the manager-driven
        // path and an immediate finish.
        if (ServiceBitmask.hasAirControl(device)) {
            hostRequest = HostRequestManager.create(device, context);
            // This handler receives the manager's main events; the full-screen listener below only
            // answers full-screen stream requests and their results.
            hostRequest.setListener(this);
            hostRequest.setFullScreenListener(new HostControlListener() {
                @Override
                public void onServicesUpdated() {
                }

                @Override
                public void onDisconnect(int error, String reason) {

                }

                @Override
                public void onAskRequestStream(String hostName, String deviceIP, final HostRequestManager.StreamAnswerSender answerSender) {
                    // Arguments for the host request dialog; requestfullscreen set to true marks
                    // it as a full-screen request.
                    Bundle arguments = new Bundle();
                    arguments.putString("com.teltetix.iezvu.widget.HostRequestDialog.hostname", hostName);
                    arguments.putString("com.teltetix.iezvu.widget.HostRequestDialog.ip", deviceIP);
                    arguments.putBoolean("com.teltetix.iezvu.widget.HostRequestDialog.requestfullscreen", true);

                    // The listener is registered before the dialog is shown so the dialog's
                    // buttons can reach it, and each answer clears it again.
                    AppManager.getInstance().setWaitDialog(new HostRequestListener() {
                        @Override
                        public void onFullscreenRequest() {
                        }

                        @Override
                        public void onAcceptRequest() {
                            // Accepting replies "allow", closes the dialog and stops the local
                            // player; denying replies "deny" and only closes it.
                            answerSender.sendAnswerRequestStreamFullScreen("allow");
                            AppManager.getInstance().hideHostRequestDialog(context);
                            AppManager.getInstance().setWaitDialog(null);
                            AppManager.getInstance().stopPlayer();
                        }

                        @Override
                        public void onDenyRequest() {
                            answerSender.sendAnswerRequestStreamFullScreen("deny");
                            AppManager.getInstance().hideHostRequestDialog(context);
                            AppManager.getInstance().setWaitDialog(null);
                        }
                    });
                    AppManager.getInstance().showHostRequestDialog(context, arguments);
                }

                @Override
                public void onRequestStreamResult(String result) {
                    // Results go to whatever listener AppManager holds at that moment and are
                    // dropped if there is none.
                    AppManager.HostRequestListener hostRequestListener = AppManager.getInstance().getHostRequestListener();
                    if (hostRequestListener != null) {
                        hostRequestListener.onResult(result);
                    }
                }
            });
            // On this path, notifyFinished is reached only through this handler's
            // onServicesUpdated.
            hostRequest.setDeviceDescription();
        } else {
            // Same steps as onServicesUpdated: tell the session about host mode, then that
            // services are ready, then finish and tell the listener. This branch never sets
            // hostRequest, so on a fresh handler isHostMode is false here.
            if (AppManager.getInstance().getSessionHolder().getSession() != null) {
                if(isHostMode())
                    AppManager.getInstance().getSessionHolder().getSession().onHostMode();
                AppManager.getInstance().getSessionHolder().getSession().onServicesReady();
            }
            notifyFinished();
            if (listener != null) {
                listener.onServicesUpdated();
            }
        }
    }

    private void sendDeviceInfo(final Context context, DeviceInfo deviceInfo) {
        try {
            // The payload holds schema_version 3, the language from Locale.toString (for example
            // "en_US"), the build manufacturer and model, the MAC address, and hdcp.
            JSONObject appInfo = new JSONObject();
            appInfo.put("schema_version", 3);
            appInfo.put("language", Locale.getDefault().toString());
            appInfo.put("manufacturer", Build.MANUFACTURER);
            appInfo.put("model", Build.MODEL);
            appInfo.put("mac_address", AppUtils.getMacAddress(context));
            String hdcp = new MiracastFragment().getHdcpSetting(context);
            // An empty HDCP setting is sent as "enable".
            if (hdcp.isEmpty()) {
                hdcp = "enable";
            }
            appInfo.put("hdcp", hdcp);

            try {
                // If building the entity throws UnsupportedEncodingException, the upload is
                // skipped and only a stack trace is printed; a JSONException above skips it the
                // same way.
                StringEntity e = new StringEntity(appInfo.toString());
                uploadAppInfo(e, WebUrlBuilder.getDeviceBaseUrl(deviceInfo));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void uploadAppInfo(final StringEntity entity, String baseUrl) {
        // The upload runs on the shared thread pool instead of the serial AsyncTask executor;
        // baseUrl reaches doInBackground as baseUrl[0].
        new AsyncTask<String, Void, Void>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Void doInBackground(String... baseUrl) {
                try {
                    // The device's reply is not kept; IO failures are only logged and nothing is
                    // reported to the callback.
                    RegionUtils.normalizeUrl(HttpUploader.upload(entity.getContent(), "appInfo.json", baseUrl[0], "cgi-bin/upload.cgi"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            // Empty hook run after the upload; nothing reads the result.
            protected void handleResult(Void result) {

            }

            @Override
            protected void onPostExecute(Void result) {
                handleResult(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, baseUrl);
    }

    @Override
    public String getTypeQuery(DeviceInfo deviceInfo) {
        // Unlike the fixed queries of the other handlers, the type parameter here is built by
        // WebUrlBuilder from the device and the app's default type query.
        return WebUrlBuilder.appendTypeParam(deviceInfo, AppConfig.getDefaultTypeQuery());
    }

    @Override
    public boolean isHostMode() {
        // Host mode needs a live manager whose role is exactly "host"; compareTo returns 0 only
        // for equal strings.
        return hostRequest != null && hostRequest.getRole().compareTo("host") == 0;
    }
    @Override
    public HashMap<ServiceType, String> getServices(DeviceInfo deviceInfo) {
        if (com.teltetix.iezvu.service2.ServiceBitmask.hasAirControl(deviceInfo)) {
            // With air control, the services come only from the manager. The result is null before
            // connect, after release, and while the manager has no services.
            return hostRequest != null && hostRequest.getServices() != null ? hostRequest.getServices() : null;
        } else {
            // Devices without air control always get the fixed 17-entry list.
            return buildDefaultServices();
        }
    }

    @Override
    public void onServicesUpdated() {
        // The session hooks run only when a session exists, and onHostMode is called before
        // onServicesReady.
        if (AppManager.getInstance().getSessionHolder().getSession() != null) {
            if(isHostMode())
                AppManager.getInstance().getSessionHolder().getSession().onHostMode();
            AppManager.getInstance().getSessionHolder().getSession().onServicesReady();
        }
        // notifyFinished fires on every call of this method, not just the first.
        notifyFinished();
        if (listener != null) {
            listener.onServicesUpdated();
        }
    }

    @Override
    public void onDisconnect(int error, String reason) {
        // Disconnects are passed to the activity only; this handler keeps hostRequest until
        // release.
        if (listener != null) {
            listener.onDisconnect(error, reason);
        }
    }

    @Override
    public void onAskRequestStream(String hostName, String deviceIP, HostRequestManager.StreamAnswerSender answerSender) {
        if (listener != null) {
            listener.onAskRequestStream(hostName, deviceIP, answerSender);
        }
    }

    @Override
    public void onRequestStreamResult(String result) {
        // "allow" closes the wait dialog and calls AppSettings.setEnabled(false), and "deny" only
        // closes it. "wait" and any other value change nothing here, but every result is passed on
        // to the listener.
        if (result.compareTo("allow") == 0) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            AppSettings.setEnabled(false);
        } else if (result.compareTo("deny") == 0) {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
        } else if (result.compareTo("wait") == 0) {

        }
        if (listener != null) {
            listener.onRequestStreamResult(result);
        }
    }

    /**
     * Needs a live hostRequest, so call it only after an air-control connect and before release.
     * The dialog is built on the first call with the given context, and back presses or outside
     * taps cannot close it; only its cancel button ends the wait.
     */
    public void showWaitDialog(Context context) {
        if (waitDialog == null) {
            waitDialog = new AlertDialog.Builder(context).create();
            waitDialog.setCancelable(false);
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.setTitle(com.delta.qumicast.R.string.host_control_message_waiting);
            waitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(com.delta.qumicast.R.string.button_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelWait();
                        }
                    });
        }
        // The stream request is sent before the dialog shows; onRequestStreamResult closes the
        // dialog on "allow" or "deny".
        hostRequest.requestStream();
        waitDialog.show();
    }

    /**
     * Uses both hostRequest and waitDialog, so it must follow a showWaitDialog call.
     */
    public void cancelWait() {
        hostRequest.cancelRequestStream();
        waitDialog.dismiss();
    }

    @Override
    public void release() {
        // Destroys and drops the manager. Afterwards isConnected and isHostMode are false, and
        // getServices gives null for air-control devices.
        if (hostRequest != null) {
            this.hostRequest.destroy();
            this.hostRequest = null;
        }
        super.release();
    }

    /**
     * Service list used when the device has no air control: 17 entries in a new map on each call.
     */
    public HashMap<ServiceType,String> buildDefaultServices() {
        PigeonServiceMap serviceTypes = new PigeonServiceMap();
        serviceTypes.add(ServiceType.SERVICE_PHOTO);
        serviceTypes.add(ServiceType.SERVICE_CAMERA);
        serviceTypes.add(ServiceType.SERVICE_MUSIC);
        serviceTypes.add(ServiceType.SERVICE_VIDEO);
        serviceTypes.add(ServiceType.SERVICE_DOCUMENT);
        serviceTypes.add(ServiceType.SERVICE_WEB);
        serviceTypes.add(ServiceType.SERVICE_CLOUD_VIDEO);
        serviceTypes.add(ServiceType.SERVICE_CLOUD_STORAGE);
        serviceTypes.add(ServiceType.SERVICE_COMMENT);
        serviceTypes.add(ServiceType.SERVICE_UPDATE);
        serviceTypes.add(ServiceType.SERVICE_EZCHANNEL);
        serviceTypes.add(ServiceType.SERVICE_SHOPPING);
        serviceTypes.add(ServiceType.SERVICE_APPS);

        serviceTypes.add(ServiceType.SERVICE_SETTING);
        serviceTypes.add(ServiceType.SERVICE_EZMIRROR);
        serviceTypes.add(ServiceType.SERVICE_DLNA);
        serviceTypes.add(ServiceType.SERVICE_BOOKMARK);
        return serviceTypes;
    }

}
