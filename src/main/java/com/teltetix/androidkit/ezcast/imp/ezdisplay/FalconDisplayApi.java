/*
 * Sends screen frames to the projector as JPEG, YUV or H.264, and relays remote requests from the
 * projector to the DisplayListener given by the builder. The onConnected and onDisconnecting hooks
 * of FalconApiBase attach and detach a RemoteListener on the pooled connection. startDisplaying
 * and stopDisplaying only start and stop Wi-Fi display tracking. Every send method does nothing
 * while no connection is held.
 */
package com.teltetix.androidkit.ezcast.imp.ezdisplay;

import android.graphics.YuvImage;

import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.DisplayApiBuilder;
import com.teltetix.pool.Device;

import java.io.InputStream;

public class FalconDisplayApi extends FalconApiBase implements DisplayApi {
    private DisplayApi.DisplayListener displayListener;
    /**
     * A new instance is made on each connect and kept so that onDisconnecting removes that same
     * instance.
     */
    private Device.RemoteListener remoteListener;

    public FalconDisplayApi(DisplayApiBuilder builder) {
        super(builder);

        displayListener = builder.getDisplayListener();

    }

    @Override
    public void startDisplaying() {
        startTrackingWifiDisplay();
    }

    @Override
    public void stopDisplaying() {
        stopTrackingWifiDisplay();
    }

    @Override
    protected void onConnected(Device connection) {
        // forward remote requests from the device to the display listener
        remoteListener = new Device.RemoteListener() {

            @Override
            public void remoteRequestToStartDisplaying(Device connection, int splitCount, int position) {
                if (displayListener != null) {
                    displayListener.remoteRequestToStartDisplaying(FalconDisplayApi.this, splitCount, position);
                }
            }

            @Override
            public void remoteRequestToStopDisplaying(Device connection) {
                if (displayListener != null) {
                    displayListener.remoteRequestToStopDisplaying(FalconDisplayApi.this);
                }
            }

            @Override
            public void positionDidChange(Device connection, int splitCount, int position) {
                if (displayListener != null) {
                    displayListener.positionDidChange(FalconDisplayApi.this, splitCount, position);
                }
            }

            @Override
            public void remoteRequestToDisconnect(Device connection) {
                if (displayListener != null) {
                    displayListener.remoteRequestToDisconnect(FalconDisplayApi.this);
                }
            }
        };
        // Attached here rather than in the constructor because the connection exists only after
        // connect.
        connection.addRemoteListener(remoteListener);

    }

    @Override
    protected void onDisconnecting(Device connection) {
        // Runs before the base class releases the connection to the pool, so no remote callbacks
        // reach this object afterwards.
        connection.removeRemoteListener(remoteListener);
    }

    @Override
    public void resendLastImage() throws Exception {
        if (connection != null) {
            connection.resendLastImage();
        }
    }

    @Override
    public void sendJpegEncodedScreenData(InputStream data, long length) throws Exception {
        if (connection != null) {
            // The stream is handed over as is; no length is passed to the device.
            connection.sendJpegImage(data);
        }
    }

    @Override
    public void sendYuvScreenData(final YuvImage img, int quailty) throws Exception {
        if (connection != null) {
            // The quality value is passed through unchanged.
            connection.sendYuvImage(img, quailty);
        }
    }


    @Override
    public void sendH264EncodedScreenData(byte[] data, int width, int height) throws Exception {
        if (connection != null) {
            // The frame width and height go with each H.264 buffer.
            connection.sendH264Data(data, width, height);
        }
    }
}
