// Stand-in for LibVLC 2.x MediaPlayer (see LibVLC), played by the platform's
// android.media.MediaPlayer: Playing (260) when playback starts, EndReached (265) at its end,
// PositionChanged (268) every half second while playing.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {
	public static final int EVENT_PLAYING = 260;
	public static final int EVENT_END_REACHED = 265;
	public static final int EVENT_ENCOUNTERED_ERROR = 266;
	public static final int EVENT_POSITION_CHANGED = 268;

	public static class Event extends VLCEvent {
		Event(int type) {
			super(type);
		}
	}

	public interface EventListener {
		void onEvent(VLCEvent event);
	}

	private final LibVLC libVlc;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Vout vout = new Vout();
	private android.media.MediaPlayer player;
	private Media media;
	private EventListener listener;
	private boolean prepared;
	private boolean playWhenPrepared;

	private final Runnable positionTick = new Runnable() {
		@Override
		public void run() {
			if (player != null && prepared && player.isPlaying()) {
				dispatch(EVENT_POSITION_CHANGED);
				handler.postDelayed(this, 500);
			}
		}
	};

	public MediaPlayer(LibVLC libVlc) {
		this.libVlc = libVlc;
	}

	public void setEventListener(EventListener listener) {
		this.listener = listener;
	}

	public void setMedia(Media media) {
		this.media = media;
		releasePlayer();
	}

	public IVLCVout getVLCVout() {
		return vout;
	}

	public void play() {
		if (player == null) {
			if (media == null) {
				return;
			}
			player = new android.media.MediaPlayer();
			prepared = false;
			player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(android.media.MediaPlayer mp) {
					prepared = true;
					if (playWhenPrepared) {
						start();
					}
				}
			});
			player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(android.media.MediaPlayer mp) {
					dispatch(EVENT_END_REACHED);
				}
			});
			player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
					dispatch(EVENT_ENCOUNTERED_ERROR);
					return true;
				}
			});
			try {
				player.setDataSource(media.uri.toString());
				if (vout.holder != null) {
					player.setDisplay(vout.holder);
				}
				playWhenPrepared = true;
				player.prepareAsync();
			} catch (Exception e) {
				dispatch(EVENT_ENCOUNTERED_ERROR);
			}
		} else if (prepared) {
			start();
		} else {
			playWhenPrepared = true;
		}
	}

	private void start() {
		player.start();
		dispatch(EVENT_PLAYING);
		handler.removeCallbacks(positionTick);
		handler.postDelayed(positionTick, 500);
	}

	public void pause() {
		playWhenPrepared = false;
		if (player != null && prepared && player.isPlaying()) {
			player.pause();
		}
	}

	public void stop() {
		playWhenPrepared = false;
		if (player != null && prepared) {
			player.stop();
		}
		handler.removeCallbacks(positionTick);
	}

	public void release() {
		releasePlayer();
		listener = null;
	}

	private void releasePlayer() {
		handler.removeCallbacks(positionTick);
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
	}

	/** Length of the media in milliseconds, 0 while unknown. */
	public long getLength() {
		return player != null && prepared ? Math.max(0, player.getDuration()) : 0;
	}

	/** Playback time in milliseconds. */
	public long getTime() {
		return player != null && prepared ? player.getCurrentPosition() : 0;
	}

	public void setTime(long time) {
		if (player != null && prepared) {
			player.seekTo((int) time);
		}
	}

	/** Seeks to a fraction (0..1) of the length. */
	public void setPosition(float position) {
		long length = getLength();
		if (length > 0) {
			setTime((long) (position * length));
		}
	}

	private void dispatch(final int type) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onEvent(new Event(type));
				}
			}
		});
	}

	private class Vout implements IVLCVout {
		private final List<Callback> callbacks = new ArrayList<Callback>();
		private SurfaceView view;
		private SurfaceHolder holder;
		private boolean attached;

		@Override
		public void setVideoView(SurfaceView videoSurfaceView) {
			view = videoSurfaceView;
		}

		@Override
		public void attachViews() {
			if (view == null) {
				return;
			}
			holder = view.getHolder();
			attached = true;
			if (player != null) {
				player.setDisplay(holder);
			}
			for (Callback callback : new ArrayList<Callback>(callbacks)) {
				callback.onSurfacesCreated(this);
			}
		}

		@Override
		public void detachViews() {
			if (!attached) {
				return;
			}
			attached = false;
			if (player != null) {
				player.setDisplay(null);
			}
			holder = null;
			for (Callback callback : new ArrayList<Callback>(callbacks)) {
				callback.onSurfacesDestroyed(this);
			}
		}

		@Override
		public boolean areViewsAttached() {
			return attached;
		}

		@Override
		public void addCallback(Callback callback) {
			if (!callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}

		@Override
		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}
	}
}
