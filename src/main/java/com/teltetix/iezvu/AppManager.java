/*
 * Keeps app-wide playback state in one lazily created instance: the current activity and context,
 * the selected device (a demo device until one is set) and an ApiManager player built on the first
 * getPlayer call. stopPlayer, shutdownPlayer and the volume methods do nothing until that player
 * exists, and reset releases it so the next getPlayer builds a fresh one. Floating windows for the
 * media player, the receiver view and the host-request dialogs are driven through StandOutWindow,
 * always with window id 0. Starting the media player window checks the AppSettings level and, when
 * approval is needed, installs a host-request listener whose allow, deny or wait result opens the
 * window, shows a toast or shows a wait dialog. setContext must be called before registerReceiver
 * and before a host result arrives, since both use the stored context.
 */
package com.teltetix.iezvu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.ezdisplay.helper.MediaControlReceiver;
import com.teltetix.ezdisplay.service.MediaPlayerWindow;
import com.teltetix.ezscreen.service.AndroidRxWindow;
import com.teltetix.util.Logger;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.iezvu.helper.HostRequestManager;
import com.teltetix.iezvu.api.ApiManager;
import com.teltetix.iezvu.popupinfo.PopUp;
import com.teltetix.iezvu.widget.HostRequestDialog;
import com.teltetix.iezvu.widget.HostRequestWaitDialog;
import com.delta.qumicast.R;

import wei.mark.standout.StandOutWindow;

public class AppManager implements MediaPlayerApi.MediaPlayerStateListener {
    private static final String TAG = AppManager.class.getSimpleName();
    
    public interface HostRequestListener {
        void onResult(String result);
    }
    
    /**
     * The single shared instance, created on the first getInstance call and kept for the life of
     * the process.
     */
    private static AppManager instance = null;
    private AppListener appListener = null;
    private Activity activity;
    private DisplayApi display = null;
    private Activity currentActivity = null;
    /**
     * Starts as a demo device, and reset puts a new demo device back, so callers see a device
     * before any real one is chosen.
     */
    private DeviceInfo deviceInfo = DemoDeviceInfo.createDemo();
    /**
     * Created only through getPlayer and set back to null by reset; methods that read this field
     * directly skip their work while it is null.
     */
    private ApiManager player;

    /**
     * Used by the receiver methods and by the host-request callback for its windows and toast; the
     * receiver methods do nothing while it is null.
     */
    private Context context;
    private MediaControlReceiver controlReceiver = new MediaControlReceiver();

    /**
     * Guards against registering or unregistering controlReceiver twice; both methods check and
     * update it under the instance lock.
     */
    private boolean receiverRegistered = false;

    public interface AppListener {
        
    }

    /**
     * Told by the device handler when the device makes this phone the host and when its services
     * are known.
     */
    public interface Session {
        void onHostMode();

        void onServicesReady();
    }

    /**
     * Holds the session of the current connection. Nothing in the app opens one, so it stays
     * empty.
     */
    public static class SessionHolder {
        private Session session;

        public Session getSession() {
            return session;
        }
    }

    private final SessionHolder sessionHolder = new SessionHolder();

    public SessionHolder getSessionHolder() {
        return sessionHolder;
    }

    private AppManager() {
        
    }
    
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    
    /**
     * No locking here, so the first call is expected from one thread, normally the main thread.
     */
    public static AppManager getInstance() {
        if(instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    private HostRequestListener hostRequestListener = null;

    public void setHostRequestListener(HostRequestListener listener){
        hostRequestListener = listener;
    }
    
    public HostRequestListener getHostRequestListener(){
        return hostRequestListener;
    }
    
    public ApiManager getPlayer() {
        if (player == null) {
            player = new ApiManager();
        }
        return player;
    }

    
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }
    
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
    
    /**
     * Stores the device and then notifies the player, creating the player first if none exists
     * yet.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        getPlayer().notifyDeviceChanged(this.deviceInfo);
    }
    
    /**
     * Switches the player only; the deviceInfo field returned by getDeviceInfo is left as it was.
     */
    public void setPlayerDevice(DeviceInfo device) {
        getPlayer().switchDevice(device);
    }
    
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Only drops the player's authorization; playback, the player object and the receiver are left
     * in place.
     */
    public void stopPlayer() {
        if (player != null) {
            player.disconnectAuthorization();
        }
    }

    /**
     * The receiver is unregistered first, playback is stopped only when it is playing or paused,
     * and then playback resources are released; unlike reset, the player field is kept, so
     * getPlayer returns this same object afterwards.
     */
    public void shutdownPlayer() {
        if (player != null) {
            unregisterReceiver();

            if (isPlayingOrPaused()) {
                player.stopPlayback();
            }

            player.releasePlayback();
        }
    }

    @Override
    public void mediaPlayerDidStart(MediaPlayerApi api) {
        playerStateListener.mediaPlayerDidStart(api);
    }

    @Override
    public void mediaPlayerDidStop(MediaPlayerApi api, MediaPlayerApi.Cause cause) {
        playerStateListener.mediaPlayerDidStop(api, cause);
    }

    @Override
    public void mediaPlayerDidFailed(MediaPlayerApi api, int reason) {
        playerStateListener.mediaPlayerDidFailed(api, reason);
    }

    @Override
    public void mediaPlayerTimeDidChange(MediaPlayerApi api, long currentTimeInMillis) {
        playerStateListener.mediaPlayerTimeDidChange(api, currentTimeInMillis);
    }

    @Override
    public void mediaPlayerDurationIsReady(MediaPlayerApi api, long durationInMilliSec) {
        playerStateListener.mediaPlayerDurationIsReady(api, durationInMilliSec);
    }

    /**
     * Re-enables AppSettings, releases everything the player holds and drops it, then restores a
     * fresh demo device; the volume receiver is not touched here.
     */
    public void reset() {
        AppSettings.setEnabled(true);

        if (player != null) {
            player.releaseAll();
            player = null;
        }

        deviceInfo = DemoDeviceInfo.createDemo();
    }

    /**
     * Show, hide and close all address window id 0, so they act on one shared player window.
     */
    public void showPlayerWindow(Context context) {
        StandOutWindow.show(context, MediaPlayerWindow.class, 0);
    }

    public void hidePlayerWindow(Context context) {
        StandOutWindow.hide(context, MediaPlayerWindow.class, 0);
    }

    /**
     * The error callback is cleared before the window closes, but only when a player exists.
     */
    public void closePlayerWindow(Context context) {
        if (player != null) {
            setPlayerWindowListener(null);
        }
        StandOutWindow.close(context, MediaPlayerWindow.class, 0);
    }

    private MediaPlayerApi.MediaPlayerStateListener playerStateListener;
    private MediaPlayerWindow.ErrorCallback playerWindowListener;

    public void startMediaPlayerWindow(final Context context, final Bundle bundle, final int id) {
        // Runs only on Xiaomi devices while the pop-up key still says to show; the guide is
        // started as a new task and the method carries on without waiting for it, so a current
        // activity must be set.
        if(Build.MANUFACTURER.equalsIgnoreCase("xiaomi") && PopUp.shouldShow(getCurrentActivity(), "permissionguide.PopUp.NOT_SHOW_AGAIN_BUNDLE_KEY")) {
            Intent intent = new Intent(getCurrentActivity(), PermissionGuide.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getCurrentActivity().startActivity(intent);
        }

        // Any level other than 1 needs the host's approval first
        if(1 != AppSettings.getLevel()){
            HostRequestManager host = HostRequestManager.getInstance();
            // Without a host request manager the method returns and the window is never opened.
            if(host == null)
                return;

            // Each call replaces the listener, so only the latest request's id and bundle are used
            // when a result arrives.
            setHostRequestListener(new HostRequestListener() {

                @Override
                public void onResult(String result) {
                    // compareTo returning 0 means an exact, case-sensitive match; any result other
                    // than allow, deny or wait is ignored.
                    if(result.compareTo("allow")==0) {
                        StandOutWindow.close(AppManager.this.context, HostRequestWaitDialog.class, 0);
                        // Closes the wait dialog from a previous "wait" result, then sends the
                        // saved id and bundle to the player window.
                        StandOutWindow.sendData(AppManager.this.context, MediaPlayerWindow.class, 0, id, bundle, MediaPlayerWindow.class, 0);
                    } else if (result.compareTo("deny")==0) {
                        StandOutWindow.close(AppManager.this.context, HostRequestWaitDialog.class, 0);
                        Toast toast = Toast.makeText(AppManager.this.context, AppManager.this.context.getString(R.string.host_control_message_deny), Toast.LENGTH_LONG);
                        toast.show();
                    } else if (result.compareTo("wait")==0) {
                        // The wait dialog stays up until a later allow or deny result closes it.
                        StandOutWindow.show(AppManager.this.context, HostRequestWaitDialog.class, 0);
                    }
                }

            });
            // The listener is installed before the request is made so it is already in place when
            // a result is reported.
            host.requestStreamFullScreen();
        }
        else {
            // Level 1 needs no approval, and this path uses the context parameter rather than the
            // stored context.
            StandOutWindow.sendData(context, MediaPlayerWindow.class, 0, id, bundle, MediaPlayerWindow.class, 0);
        }

    }

    public void showRxWindow(Context context, Bundle params, int streamingRequestId) {
        // Same Xiaomi guide check as startMediaPlayerWindow, but the receiver window opens without
        // host approval.
        if(Build.MANUFACTURER.equalsIgnoreCase("xiaomi") && PopUp.shouldShow(getCurrentActivity(), "permissionguide.PopUp.NOT_SHOW_AGAIN_BUNDLE_KEY")) {
            Intent intent = new Intent(getCurrentActivity(), PermissionGuide.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getCurrentActivity().startActivity(intent);
        }
        StandOutWindow.sendData(context, AndroidRxWindow.class, 0, streamingRequestId, params, AndroidRxWindow.class, 0);
    }

    public void showHostRequestDialog(Context context, Bundle params) {
        // Request id 0 is passed every time, so the dialog cannot tell one request from another by
        // id.
        StandOutWindow.sendData(context, HostRequestDialog.class, 0, 0, params, HostRequestDialog.class, 0);
    }

    public void hideHostRequestDialog(Context context) {
        StandOutWindow.close(context, HostRequestDialog.class, 0);
    }

    public void increaseVolume() {
        if (player != null) {
            player.increaseVolume();
        }
    }

    public void decreaseVolume() {
        if (player != null) {
            player.decreaseVolume();
        }
    }

    private com.teltetix.iezvu.widget.HostRequestListener waitDialog;

    public com.teltetix.iezvu.widget.HostRequestListener getWaitDialog() {
        return waitDialog;
    }

    public void setWaitDialog(com.teltetix.iezvu.widget.HostRequestListener waitDialog) {
        this.waitDialog = waitDialog;
    }

    public MediaPlayerWindow.ErrorCallback getPlayerWindowListener() {
        return playerWindowListener;
    }

    public void setPlayerWindowListener(MediaPlayerWindow.ErrorCallback playerWindowListener) {
        this.playerWindowListener =  playerWindowListener;
    }

    /**
     * Does nothing without a context or when already registered; the receiver listens only for the
     * volume-changed action.
     */
    public synchronized void registerReceiver() {
        if (!receiverRegistered && context != null) {
            context.registerReceiver(controlReceiver, new IntentFilter(MediaControlReceiver.volumeChangedAction));
            receiverRegistered = true;
        }
    }

    /**
     * An IllegalArgumentException from a receiver that is already gone is logged and swallowed,
     * and the flag is cleared either way so a later registerReceiver can register again.
     */
    public synchronized void unregisterReceiver() {
        if (receiverRegistered && context != null) {
            try {
                context.unregisterReceiver(controlReceiver);
            } catch (IllegalArgumentException e) {
                Logger.verbose(TAG, "ignore for unregister twice exception ");
            }
            receiverRegistered = false;
        }
    }

    /**
     * Reads the playback state up to twice; any state other than playing or paused, such as
     * stopped, gives false.
     */
    private boolean isPlayingOrPaused() {
        return player != null &&
                (MediaPlayerApi.State.PLAYING == player.getPlaybackState() || MediaPlayerApi.State.PAUSED == player.getPlaybackState());
    }
}
