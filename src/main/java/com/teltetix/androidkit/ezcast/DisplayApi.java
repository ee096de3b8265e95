package com.teltetix.androidkit.ezcast;

import android.graphics.YuvImage;

import java.io.InputStream;

/**
 * Shows pictures (JPEG, YUV or H.264 frames) on the device's screen.
 */
public interface DisplayApi extends Api {
    enum Role {
        HOST, GUEST
    }

    interface DisplayListener {
        void remoteRequestToStartDisplaying(DisplayApi display, int splitCount, int position);

        void remoteRequestToStopDisplaying(DisplayApi display);

        void remoteRequestToDisconnect(DisplayApi display);

        void positionDidChange(DisplayApi display, int splitCount, int position);

        void roleDidChange(DisplayApi display, Role newRole);
    }

    void startDisplaying();

    void stopDisplaying();

    void resendLastImage() throws Exception;

    void sendJpegEncodedScreenData(InputStream data, long length) throws Exception;

    void sendYuvScreenData(YuvImage img, int quality) throws Exception;

    void sendH264EncodedScreenData(byte[] data, int width, int height) throws Exception;
}
