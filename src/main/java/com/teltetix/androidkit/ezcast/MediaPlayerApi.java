package com.teltetix.androidkit.ezcast;

import android.content.Context;

import java.io.InputStream;

/**
 * Plays media on the device; the device pulls the media from the URL given.
 */
public interface MediaPlayerApi extends Api {
    enum State {
        UNKNOWN, PLAYING, PAUSED, STOPPED
    }

    enum Cause {
        /** stopped by the device or its user */
        REMOTE,
        /** stopped by this app */
        LOCAL,
        /** the media played to its end */
        END
    }

    interface MediaPlayerStateListener {
        void mediaPlayerDidStart(MediaPlayerApi media);

        void mediaPlayerDidStop(MediaPlayerApi media, Cause cause);

        void mediaPlayerDidFailed(MediaPlayerApi media, int error);

        void mediaPlayerTimeDidChange(MediaPlayerApi media, long currentProgress);

        void mediaPlayerDurationIsReady(MediaPlayerApi media, long duration);
    }

    State getState();

    boolean pause();

    boolean resume();

    boolean increaseVolume();

    boolean decreaseVolume();

    boolean seek(int position);

    boolean stop();

    boolean play(Context context, String url, String userAgentString, Long mediaContentLength, String title) throws Exception;

    void uploadSubtitle(InputStream inputStream, String format) throws Exception;
}
