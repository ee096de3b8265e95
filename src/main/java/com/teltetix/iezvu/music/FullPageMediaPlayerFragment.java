/*
 * Full-screen player panel built on MediaPlayerPanelFragment: it supplies its own layout and
 * icons, adds a seek bar with elapsed and remaining time labels, and shows a default album image
 * over a cleared background when the item changes or the service connects. Time and duration
 * events from the player are applied on the main thread through the inherited handler and go into
 * updateProgress, which redraws the bar and both labels from durationMs and the given time. While
 * the user drags the bar, seeking is true, so incoming time events are ignored; on release the
 * last dragged position is sent to the service on a new thread. blurBitmap is a standalone
 * RenderScript helper, reached only when a non-null bitmap is passed to showBlurredBackground.
 */
package com.teltetix.iezvu.music;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.util.AppUtils2;
import com.delta.qumicast.R;

public class FullPageMediaPlayerFragment extends MediaPlayerPanelFragment {

    private SeekBar seekBar;
    private TextView totalTimeView;

    private TextView currentTimeView;
    /**
     * Both start at -1, meaning not yet known; updateProgress keeps the seek bar disabled and the
     * remaining-time label hidden while durationMs is not positive.
     */
    private long durationMs = -1;
    private long currentTimeMs = -1;
    /**
     * True from touch start to touch stop on the seek bar; mediaPlayerTimeDidChange checks it so
     * player updates do not move the bar away from where the user is dragging it.
     */
    private boolean seeking = false;
    private ImageView mediaBlurBackground;
    private ImageView mediaImageView;
    /**
     * Format strings for AppUtils2.formatDuration, loaded from resources in onAttach and picked
     * per value in updateProgress.
     */
    private String shortDurationFormat;
    private String longDurationFormat;

    /**
     * The null checks keep the strings from the first attach across later re-attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (shortDurationFormat == null) {
            shortDurationFormat = getString(R.string.durationformatshort);
        }
        if (longDurationFormat == null) {
            longDurationFormat = getString(R.string.durationformatlong);
        }
    }

    /**
     * Left empty, so taps on the panel root do nothing here instead of reaching the activity's
     * OnRootClickListener as in the base class.
     */
    @Override
    protected void onRootClicked(View rootView) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fullpage_mediaplayer;
    }

    @Override
    protected int getPauseIconRes(){
        return R.drawable.ic_media_pause;
    }

    @Override
    protected int getPlayIconRes() {
        return R.drawable.ic_media_play;
    }


    /**
     * Called by the base onCreateView after it has wired the shared buttons; finds this layout's
     * extra views and returns the same root.
     */
    @Override
	protected View setupViews(View rootView) {
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);

        totalTimeView = (TextView) rootView.findViewById(R.id.total_time);
        currentTimeView = (TextView) rootView.findViewById(R.id.current_time);

        mediaImageView = (ImageView) rootView.findViewById(R.id.media_image);
        mediaBlurBackground = (ImageView) rootView.findViewById(R.id.media_blur_bg);


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only user-made changes are stored, so the seek on release goes to the last position
            // the user dragged to, not to one set by updateProgress.
            private int lastProgress;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (b) {
                    lastProgress = progress;
                    // Updates the labels live while dragging; the player is not told until the
                    // touch ends.
                    updateProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // The seek and the analytics event run on a new thread, off the UI thread;
                // lastProgress is in the same units as durationMs, which sets the bar's maximum.
                Thread th = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        playService.seekTo(lastProgress);
                        Analytics.sendEvent("music", "seek", "progress: "+lastProgress);
                    }
                });
                th.start();

            }
        });

		return rootView;
	}

    /**
     * Runs the base title update first, then resets the album image for the new item.
     */
    @Override
    public void onItemChanged(MediaItem m, int index) {
        super.onItemChanged(m, index);
        showAlbumArt(m);
    }

    @Override
    public void mediaPlayerDidFailed(MediaPlayerApi sender, int errorCode) {
        super.mediaPlayerDidFailed(sender, errorCode);
    }

    /**
     * Overrides the base without calling it, so time updates are not forwarded to the activity's
     * state listener; the view update is posted to the main-thread handler.
     */
    @Override
    public void mediaPlayerTimeDidChange(MediaPlayerApi sender, final long time) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!seeking) {
                    currentTimeMs = time;
                    updateProgress(currentTimeMs);
                }
            }
        });
    }

    /**
     * durationMs is set at once on the calling thread, then the bar and labels are redrawn on the
     * main thread with the last known time; this does not forward to the activity either.
     */
    @Override
    public void mediaPlayerDurationIsReady(MediaPlayerApi sender, long duration) {
        durationMs = duration;
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateProgress(currentTimeMs);
            }
        });
    }

    @Override
    protected void onPlayServiceConnected(ComponentName className, IBinder service) {
        // The base call assigns playService, so it must run before playService is used below.
        super.onPlayServiceConnected(className, service);
        if (playService.getPlayList().size() != 0) {
            // Assumes the service's current index lies within its playlist.
            showAlbumArt(playService.getPlayList().get(playService.getCurrentIndex()));
        }

        // A duration the player already knows sets the seek bar maximum until the next one
        // arrives.
        if (playService.getDuration() > 0) {
            durationMs = playService.getDuration();
        }
    }

    /**
     * The item m is not read: each call shows the default album drawable centered and clears the
     * blurred background. Returns early when the fragment is detached.
     */
    private void showAlbumArt(MediaItem m) {
        if (getActivity() == null) return;

        mediaImageView.setImageResource(R.drawable.music_album);
        mediaImageView.setScaleType(ImageView.ScaleType.CENTER);
        showBlurredBackground((Bitmap)null);
    }

    /**
     * A null bitmap clears the background; otherwise it is blurred and stretched to fill the view.
     * blurBitmap returns null below API 17, which also ends in an empty background.
     */
    private void showBlurredBackground(Bitmap bm) {
        if (bm == null) {
            mediaBlurBackground.setImageBitmap(null);
        } else {
            Bitmap bluredBk = blurBitmap(getActivity(), bm);
            mediaBlurBackground.setImageBitmap(bluredBk);
            mediaBlurBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * The time parameter shadows the field, so callers pass either the stored time or a dragged
     * position. Example: durationMs -1 gives a maximum of -1 and a disabled bar; durationMs 240000
     * with time 60000 enables the bar a quarter of the way and shows 180000 as remaining.
     */
    private void updateProgress(long currentTimeMs) {
        if (seekBar != null) {
            seekBar.setMax((int) durationMs);
            seekBar.setProgress((int)currentTimeMs);
            if (durationMs > 0) {
                seekBar.setEnabled(true);
            } else {
                seekBar.setEnabled(false);
            }
        }

        if (currentTimeView != null) {
            // Values below 3600 use the short format and all others the long one; the
            // remaining-time label applies the same rule to its own value.
            String formatString = currentTimeMs < 3600 ? shortDurationFormat : longDurationFormat;
            currentTimeView.setText(AppUtils2.formatDuration(formatString, currentTimeMs));
        }

        if (totalTimeView != null) {
            String formatString = durationMs-currentTimeMs < 3600 ? shortDurationFormat : longDurationFormat;
            // Remaining time is duration minus current time, shown with a leading minus sign.
            totalTimeView.setText("-"+AppUtils2.formatDuration(formatString, (durationMs-currentTimeMs)));
            if (durationMs > 0) {
                totalTimeView.setVisibility(View.VISIBLE);
            } else {
                totalTimeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Downscales the bitmap and blurs it with RenderScript; returns null below API 17.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bmp) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) return null;
        // Each side is scaled to 40 percent and rounded, with filtering off, so 1000 by 500
        // becomes 400 by 200.
        Bitmap half = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth()*0.4f), Math.round(bmp.getHeight()*0.4f), false);
        // Built from half at the same size, this bitmap is the target of the blur output.
        Bitmap bmpBlurred = Bitmap.createBitmap(half);

        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, half);
        Allocation tmpOut = Allocation.createFromBitmap(rs, bmpBlurred);

        // The radius must lie in ScriptIntrinsicBlur's allowed range, above 0 and up to 25.
        theIntrinsic.setRadius(7.5f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // forEach writes the blurred pixels into the output allocation; copyTo moves them back
        // into bmpBlurred, which is returned.
        tmpOut.copyTo(bmpBlurred);

        return bmpBlurred ;
    }
}
