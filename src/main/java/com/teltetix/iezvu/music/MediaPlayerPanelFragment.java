/*
 * Player control panel that binds to MediaPlayListService while resumed and drives playback
 * through it: its buttons call pause, resume, play, next, previous and volume on the service, and
 * the service calls back through the player and playlist listener interfaces, which this fragment
 * applies to its views and forwards to the hosting activity when the activity implements the same
 * interfaces. A playlist given before the service connects is held in playlist, currentIndex and
 * pendingPlay and handed over in onPlayServiceConnected, which otherwise adopts the list the
 * service already plays. On connection it also opens a DisplayApi to the device passed in its
 * arguments and installs a ListPlayer for it. Subclasses change the look through getLayoutId,
 * setupViews, the icon methods and onRootClicked.
 */
package com.teltetix.iezvu.music;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.ConnectionManager;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.DisplayApi;
import com.teltetix.androidkit.ezcast.DisplayApiBuilder;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.ezdisplay.activity.Dismissable;
import com.teltetix.iezvu.media.MediaPlayListService;
import com.teltetix.iezvu.media.PlayListStateListener;
import com.teltetix.iezvu.media.item.MediaItem;
import com.teltetix.iezvu.media.player.ListPlayer;
import com.delta.qumicast.R;

import java.util.ArrayList;

public class MediaPlayerPanelFragment extends Fragment implements MediaPlayerApi.MediaPlayerStateListener, Dismissable, PlayListStateListener {

    protected ImageButton playPauseButton;
    protected ImageButton nextButton, previousButton;
    protected TextView titleView;

    /**
     * Each of these three is set in onAttach only if the activity implements the matching
     * interface, and stays null otherwise, which turns its forwarding off.
     */
    private OnRootClickListener rootClickListener;
    private MediaPlayerApi.MediaPlayerStateListener stateListener;
    private PlayListStateListener playlistListener;
    /**
     * Assigned on every connection and not cleared on disconnect or pause, so isServiceBound, not
     * a null check, tells whether it may be used.
     */
    protected MediaPlayListService playService;
    private boolean serviceBound;
    /**
     * Local copy of the list and index, used while unbound, restored from and written to the saved
     * instance state, and replaced by the service's list when one is already playing.
     */
    private ArrayList<MediaItem> playlist = new ArrayList<MediaItem>();
    private int currentIndex = -1;
    /**
     * Listener callbacks post view changes here so that they run on the main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by setPlaylist when playback was asked for before the service was bound;
     * onPlayServiceConnected then plays the stored list and index and clears it.
     */
    private boolean pendingPlay = false;
    /**
     * Connection to the target device, made by connectDisplay and dropped on pause, on a
     * connection failure or on a remote disconnect request.
     */
    private DisplayApi mDisplay ;


    /**
     * Implemented by the hosting activity to hear taps on the panel root.
     */
    public interface OnRootClickListener {
        void onRootClicked(View rootView);
    }


    protected int getLayoutId() {
        return R.layout.media_player_panel;
    }

    /**
     * Wires the controls shared by every layout, then passes the root to setupViews last so
     * subclasses find their extra views in the same tree; the layout must contain every id looked
     * up here.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);
        v.findViewById(R.id.media_player_panel_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRootClicked(view);
            }
        });

        titleView = (TextView) v.findViewById(R.id.media_title);
        playPauseButton = (ImageButton) v.findViewById(R.id.button_play_pause);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On PLAYING or PAUSED, tryPause and tryResume send the pause or the resume and
                // the icon changes when it reached the device; a stopped player restarts from the
                // first item.
                if (isServiceBound()) {
                    if (playService.getState() == MediaPlayerApi.State.PLAYING) {
                        if (playService.tryPause()) {
                            playPauseButton.setImageResource(getPauseIconRes());
                        }
                    } else if (playService.getState() == MediaPlayerApi.State.PAUSED) {
                        if (playService.tryResume()) {
                            playPauseButton.setImageResource(getPlayIconRes());
                        }
                    } else if (playService.getState() == MediaPlayerApi.State.STOPPED) {
                        // Restarting from a stopped state always begins at item 0, not at
                        // currentIndex.
                        playService.playItemAt(0);
                    }
                }
            }
        });

        nextButton = (ImageButton) v.findViewById(R.id.media_streaming_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next and previous act only while the service is bound.
                if (isServiceBound()) playService.playNext();
                // The analytics event is sent even when unbound and nothing was played.
                Analytics.sendEvent("music", "next", getClass().toString());
            }
        });

        previousButton = (ImageButton) v.findViewById(R.id.media_streaming_previous);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isServiceBound()) playService.playPrevious();
                Analytics.sendEvent("music", "previous", getClass().toString());
            }
        });

        // The volume buttons turn the device's volume down and up, as onVolumeKey does.
        v.findViewById(R.id.button_volume_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isServiceBound()) {
                    playService.decreaseVolume();
                }
            }
        });
        v.findViewById(R.id.button_volume_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isServiceBound()) {
                    playService.increaseVolume();
                }
            }
        });

        return setupViews(v);
    }

    protected int getPauseIconRes() {
        return R.drawable.ic_media_pannel_pause;
    }

    protected int getPlayIconRes() {
        return R.drawable.ic_media_pannel_play;
    }

    /**
     * Hook for subclasses; the view it returns becomes the fragment's view.
     */
    protected View setupViews(View rootView) {
        return rootView;
    }

    /**
     * Subclasses may override this to change tap handling; by default the tap goes to the activity
     * listener, if there is one.
     */
    protected void onRootClicked(View rootView) {
        if (rootClickListener != null) {
            rootClickListener.onRootClicked(rootView);
        }
    }

    /**
     * Restores what onSaveInstanceState wrote; the keys here must match the ones used there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            playlist = savedInstanceState.getParcelableArrayList("musicmediaplayer.SAVED_INSTANCE_STATE_LIST_BUNDLE_KEY");
            currentIndex = savedInstanceState.getInt("musicmediaplayer.SAVED_INSTANCE_STATE_CURRENT_ITEM_BUNDLE_KEY");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Prefers the service's live list when bound, so a restore gets what was actually playing;
        // the index stays the last one this fragment recorded.
        ArrayList<MediaItem> activePlayList = playlist;
        int activeCurrentIndex = currentIndex;
        if (serviceBound && playService.getPlayList() != null) {
            activePlayList = playService.getPlayList();
            activeCurrentIndex = currentIndex;
        }
        outState.putParcelableArrayList("musicmediaplayer.SAVED_INSTANCE_STATE_LIST_BUNDLE_KEY", activePlayList);
        outState.putInt("musicmediaplayer.SAVED_INSTANCE_STATE_CURRENT_ITEM_BUNDLE_KEY", activeCurrentIndex);
        super.onSaveInstanceState(outState);
    }


    /**
     * Starting the service as well as binding it keeps it running after onPause unbinds, until
     * stopPlayback stops it; binding again on each resume leads to onPlayServiceConnected.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent serviceIntent = new Intent(getActivity(), MediaPlayListService.class);
        this.getActivity().startService(serviceIntent);
        this.getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Listeners are removed before unbinding so the service stops calling a paused fragment; the
     * display is closed here and rebuilt by connectDisplay on the next connection. The
     * serviceBound check skips the unbind after stopPlayback has already done it.
     */
    @Override
    public void onPause() {
        if (serviceBound) {
            playService.removePlayerListener(MediaPlayerPanelFragment.this);
            playService.removePlayListListener(MediaPlayerPanelFragment.this);
            this.getActivity().unbindService(serviceConnection);
            serviceBound = false;
        }
        if (mDisplay != null) {
            mDisplay.disconnect();
            mDisplay = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnRootClickListener) {
            rootClickListener = (OnRootClickListener) activity;
        }
        if (activity instanceof MediaPlayerApi.MediaPlayerStateListener) {
            stateListener = (MediaPlayerApi.MediaPlayerStateListener)activity;
        }
        if (activity instanceof PlayListStateListener) {
            playlistListener = (PlayListStateListener)activity;
        }
    }

    /**
     * Does nothing when a display already exists or playService is not yet set; requires
     * getArguments() to be non-null, and skips the rest if it holds no device info under its key.
     */
    private void connectDisplay() {
        if (mDisplay == null && playService != null) {
            final DeviceInfo dst = getArguments().getParcelable("musicmediaplayer.device_info");
            if (dst != null) {
                // On a connection failure the display is dropped at once and the service is paused
                // on the main thread.
                ConnectionManager cm = new ConnectionManager() {
                    @Override
                    public void onConnectionFailed(Api sender, final Exception e) {
                        if (mDisplay != null) {
                            mDisplay.disconnect();
                            mDisplay = null;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                                playService.pause();
                            }
                        });
                    }
                };
                // remoteRequestToStopDisplaying pauses the service; remoteRequestToDisconnect
                // drops the display, stops playback and the service, then finishes the activity.
                mDisplay = new DisplayApiBuilder(EzCastSdk.getSharedSdk(), dst)
                        .setDisplayListener(new DisplayApi.DisplayListener() {
                            @Override
                            public void remoteRequestToStartDisplaying(DisplayApi sender, int countDown, int impressionDuration) {
                            }

                            @Override
                            public void remoteRequestToStopDisplaying(DisplayApi sender) {
                                playService.pause();
                            }

                            @Override
                            public void remoteRequestToDisconnect(DisplayApi sender) {
                                if (mDisplay != null) {
                                    mDisplay.disconnect();
                                    mDisplay = null;
                                }
                                stopPlayback();
                                getActivity().finish();
                            }

                            @Override
                            public void roleDidChange(DisplayApi sender, DisplayApi.Role newRole) {
                            }

                            @Override
                            public void positionDidChange(DisplayApi displayApi, int index, int maxIndex) {
                            }
                        }).setConnectionManager(cm)
                        .build();
                if (mDisplay != null)
                    mDisplay.connect();
                // The same connection manager is given to the ListPlayer, and an existing
                // ListPlayer is kept rather than replaced.
                if (playService.getPlayer() == null || !(playService.getPlayer() instanceof ListPlayer)) {
                    playService.setPlayer(new ListPlayer(getActivity(), dst, cm));
                }
            }
        }

    }



    /**
     * onServiceConnected delegates to onPlayServiceConnected so subclasses can extend it; on a
     * disconnect the listeners are removed and the flag cleared, while playService keeps its last
     * value.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            onPlayServiceConnected(className, service);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            playService.removePlayerListener(MediaPlayerPanelFragment.this);
            playService.removePlayListListener(MediaPlayerPanelFragment.this);
            serviceBound = false;
        }


    };

    /**
     * The title is read from the service's current index, not from index; index is then stored for
     * saves and for reads while unbound.
     */
    @Override
    public void onItemChanged(MediaItem m, int index) {
        updateTitle();
        currentIndex = index;
    }

    @Override
    public void onPlayListPrepared() {
        if (playlistListener != null) {
            playlistListener.onPlayListPrepared();
        }
    }

    @Override
    public void onPlayListCompleted() {
        if (playlistListener != null) {
            playlistListener.onPlayListCompleted();
        }
    }

    /**
     * The icon update is posted to the main thread, but the activity listener is called at once on
     * the calling thread, so the activity may hear of the start before the icon changes. PLAYING
     * shows the play icon, and any other state the pause icon.
     */
    @Override
    public void mediaPlayerDidStart(final MediaPlayerApi sender) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playPauseButton != null) {
                    if (sender.getState() == MediaPlayerApi.State.PLAYING) {
                        playPauseButton.setImageResource(getPlayIconRes());
                    } else
                        playPauseButton.setImageResource(getPauseIconRes());
                }
            }
        });
        if (stateListener != null)
            stateListener.mediaPlayerDidStart(sender);
    }

    /**
     * Any stop, whatever its cause, sets the pause icon.
     */
    @Override
    public void mediaPlayerDidStop(final MediaPlayerApi sender, final MediaPlayerApi.Cause cause) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playPauseButton != null) {
                    playPauseButton.setImageResource(getPauseIconRes());
                }
            }
        });
        if (stateListener != null)
            stateListener.mediaPlayerDidStop(sender, cause);
    }

    @Override
    public void mediaPlayerDidFailed(MediaPlayerApi sender, int errorCode) {
        if (stateListener != null)
            stateListener.mediaPlayerDidFailed(sender, errorCode);
    }

    @Override
    public void mediaPlayerTimeDidChange(MediaPlayerApi sender, long time) {
        if (stateListener != null)
            stateListener.mediaPlayerTimeDidChange(sender, time);
    }

    @Override
    public void mediaPlayerDurationIsReady(MediaPlayerApi sender, long duration) {
        if (stateListener != null)
            stateListener.mediaPlayerDurationIsReady(sender, duration);
    }


    /**
     * When not bound, the list and index are kept and played by onPlayServiceConnected once the
     * service connects.
     */
    public void setPlaylist(ArrayList<MediaItem> playlist, int toStartIndex, boolean shouldPlay) {
        // The list and index are stored whether or not the service is bound; with shouldPlay false
        // nothing is sent to the service.
        this.playlist = playlist;
        this.currentIndex = toStartIndex;
        this.pendingPlay = shouldPlay;
        if (serviceBound && shouldPlay) {
            // With no player yet, the display is rebuilt so that connectDisplay can install a
            // ListPlayer before playing.
            if (playService.getPlayer() == null) {
                if (mDisplay != null) mDisplay.disconnect();
                mDisplay = null;
                connectDisplay();
            }
            // Example: setPlaylist(list, 3, true) while bound sends the whole list, clears
            // pendingPlay, then starts item 3 through setCurrentIndex; the same call while unbound
            // waits for onPlayServiceConnected.
            playService.playItems(playlist);
            pendingPlay = false;
            setCurrentIndex(toStartIndex);
            updateTitle();
        }
    }

    /**
     * Shows the title of the service's current item, so that index must lie within the service's
     * list.
     */
    protected void updateTitle() {
        if (!serviceBound) return;
        // getPlayList() must not be null here.
        if (playService.getPlayList().size() != 0) {
            ArrayList<MediaItem> items = playService.getPlayList();
            titleView.setText(items.get(playService.getCurrentIndex()).getTitle());
        }
    }

    /**
     * playService must be set before connectDisplay, which returns early without it; the flag is
     * set before the listeners are added and before the playlist is handed over.
     */
    protected void onPlayServiceConnected(ComponentName className, IBinder service) {
        playService = ((MediaPlayListService.LocalBinder)service).getService();
        connectDisplay();
        serviceBound = true;
        playService.addPlayListListener(MediaPlayerPanelFragment.this);
        playService.addPlayerListener(MediaPlayerPanelFragment.this);

        ArrayList<MediaItem> playListFromService = playService.getPlayList();
        // An empty service, or a pending play, takes this fragment's list; otherwise a service
        // that is already playing makes this fragment take its list.
        if (playListFromService == null || playListFromService.isEmpty() || pendingPlay) {
            // With pendingPlay false and an empty service list, this hands over the local list,
            // which may itself be empty.
            playService.playItems(playlist);
        } else {
            // Adopting the service's list also notifies the activity as if the list had just been
            // prepared.
            playlist = playListFromService;
            onPlayListPrepared();
            updateTitle();
        }
        if (pendingPlay) {
            pendingPlay = false;
            // Starts the stored index only after the list has been handed over.
            setCurrentIndex(currentIndex);
            updateTitle();
        }
        // The icon is set on the main thread from the service's state at that moment, by the same
        // rule as mediaPlayerDidStart.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playPauseButton != null && isServiceBound()) {
                    if (playService.getState() == MediaPlayerApi.State.PLAYING) {
                            playPauseButton.setImageResource(getPlayIconRes());
                    } else
                        playPauseButton.setImageResource(getPauseIconRes());
                }
            }
        });
    }

    /**
     * Always stores the index; only when bound does it start that item and refresh the title.
     */
    public void setCurrentIndex(int toStartIndex) {
        this.currentIndex = toStartIndex;
        if (serviceBound) {
            playService.playItemAt(toStartIndex);
            updateTitle();
        }
    }

    /**
     * When bound, the index comes from the service; otherwise the last index is returned.
     */
    public int getCurrentIndex() {
        if (serviceBound) {
            return playService.getCurrentIndex();
        } else return currentIndex;
    }

    /**
     * When bound, the local copy is replaced by the service's list before returning, so the result
     * may differ from what setPlaylist stored.
     */
    public ArrayList<MediaItem> getPlaylist() {
        if (serviceBound) {
            this.playlist = playService.getPlayList();
        }
        return this.playlist;
    }

    @Override
    public boolean canDismiss() {
        return false;
    }

    /**
     * Stops and releases the player, unbinds, then stops the started service; serviceBound is
     * cleared even if nothing was bound, so a later onPause skips its own unbind.
     */
    public void stopPlayback() {
        if (isServiceBound()) {
            playService.stopPlayback();
            playService.releasePlayer(null);
            getActivity().unbindService(serviceConnection);
        }
        serviceBound = false;
        final Intent serviceIntent = new Intent(getActivity(), MediaPlayListService.class);
        getActivity().stopService(serviceIntent);

    }

    /**
     * Returns true for both volume keys even while unbound, so the caller treats them as handled,
     * and false for other keys; the volume change and the analytics event happen only while bound.
     */
    public boolean onVolumeKey(int keyCode, KeyEvent event) {
        boolean r = false;
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            if (isServiceBound()) {
                playService.decreaseVolume();
                Analytics.sendEvent("music", "volume_down", getClass().toString());
            }
            r = true;
        } else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            if (isServiceBound()) {
                playService.increaseVolume();
                Analytics.sendEvent("music", "volume_up", getClass().toString());
            }
            r = true;
        }
        return r;
    }

    /**
     * playService stays set after a disconnect or pause, so the flag is what reports the binding.
     */
    public boolean isServiceBound() {
        return playService != null && serviceBound;
    }
}
