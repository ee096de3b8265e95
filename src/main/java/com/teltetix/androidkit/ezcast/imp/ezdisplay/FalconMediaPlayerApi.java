package com.teltetix.androidkit.ezcast.imp.ezdisplay;

import android.content.Context;
import android.net.Uri;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApiBuilder;
import com.teltetix.pool.Device;
import com.teltetix.util.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

/**
 * Plays media on the projector: the projector fetches it from the URL given (a file on the phone
 * from the phone's own HTTP server), and reports its playback back over the control connection.
 * Each command returns whether it was sent.
 */
public class FalconMediaPlayerApi extends FalconApiBase implements MediaPlayerApi {
    private final MediaPlayerStateListener listener;
    private volatile State state = State.UNKNOWN;
    private Device.MediaListener mediaListener;
    /** serves the phone's file that the projector was last told to play */
    private AsyncHttpServer fileServer;
    private AsyncServerSocket fileSocket;
    private volatile File servedFile;

    public FalconMediaPlayerApi(MediaPlayerApiBuilder builder) {
        super(builder);
        listener = builder.getMediaPlayerStateListener();
    }

    @Override
    protected void onConnected(Device connection) {
        mediaListener = new Device.MediaListener() {
            @Override
            public void onMediaEvent(Device connection, int event, int value) {
                handleEvent(event, value);
            }
        };
        connection.addMediaListener(mediaListener);
    }

    @Override
    protected synchronized void onDisconnecting(Device connection) {
        connection.removeMediaListener(mediaListener);
        if (fileServer != null) {
            fileServer.stop();
            fileServer = null;
        }
    }

    /**
     * The projector can't read the phone's storage: a file on the phone is served over HTTP on the
     * phone's address towards the projector, and that address is what the projector is given. Web
     * and cloud addresses go as they are.
     */
    private synchronized String toProjectorUrl(String url) throws IOException {
        if (!url.startsWith("/")) return url;
        if (fileServer == null) {
            fileServer = new AsyncHttpServer();
            fileServer.get("/.*", new HttpServerRequestCallback() {
                @Override
                public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
                    File file = servedFile;
                    if (request.getPath().equals("/" + Uri.encode(file.getName()))) {
                        response.sendFile(file);
                    } else {
                        response.code(404).end();
                    }
                }
            });
            fileSocket = AsyncServer.getDefault().listen(null, 0, fileServer.getListenCallback());
        }
        servedFile = new File(url);
        DatagramSocket route = new DatagramSocket();
        route.connect(projectorInfo.getAddress(), 2425);
        String phone = route.getLocalAddress().getHostAddress();
        route.close();
        return "http://" + phone + ":" + fileSocket.getLocalPort() + "/" + Uri.encode(servedFile.getName());
    }

    private void handleEvent(int event, int value) {
        switch (event) {
            case Device.MEDIA_EVENT_STARTED:
                state = State.PLAYING;
                if (listener != null) listener.mediaPlayerDidStart(this);
                break;
            case Device.MEDIA_EVENT_PAUSED:
                state = State.PAUSED;
                break;
            case Device.MEDIA_EVENT_RESUMED:
                state = State.PLAYING;
                break;
            case Device.MEDIA_EVENT_STOPPED:
                commitMediaUsageTracking();
                state = State.STOPPED;
                if (listener != null) listener.mediaPlayerDidStop(this, toCause(value));
                break;
            case Device.MEDIA_EVENT_FAILED:
                setMediaUsageResultCode(String.valueOf(value), value);
                if (listener != null) listener.mediaPlayerDidFailed(this, value);
                break;
            case Device.MEDIA_EVENT_TIME:
                if (listener != null) listener.mediaPlayerTimeDidChange(this, value);
                break;
            case Device.MEDIA_EVENT_DURATION:
                setMediaUsageDuration(value);
                if (listener != null) listener.mediaPlayerDurationIsReady(this, value);
                break;
            default:
                break;
        }
    }

    private static Cause toCause(int value) {
        switch (value) {
            case 1:
                return Cause.LOCAL;
            case 2:
                return Cause.END;
            default:
                return Cause.REMOTE;
        }
    }

    private boolean command(int command, int value, byte[] data) {
        if (connection == null) return false;
        try {
            connection.sendMediaCommand(command, value, data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public boolean pause() {
        return command(Device.MEDIA_PAUSE, 0, new byte[0]);
    }

    @Override
    public boolean resume() {
        return command(Device.MEDIA_RESUME, 0, new byte[0]);
    }

    @Override
    public boolean increaseVolume() {
        return command(Device.MEDIA_VOLUME_UP, 0, new byte[0]);
    }

    @Override
    public boolean decreaseVolume() {
        return command(Device.MEDIA_VOLUME_DOWN, 0, new byte[0]);
    }

    @Override
    public boolean seek(int position) {
        return command(Device.MEDIA_SEEK, position, new byte[0]);
    }

    @Override
    public boolean stop() {
        return command(Device.MEDIA_STOP, 0, new byte[0]);
    }

    @Override
    public boolean play(Context context, String url, String userAgentString, Long mediaContentLength, String title) throws Exception {
        if (connection == null) return false;
        JSONObject media = new JSONObject();
        try {
            media.put("url", toProjectorUrl(url));
            media.put("userAgent", userAgentString == null ? "" : userAgentString);
            media.put("title", title == null ? "" : title);
            media.put("length", mediaContentLength == null ? 0 : mediaContentLength);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        beginMediaUsageTracking(context, url, userAgentString, title);
        connection.sendMediaCommand(Device.MEDIA_PLAY, 0, media.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    @Override
    public void uploadSubtitle(InputStream inputStream, String format) throws Exception {
        if (connection == null) return;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write((format + "\n").getBytes(StandardCharsets.UTF_8));
        AppUtils2.copyStream(inputStream, data);
        connection.sendMediaCommand(Device.MEDIA_SUBTITLE, 0, data.toByteArray());
    }
}
