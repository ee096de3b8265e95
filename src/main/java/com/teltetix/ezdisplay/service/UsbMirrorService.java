/*
 * Streams the screen as H.264 over a loopback socket, driven entirely by start-service intents. An
 * init intent sets a port and runs a thread that accepts local connections; each connection plays
 * a sound and, on Lollipop and later, opens ProjectionActivity. A start intent carries the
 * projection grant, from which the service builds an encoder whose input surface backs a virtual
 * display; every encoded buffer goes to the latest accepted socket behind a little-endian header.
 * Stopping, whether by intent, the notification action, a power disconnect or the virtual display
 * turning off, releases the display, socket server, wake lock and projection.
 */
package com.teltetix.ezdisplay.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.teltetix.pool.Device;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UsbMirrorService extends Service {
    /**
     * These action strings and extra keys form the intent protocol handled in onStartCommand:
     * KEY_PORT goes with ACTION_INIT_MIRROR, and the two result keys go with ACTION_START_MIRROR.
     */
    public static final String ACTION_INIT_MIRROR = "com.teltetix.ezdisplay.service.initadbmirror";
    public static final String ACTION_START_MIRROR = "com.teltetix.ezdisplay.service.startmirror";
    public static final String ACTION_STOP_MIRROR = "com.teltetix.ezdisplay.service.stopmirror";
    public static final String KEY_PORT = "port";
    public static final String KEY_RESULTCODE = "resultCode";
    public static final String KEY_RESULTDATA = "resultData";
    /**
     * Static, so the port set by the last init intent is shared across instances; the event thread
     * binds to it.
     */
    public static int port;
    /**
     * -10001 marks a result code that was never supplied; onStartCommand uses the same value as
     * the default when reading the extra.
     */
    private int resultCode = -10001;
    private Intent resultData = null;
    private int width;
    private int height;
    private int densityDpi;
    private MediaCodec encoder;
    private Surface inputSurface;
    private MediaProjection mediaProjection;
    private MediaProjectionManager projectionManager;
    private VirtualDisplay virtualDisplay;
    private boolean stopRequested;
    private boolean captureStopped;
    private MediaFormat format;
    private DisplayManager displayManager;
    private DisplayManager.DisplayListener displayListener;
    private Notification notification;
    /**
     * True from the first onResumed of the virtual display until stopScreenCapture; it blocks a
     * second startScreenCapture and gates stopMirror.
     */
    private boolean capturing = false;
    protected ServerSocket serverSocket;
    /**
     * Only the most recently accepted connection is kept, and sendImage writes every frame to it.
     */
    private Socket clientSocket;
    private static int counter = 0;
    private Thread eventThread;
    private PowerManager.WakeLock wakeLock;
    private boolean receiverRegistered = false;
    private PowerReceiver powerReceiver;

    /**
     * Gives each frame header a rising id, starting at 0 for the process.
     */
    protected static int nextId() {
        return counter++;
    }

    public UsbMirrorService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDisplay();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through startService intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored. Every path returns START_NOT_STICKY, so the system does not
        // recreate the service after it is killed.
        if (intent == null)
            return Service.START_NOT_STICKY;

        String action = intent.getAction();
        if (action != null)
            Logger.verbose("UsbMirrorService", "State Action = " + action);

        if (action != null) {
            if (action.equals(ACTION_INIT_MIRROR)) {
                int port = intent.getIntExtra(KEY_PORT, -1);
                Logger.verbose("UsbMirrorService", "port " + port);
                // A missing or non-positive port leaves any running server untouched.
                if (port > 0) {
                    UsbMirrorService.port = port;
                    startEventServer();
                }
            } else if (action.equals(ACTION_START_MIRROR)) {
                int resultCode = intent.getIntExtra(KEY_RESULTCODE, -10001);
                Intent resultData = intent.getParcelableExtra(KEY_RESULTDATA);
                // Both extras must be present; otherwise the intent is ignored and neither capture
                // nor foreground state begins.
                if (resultCode != -10001 && resultData != null) {
                    setProjectionResult(resultCode, resultData);
                    startScreenCapture();
                    buildNotification();
                    // The notification is built just before startForeground because the call needs
                    // it; its stop action comes back here as ACTION_STOP_MIRROR.
                    startForeground(startId, notification);
                }
            } else if (action.equals(ACTION_STOP_MIRROR)) {
                cancelNotification();
                stopMirror();
            } else {
                Toast.makeText(this, "receive action " + action + " is not supported", Toast.LENGTH_SHORT).show();
            }
        }

        return Service.START_NOT_STICKY;
    }

    private void startProjectionActivity() {
        registerPowerReceiver();
        Intent i = new Intent(this, ProjectionActivity.class);
        // The value 1 is passed to the activity as the projection type; nothing in this class
        // reads it back.
        i.putExtra("com.teltetix.projection_type", 1);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    private void startEventServer() {
        // Closing any earlier server first makes its blocked accept throw, so the old thread ends;
        // this also releases the wake lock.
        stopRequested = false;
        closeEventServer();
        eventThread = new Thread() {
            @Override
            public void run() {
                try {
                    // getByName(null) yields the loopback address, so only connections from the
                    // same device are accepted; the backlog is 50.
                    serverSocket = new ServerSocket(port, 50, InetAddress.getByName(null));
                    Logger.verbose("UsbMirrorService", "eventPort = " + port);
                    serverSocket.setReuseAddress(true);
                    // A timeout of 0 makes accept wait indefinitely; the loop is left through the
                    // catch when accept throws, as it does once the socket is closed.
                    serverSocket.setSoTimeout(0);

                    while (!stopRequested && (!Thread.currentThread().isInterrupted())) {
                        Logger.verbose("UsbMirrorService", "waiting event");
                        // Each new connection replaces clientSocket, so earlier clients stop
                        // receiving frames.
                        clientSocket = serverSocket.accept();
                        Logger.verbose("UsbMirrorService", " got event connection from " + clientSocket.toString());
                        Thread t = new Thread() {
                            @Override
                            public void run() {
                                // Plays a sound on its own thread for every accepted connection,
                                // so the accept loop is not held up.
                                MediaPlayer mp = MediaPlayer.create(UsbMirrorService.this, R.raw.ezcast_music);
                                mp.start();
                            }
                        };
                        t.start();
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                            startProjectionActivity();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Only the current thread cleans up. After a restart, the superseded thread
                    // sees a different eventThread and leaves the new server open.
                    if (eventThread == this)
                        closeEventServer();
                }
            }
        };


        eventThread.start();
    }

    private void closeEventServer() {
        releaseWakeLock();
        if (serverSocket != null) {
            // The client is closed only while a server exists; nulling both fields makes sendImage
            // drop frames from then on.
            if (clientSocket != null && clientSocket.isConnected()) {
                try {
                    clientSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                clientSocket = null;
            }
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            serverSocket = null;
        }
    }


    public void setProjectionResult(int resultCode, Intent resultData) {
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startScreenCapture() {
        // Repeated start intents are ignored while capture is running.
        if (capturing) {
            Logger.verbose("UsbMirrorService", "already capture");
            return;
        }
        registerPowerReceiver();
        // A partial wake lock keeps the CPU encoding with the screen off; closeEventServer
        // releases it.
        acquireWakeLock(this);
        captureStopped = false;
        Logger.verbose("UsbMirrorService", "startScreenCapture");
        if (encoder == null) {
            try {
                encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // The callback is set before configure, which MediaCodec requires for asynchronous
            // mode.
            setEncoderCallback();
            Logger.verbose("UsbMirrorService", "configure");
            // Format 0 means 3,840,000 bit/s, 60 fps and one key frame per second, at the fixed
            // 1280x720 size.
            format = getFormat(0);
            encoder.configure(format,
                    null,
                    null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IllegalStateException e) {
            Logger.errorWithThrowable("UsbMirrorService", "IllegalStateException", e);
        }
        // The input surface is created after configure and before start. The virtual display
        // renders into it, so frames reach the encoder without being copied by this code.
        inputSurface = encoder.createInputSurface();

        // An existing projection is reused. Otherwise one is made from the stored grant; with no
        // grant, no display is created and onResumed never starts the encoder.
        if (mediaProjection != null) {
            createVirtualDisplay();
        } else {
            if (resultCode != 0 && resultData != null) {
                createMediaProjection();
                createVirtualDisplay();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setEncoderCallback() {
        encoder.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                Logger.verbose("UsbMirrorService", "onOutputBufferAvailable");
                long startTime = System.currentTimeMillis();
                // Copies exactly info.size bytes, starting at info.offset, out of the codec's
                // buffer.
                ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                outputBuffer.position(info.offset);
                outputBuffer.limit(info.offset + info.size);
                byte[] data = new byte[info.size];
                outputBuffer.get(data);
                // The low five bits of byte 4 give the NAL unit type when the data begins with a
                // four-byte start code; the value is only logged.
                byte nal = (byte) (data[4] & 0x1f);
                Logger.verbose("UsbMirrorService", "H264 data size = " + data.length + ", nal type " + nal);
                try {
                    long sendH264Time = System.currentTimeMillis();
                    sendImage(data, width, height);
                    long sendH264TimeEnd = System.currentTimeMillis();
                    long sendH264Interval =  sendH264TimeEnd - sendH264Time;
                    Logger.verbose("UsbMirrorService", "sendH264Time" + " elapse time = " + sendH264Interval);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns the buffer to the encoder; each output buffer must be released once for
                // encoding to go on.
                encoder.releaseOutputBuffer(index, System.nanoTime());
                long stopTime = System.currentTimeMillis();
                Logger.verbose("UsbMirrorService", "elapse time = " + (stopTime - startTime));

            }

            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                Logger.errorWithThrowable("UsbMirrorService", "onError", e.getCause());
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {

            }
        });


    }

    /**
     * Only format 0 is requested in this class; 1 doubles the bit rate, and any other value drops
     * the frame rate to 24 fps.
     */
    private MediaFormat getFormat(int formatToUse) {
        MediaFormat format;
        switch (formatToUse) {
            case 0:
                format = buildVideoFormat(3840000, 60, 1);
                break;
            case 1:
                format = buildVideoFormat(7680000, 60, 1);
                break;
            default:
                format = buildVideoFormat(3840000, 24, 1);
        }
        return format;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private MediaFormat buildVideoFormat(int bitRate, int frameRate, int h264Profile) {
        MediaFormat localMediaFormat = MediaFormat.createVideoFormat(
                MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        localMediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        localMediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, frameRate);
        localMediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The third argument is stored as the key-frame interval in seconds, so 1 means a sync
        // frame every second.
        localMediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, h264Profile);
        return localMediaFormat;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createVirtualDisplay() {
        // The display is named ScreenCapture, which the display listener matches to find it. It
        // draws into the encoder's input surface at 1280x720 and the device density.
        virtualDisplay = mediaProjection.createVirtualDisplay(
                "ScreenCapture",
                width,
                height,
                densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                inputSurface,
                new VirtualDisplay.Callback() {
                    @Override
                    public void onResumed() {

                        Logger.debug("UsbMirrorService", "onResumed");
                        super.onResumed();
                        // The encoder starts on the first resume only; later resumes while
                        // capturing leave it running.
                        if (!capturing)
                            encoder.start();
                        capturing = true;
                    }

                    @Override
                    public void onPaused() {
                        Logger.debug("UsbMirrorService", "onPaused");
                        super.onPaused();
                    }

                    @Override
                    public void onStopped() {
                        Logger.debug("UsbMirrorService", "onStopped");
                        super.onStopped();
                        // stopMirror acts only while capturing is true and releases the display
                        // itself, so this check skips it once the display is already gone;
                        // stopScreenCapture then releases the encoder.
                        if (virtualDisplay != null)
                            stopMirror();
                        stopScreenCapture();
                    }
                }, null);
        // The listener watches for this display turning off; stopMirror unregisters it.
        displayManager.registerDisplayListener(displayListener, null);


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createMediaProjection() {
        mediaProjection = projectionManager.getMediaProjection(
                resultCode, resultData);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopScreenCapture() {
        // Clearing the flag first means a later startScreenCapture builds a new encoder and a
        // later stopMirror returns early.
        capturing = false;
        if (encoder == null)
            return;
        encoder.stop();
        encoder.release();
        encoder = null;
        cancelNotification();
    }

    private void cancelNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels notification id 1001 only.
        nm.cancel(1001);
    }

    @TargetApi(21)
    private void buildNotification() {
        Intent i = new Intent(this, UsbMirrorService.class);
        i.setAction(ACTION_STOP_MIRROR);
        // Tapping Stop casting sends ACTION_STOP_MIRROR back to onStartCommand.
        PendingIntent pi = PendingIntent.getService(this, 0, i, 0);

        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Notification.Builder builder = new Notification.Builder(this)
                .setLargeIcon(b)
                .setSmallIcon(R.drawable.screen_casting_notification)
                .setContentTitle("Screen casting");

        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, "Stop casting", pi);
        notification = builder.build();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initDisplay() {
        DisplayMetrics metrics = new DisplayMetrics();
        displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        displayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                Logger.verbose("UsbMirrorService", "DisplayAdd");
            }

            @Override
            public void onDisplayChanged(int displayId) {
                Logger.verbose("UsbMirrorService", "DisplayChanged");
                Display d = displayManager.getDisplay(displayId);
                // Matches the name given in createVirtualDisplay, so other displays are ignored.
                // When this display turns off, mirroring, foreground state and the encoder are all
                // torn down.
                if ("ScreenCapture".equals(d.getName())) {
                    if (d.getState() == Display.STATE_OFF) {
                        stopMirror();
                        stopForeground(true);
                        stopScreenCapture();
                    }
                }
            }

            @Override
            public void onDisplayRemoved(int displayId) {
                Logger.verbose("UsbMirrorService", "DisplayRemove");
            }
        };
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The capture size is fixed at 1280x720 whatever the screen size; the metrics supply only
        // the density.
        width = 1280;
        height = 720;
        densityDpi = metrics.densityDpi;

        projectionManager =
                (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void stopMirror() {
        // Does nothing unless capture has started, so a stop intent before the first onResumed
        // changes nothing.
        if (!capturing)
            return;
        unregisterPowerReceiver();
        stopForeground(true);
        captureStopped = true;
        if (virtualDisplay != null) {
            Logger.verbose("UsbMirrorService", "stopScreenCapture");
            // Besides the display, this drops the listener, the event server and the projection,
            // so another init intent is needed before new connections are accepted.
            displayManager.unregisterDisplayListener(displayListener);
            virtualDisplay.release();
            virtualDisplay = null;
            closeEventServer();
            releaseProjection();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void releaseProjection() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * Writes little-endian fields: id, total size, frame type, four single bytes (compression 0,
     * H.264 pixel format, layer position, reserved), a layer size field, width, height and payload
     * length. The total size is the payload plus 24, so a 1,000-byte frame records 1,024.
     */
    private ByteBuffer buildHeader(int width, int height, int len) {
        ByteBuffer h = ByteBuffer.allocate(Device.HEADER_SIZE);
        h.order(ByteOrder.LITTLE_ENDIAN);
        h.putInt(UsbMirrorService.nextId());//utility id
        h.putInt(len + 24);//total size
        h.putInt(Device.FRAME_IMAGE);//frame type
        h.put((byte) 0x00);//compress method
        h.put((byte) Device.PIXEL_FORMAT_H264); // pixel format
        h.put((byte) 0x00);//layer position
        h.put((byte) 0x00);//Reserved
        h.putInt(0x07);//layer size
        h.putInt(width);
        h.putInt(height);
        h.putInt(len); // image size
        return h;
    }

    public void sendImage(byte[] imageData, int width, int height) throws IOException {

        synchronized (this) {
            if (clientSocket != null) {
                // A fresh 16 KB buffered stream is used for each frame. The header and payload are
                // flushed together so each frame goes out whole, and the lock keeps frames from
                // concurrent sendImage calls from interleaving.
                BufferedOutputStream os = new BufferedOutputStream(clientSocket.getOutputStream(),
                        1024 * 16);
                os.write(buildHeader(width, height, imageData.length).array());
                os.write(imageData);
                os.flush();

                Logger.verbose("UsbMirrorService", "sentImageToServer(" +
                        clientSocket.toString() +
                        ") done.");
            } else {
                Logger.verbose("UsbMirrorService", "MirrorClientSocket is null.");
            }
        }
    }

    private void acquireWakeLock(Context context) {
        // A lock is created and acquired only when none exists, so repeated starts hold just one.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "UsbMirrorService");
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            if (wakeLock.isHeld())
                wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Routes a power-disconnect stop through onStartCommand, the same path as the notification
     * action.
     */
    private void sendStopAction() {
        Intent intent = new Intent(this, UsbMirrorService.class);
        intent.setAction(UsbMirrorService.ACTION_STOP_MIRROR);
        startService(intent);
    }

    public synchronized void registerPowerReceiver() {
        // The flag prevents double registration, since both the capture start and the
        // projection-activity launch call this.
        if (!receiverRegistered) {
            if (powerReceiver == null)
                powerReceiver = new PowerReceiver();
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);
            registerReceiver(powerReceiver, ifilter);
            receiverRegistered = true;
        }
    }

    public synchronized void unregisterPowerReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(powerReceiver);
            receiverRegistered = false;
        }
    }

    private class PowerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.verbose("UsbMirrorService", "onReceive = " + intent.getAction());
            // Unplugging power stops mirroring.
            if (Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
                sendStopAction();
            }
        }
    }

}
