/*
 * Holds at most one media player connection to a cast device and forwards playback commands to it.
 * connect drops any existing player before building and connecting a new one. It registers this
 * wrapper as the new player's state listener, so each of the five state callbacks is relayed to
 * the listener passed to connect. Commands issued with no player either do nothing, return false,
 * or, for getState, return State.UNKNOWN.
 */
package com.teltetix.iezvu.api;

import android.content.Context;
import android.view.SurfaceView;

import com.teltetix.androidkit.ezcast.ConnectionManager;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApiBuilder;
import com.teltetix.iezvu.demo.VlcMediaPlayerApi;

import java.io.InputStream;

public class MediaPlayerWrapper implements MediaPlayerApi.MediaPlayerStateListener{
    /**
     * The current player; null before connect and after disconnect.
     */
    private MediaPlayerApi mediaPlayerApi;
    private MediaPlayerApi.MediaPlayerStateListener listener;

    public void connect(DeviceInfo deviceInfo, MediaPlayerApi.MediaPlayerStateListener listener, ConnectionManager connectionManager) {
        // The previous player is disconnected first, so at most one player stays connected through
        // this wrapper.
        if (mediaPlayerApi != null) {
            mediaPlayerApi.disconnect();
            mediaPlayerApi = null;
        }
        // The wrapper itself, not the caller's listener, is registered, so callbacks pass through
        // the overrides below.
        mediaPlayerApi = new MediaPlayerApiBuilder(EzCastSdk.getSharedSdk(), deviceInfo).setMediaPlayerStateListener(this).setConnectionManager(connectionManager).build();
        mediaPlayerApi.connect();
        this.listener = listener;
    }

    public void disconnect() {
        if (mediaPlayerApi != null) {
            mediaPlayerApi.disconnect();
            mediaPlayerApi = null;
        }
    }



    public boolean play(Context context, String videoUri, String httpUserAgent, long contentLength, String title) {
        try {
            // There is no null check here: with no player, the NullPointerException is caught
            // along with playback errors and false is returned.
            return mediaPlayerApi.play(context, videoUri, httpUserAgent, contentLength, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void stop() {
        if (mediaPlayerApi != null) mediaPlayerApi.stop();
    }

    public boolean pause() {
        return mediaPlayerApi != null ? mediaPlayerApi.pause() : false;
    }

    public boolean resume() {
        return mediaPlayerApi != null ? mediaPlayerApi.resume() : false;
    }

    public void seek(int timeMillis) {
        if (mediaPlayerApi != null) mediaPlayerApi.seek(timeMillis);
    }

    public void decreaseVolume() {
        if (mediaPlayerApi != null) mediaPlayerApi.decreaseVolume();
    }

    public void increaseVolume() {
        if (mediaPlayerApi != null) mediaPlayerApi.increaseVolume();
    }

    public MediaPlayerApi.State getState() {
        return mediaPlayerApi != null ?  mediaPlayerApi.getState() : MediaPlayerApi.State.UNKNOWN;
    }

    public void uploadSubtitle(InputStream inputStream, String filename) {
        if (mediaPlayerApi != null) {
            try {
                // Upload failures are printed and swallowed, so callers get no signal.
                mediaPlayerApi.uploadSubtitle(inputStream, filename);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void mediaPlayerDidStart(MediaPlayerApi api) {
        // Relays to the listener saved by the latest connect call.
        listener.mediaPlayerDidStart(api);
    }

    @Override
    public void mediaPlayerDidStop(MediaPlayerApi api, MediaPlayerApi.Cause cause) {
        listener.mediaPlayerDidStop(api, cause);
    }

    @Override
    public void mediaPlayerDidFailed(MediaPlayerApi api, int resultCode) {
        listener.mediaPlayerDidFailed(api, resultCode);
    }

    @Override
    public void mediaPlayerTimeDidChange(MediaPlayerApi api, long time) {
        listener.mediaPlayerTimeDidChange(api, time);
    }

    @Override
    public void mediaPlayerDurationIsReady(MediaPlayerApi api, long duration) {
        listener.mediaPlayerDurationIsReady(api, duration);
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        // Attaching a surface applies only to the VLC-based player; for any other player this does
        // nothing.
        if (mediaPlayerApi instanceof VlcMediaPlayerApi) {
            ((VlcMediaPlayerApi)mediaPlayerApi).attachSurface(surfaceView);
        }
    }
}
