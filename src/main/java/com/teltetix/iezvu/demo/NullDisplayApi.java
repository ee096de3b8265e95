/*
 * A display API that accepts every start, stop and frame call and discards it, so a device that
 * claims display support can be driven without any receiver.
 */
package com.teltetix.iezvu.demo;

import android.graphics.YuvImage;

import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.DisplayApiBuilder;

import java.io.InputStream;

public class NullDisplayApi extends NullApi implements DisplayApi {
    /**
     * The builder is ignored, and connect and disconnect come from NullApi, where they also do
     * nothing.
     */
    public NullDisplayApi(DisplayApiBuilder builder) {
    }

    @Override
    public void startDisplaying() {

    }

    @Override
    public void stopDisplaying() {

    }

    @Override
    public void resendLastImage() throws Exception {

    }

    @Override
    public void sendJpegEncodedScreenData(InputStream jpegImageData, long contentLength) throws Exception {

    }

    @Override
    public void sendYuvScreenData(YuvImage yuvImage, int quality) throws Exception {

    }

    @Override
    public void sendH264EncodedScreenData(byte[] data, int width, int height) throws Exception {

    }
}
