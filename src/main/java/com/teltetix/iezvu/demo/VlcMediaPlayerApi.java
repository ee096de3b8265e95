/*
 * Plays media on the phone itself through libVLC while keeping a simple State that the cast SDK
 * queries. A host must call attachSurface first: it creates the LibVLC instance and MediaPlayer
 * and hooks the SurfaceView to VLC's video output. play then loads the URL into that player and
 * starts it. VLC feeds back in two ways: onNewVideoLayout resizes the surface to the video's
 * aspect ratio, and the event handler updates state and reports start, stop, duration and time to
 * the builder's listener. disconnect tears everything down, so a later attachSurface builds a new
 * player.
 */
package com.teltetix.iezvu.demo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApiBuilder;
import com.teltetix.util.Logger;

import java.io.InputStream;
import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class VlcMediaPlayerApi extends NullApi implements MediaPlayerApi, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener {
    private final static String TAG = VlcMediaPlayerApi.class.getSimpleName();
    /**
     * Bound to the main looper so that view changes posted from VLC or SDK threads run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final MediaPlayerStateListener stateListener;
    /**
     * Starts as UNKNOWN, and seek is ignored while it stays UNKNOWN. Only the start event, resume,
     * pause and stop change it.
     */
    private State state = State.UNKNOWN;

    /**
     * Set by play and later read by updateLayout for screen metrics and orientation.
     */
    private Context context = null;

    private int videoWidth;

    private int videoHeight;

    private LibVLC libVlc;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private SurfaceHolder.Callback2 surfaceCallback;
    private MediaPlayer mediaPlayer = null;
    private MediaPlayer.EventListener eventListener = new VlcEventHandler();

    public VlcMediaPlayerApi(MediaPlayerApiBuilder builder) {
        stateListener = builder.getMediaPlayerStateListener();
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public boolean pause() {
        // Only a playing player is paused. In any other state the call does nothing but still
        // reports success.
        if (State.PLAYING == state) {
            if (mediaPlayer != null) {
                synchronized (mediaPlayer) {
                    mediaPlayer.pause();
                }
            }

            state = State.PAUSED;
        }

        return true;
    }

    @Override
    public boolean resume() {
        // Unlike pause, this has no state check. It calls play whenever a player exists, and it
        // marks the state PLAYING even when there is no player.
        if (mediaPlayer != null) {
            synchronized (mediaPlayer) {
                mediaPlayer.play();
            }
        }
        state = State.PLAYING;
        return true;
    }

    @Override
    public boolean increaseVolume() {
        return true;
    }

    @Override
    public boolean decreaseVolume() {
        return true;
    }

    @Override
    public boolean seek(int progress) {
        // progress is in seconds. When the length is unknown (0), it is applied as an absolute
        // time in milliseconds. Otherwise it becomes a fraction of the length: for example,
        // progress 30 on a 120000 ms media gives 30000 / 120000 = 0.25.
        if (mediaPlayer != null && state != State.UNKNOWN) {
            if (0L == mediaPlayer.getLength()) {
                mediaPlayer.setTime(progress * 1000);
            } else {
                float position = 1000f * progress / mediaPlayer.getLength();
                mediaPlayer.setPosition(position);
            }
        }
        return false;
    }

    @Override
    public boolean stop() {
        // Repeated stops are ignored once the state is STOPPED, so the background is not reset
        // twice.
        if (state != State.STOPPED) {
            if (mediaPlayer != null) {
                synchronized (mediaPlayer) {
                    // White is shown while stopped; onNewVideoLayout makes it transparent once video
                    // has a size.
                    setSurfaceBackground(Color.WHITE);

                    mediaPlayer.stop();
                }
            }
            state = State.STOPPED;
        }
        return true;
    }

    private void setSurfaceBackground(final int color) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (surfaceView != null) {
                    surfaceView.setBackgroundColor(color);
                }
            }
        });
    }

    @Override
    public boolean play(Context context, String video, String deviceName, Long length, String id) throws Exception {
        // Relies on attachSurface having run, since loadMedia and startPlayback use the player it
        // creates.
        this.context = context;
        loadUrl(video);
        startPlayback();
        return true;
    }

    @Override
    public void uploadSubtitle(InputStream subIs, String subType) throws Exception {

    }

    public void attachSurface(SurfaceView surface) {
        this.surfaceView = surface;
        setSurfaceBackground(Color.WHITE);
        attachVideoViews();
    }

    private void loadUrl(String url) {
        loadMedia(url, true);
    }

    private void loadMedia(String url, boolean useHW) {
        Media media;
        // Network schemes go through Uri.parse, and anything else is passed to VLC as a plain
        // path.
        if (url.startsWith("http") || url.startsWith("rtsp") || url.startsWith("mms")) {
            media = new Media(libVlc, Uri.parse(url));
        } else {
            media = new Media(libVlc, url);
        }
        // Hardware decoding is switched off whenever the URL contains "mov" or "mts" anywhere,
        // case-insensitively, not only as the file extension.
        if (!useHW || url.toLowerCase().contains("mov") || url.toLowerCase().contains("mts")) {
            media.setHWDecoderEnabled(false, false);
        }

        mediaPlayer.setMedia(media);
        media.release();
    }

    private void startPlayback() {
        try {
            // A failure to start is logged rather than thrown, so play still returns true.
            mediaPlayer.play();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "Play fail", e);
        }
    }


    /**
     * Attaches the surface view to the VLC video output, creating the player if needed.
     */
    private void attachVideoViews() {
        initPlayer();
        if (surfaceView != null) {
            // Skipped when the views are already attached, so a second attachSurface call does not
            // register another surface callback.
            if (!mediaPlayer.getVLCVout().areViewsAttached()) {
                surfaceHolder = surfaceView.getHolder();
                surfaceHolder.setKeepScreenOn(true);
                surfaceCallback = new SurfaceHolder.Callback2() {
                    // Re-attach the views to the Vout if they were detached.
                    @Override
                    public void surfaceRedrawNeeded(SurfaceHolder holder) {
                        IVLCVout vlcVout = mediaPlayer.getVLCVout();
                        if (!vlcVout.areViewsAttached()) {
                            vlcVout.setVideoView(surfaceView);
                            vlcVout.addCallback(VlcMediaPlayerApi.this);
                            vlcVout.attachViews(VlcMediaPlayerApi.this);
                        }
                    }

                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                    }
                };
                surfaceHolder.addCallback(surfaceCallback);

                IVLCVout vlcVout = mediaPlayer.getVLCVout();
                vlcVout.setVideoView(surfaceView);

                vlcVout.addCallback(VlcMediaPlayerApi.this);
                vlcVout.attachViews(VlcMediaPlayerApi.this);
            }
        }
    }

    private void initPlayer() {
        if (libVlc == null) {
            ArrayList<String> options = new ArrayList<String>();
            // These options apply only when the LibVLC instance is first built. surfaceView must
            // be set by then, because its application context is used.
            options.add("--aout=opensles");
            options.add("--audio-time-stretch"); // time stretching
            libVlc = new LibVLC(surfaceView.getContext().getApplicationContext(), options);
        }

        // Create media player
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer(libVlc);
            mediaPlayer.setEventListener(eventListener);
        }
    }

    @Override
    public void disconnect() {
        releasePlayer();
    }

    private void releasePlayer() {
        // Nothing has been created yet, so there is nothing to release.
        if (libVlc == null)
            return;

        // The video output is detached from the surface and its callbacks are removed before the
        // native objects are released.
        final IVLCVout vlcVout = mediaPlayer.getVLCVout();
        vlcVout.removeCallback(this);

        vlcVout.detachViews();

        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceHolder = null;
        libVlc.release();
        libVlc = null;

        // Cleared so that a new player starts with no remembered video size.
        videoWidth = 0;
        videoHeight = 0;

        // Stop player
        mediaPlayer.stop();

        // release all media player resources
        mediaPlayer.release();

        mediaPlayer = null;
    }

    @Override
    public void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        // A zero width or height means VLC has no frame size yet, so the white background stays
        // until a real size arrives.
        if (width * height == 0)
            return;

        setSurfaceBackground(Color.TRANSPARENT);

        // store video size
        videoWidth = width;
        videoHeight = height;
        updateLayout(videoWidth, videoHeight);
    }

    @Override
    public void onSurfacesCreated(IVLCVout vlcVout) {

    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vlcVout) {
        // This leaves the views unattached, and surfaceRedrawNeeded attaches them again when the
        // surface comes back.
        vlcVout.removeCallback(this);
        vlcVout.detachViews();
    }

    private void updateLayout(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        // Needs a non-degenerate size and an attached surface. When called from onNewVideoLayout,
        // the assignments above store the same values again.
        if (this.videoWidth * this.videoHeight <= 1 || surfaceHolder == null || surfaceView == null)
            return;

        // get screen size
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // swap the screen dimensions when they disagree with the orientation
        if ((isPortrait && screenWidth > screenHeight) || (!isPortrait && screenWidth < screenHeight)) {
            int tmp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = tmp;
        }

        float displayAspectRatio = screenWidth / (float) screenHeight;
        float videoAspectRatio = videoWidth / (float) videoHeight;
        // Fits the video inside the screen. For example, a 1080x1920 portrait screen (ratio
        // 0.5625) with 1920x1080 video (ratio 1.78) keeps the width at 1080 and gets a height of
        // 1080 / 1.78 = 607.
        if (displayAspectRatio < videoAspectRatio)
            screenHeight = (int) (screenWidth / videoAspectRatio);
        else
            screenWidth = (int) (screenHeight * videoAspectRatio);
        // The buffer keeps the video's native size, while the layout params below scale the view
        // to the fitted screen size.
        surfaceHolder.setFixedSize(videoWidth, videoHeight);

        // set display size
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenHeight;
        surfaceView.setLayoutParams(lp);
        surfaceView.invalidate();
    }

    private class VlcEventHandler implements MediaPlayer.EventListener {

        @Override
        public void onEvent(MediaPlayer.Event event) {
            dispatchEvent(event);
        }

        public void dispatchEvent(MediaPlayer.Event event) {
            // Event types are matched by their numeric values. 265 reports a remote stop, 260 sets
            // PLAYING and reports start and duration, and 268 reports the playback time; all other
            // types are ignored.
            switch (event.type) {
                case 265:
                    stateListener.mediaPlayerDidStop(VlcMediaPlayerApi.this, MediaPlayerApi.Cause.REMOTE);
                    break;
                case 260:
                    state = State.PLAYING;
                    stateListener.mediaPlayerDidStart(VlcMediaPlayerApi.this);
                    stateListener.mediaPlayerDurationIsReady(VlcMediaPlayerApi.this,
                            mediaPlayer.getLength() / 1000);
                    break;
                case 268:
                    stateListener.mediaPlayerTimeDidChange(VlcMediaPlayerApi.this,
                            mediaPlayer.getTime() / 1000 );
                    break;

            }
        }
    }
}
