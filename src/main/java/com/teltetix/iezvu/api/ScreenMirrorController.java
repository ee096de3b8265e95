/*
 * Streams the screen to the device stored in AppManager. A DisplayApi is built, connected and
 * started as soon as the controller is constructed, and built again whenever a send method or
 * startCapture finds none. Frames drawn by the attached CaptureView flow through its delegate into
 * an ImageSender bound to the current API. Remote start, stop and disconnect requests first start,
 * stop or release capture, then reach the optional display listener. reconnect and setCaptureView
 * rebuild the sender to pair the current API with the current view, while release destroys the
 * view and disconnects, after which the next send builds a fresh API.
 */
package com.teltetix.iezvu.api;

import android.graphics.Bitmap;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;

import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.ConnectionManager;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.DisplayApiBuilder;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.helper.ImageSender;
import com.teltetix.ezdisplay.view.CaptureView;
import com.teltetix.iezvu.AppManager;

import java.io.InputStream;

public class ScreenMirrorController {

    private ConnectionManager connectionManager;
    private DisplayApi displayApi;
    /**
     * Set true by connectAndStart and startDisplaying, and false by stopDisplaying or
     * disconnectDisplay.
     */
    private boolean displaying;
    private DisplayState state = DisplayState.INIT;
    private CaptureView captureView;
    private ImageSender imageSender;
    /**
     * Main-looper handler used so view invalidation runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Optional outside listener; each remote callback reaches it after the controller's own
     * capture handling.
     */
    private DisplayApi.DisplayListener displayListener;


    public enum DisplayState {
        INIT,
        PAUSED,
        DISPLAY
    }


    public void setDisplayListener(DisplayApi.DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public ScreenMirrorController() {
        // Construction already connects to the device currently stored in AppManager and starts
        // displaying.
        createDisplayApi();
    }

    public void startCapture(){
        // Rebuilding the API also connects and starts displaying before capture begins.
        if (displayApi == null) {
            createDisplayApi();
        }
        if (captureView != null) {
            captureView.startCapture();

        }

    }

    public void sendH264Frame(byte[] prefix, int prefixLength, int dataLength){
        if (displayApi == null) {
            createDisplayApi();
        }
        if (displayApi != null) {
            // Send errors are printed and the frame dropped, so a failed frame never throws to the
            // caller; the JPEG and YUV senders below behave the same way.
            try {
                displayApi.sendH264EncodedScreenData(prefix, prefixLength, dataLength);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public void sendJpegFrame(InputStream inputStream, long size){
        if (displayApi == null) {
            createDisplayApi();
        }
        if (displayApi != null) {
            try {
                displayApi.sendJpegEncodedScreenData(inputStream, size);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendYuvFrame(YuvImage yuvImage, int quality){
        if (displayApi == null) {
            createDisplayApi();
        }
        if (displayApi != null) {
            try {
                displayApi.sendYuvScreenData(yuvImage, quality);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Asks the SDK to send its last image again, building the API first if none exists.
     */
    public void resendLastImage(){
        if (displayApi == null) {
            createDisplayApi();
        }
        if (displayApi != null) {
            try {
                displayApi.resendLastImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void reconnect() {
        // Disconnects and drops the old sender before building a new API, which connects and
        // starts displaying.
        teardown();
        stopImageSender();
        createDisplayApi();
        // connectAndStart has already made a sender for this view; it is stopped and replaced with
        // one on the new API, and the view is invalidated.
        if (captureView != null) {
            stopImageSender();
            imageSender = new ImageSender(displayApi, captureView);
            captureView.invalidate();
        }
    }


    public void setCaptureView(CaptureView captureView) {
        // The previous view is destroyed and its sender stopped before the new view is stored.
        releaseCaptureView();
        stopImageSender();
        this.captureView = captureView;
        captureView.setDrawingCacheEnabled(false);
        // The delegate reads the imageSender field on each frame, so frames go to whichever sender
        // is current and are dropped while there is none.
        captureView.setCaptureDelegate(new CaptureView.CaptureDelegate() {
            @Override
            public void onFrameCaptured(Bitmap frame) {
                if (imageSender != null) {
                    imageSender.sendImage(frame);
                }
            }
        });
        if (displayApi == null) {
            createDisplayApi();
        }
        // connectAndStart may already have made a sender when the API was just created; it is
        // stopped before being replaced.
        stopImageSender();
        imageSender = new ImageSender(displayApi, captureView);
        // Invalidation is posted to the main thread and skips the view if it has been released
        // before the post runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ScreenMirrorController.this.captureView != null) {
                    ScreenMirrorController.this.captureView.invalidate();
                }
            }
        });
    }

    /**
     * Only createDisplayApi calls this: it connects before starting the display, then creates a
     * sender when a view is attached.
     */
    private void connectAndStart() {
        if (displayApi != null) {
            displayApi.connect();
            displayApi.startDisplaying();
            displaying = true;
            if (captureView != null) {
                imageSender = new ImageSender(displayApi, captureView);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This reads the field, not a copy, so a view released before the post
                        // runs is skipped.
                        if (captureView != null) {
                            captureView.invalidate();
                        }
                    }
                });
            }
        }
    }

    public void startDisplaying() {
        // No-op until an API exists; unlike the send methods, this does not build one.
        if (displayApi != null) {
            displayApi.startDisplaying();
            displaying = true;
        }
    }


    private void createDisplayApi() {
        // Targets whatever device AppManager holds at the moment the API is built.
        displayApi = new DisplayApiBuilder(EzCastSdk.getSharedSdk(), getDeviceInfo())
                .setDisplayListener(new DisplayApi.DisplayListener() {
                    @Override
                    public void remoteRequestToStartDisplaying(DisplayApi display, int splitCount, int position) {
                        if (captureView != null) {
                            captureView.startCapture();
                        }
                        if (displayListener != null) {
                            displayListener.remoteRequestToStartDisplaying(display, splitCount, position);
                        }
                    }

                    @Override
                    public void remoteRequestToStopDisplaying(DisplayApi display) {
                        if (captureView != null) {
                            captureView.stopCapture();
                        }
                        if (displayListener != null) {
                            displayListener.remoteRequestToStopDisplaying(display);
                        }
                    }

                    @Override
                    public void remoteRequestToDisconnect(DisplayApi display) {
                        // A remote disconnect stops capture and releases the view's sender before
                        // the outside listener reacts.
                        if (captureView != null) {
                            captureView.stopAndReleaseSender();
                        }
                        if (displayListener != null) {
                            displayListener.remoteRequestToDisconnect(display);
                        }
                    }

                    @Override
                    public void positionDidChange(DisplayApi display, int splitCount, int position) {
                        try {
                            // After a split-position change, the last image is sent again;
                            // failures are printed and the listener is still called.
                            display.resendLastImage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (displayListener != null) {
                            displayListener.positionDidChange(display, splitCount, position);
                        }

                    }

                    @Override
                    public void roleDidChange(DisplayApi display, DisplayApi.Role newRole) {
                        if (displayListener != null) {
                            displayListener.roleDidChange(display, newRole);
                        }
                    }
                })
                .setConnectionManager(new ConnectionManager() {
                    @Override
                    public void onConnectionFailed(Api api, Exception exception) {
                        // Capture stops on a connection failure; the failure reaches
                        // connectionManager only when that field is non-null.
                        if (captureView != null) {
                            captureView.stopAndReleaseSender();
                        }
                        if (connectionManager != null) {
                            connectionManager.onConnectionFailed(api, exception);
                        }
                    }
                })
                .build();
        // The new API connects and starts at once, even during construction.
        connectAndStart();
    }

    public void pauseCapturing() {
        // Pausing only stops capture; the display connection stays up.
        if (captureView != null) {
            captureView.stopCapture();
        }
    }

    public void stopCapturing() {
        if (captureView != null) {
            // Stops capture and releases the view's sender, but leaves the display API connected.
            captureView.stopAndReleaseSender();
        }
    }

    public void stopDisplaying() {
        if (displayApi != null) {
            displayApi.stopDisplaying();
            displaying = false;
        }
    }

    public boolean isDisplaying() {
        return displaying;
    }

    /**
     * The view is destroyed first, then the sender stopped and the display disconnected; a later
     * send or startCapture builds a new API, but with no view attached nothing is captured.
     */
    public void release() {
        releaseCaptureView();
        teardown();
    }

    private void teardown() {
        stopImageSender();
        disconnectDisplay();
    }

    private void disconnectDisplay() {
        if (displayApi != null) {
            // Stops displaying before disconnecting, then clears the field so later calls find no
            // API.
            displayApi.stopDisplaying();
            displayApi.disconnect();
            displaying = false;
            displayApi = null;
        }
    }

    private void releaseCaptureView() {
        if (captureView != null) {
            // destroy is called before the reference is dropped.
            captureView.destroy();
            captureView = null;
        }
    }

    private void stopImageSender() {
        if (imageSender != null) {
            imageSender.stop();
            imageSender = null;
        }
    }

    private DeviceInfo getDeviceInfo() {
        // Read from AppManager each time, so a rebuilt API follows the currently selected device.
        return AppManager.getInstance().getDeviceInfo();
    }
}
