package com.teltetix.androidkit.ezcast.helper;

import android.graphics.Bitmap;

import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Sends bitmaps as JPEG images through a DisplayApi, on a thread of its own. Only the newest
 * bitmap waiting is sent: frames that come faster than the device takes them are skipped. A
 * bitmap is compressed only if its provider still lets the sender claim it, and is returned to
 * the provider right after.
 */
public class ImageSender {
    private static final String TAG = "ImageSender";
    private static final int JPEG_QUALITY = 90;

    public interface BufferProvider {
        /**
         * @return whether the bitmap may be read now; false when it was taken for a new frame.
         */
        boolean claimBuffer(Bitmap buffer);

        void returnBuffer(Bitmap buffer);
    }

    private final DisplayApi displayApi;
    private final BufferProvider bufferProvider;
    private final Thread worker;
    private Bitmap pending;
    private boolean stopped;

    public ImageSender(DisplayApi displayApi, BufferProvider bufferProvider) {
        this.displayApi = displayApi;
        this.bufferProvider = bufferProvider;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                sendLoop();
            }
        }, TAG);
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Queues the bitmap in place of any bitmap still waiting.
     */
    public synchronized void sendImage(Bitmap bitmap) {
        if (stopped) return;
        pending = bitmap;
        notifyAll();
    }

    /**
     * Stops the thread; a bitmap still waiting is not sent.
     */
    public synchronized void stop() {
        stopped = true;
        pending = null;
        notifyAll();
    }

    private void sendLoop() {
        while (true) {
            Bitmap bitmap;
            synchronized (this) {
                while (pending == null && !stopped) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (stopped) return;
                bitmap = pending;
                pending = null;
            }
            if (!bufferProvider.claimBuffer(bitmap)) continue;
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);
            } finally {
                bufferProvider.returnBuffer(bitmap);
            }
            try {
                displayApi.sendJpegEncodedScreenData(new ByteArrayInputStream(jpeg.toByteArray()), jpeg.size());
            } catch (Exception e) {
                Logger.warn(TAG, "image not sent: " + e);
            }
        }
    }
}
