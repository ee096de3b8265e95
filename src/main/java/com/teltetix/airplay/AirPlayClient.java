package com.teltetix.airplay;

import android.content.Context;

import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.util.AppUtils;
import com.teltetix.util.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays video on an AirPlay receiver by its HTTP control API at port {@link #PORT}:
 * {@code POST /play} (the media URL), {@code POST /rate?value=0|1} (pause, resume),
 * {@code POST /scrub?position=s} (seek), {@code POST /stop}, and {@code GET /scrub}, polled once
 * a second while playing, whose answer {@code duration: d\nposition: p} drives the playback
 * listener. A failed request is an error of the connection.
 */
public class AirPlayClient {
    private static final String TAG = "AirPlayClient";
    public static final int PORT = 7000;
    static final int TIMEOUT_MS = 5000;
    static final int POLL_INTERVAL_MS = 1000;

    public interface ConnectionListener {
        void onConnectionError(Exception e);
    }

    public interface PlaybackListener {
        void onStarted();

        void onPaused();

        void onResumed();

        void onStopped(MediaPlayerApi.Cause cause);

        void onTimeChanged(float time);

        void onDurationReady(float duration);

        void onError(int errorCode);
    }

    private final String baseUrl;
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private PlaybackListener playbackListener;
    private Poller poller;
    private int playGeneration;

    public AirPlayClient(Context context, InetAddress address) {
        baseUrl = "http://" + address.getHostAddress() + ":" + PORT;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * Starts the media at the URL; the listener hears of it until it stops or another play.
     */
    public void play(final String url, final PlaybackListener listener) {
        stopPolling();
        final int generation;
        synchronized (this) {
            playbackListener = listener;
            generation = playGeneration;
        }
        runAsync(new Runnable() {
            @Override
            public void run() {
                String body = "Content-Location: " + url + "\nStart-Position: 0\n";
                int status = request("POST", "/play", body);
                if (status == 200) {
                    synchronized (AirPlayClient.this) {
                        if (generation != playGeneration) return;
                        startPolling(listener);
                    }
                    listener.onStarted();
                } else if (status > 0) {
                    listener.onError(status);
                }
            }
        });
    }

    public void pause() {
        command("/rate?value=0.000000", new Runnable() {
            @Override
            public void run() {
                PlaybackListener l = currentListener();
                if (l != null) l.onPaused();
            }
        });
    }

    public void resume() {
        command("/rate?value=1.000000", new Runnable() {
            @Override
            public void run() {
                PlaybackListener l = currentListener();
                if (l != null) l.onResumed();
            }
        });
    }

    public void seek(int position) {
        command("/scrub?position=" + position, null);
    }

    public void stop() {
        final PlaybackListener l = currentListener();
        stopPolling();
        command("/stop", new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onStopped(MediaPlayerApi.Cause.LOCAL);
            }
        });
    }

    public void close() {
        stopPolling();
        synchronized (this) {
            playbackListener = null;
        }
    }

    private synchronized PlaybackListener currentListener() {
        return playbackListener;
    }

    private void command(final String path, final Runnable onDone) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                if (request("POST", path, null) == 200 && onDone != null) {
                    onDone.run();
                }
            }
        });
    }

    private static void runAsync(Runnable runnable) {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * @return the HTTP status, or -1 when the request failed (the connection listeners are told).
     */
    int request(String method, String path, String body) {
        return exchange(method, path, body, null);
    }

    private int exchange(String method, String path, String body, StringBuilder answer) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            connection.setRequestProperty("User-Agent", "MediaControl/1.0");
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/parameters");
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            } else if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
            }
            int status = connection.getResponseCode();
            if (answer != null && status == 200) {
                answer.append(AppUtils.readStreamToString(connection.getInputStream()));
            }
            return status;
        } catch (IOException e) {
            Logger.warn(TAG, method + " " + path + ": " + e);
            for (ConnectionListener listener : connectionListeners) {
                listener.onConnectionError(e);
            }
            return -1;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Reads a value of the {@code GET /scrub} answer, or -1 when it is missing or not a number.
     */
    static float parseValue(String answer, String key) {
        for (String line : answer.split("\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toLowerCase(Locale.US).equals(key)) {
                try {
                    return Float.parseFloat(line.substring(colon + 1).trim());
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    private synchronized void startPolling(PlaybackListener listener) {
        poller = new Poller(listener);
        poller.start();
    }

    private void stopPolling() {
        Poller p;
        synchronized (this) {
            p = poller;
            poller = null;
            playGeneration++;
        }
        if (p != null) p.running = false;
    }

    /**
     * Follows the playback: the duration once known, the time as it moves, and the stop when the
     * receiver reports no media any more.
     */
    private class Poller extends Thread {
        private final PlaybackListener listener;
        volatile boolean running = true;

        Poller(PlaybackListener listener) {
            super(TAG + " poll");
            setDaemon(true);
            this.listener = listener;
        }

        @Override
        public void run() {
            boolean durationReady = false;
            while (running) {
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
                StringBuilder answer = new StringBuilder();
                if (exchange("GET", "/scrub", null, answer) != 200 || !running) {
                    continue;
                }
                float duration = parseValue(answer.toString(), "duration");
                float position = parseValue(answer.toString(), "position");
                if (duration > 0) {
                    if (!durationReady) {
                        durationReady = true;
                        listener.onDurationReady(duration);
                    }
                    if (position >= 0) listener.onTimeChanged(position);
                } else if (durationReady) {
                    // the media was there and is gone: the receiver stopped it
                    running = false;
                    listener.onStopped(MediaPlayerApi.Cause.REMOTE);
                }
            }
        }
    }
}
