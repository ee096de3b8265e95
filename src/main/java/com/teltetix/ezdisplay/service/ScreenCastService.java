/*
 * Mirrors the device screen to a connected receiver: start commands drive authorization, the
 * screen-capture consent activity and capture itself, which renders a 1280×720 virtual display
 * into an AVC MediaCodec encoder's input surface and forwards each encoded buffer to the player
 * through streamH264. The consent result must be stored with setProjectionResult before
 * startScreenCapture, which builds the MediaProjection from it. The capturing and captureStopped
 * flags are shared by the synchronized start and stop methods, the virtual display callback and
 * the encoder's output callback. Teardown runs stopScreenCapture (player listeners, display,
 * projection) before stopEncoding (codec, notification), and a bound client follows progress
 * through MirrorListener.
 */
package com.teltetix.ezdisplay.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.teltetix.androidkit.ezcast.AuthorizationApi;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.imp.androidrx.AndroidRxInfo;
import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.ezdisplay.imageloader.MirrorPreferences;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.api.ApiManager;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.iezvu.helper.HostRequestManager;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Acts as the player's display and device-info listener while a capture is set up;
 * setupEncoderCallback registers it and stopScreenCapture removes it.
 */
public class ScreenCastService extends Service implements DisplayApi.DisplayListener, ApiManager.DeviceInfoListener {
    final private boolean reserved = false;
    private int width;
    private int height;
    private int densityDpi;
    /**
     * Set false when a capture starts and true in stopScreenCapture; the encoder output callback
     * checks it so buffers still draining after a stop are not streamed.
     */
    private boolean captureStopped;
    /**
     * True from the virtual display's first onResumed until stopEncoding; it keeps encoder.start
     * from running twice and makes stopScreenCapture do nothing when no capture is running.
     */
    private boolean capturing = false;
    /**
     * Refreshed from AppManager on initmirror and on null-intent starts; only the initmirror
     * branch uses it.
     */
    DeviceInfo device = null;
    private MediaProjectionManager projectionManager;

    /**
     * Watches for the virtual display named ScreenCapture turning off; registered in
     * createVirtualDisplay and unregistered in stopScreenCapture.
     */
    private DisplayManager.DisplayListener displayListener;

    private DisplayManager displayManager;
    private VirtualDisplay virtualDisplay;
    private MediaProjection mediaProjection;
    private MediaCodec encoder;
    private MediaFormat format;
    private Surface inputSurface;
    private Notification notification;

    private final IBinder binder = new LocalBinder();
    /**
     * Returned from onBind so an in-process client can get the service instance and call
     * setMirrorListener, isCapturing or setProjectionResult directly.
     */
    public class LocalBinder extends Binder {
        public ScreenCastService getService() {
            return ScreenCastService.this;
        }
    }

    /**
     * onCaptureChanged fires from onResumed with true and from stopEncoding with false;
     * onAuthorized and onDenied fire from the authorization callback in requestAuthorization.
     */
    public interface MirrorListener {
        public void onCaptureChanged(boolean capturing);
        public void onAuthorized();
        public void onDenied();
    }

    /**
     * A single listener, replaced by each setMirrorListener call; every call site checks it for
     * null, so having no listener is allowed.
     */
    private MirrorListener listener;
    public void setMirrorListener(MirrorListener l) {
        listener = l;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    synchronized public boolean isCapturing() {
        return capturing;
    }

    @Override
    public void onDeviceChanged(DeviceInfo info) {
        // Only PigeonDeviceInfo or AndroidRxInfo devices restart authorization; other device types
        // are ignored.
        if (info instanceof PigeonDeviceInfo ||
                info instanceof AndroidRxInfo) {
            requestAuthorization(info);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled as a restart: if the persisted mirror status says a capture was
        // running, the status is cleared and capture and the foreground state are torn down.
        if (intent == null) {
            Logger.verbose("ScreenCastService", "State onStart: intent null");
            device = AppManager.getInstance().getDeviceInfo();
            if (MirrorPreferences.getMirrorStatus(this)) {
                Logger.verbose("ScreenCastService", "State restart: last true, release resources ");
                MirrorPreferences.setMirrorStatus(getApplicationContext(), false);
                stopScreenCapture();
                stopForeground(true);
            } else {
                Logger.verbose("ScreenCastService", "State onStart: last false");
            }
        } else {
            String action = intent.getAction();
            if (action != null) {
                Logger.verbose("ScreenCastService", "State Action = " + action);
            }
            if (action != null) {
                // Asks the player for authorization first; the consent activity opens only after
                // the receiver grants it.
                if (action.equals("com.teltetix.ezdisplay.service.initmirror")) {
                    device = AppManager.getInstance().getDeviceInfo();
                    if (device != null) {
                        requestAuthorization(device);
                    }
                } else if (action.equals("com.teltetix.ezdisplay.service.requestmirror")) {
                    // Opens the consent activity directly with projection_type 0, without
                    // authorization; FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
                    // service context.
                    Intent projectionActivityIntent = new Intent(this, ProjectionActivity.class);
                    projectionActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    projectionActivityIntent.putExtra("com.teltetix.projection_type", 0);
                    startActivity(projectionActivityIntent);
                } else if (action.equals("com.teltetix.ezdisplay.service.startmirror")) {
                    // -10001 marks a missing resultCode extra, so capture starts only when both
                    // the code and the consent data arrived. The result is stored before
                    // startScreenCapture reads it, and the notification is built before
                    // startForeground uses it.
                    int projectionResultCode = intent.getIntExtra("resultCode", -10001);
                    Intent projectionResultData = intent.getParcelableExtra("resultData");
                    if (projectionResultCode != -10001 && projectionResultData != null) {
                        setProjectionResult(projectionResultCode, projectionResultData);
                        MirrorPreferences.setUserTriggeredMirror(this, true);
                        startScreenCapture();
                        buildNotification();
                        startForeground(startId, notification);
                    }
                } else if (action.equals("com.teltetix.ezdisplay.service.stopmirror")) {
                    // Also reached from the notification's Stop casting action built in
                    // buildNotification.
                    cancelNotification();
                    stopScreenCapture();
                } else if (action.equals("com.teltetix.ezdisplay.service.increaselatency")) {
                    // A null HostRequestManager instance skips the latency change.
                    HostRequestManager requestManager = HostRequestManager.getInstance();
                    if (requestManager != null) {
                        requestManager.increaseAudioLatency();
                    }
                } else if (action.equals("com.teltetix.ezdisplay.service.decreaselatency")) {
                    HostRequestManager requestManager = HostRequestManager.getInstance();
                    if (requestManager != null) {
                        requestManager.decreaseAudioLatency();
                    }
                }
            }
        }
        // The system is not asked to recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    /**
     * On grant, notifies the listener and opens ProjectionActivity, without a projection_type
     * extra, to get capture consent. On denial, drops the authorization with the player before
     * notifying the listener.
     */
    private void requestAuthorization(DeviceInfo info) {
        AppManager.getInstance().getPlayer().requestAuthorization(new AuthorizationApi.AuthorizationListener() {
            @Override
            public void authorizationIsGranted(AuthorizationApi authorizationApi, int modePosition, int mirrorStartUp) {
                if (listener != null) {
                    listener.onAuthorized();
                }
                Intent projectionActivityIntent = new Intent(ScreenCastService.this, ProjectionActivity.class);
                projectionActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(projectionActivityIntent);
            }

            @Override
            public void authorizationIsDenied(AuthorizationApi authorizationApi, DeniedReason reason) {
                AppManager.getInstance().getPlayer().disconnectAuthorization();
                if (listener != null) {
                    listener.onDenied();
                }
            }
        }, 0, 0);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onDestroy() {
        Logger.verbose("ScreenCastService", "onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.verbose("ScreenCastService", "onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Maps getConnectionType's result to encoder settings: 1 (wired) gets 7.68 Mbit/s at 60 fps,
     * while 0 and any other value get 3.84 Mbit/s at 24 fps, both with a keyframe every second.
     * Per frame that is 3840000 / 24 = 160000 bits wireless versus 7680000 / 60 = 128000 bits
     * wired.
     */
    private MediaFormat formatForMode(int mode) {
        MediaFormat fmt;
        int bitratePerSecond;
        int frameRate;
        switch (mode) {
            case 0:
                bitratePerSecond = 3840000;
                frameRate = 24;
                fmt = createFormat(bitratePerSecond, frameRate, 1);
                break;
            case 1:
                bitratePerSecond = 7680000;
                frameRate = 60;
                fmt = createFormat(bitratePerSecond, frameRate, 1);
                break;
            default:
                bitratePerSecond = 3840000;
                frameRate = 24;
                fmt = createFormat(bitratePerSecond, frameRate, 1);
        }
        return fmt;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private MediaFormat createFormat(int bitrate, int frameRate, int iInterval) {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setFloat(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iInterval);
        return format;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initialize() {
        DisplayMetrics metrics = new DisplayMetrics();

        displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        // Only onDisplayChanged acts: when the capture display reports STATE_OFF, it tears down
        // with stopScreenCapture before stopEncoding, because stopEncoding clears capturing and
        // stopScreenCapture does nothing once capturing is false.
        displayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                Logger.verbose("ScreenCastService", "DisplayAdd");
            }

            @Override
            public void onDisplayChanged(int displayId) {
                Logger.verbose("ScreenCastService", "DisplayChanged");
                Display display = displayManager.getDisplay(displayId);
                if ("ScreenCapture".equals(display.getName())) {
                    if (display.getState() == Display.STATE_OFF) {
                        stopScreenCapture();
                        stopForeground(true);
                        stopEncoding();
                    }
                }
            }

            @Override
            public void onDisplayRemoved(int displayId) {
                Logger.verbose("ScreenCastService", "DisplayRemove");
            }
        };
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Only densityDpi is taken from the real display; the capture size stays 1280×720 whatever
        // the screen's size or orientation.
        display.getMetrics(metrics);
        width = 1280;
        height = 720;
        densityDpi = metrics.densityDpi;
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void buildNotification() {
        Intent notificationIntent = new Intent(this, ScreenCastService.class);
        notificationIntent.setAction("com.teltetix.ezdisplay.service.stopmirror");
        PackageManager pm = getPackageManager();
        Intent mainLaunchIntent = pm.getLaunchIntentForPackage(getPackageName());
        mainLaunchIntent.setFlags(0);
        mainLaunchIntent.setPackage(null);

        Intent increaseLatencyIntent = new Intent(this, ScreenCastService.class);
        increaseLatencyIntent.setAction("com.teltetix.ezdisplay.service.increaselatency");
        Intent decreaseLatencyIntent = new Intent(this, ScreenCastService.class);
        decreaseLatencyIntent.setAction("com.teltetix.ezdisplay.service.decreaselatency");

        PendingIntent disconnectPi = PendingIntent.getService(this, 0,
                notificationIntent, 0);
        PendingIntent pendingAppIntent = PendingIntent.getActivity(this, 0,
                mainLaunchIntent, 0);
        PendingIntent increaseLatencyPi = PendingIntent.getService(this, 0,
                increaseLatencyIntent, 0);
        PendingIntent decreaseLatencyPi = PendingIntent.getService(this, 0,
                decreaseLatencyIntent, 0);

        Bitmap launcher = BitmapFactory.decodeResource(
                getResources(),
                com.delta.qumicast.R.drawable.ic_launcher);

        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setLargeIcon(launcher)
                .setSmallIcon(com.delta.qumicast.R.drawable.screen_casting_notification)
                .setContentTitle("Screen casting")
                .setContentIntent(pendingAppIntent);
        notificationBuilder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop casting", disconnectPi);
        notification = notificationBuilder.build();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopEncoding() {
        // The encoder may already be gone when both the display listener and onStopped tear
        // down the same session.
        if (encoder == null) return;
        // Clearing capturing here makes later stopScreenCapture calls skip, and the listener is
        // told with false after the codec is released.
        capturing = false;
        encoder.stop();
        encoder.release();
        encoder = null;
        cancelNotification();
        if (listener != null) listener.onCaptureChanged(capturing);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void acquireProjection() {
        mediaProjection = projectionManager.getMediaProjection(resultCode, resultData);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void releaseProjection() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createVirtualDisplay() {
        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture",
                width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC
                        | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                inputSurface,
                new VirtualDisplay.Callback() {
                    @Override
                    public void onResumed() {
                        Logger.debug("ScreenCastService", "onResumed");
                        super.onResumed();
                        // A resume while already capturing must not start the encoder again, since
                        // MediaCodec.start on a running codec throws IllegalStateException; the
                        // persisted status lets a null-intent restart know a capture was running.
                        if (!capturing)
                            encoder.start();
                        capturing = true;
                        MirrorPreferences.setMirrorStatus(getApplicationContext(), capturing);
                        if (listener != null) listener.onCaptureChanged(capturing);
                    }

                    @Override
                    public void onPaused() {
                        Logger.debug("ScreenCastService", "onPaused");
                        super.onPaused();
                    }

                    @Override
                    public void onStopped() {
                        Logger.debug("ScreenCastService", "onStopped");
                        super.onStopped();
                        // stopScreenCapture runs only while the virtual display still exists, and
                        // before stopEncoding because it needs capturing still true.
                        if (virtualDisplay != null) stopScreenCapture();
                        stopEncoding();
                    }
                }, null
        );
        displayManager.registerDisplayListener(displayListener, null);
    }

    /**
     * -10001 is the same no-result marker onStartCommand uses for a missing extra.
     */
    private int resultCode = -10001;
    private Intent resultData = null;
    /**
     * Must run before startScreenCapture; the stored pair is what acquireProjection hands to the
     * MediaProjectionManager.
     */
    public void setProjectionResult(int resultCode, Intent resultData) {
        this.resultCode = resultCode;
        this.resultData = resultData;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    synchronized private void startScreenCapture() {
        MirrorPreferences.setUserTriggeredMirror(getApplicationContext(), true);
        if (!capturing && mediaProjection == null) {
            captureStopped = false;
            Logger.verbose("ScreenCastService", "startScreenCapture");

            if (encoder == null) {
                try {
                    encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                setupEncoderCallback();

                Logger.verbose("ScreenCastService", "configure");
                int type = getConnectionType();
                format = formatForMode(type);
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (IllegalStateException e) {
                Logger.errorWithThrowable("ScreenCastService", "reconfigure", e);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                int type = getConnectionType();
                format = formatForMode(type);
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            }
            // createInputSurface must follow configure and precede start.
            inputSurface = encoder.createInputSurface();

            if (mediaProjection != null) {
                createVirtualDisplay();
            } else if (resultCode != 0 && resultData != null) {
                acquireProjection();
                createVirtualDisplay();
            }
        } else {
            Logger.verbose("ScreenCastService", "already capture");
        }
    }

    /**
     * Returns 1 only when the current device's type parameter is wire; no device, no parameter or
     * any other value gives 0.
     */
    private int getConnectionType() {
        DeviceInfo info = AppManager.getInstance().getDeviceInfo();
        int type = 0; // 0 wireless; 1 wire
        if (info != null) {
            String connectType = info.getParameter("type");
            if (connectType != null && connectType.equals("wire")) {
                type = 1;
            }
        }
        return type;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupEncoderCallback() {
        AppManager.getInstance().getPlayer().addDisplayListener(this);
        AppManager.getInstance().getPlayer().addDeviceInfoListener(this);

        encoder.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                Logger.verbose("ScreenCastService", "onOutputBufferAvailable");
                long startTime = System.currentTimeMillis();
                ByteBuffer bb;
                // Copies exactly the valid bytes from offset to offset + size out of the codec
                // buffer, since the buffer is handed back to the codec below.
                bb = codec.getOutputBuffer(index);
                bb.position(info.offset);
                bb.limit(info.offset + info.size);
                byte[] dst = new byte[info.size];
                bb.get(dst);
                // Byte 4 follows a four-byte Annex B start code, and its low five bits are the
                // H.264 NAL unit type: 0x67 & 0x1F = 7 (SPS), 0x65 & 0x1F = 5 (IDR slice). The
                // value is only logged.
                int nalType = dst[4] & 0x1F;
                Logger.verbose("ScreenCastService", "H264 data size = " + dst.length + ", nal type " + nalType);
                try {
                    long sendStartTime = System.currentTimeMillis();
                    final ApiManager.ManagerState state = AppManager.getInstance().getPlayer().getState();
                    // Frames are dropped, not queued, after a stop, once the projection is
                    // released, or while the player is in CAPTURE, STREAM or LIVECAM state.
                    if (!captureStopped && AppManager.getInstance().getPlayer() != null && mediaProjection != null
                            && state != ApiManager.ManagerState.CAPTURE
                            && state != ApiManager.ManagerState.STREAM
                            && state != ApiManager.ManagerState.LIVECAM) {
                        AppManager.getInstance().getPlayer().streamH264(dst, width, height);
                    }
                    Logger.verbose("ScreenCastService", "sendH264Time elapse time = " + (System.currentTimeMillis() - sendStartTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each output buffer must go back to the codec, or it runs out of buffers and
                // stops producing output.
                encoder.releaseOutputBuffer(index, System.nanoTime());
                Logger.verbose("ScreenCastService", "elapse time = " + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                Logger.errorWithThrowable("ScreenCastService", "onError", e.getCause());
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    synchronized public void stopScreenCapture() {
        if (capturing) {
            MirrorPreferences.setUserTriggeredMirror(this, false);
            stopForeground(true);
            // Set before the player's streaming stops so encoder output still in flight is no
            // longer sent.
            captureStopped = true;
            ApiManager.ManagerState state = AppManager.getInstance().getPlayer().getState();
            if (state != ApiManager.ManagerState.CAPTURE
                    && state != ApiManager.ManagerState.STREAM
                    && state != ApiManager.ManagerState.LIVECAM) {
                AppManager.getInstance().getPlayer().stopStreaming();
                AppManager.getInstance().getPlayer().restoreState();
            }
            AppManager.getInstance().getPlayer().removeDisplayListener(this);
            AppManager.getInstance().getPlayer().removeDeviceInfoListener(this);
            if (virtualDisplay != null) {
                Logger.verbose("ScreenCastService", "stopScreenCapture");
                displayManager.unregisterDisplayListener(displayListener);
                virtualDisplay.release();
                virtualDisplay = null;
                releaseProjection();
            }
        }
    }

    private void cancelNotification() {
        // Called from the stopmirror branch and from stopEncoding.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1001);
    }

    @Override
    public void remoteRequestToStartDisplaying(DisplayApi displayApi, int modePosition, int mirrorStartUp) {
        Logger.verbose("ScreenCastService", "remoteRequestToStartDisplaying " +modePosition + "  position = " + mirrorStartUp);
    }

    @Override
    public void remoteRequestToStopDisplaying(DisplayApi displayApi) {
        Logger.verbose("ScreenCastService", "remoteRequestToStopDisplaying");
    }

    @Override
    public void remoteRequestToDisconnect(DisplayApi displayApi) {
        // A remote disconnect releases the player's streamer and stops the player, then tears down
        // capture and the foreground state and calls AppSettings.setEnabled(true).
        AppManager.getInstance().getPlayer().releaseStreamer();
        AppManager.getInstance().stopPlayer();
        stopScreenCapture();
        stopForeground(true);
        AppSettings.setEnabled(true);
    }

    @Override
    public void positionDidChange(DisplayApi displayApi, int modePosition, int mirrorStartUp) {
        Logger.verbose("ScreenCastService", "positionDidChange " +modePosition + "  position = " + mirrorStartUp);
        try {
            // Resends the last image after a position change; failures are only printed.
            displayApi.resendLastImage();
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void roleDidChange(DisplayApi displayApi, DisplayApi.Role newRole) {
        Logger.verbose("ScreenCastService", "roleDidChange Role = " +newRole);
    }
}
