/*
 * Stands in for a Google Cast sender session (the Cast protocol of Google Play services, which no
 * registry serves as a Java client that runs here). It reaches no receiver: it is never
 * authorized, and every media call fails.
 */
package com.teltetix.androidkit.ezcast.imp.googlecast;

import android.content.Context;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;

import java.io.IOException;
import java.io.InputStream;

public class CastSession {
    private MediaPlayerApi.MediaPlayerStateListener listener;

    public CastSession(Context context, DeviceInfo device) {
    }

    public boolean isAuthorized() {
        return false;
    }

    public void setMediaPlayerStateListener(MediaPlayerApi.MediaPlayerStateListener listener) {
        this.listener = listener;
    }

    public MediaPlayerApi.State getState() {
        return MediaPlayerApi.State.UNKNOWN;
    }

    public boolean pause() {
        return false;
    }

    public boolean resume() {
        return false;
    }

    public boolean stop() {
        return false;
    }

    public boolean seek(int position) {
        return false;
    }

    public boolean increaseVolume() {
        return false;
    }

    public boolean decreaseVolume() {
        return false;
    }

    public boolean play(Context context, String url, String userAgent, Long contentLength, String title) throws Exception {
        throw new IOException("no Cast receiver can be reached");
    }

    public void uploadSubtitle(InputStream inputStream, String type) throws Exception {
        throw new IOException("no Cast receiver can be reached");
    }

    public void close() {
        listener = null;
    }
}
