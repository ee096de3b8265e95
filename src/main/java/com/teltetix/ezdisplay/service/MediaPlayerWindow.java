package com.teltetix.ezdisplay.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.api.ApiManager;
import com.delta.qumicast.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

/**
 * Floating player panel for a media url played on the device: title, play/pause, stop and a seek
 * bar. The media comes as data: "media_url", "total_duration" and the title in the web video
 * bundle; the player reports back through AppManager's player window listener on failure.
 */
public class MediaPlayerWindow extends StandOutWindow implements MediaPlayerApi.MediaPlayerStateListener {

	/**
	 * Told when the device cannot play what the window sent.
	 */
	public interface ErrorCallback {
		void onError(int reason);
	}

	private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "m4v", "mkv", "avi", "mov", "3gp", "wmv", "flv", "ts", "webm", "mpg", "mpeg");
	private static final List<String> STREAM_EXTENSIONS = Arrays.asList("m3u8", "mp3", "m4a", "aac");

	private TextView titleText;
	private Button playButton;
	private SeekBar seekBar;
	private long duration;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * True for a file extension the device plays; streams (m3u8 and audio) count only when
	 * allowStreams is set.
	 */
	public static boolean isSupportedMedia(String extension, boolean allowStreams) {
		if (extension == null) {
			return false;
		}
		String ext = extension.toLowerCase(Locale.US);
		return VIDEO_EXTENSIONS.contains(ext) || (allowStreams && STREAM_EXTENSIONS.contains(ext));
	}

	@Override
	public String getAppName() {
		return getPackageName();
	}

	@Override
	public int getAppIcon() {
		return R.drawable.ic_launcher;
	}

	@Override
	public void createAndAttachView(int id, FrameLayout frame) {
		View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.media_player_window, frame, true);
		titleText = (TextView) view.findViewById(R.id.media_player_title);
		playButton = (Button) view.findViewById(R.id.media_player_play);
		seekBar = (SeekBar) view.findViewById(R.id.media_player_seek);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApiManager player = AppManager.getInstance().getPlayer();
				if (player.getPlaybackState() == MediaPlayerApi.State.PAUSED) {
					player.tryResume();
				} else {
					player.tryPause();
				}
				updatePlayButton();
			}
		});
		view.findViewById(R.id.media_player_stop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().getPlayer().stopPlayback();
				close(0);
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				AppManager.getInstance().getPlayer().seekTo(bar.getProgress());
			}
		});
	}

	@Override
	public StandOutLayoutParams getParams(int id, Window window) {
		int width = getResources().getDisplayMetrics().widthPixels;
		return new StandOutLayoutParams(id, width, FrameLayout.LayoutParams.WRAP_CONTENT, 0, Integer.MIN_VALUE);
	}

	@Override
	public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
		if (data == null) {
			return;
		}
		String url = data.getString("media_url");
		Bundle item = data.getBundle("com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key");
		String title = item == null ? "" : item.getString("com.teltetix.MediaPlayerWindow.title", "");
		duration = data.getLong("total_duration", -1);
		show(id);
		titleText.setText(title);
		ApiManager player = AppManager.getInstance().getPlayer();
		player.addMediaPlayerListener(this);
		if (url != null && data.getBoolean("autoplay", true)) {
			player.playMedia(this, url, null, duration, title);
		}
		updatePlayButton();
	}

	@Override
	public boolean onClose(int id, Window window) {
		AppManager.getInstance().getPlayer().removeMediaPlayerListener(this);
		return super.onClose(id, window);
	}

	private void updatePlayButton() {
		if (playButton != null) {
			boolean paused = AppManager.getInstance().getPlayer().getPlaybackState() == MediaPlayerApi.State.PAUSED;
			playButton.setText(paused ? R.string.media_player_play : R.string.media_player_pause);
		}
	}

	@Override
	public void mediaPlayerDidStart(MediaPlayerApi api) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				updatePlayButton();
			}
		});
	}

	/**
	 * The player reports on its connection's thread, from inside its listener loop: the window's
	 * views change, and the window closes, on the main thread after the report.
	 */
	@Override
	public void mediaPlayerDidStop(MediaPlayerApi api, MediaPlayerApi.Cause cause) {
		closeLater();
	}

	private void closeLater() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				close(0);
			}
		});
	}

	@Override
	public void mediaPlayerDidFailed(MediaPlayerApi api, final int reason) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ErrorCallback callback = AppManager.getInstance().getPlayerWindowListener();
				if (callback != null) {
					callback.onError(reason);
				}
			}
		});
		closeLater();
	}

	@Override
	public void mediaPlayerTimeDidChange(MediaPlayerApi api, final long currentTimeInMillis) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (seekBar != null) {
					seekBar.setProgress((int) currentTimeInMillis);
				}
			}
		});
	}

	@Override
	public void mediaPlayerDurationIsReady(MediaPlayerApi api, final long durationInMilliSec) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				duration = durationInMilliSec;
				if (seekBar != null) {
					seekBar.setMax((int) durationInMilliSec);
				}
			}
		});
	}
}
