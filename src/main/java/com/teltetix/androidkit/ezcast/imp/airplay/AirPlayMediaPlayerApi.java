/*
 * Controls playback on an AirPlay receiver through the client held by AirPlayApi, so connect must
 * run before any control call or getClient returns null. play starts usage tracking, then hands
 * the URL to the client with a callback object that updates the cached state, fills in the
 * tracking duration and result code, and forwards start, stop, time, duration and failure events
 * to the optional state listener. Volume calls return false and subtitle upload does nothing; the
 * other controls return true once the client call returns.
 */
package com.teltetix.androidkit.ezcast.imp.airplay;

import android.content.Context;

import com.teltetix.airplay.AirPlayClient;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApiBuilder;

import java.io.InputStream;

public class AirPlayMediaPlayerApi extends AirPlayApi implements MediaPlayerApi {
    private MediaPlayerStateListener stateListener;
    /**
     * Starts as UNKNOWN and changes only in playback callbacks, not when pause, resume or stop are
     * called.
     */
    private State state = State.UNKNOWN;

    public AirPlayMediaPlayerApi(MediaPlayerApiBuilder builder) {
        super(builder);
        stateListener = builder.getMediaPlayerStateListener();
    }

    @Override
    public void uploadSubtitle(InputStream inputStream, String format) throws Exception {

    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public boolean pause() {
        getClient().pause();
        return true;
    }

    @Override
    public boolean resume() {
        getClient().resume();
        return true;
    }

    @Override
    public boolean increaseVolume() {
        return false;
    }

    @Override
    public boolean decreaseVolume() {
        return false;
    }

    @Override
    public boolean seek(int position) {
        getClient().seek(position);
        return true;
    }

    @Override
    public boolean stop() {
        getClient().stop();
        return true;
    }

    @Override
    public boolean play(Context context, String url, String userAgentString, Long mediaContentLength, String title) throws Exception {
        beginMediaUsageTracking(context, url, userAgentString, title);
        getClient().play(url, new AirPlayClient.PlaybackListener() {
            @Override
            public void onStopped(Cause cause) {
                // Tracking is committed before the state change and the listener call, so the
                // record is closed whatever the stop cause.
                commitMediaUsageTracking();
                state = State.STOPPED;
                if (stateListener != null) {
                    stateListener.mediaPlayerDidStop(AirPlayMediaPlayerApi.this, cause);
                }
            }

            @Override
            public void onResumed() {
                // Resuming sets PLAYING without telling the listener; only onStarted announces a
                // start.
                state = State.PLAYING;
            }

            @Override
            public void onStarted() {
                state = State.PLAYING;
                if (stateListener != null) {
                    stateListener.mediaPlayerDidStart(AirPlayMediaPlayerApi.this);
                }
            }

            @Override
            public void onPaused() {
                state = State.PAUSED;
            }

            @Override
            public void onTimeChanged(float time) {
                // The float time is truncated toward zero, so 12.9 is reported as 12.
                if (stateListener != null) {
                    stateListener.mediaPlayerTimeDidChange(AirPlayMediaPlayerApi.this, (long) time);
                }
            }

            @Override
            public void onDurationReady(float duration) {
                setMediaUsageDuration((int) duration);
                if (stateListener != null) {
                    stateListener.mediaPlayerDurationIsReady(AirPlayMediaPlayerApi.this, (long) duration);
                }
            }

            @Override
            public void onError(int errorCode) {
                // Keeps the raw code as text next to its mapped value, so -11828 is stored as
                // "-11828" with 5.
                setMediaUsageResultCode(String.valueOf(errorCode), mapErrorCode(errorCode));
                if (stateListener != null) {
                    stateListener.mediaPlayerDidFailed(AirPlayMediaPlayerApi.this, mapErrorCode(errorCode));
                }
            }
        });
        return true;
    }

    // Maps an AirPlay error code to a media player error code.
    private static final int mapErrorCode(int airPlayErrorCode) {
        // Only -11828 has its own mapping; every other code becomes the generic value 1.
        switch (airPlayErrorCode) {
            case -11828:
                return 5;
            default:
                return 1;
        }
    }
}
