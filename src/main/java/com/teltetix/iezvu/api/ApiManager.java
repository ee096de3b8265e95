/*
 * Casts content to the current display device and keeps track of what is being shown. Every
 * display, capture, H.264, live-camera and media-play request first goes through authorizeDevice,
 * and the real work runs in the grant callback. That callback creates the ScreenMirrorController
 * or MediaPlayerWrapper on first use. The current mode sits on top of stateStack, which
 * changeState pushes and restoreState pops. switchDevice uses that top state to replay the mode on
 * a new device. The class also acts as the SDK's authorization, display, player and gateway
 * listener, and passes each callback on to its own registered listener lists.
 */
package com.teltetix.iezvu.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.YuvImage;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.SurfaceView;

import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.AuthorizationApi;
import com.teltetix.androidkit.ezcast.AuthorizationApiBuilder;
import com.teltetix.androidkit.ezcast.ConnectionManager;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.ezdisplay.activity.NonCancelableDialogFragment;
import com.teltetix.ezdisplay.imageloader.StandByStreamer;
import com.teltetix.ezdisplay.service.ScreenCastService;
import com.teltetix.ezdisplay.view.CaptureView;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.RemoteControlGateway;
import com.teltetix.iezvu.connect.DeviceHandler;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.iezvu.media.MediaPlayListService;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiManager implements AuthorizationApi.AuthorizationListener, DisplayApi.DisplayListener, MediaPlayerApi.MediaPlayerStateListener, RemoteControlGateway.GatewayListener {
    /**
     * Stays null until the first granted request calls initStreamer, and becomes null again after
     * releaseStreamer; most methods check for null and do nothing until then.
     */
    ScreenMirrorController streamer;
    /**
     * Created in playMedia's grant callback on the first granted play and cleared by
     * releasePlayback; the pause, seek and volume methods do nothing while it is null.
     */
    MediaPlayerWrapper playback;
    /**
     * switchDevice clears this flag and setEnabled sets it; callers read it through isEnabled.
     */
    private boolean enabled = true;
    /**
     * Non-null as soon as authorizeDevice builds a session, before any grant arrives; a denial
     * handler or disconnectAuthorization sets it back to null.
     */
    private AuthorizationApi authorizer;
    /**
     * Created lazily by getEzCastApi, and only for PigeonDeviceInfo devices; releaseEzCastApi
     * drops it so the next call builds one for the then-current device.
     */
    private RemoteControlGateway ezCastApi;
    /**
     * Subtitle stream and its mime type, stored by playStream while no player exists; playMedia
     * uploads them before it starts playing.
     */
    InputStream pendingInput = null;
    String pendingType = null;
    /**
     * The last media request played, kept so that restoreStream can replay it on a new device
     * after switchDevice.
     */
    StreamRequest pendingRequest;

    /**
     * Holds the four playMedia arguments so the same playback can be requested again later.
     */
    public class StreamRequest {
        public String url;
        public String userAgent;
        public long length;
        public String title;

        public StreamRequest(String url, String userAgent, long length, String title) {
            this.url = url;
            this.userAgent = userAgent;
            this.length = length;
            this.title = title;
        }
    }

    /**
     * Set by requestAuthorization; receives the results that reach this manager's own
     * AuthorizationListener methods.
     */
    private AuthorizationApi.AuthorizationListener authListener;

    @Override
    public void authorizationIsGranted(AuthorizationApi authorizer, int level, int count) {
        if (authListener != null) {
            authListener.authorizationIsGranted(authorizer, level, count);
        }
    }

    @Override
    public void authorizationIsDenied(AuthorizationApi authorizer, AuthorizationApi.AuthorizationListener.DeniedReason reason) {
        if (authListener != null) {
            authListener.authorizationIsDenied(authorizer, reason);
        }
        AppManager.getInstance().closePlayerWindow(AppManager.getInstance().getCurrentActivity());
        NonCancelableDialogFragment.newInstance(0, AppManager.getInstance().getCurrentActivity().getString(R.string.message_request_denied), android.R.drawable.ic_dialog_info).show(AppManager.getInstance().getCurrentActivity().getFragmentManager(), AppManager.getInstance().getCurrentActivity().getString(R.string.title_request_denied));
    }

    /**
     * Passed to the player only when the current device is a DemoDeviceInfo.
     */
    SurfaceView surfaceView;
    /**
     * captureView and category are saved when a startCapture grant arrives. restoreState uses
     * captureView to restart capture, and isMirrorEnabled uses category to pick its preference
     * key.
     */
    private CaptureView captureView = null;
    private String category;

    public enum ManagerState {
        IDLE, DISPLAY, H264_STREAMING, CAPTURE, STREAM, LIVECAM
    }

    /**
     * The top element is the current mode and the element below it is the one restoreState returns
     * to. IDLE is the base, and restoreState never pops the last element.
     */
    private Stack<ManagerState> stateStack = new Stack<ManagerState>();

    /**
     * Every add, remove and dispatch locks the list itself. Only displayListeners is
     * copy-on-write, so a listener on one of the ArrayList-backed lists must not add or remove
     * listeners during a dispatch.
     */
    private ArrayList<MediaPlayerApi.MediaPlayerStateListener> mediaPlayerListeners = new ArrayList<MediaPlayerApi.MediaPlayerStateListener>();
    private CopyOnWriteArrayList<DisplayApi.DisplayListener> displayListeners = new CopyOnWriteArrayList<DisplayApi.DisplayListener>();
    private ArrayList<ConnectionManager> connectionManagers = new ArrayList<ConnectionManager>();
    private ArrayList<DeviceInfoListener> deviceInfoListeners = new ArrayList<DeviceInfoListener>();
    private ArrayList<RemoteControlGateway.GatewayListener> apiListeners = new ArrayList<RemoteControlGateway.GatewayListener>();

    /**
     * Called through notifyDeviceChanged, mainly once switchDevice has finished moving to another
     * device.
     */
    public interface DeviceInfoListener {
        void onDeviceChanged(DeviceInfo deviceInfo);
    }

    /**
     * Seeds the stack with IDLE so that getState and getPreviousState always have a base state
     * under any pushed mode.
     */
    public ApiManager() {
        stateStack = new Stack<ManagerState>();
        stateStack.push(ManagerState.IDLE);
    }

    /***
     * MediaPlayerApi.MediaPlayerStateListener
     */

    public void addMediaPlayerListener(MediaPlayerApi.MediaPlayerStateListener listener) {
        // The contains check keeps duplicates out, so each listener gets each event once. The
        // other add methods below follow the same rule.
        synchronized (mediaPlayerListeners) {
            if (!mediaPlayerListeners.contains(listener)) {
                mediaPlayerListeners.add(listener);
            }
        }
    }

    public void removeMediaPlayerListener(MediaPlayerApi.MediaPlayerStateListener listener) {
        synchronized (mediaPlayerListeners) {
            if (mediaPlayerListeners.contains(listener)) {
                mediaPlayerListeners.remove(listener);
            }
        }
    }

    /**
     * DisplayListener
     */

    public void addDisplayListener(DisplayApi.DisplayListener listener) {
        synchronized (displayListeners) {
            if (!displayListeners.contains(listener)) {
                displayListeners.add(listener);
            }
        }
    }

    public void removeDisplayListener(DisplayApi.DisplayListener listener) {
        synchronized (displayListeners) {
            if (displayListeners.contains(listener)) {
                displayListeners.remove(listener);
            }
        }
    }

    public void addConnectionManager(ConnectionManager connectionManager) {
        synchronized (connectionManagers) {
            if (!connectionManagers.contains(connectionManager)) {
                connectionManagers.add(connectionManager);
            }
        }
    }

    public void removeConnectionManager(ConnectionManager connectionManager) {
        synchronized (connectionManagers) {
            if (connectionManagers.contains(connectionManager)) {
                connectionManagers.remove(connectionManager);
            }
        }
    }

    public void addDeviceInfoListener(DeviceInfoListener l) {
        synchronized (deviceInfoListeners) {
            if (!deviceInfoListeners.contains(l)) {
                deviceInfoListeners.add(l);
            }
        }
    }

    public void removeDeviceInfoListener(DeviceInfoListener l) {
        synchronized (deviceInfoListeners) {
            if (deviceInfoListeners.contains(l)) {
                deviceInfoListeners.remove(l);
            }
        }
    }

    /**
     * Returns null for devices that are not PigeonDeviceInfo. Otherwise it builds the gateway on
     * first use. The current device info must be non-null, because the log line calls getClass on
     * it.
     */
    public RemoteControlGateway getEzCastApi() {
        DeviceInfo deviceInfo = AppManager.getInstance().getDeviceInfo();

        if (!(deviceInfo instanceof PigeonDeviceInfo)) {
            Logger.verbose("ApiManager", " device is not ezcast : " + deviceInfo.getClass().getSimpleName());
            return null;
        }

        if(ezCastApi == null) {
            createEzCastApi();
        }
        return ezCastApi;
    }
    public void addApiListener(RemoteControlGateway.GatewayListener l) {
        synchronized (apiListeners) {
            if (!apiListeners.contains(l)) {
                apiListeners.add(l);
            }
        }
    }

    public void removeApiListener(RemoteControlGateway.GatewayListener l) {
        synchronized (apiListeners) {
            if (apiListeners.contains(l)) {
                apiListeners.remove(l);
            }
        }
    }

    @Override
    public void onStatusChanged(RemoteControlGateway api, RemoteControlGateway.Source currentInput) {
        synchronized (apiListeners) {
            for(RemoteControlGateway.GatewayListener listener: apiListeners) {
                listener.onStatusChanged(api, currentInput);
            }
        }
    }

    @Override
    public void onSourceChanged(RemoteControlGateway api, RemoteControlGateway.Source currentSource, RemoteControlGateway.SwitchState nextSource) {
        synchronized (apiListeners) {
            for(RemoteControlGateway.GatewayListener listener: apiListeners) {
                listener.onSourceChanged(api, currentSource, nextSource);
            }
        }
    }

    @Override
    public void onKeyboardLaunched(RemoteControlGateway api) {
        synchronized (apiListeners) {
            for(RemoteControlGateway.GatewayListener listener: apiListeners) {
                listener.onKeyboardLaunched(api);
            }
        }
    }

    @Override
    public void onConnectionFailed(RemoteControlGateway api, Exception ex) {
        synchronized (apiListeners) {
            for(RemoteControlGateway.GatewayListener listener: apiListeners) {
                listener.onConnectionFailed(api, ex);
            }
        }
    }

    @Override
    public void onDisconnected(RemoteControlGateway api) {
        synchronized (apiListeners) {
            for(RemoteControlGateway.GatewayListener listener: apiListeners) {
                listener.onDisconnected(api);
            }
        }
    }

    /**
     * The given listener gets the result. It may come at once from the stored settings, or later
     * from a newly built authorizer.
     */
    public void requestAuthorization(AuthorizationApi.AuthorizationListener authListener, int level, int count) {
        setAuthorizationListener(authListener);
        authorizeDevice(AppManager.getInstance().getDeviceInfo(), authListener, level, count);
    }

    private void setAuthorizationListener(AuthorizationApi.AuthorizationListener authListener) {
        this.authListener = authListener;
    }

    private void authorizeDevice(DeviceInfo deviceInfo, AuthorizationApi.AuthorizationListener listener, int level, int count) {
        // A new session is needed in two cases. One is when no authorizer exists and the device
        // needs host authorization. The other is when needsAuthorization finds a different
        // non-zero level or count. In every other case the listener is granted at once with the
        // stored level and count. That grant can carry a null authorizer when the device needs no
        // host authorization. The deviceInfo argument is not read; the device comes from
        // AppManager.
        if ((authorizer == null && DeviceHandler.requiresHostAuthorization(AppManager.getInstance().getDeviceInfo())) ||
                needsAuthorization(level, count)) {
            // The old session is closed before a new one is built, so only one authorizer is held
            // at a time.
            disconnectAuthorization();
            authorizer = new AuthorizationApiBuilder(EzCastSdk.getSharedSdk(), AppManager.getInstance().getDeviceInfo())
                    .setAuthorizationListener(listener).build();
            // If the builder returns null, neither callback runs and authorizer stays null.
            if(authorizer != null) {
                authorizer.connect();
                authorizer.requestToDisplay(level, count);
            }
        } else {
            listener.authorizationIsGranted(authorizer, AppSettings.getLevel(), AppSettings.getCount());
        }
    }

    /**
     * Zero for both means any level is fine. With stored level 1 and count 2, a request for (1, 2)
     * returns false, while (2, 2) or (1, 3) returns true.
     */
    private boolean needsAuthorization(int level, int count) {
        return (level != 0 || count != 0) && (level != AppSettings.getLevel() || count != AppSettings.getCount());
    }

    final void initStreamer() {
        // Registers this manager as the streamer's display listener, so remote display events
        // reach displayListeners.
        streamer = new ScreenMirrorController();
        streamer.setDisplayListener(this);
    }

    private RemoteControlGateway createEzCastApi() {
        ezCastApi = new RemoteControlGateway(AppManager.getInstance().getDeviceInfo(), AppManager.getInstance().getCurrentActivity());
        ezCastApi.addListener(this);
        return ezCastApi;
    }

    public void releaseEzCastApi() {
        // Unregisters before disconnecting so this manager stops forwarding gateway events.
        // Nulling the field lets getEzCastApi create a new gateway for the next device.
        if(ezCastApi != null) {
            ezCastApi.removeListener(this);
            ezCastApi.disconnect();
            ezCastApi = null;
        }
    }

    /**
     * Reports whether a session object is held, not whether a grant has arrived.
     */
    public boolean isAuthorized() {
        return authorizer != null;
    }

    private void authorizeDevice(DeviceInfo deviceInfo, AuthorizationApi.AuthorizationListener listener) {
        // With (0, 0), needsAuthorization is false, so a new session is built only when none
        // exists and the device needs host authorization.
        authorizeDevice(deviceInfo, listener, 0, 0);
    }

    public void disconnectAuthorization() {
        if (authorizer != null) {
            authorizer.disconnect();
            authorizer = null;
        }
    }

    /**
     * Starts capturing the given view with the default category.
     *
     * @param captureView view to be captured
     */
    public void startCapture(CaptureView captureView) {
        startCapture(captureView, "default");
    }

    /**
     * The grant only sets up the capture view and records the category. The stream itself starts
     * with beginCapture.
     */
    public void startCapture(final CaptureView captureView, final String category) {
        authorizeDevice(AppManager.getInstance().getDeviceInfo(), new AuthorizationApi.AuthorizationListener() {
            @Override
            public void authorizationIsGranted(AuthorizationApi authorizer, int level, int count) {
                if (streamer == null) {
                    initStreamer();
                }

                ApiManager.this.category = category;
                ApiManager.this.captureView = captureView;
                streamer.setCaptureView(captureView);
            }

            @Override
            public void authorizationIsDenied(AuthorizationApi authorizer, AuthorizationApi.AuthorizationListener.DeniedReason reason) {
                disconnectAuthorization();
                AppManager.getInstance().closePlayerWindow(AppManager.getInstance().getCurrentActivity());
                // The dialog is shown only if the current activity is not finishing.
                if (!AppManager.getInstance().getCurrentActivity().isFinishing()) {
                    NonCancelableDialogFragment.newInstance(0, AppManager.getInstance().getCurrentActivity().getString(R.string.message_request_denied), android.R.drawable.ic_dialog_info).show(AppManager.getInstance().getCurrentActivity().getFragmentManager(), AppManager.getInstance().getCurrentActivity().getString(R.string.title_request_denied));
                }
            }
        });
    }

    public void beginCapture() {
        // Does nothing until a grant has created the streamer. The capture size is reset only when
        // the streamer is not already displaying.
        if (streamer == null) return;
        changeState(ManagerState.CAPTURE);
        if (!streamer.isDisplaying()) {
            resetCaptureSize();
        }
        streamer.startCapture();
    }

    /**
     * The level and count arguments are not read; the call only starts displaying on an existing
     * streamer.
     */
    public void resize(int level, int count) {
        if (streamer != null) {
            streamer.startDisplaying();
        }
    }

    public void resetCaptureSize() {
        resize(AppSettings.getLevel(), AppSettings.getCount());
    }

    public void streamH264(final byte[] data, final int offset, final int size) {
        // Each frame goes through authorization. After the first session, the two-argument
        // overload grants at once with the stored level and count, so later frames are sent
        // without a new request.
        authorizeDevice(AppManager.getInstance().getDeviceInfo(), new AuthorizationApi.AuthorizationListener() {
            @Override
            public void authorizationIsGranted(AuthorizationApi authorizer, int level, int count) {
                if (streamer == null) {
                    initStreamer();
                }
                AppSettings.setLevel(level);
                AppSettings.setCount(count);
                if (streamer != null) {
                    // Repeated frames do not grow the stack, because changeState ignores a state
                    // equal to the top.
                    changeState(ManagerState.H264_STREAMING);
                    streamer.sendH264Frame(data, offset, size);
                }
            }

            @Override
            public void authorizationIsDenied(AuthorizationApi authorizer, AuthorizationApi.AuthorizationListener.DeniedReason reason) {
                disconnectAuthorization();
            }
        });
    }

    /**
     * Pushes the new state; leaving H264 streaming stops displaying and the mirror service.
     */

    private void changeState( ManagerState state ) {
        ManagerState lastState = getState();
        // A state equal to the top is only logged. From CAPTURE, a move to DISPLAY pops back
        // through restoreState instead of pushing. For example, [IDLE, DISPLAY, CAPTURE] returns
        // to [IDLE, DISPLAY] and starts standby. Any other change pushes, so alternating modes
        // keep growing the stack.
        if(lastState != state) {
            if(lastState == ManagerState.CAPTURE && state == ManagerState.DISPLAY) {
                restoreState();
            }
            else {
                stateStack.push(state);
                // For example, [IDLE, H264_STREAMING] moving to CAPTURE becomes [IDLE,
                // H264_STREAMING, CAPTURE] before the display and the mirror service are stopped.
                if(state != ManagerState.H264_STREAMING && lastState == ManagerState.H264_STREAMING) {
                    if (streamer != null) {
                        streamer.stopDisplaying();
                    }
                    stopMirror();
                }
                Logger.verbose("ApiManager", " lastState = " + lastState + ", newstate = " + state);
            }
        }
        else {
            Logger.verbose("ApiManager", " same state = " + lastState);
        }
    }

    public ManagerState getState() {
        // Returns IDLE for an empty stack, although the constructor and restoreState keep at least
        // one element in it.
        return stateStack.size() > 0 ? stateStack.lastElement() : ManagerState.IDLE;
    }

    /**
     * Returns the state one below the top. switchDevice uses it to fall back when the new device
     * cannot stream H.264.
     */
    public ManagerState getPreviousState() {
        if(stateStack.size() >= 2) {
            return  stateStack.elementAt(stateStack.size() - 2);
        }
        else {
            return ManagerState.IDLE;
        }
    }

    public void startDisplayStream(final InputStream input, final long size) {
        // On grant, stores the granted level and count, enters DISPLAY and sends the stream as one
        // JPEG frame of the given size.
        authorizeDevice(AppManager.getInstance().getDeviceInfo(), new AuthorizationApi.AuthorizationListener() {
            @Override
            public void authorizationIsGranted(AuthorizationApi authorizer, int level, int count) {
                if (streamer == null) {
                    initStreamer();
                }
                AppSettings.setLevel(level);
                AppSettings.setCount(count);
                if (streamer != null) {
                    changeState(ManagerState.DISPLAY);
                    streamer.sendJpegFrame(input, size);
                }
            }

            @Override
            public void authorizationIsDenied(AuthorizationApi authorizer, AuthorizationApi.AuthorizationListener.DeniedReason reason) {
                disconnectAuthorization();
            }
        });
    }

    /**
     * Starts displaying before the first YUV frame if the streamer is not displaying yet. Later
     * frames skip that step.
     */
    public void streamLiveCam(final YuvImage image, final int quality) {
        authorizeDevice(AppManager.getInstance().getDeviceInfo(), new AuthorizationApi.AuthorizationListener() {
            @Override
            public void authorizationIsGranted(AuthorizationApi authorizer, int level, int count) {
                if (streamer == null) {
                    initStreamer();
                }
                AppSettings.setLevel(level);
                AppSettings.setCount(count);
                if (streamer != null) {
                    changeState(ManagerState.LIVECAM);
                    if (!streamer.isDisplaying()) {
                        streamer.startDisplaying();
                    }
                    streamer.sendYuvFrame(image, quality);
                }
            }

            @Override
            public void authorizationIsDenied(AuthorizationApi authorizer, AuthorizationApi.AuthorizationListener.DeniedReason reason) {
                disconnectAuthorization();
            }
        });
    }

    public void pauseStreaming() {
        if (streamer != null) {
            streamer.pauseCapturing();
        }
    }

    /**
     * Resumes by sending the last image again, not by restarting capture.
     */
    public void resumeStreaming() {
        if (streamer != null) {
            streamer.resendLastImage();
        }
    }

    public void stopCapture() {
        if (streamer != null) {
            streamer.stopCapturing();
        }
    }

    public void stopStreaming() {
        if (streamer != null) {
            streamer.stopDisplaying();
        }
    }

    /**
     * Any JPEG display in progress is stopped before authorization starts. The method returns true
     * whatever the authorization result, because playback itself happens in the grant callback.
     */
    public boolean playMedia(final Context context, final String url, final String userAgent, final long length, final String title) {
        if (getState() == ManagerState.DISPLAY && streamer != null) {
            streamer.stopDisplaying();
        }
        authorizeDevice(AppManager.getInstance().getDeviceInfo(), new AuthorizationApi.AuthorizationListener() {
            // Records the request for restoreStream after entering STREAM. Exceptions from play
            // are printed and swallowed, and the state stays STREAM.
            private void playRequest() {
                try {
                    changeState(ManagerState.STREAM);
                    pendingRequest = null;
                    pendingRequest = new StreamRequest(url, userAgent, length, title);
                    playback.play(context, url, userAgent, length, title);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void authorizationIsGranted(AuthorizationApi authorizer, int level, int count) {
                if (streamer == null) {
                    initStreamer();
                }
                if (playback == null) {
                    playback = new MediaPlayerWrapper();
                    // Connection failures reported through this ConnectionManager are ignored.
                    playback.connect(AppManager.getInstance().getDeviceInfo(), ApiManager.this, new ConnectionManager() {
                        @Override
                        public void onConnectionFailed(Api api, Exception ex) {

                        }
                    });
                }
                if (AppManager.getInstance().getDeviceInfo() instanceof DemoDeviceInfo) {
                    playback.setSurfaceView(surfaceView);
                }
                AppSettings.setLevel(level);
                AppSettings.setCount(count);
                // The subtitle is uploaded on a pool thread, and playback starts from
                // onPostExecute on the main thread after the upload. The pending fields are
                // cleared only if the upload succeeds, so a failed stream is tried again on the
                // next playMedia.
                if (pendingInput != null) {
                    // upload the pending subtitle first, then start playback
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                    playback.uploadSubtitle(pendingInput, pendingType);
                                pendingInput = null;
                                pendingType = null;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void o) {
                            playRequest();
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    playRequest();
                }
            }

            @Override
            public void authorizationIsDenied(AuthorizationApi authorizer, AuthorizationApi.AuthorizationListener.DeniedReason reason) {
                disconnectAuthorization();
                AppManager.getInstance().closePlayerWindow(context);
                NonCancelableDialogFragment.newInstance(0, context.getString(R.string.message_request_denied), android.R.drawable.ic_dialog_info).show(AppManager.getInstance().getCurrentActivity().getFragmentManager(), context.getString(R.string.title_request_denied));
            }
        });
        return true;
    }

    public void stopPlayback() {
        if (playback != null) {
            playback.stop();
        }
    }

    /**
     * The players, their panels and windows call these two to pause and to resume; each returns
     * whether the command went to the device. The state is getPlaybackState.
     */
    public boolean tryPause() {
        // Returns false when no player exists.
        return playback != null ? playback.pause() : false;
    }

    public boolean tryResume() {
        return playback != null ? playback.resume() : false;
    }

    public void seekTo(int progress) {
        if (playback != null) {
            playback.seek(progress);
        }
    }

    /**
     * The phone's volume keys (MediaControlReceiver through AppManager) and the music panel turn the
     * device's volume down and up with these two.
     */
    public void decreaseVolume() {
        if (playback != null) {
            playback.decreaseVolume();
        }
    }

    public void increaseVolume() {
        if (playback != null) {
            playback.increaseVolume();
        }
    }

    /**
     * Returns UNKNOWN while no player exists.
     */
    public MediaPlayerApi.State getPlaybackState() {
        return playback != null ? playback.getState() : MediaPlayerApi.State.UNKNOWN;
    }

    /**
     * With a player, the stream is uploaded as a subtitle at once. Without one, it is kept for
     * playMedia, and a second call before playback replaces the kept stream.
     */
    public void playStream(InputStream input, String mime) {
        if (playback != null) {
            playback.uploadSubtitle(input, mime);
        } else {
            pendingInput = input;
            pendingType = mime;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Drops the authorization session and the gateway, then either reconnects at once when idle or
     * authorizes again and replays the current mode. When the state is not IDLE and the streamer
     * is null, nothing else happens and no listener is told about the change.
     */
    public void switchDevice(final DeviceInfo deviceInfo) {
        enabled = false;
        disconnectAuthorization();
        releaseEzCastApi();
        if (getState() == ManagerState.IDLE) {
            if (streamer != null) {
                streamer.reconnect();
            }
            notifyDeviceChanged(deviceInfo);
        } else if (streamer != null) {
            authorizeDevice(deviceInfo, new AuthorizationApi.AuthorizationListener() {
                @Override
                public void authorizationIsGranted(AuthorizationApi authorizer, int level, int count) {
                    ManagerState state = getState();
                    // For example, with [IDLE, CAPTURE, H264_STREAMING] and a new device without
                    // H.264 support, the state becomes CAPTURE and capture is restored instead.
                    if(deviceInfo.supportH264Streaming() == false && (ManagerState.H264_STREAMING == state)) {
                        state = getPreviousState();
                    }
                    switch(state) {
                        case IDLE:
                            if (streamer != null) {
                                streamer.reconnect();
                            }
                            notifyDeviceChanged(deviceInfo);
                            break;
                        case H264_STREAMING:
                            restoreMirror();
                            notifyDeviceChanged(deviceInfo);
                            break;
                        case CAPTURE:
                        case DISPLAY:
                            restoreCapture();
                            notifyDeviceChanged(deviceInfo);
                            break;
                        case STREAM:
                            restoreStream();
                            notifyDeviceChanged(deviceInfo);
                            break;
                        // LIVECAM lands here, so nothing is restored and no device-changed event
                        // is sent.
                        default:
                            break;
                    }
                }

                @Override
                public void authorizationIsDenied(AuthorizationApi authorizer, AuthorizationApi.AuthorizationListener.DeniedReason reason) {
                    notifyDeviceChanged(deviceInfo);
                }
            });
        }
    }

    private void restoreCapture() {
        if (streamer != null) {
            streamer.reconnect();
            beginCapture();
        }
    }

    /**
     * Needs pendingRequest to be set, which only playMedia's playRequest does. A STREAM state
     * entered through startStream alone leaves it null.
     */
    private void restoreStream() {
        releasePlayback();
        ApiManager.this.playMedia(AppManager.getInstance().getCurrentActivity(), pendingRequest.url, pendingRequest.userAgent, pendingRequest.length, pendingRequest.title);
    }

    private void restoreMirror() {
        if (streamer != null) {
            streamer.reconnect();
            startMirror();
        }
    }

    /**
     * A stop is sent only while the player is playing or paused. The player is then disconnected
     * and dropped, so the next playMedia creates a new one.
     */
    public void releasePlayback() {
        if (playback != null) {
            if (isPlayingOrPaused()) {
                playback.stop();
            }
            playback.disconnect();
            playback = null;
        }
    }

    public void releaseStreamer() {
        if (streamer != null) {
            streamer.release();
            streamer = null;
        }
    }

    /**
     * apiListeners are kept; only the four other lists are cleared, and without taking their
     * locks.
     */
    public void clearListeners() {
        this.mediaPlayerListeners.clear();
        this.displayListeners.clear();
        this.connectionManagers.clear();
        this.deviceInfoListeners.clear();
    }

    /**
     * The gateway and the state stack are left as they are.
     */
    public void releaseAll() {
        disconnectAuthorization();
        releasePlayback();
        releaseStreamer();
        clearListeners();
    }

    /**
     * Pops only when STREAM is on top, so the call is harmless in any other mode.
     */
    public void popStreamState() {
        if (getState() == ManagerState.STREAM) {
            stateStack.pop();
        }
    }

    public void startStream() {
        changeState(ManagerState.STREAM);
    }

    /**
     * Pops the top state unless only the base is left, then acts on the state now on top. A
     * CAPTURE entry whose mirror setting is off pops again through recursion. For example, [IDLE,
     * CAPTURE, STREAM] for category "web" with mirroring turned off ends at [IDLE] and starts
     * standby if authorized. The recursion stops at the base because size < 2 prevents further
     * pops.
     */
    public void restoreState() {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        ManagerState lastState = getState();
        if(stateStack.size() >= 2) {
            stateStack.pop();
        }

        ManagerState currentState = getState();
        Logger.verbose("ApiManager", "currentState = " + lastState + " restoreState = " + currentState);
        switch(currentState) {
            case H264_STREAMING:
                if(isPlayingOrPaused()) {
                    Logger.verbose("ApiManager", "keep playing, don't change state");
                } else {
                    // Releases the streamer and hands H.264 back to the mirror service. If media
                    // is still playing or paused, the player keeps control and this is skipped.
                    stopStreaming();
                    releaseStreamer();
                    startMirror();
                }
                break;
            case CAPTURE:
                if(isPlayingOrPaused()) {
                    Logger.verbose("ApiManager", "keep playing, don't change state");
                }
                else if(isMirrorEnabled()) {
                    // Authorizes again with the saved view, then beginCapture. beginCapture does
                    // nothing if no streamer exists at that point.
                    startCapture(captureView);
                    beginCapture();
                }
                else {
                    restoreState();
                }
                break;
            case DISPLAY:
                StandByStreamer.startStandBy(activity);
                break;
            case STREAM:
                break;
            case IDLE:
                // Starts standby only when the player object from AppManager reports an
                // authorization session.
                if (AppManager.getInstance().getPlayer().isAuthorized()) {
                    StandByStreamer.startStandBy(activity);
                }
                break;
            case LIVECAM:
                break;
        }
    }

    private boolean isPlayingOrPaused() {
        return playback != null && (MediaPlayerApi.State.PLAYING == playback.getState() || MediaPlayerApi.State.PAUSED == playback.getState());
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    private void stopMirror() {
        // Runs on API 21 and later only; on earlier versions nothing is sent.
        if (Build.VERSION.SDK_INT >= 21) {
            Context context = AppManager.getInstance().getCurrentActivity();
            Intent intent = new Intent(context, ScreenCastService.class);
            intent.setAction("com.teltetix.ezdisplay.service.stopmirror");
            context.startService(intent);
        }
    }

    private void startMirror() {
        if (Build.VERSION.SDK_INT >= 21) {
            Context context = AppManager.getInstance().getCurrentActivity();
            // The player window and the playlist service are closed before the mirror service is
            // started.
            stopMediaListService();
            Intent intent = new Intent(context, ScreenCastService.class);
            intent.setAction("com.teltetix.ezdisplay.service.initmirror");
            context.startService(intent);
        }
    }

    private void stopMediaListService() {
        Context context = AppManager.getInstance().getCurrentActivity();
        AppManager.getInstance().closePlayerWindow(context);
        Intent service = new Intent(context, MediaPlayListService.class);
        context.stopService(service);
    }

    private boolean isMirrorEnabled() {
        // The key is category plus "_mirrorstatus". Missing values default to true for "web" and
        // false for "cloud_video" and "ezchannel". Any other category, including "default",
        // returns false without reading preferences.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppManager.getInstance().getCurrentActivity());
        boolean mirrored = false;
        if ("web".equals(category)) {
            mirrored = sharedPreferences.getBoolean(category + "_mirrorstatus", true);
        } else if ("cloud_video".equals(category)) {
            mirrored = sharedPreferences.getBoolean(category + "_mirrorstatus", false);
        } else if ("ezchannel".equals(category)) {
            mirrored = sharedPreferences.getBoolean(category + "_mirrorstatus", false);
        }
        return mirrored;
    }

    public void notifyDeviceChanged(DeviceInfo deviceInfo) {
        // Listeners are called in order of registration while the list is locked.
        synchronized (deviceInfoListeners) {
            for (DeviceInfoListener l : deviceInfoListeners) {
                l.onDeviceChanged(deviceInfo);
            }
        }
    }

    @Override
    public void mediaPlayerDidStart(MediaPlayerApi mediaPlayerApi) {
        synchronized (this.mediaPlayerListeners) {
            for (MediaPlayerApi.MediaPlayerStateListener l : this.mediaPlayerListeners) {
                l.mediaPlayerDidStart(mediaPlayerApi);
            }
        }
    }

    @Override
    public void mediaPlayerDidStop(MediaPlayerApi mediaPlayerApi, MediaPlayerApi.Cause cause) {
        synchronized (this.mediaPlayerListeners) {
            for (MediaPlayerApi.MediaPlayerStateListener l : this.mediaPlayerListeners) {
                l.mediaPlayerDidStop(mediaPlayerApi, cause);
            }
        }
    }

    @Override
    public void mediaPlayerDidFailed(MediaPlayerApi mediaPlayerApi, int errorCode) {
        synchronized (this.mediaPlayerListeners) {
            for (MediaPlayerApi.MediaPlayerStateListener l : this.mediaPlayerListeners) {
                l.mediaPlayerDidFailed(mediaPlayerApi, errorCode);
            }
        }

    }

    @Override
    public void mediaPlayerTimeDidChange(MediaPlayerApi mediaPlayerApi, long position) {
        synchronized (this.mediaPlayerListeners) {
            for (MediaPlayerApi.MediaPlayerStateListener l : this.mediaPlayerListeners) {
                l.mediaPlayerTimeDidChange(mediaPlayerApi, position);
            }
        }
    }

    @Override
    public void mediaPlayerDurationIsReady(MediaPlayerApi mediaPlayerApi, long duration) {
        synchronized (this.mediaPlayerListeners) {
            for (MediaPlayerApi.MediaPlayerStateListener l : this.mediaPlayerListeners) {
                l.mediaPlayerDurationIsReady(mediaPlayerApi, duration);
            }
        }
    }

    @Override
    public void remoteRequestToStartDisplaying(DisplayApi displayApi, int level, int count) {
        synchronized (this.displayListeners) {
            for (DisplayApi.DisplayListener l : this.displayListeners) {
                l.remoteRequestToStartDisplaying(displayApi, level, count);
            }
        }
    }

    @Override
    public void remoteRequestToStopDisplaying(DisplayApi displayApi) {
        synchronized (this.displayListeners) {
            for (DisplayApi.DisplayListener l : this.displayListeners) {
                l.remoteRequestToStopDisplaying(displayApi);
            }
        }
    }

    @Override
    public void remoteRequestToDisconnect(DisplayApi displayApi) {
        // AppSettings is re-enabled before listeners hear of the disconnect request.
        AppSettings.setEnabled(true);
        synchronized (this.displayListeners) {
            for (DisplayApi.DisplayListener l : this.displayListeners) {
                l.remoteRequestToDisconnect(displayApi);
            }
        }
    }

    @Override
    public void positionDidChange(DisplayApi displayApi, int level, int count) {
        synchronized (this.displayListeners) {
            for (DisplayApi.DisplayListener l : this.displayListeners) {
                l.positionDidChange(displayApi, level, count);
            }
        }
    }

    @Override
    public void roleDidChange(DisplayApi displayApi, DisplayApi.Role role) {
        synchronized (this.displayListeners) {
            for (DisplayApi.DisplayListener l : this.displayListeners) {
                l.roleDidChange(displayApi, role);
            }
        }
    }

}
