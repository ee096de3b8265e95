package com.teltetix.airplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * AirPlay video: the URL goes to /play, the playback is followed through /scrub, and a receiver
 * that drops the media is a stop from its side.
 */
@RunWith(RobolectricTestRunner.class)
public class AirPlayClientTest {
    private HttpServer receiver;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private volatile String scrub = "duration: 120.5\nposition: 3.25\n";

    @After
    public void tearDown() {
        if (receiver != null) receiver.stop(0);
    }

    private void startReceiver() throws IOException {
        receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", AirPlayClient.PORT), 4);
        receiver.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) > 0) body.write(buffer, 0, n);
                String uri = exchange.getRequestURI().toString();
                if (!(exchange.getRequestMethod().equals("GET") && uri.equals("/scrub"))) {
                    requests.add(exchange.getRequestMethod() + " " + uri + " " + body.toString("UTF-8"));
                }
                byte[] answer = uri.equals("/scrub") && exchange.getRequestMethod().equals("GET")
                        ? scrub.getBytes(StandardCharsets.UTF_8) : new byte[0];
                exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
                if (answer.length > 0) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(answer);
                    out.close();
                }
                exchange.close();
            }
        });
        receiver.start();
    }

    @Test
    public void playsTheUrlFollowsThePlaybackAndHearsTheReceiverStop() throws Exception {
        startReceiver();
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        AirPlayClient client = new AirPlayClient(null, InetAddress.getByName("127.0.0.1"));
        client.play("http://127.0.0.1:1/movie.mp4", new AirPlayClient.PlaybackListener() {
            @Override
            public void onStarted() {
                events.add("started");
            }

            @Override
            public void onPaused() {
                events.add("paused");
            }

            @Override
            public void onResumed() {
                events.add("resumed");
            }

            @Override
            public void onStopped(MediaPlayerApi.Cause cause) {
                events.add("stopped " + cause);
            }

            @Override
            public void onTimeChanged(float time) {
                events.add("time " + time);
            }

            @Override
            public void onDurationReady(float duration) {
                events.add("duration " + duration);
            }

            @Override
            public void onError(int errorCode) {
                events.add("error " + errorCode);
            }
        });
        String play = requests.poll(3, TimeUnit.SECONDS);
        assertTrue(play, play.startsWith("POST /play Content-Location: http://127.0.0.1:1/movie.mp4\n"));
        assertEquals("started", events.poll(3, TimeUnit.SECONDS));
        assertEquals("duration 120.5", events.poll(3, TimeUnit.SECONDS));
        assertEquals("time 3.25", events.poll(3, TimeUnit.SECONDS));

        client.seek(42);
        assertEquals("POST /scrub?position=42 ", requests.poll(3, TimeUnit.SECONDS));
        client.pause();
        assertEquals("POST /rate?value=0.000000 ", requests.poll(3, TimeUnit.SECONDS));

        // the receiver no longer has the media: a stop from its side
        scrub = "duration: 0.000000\nposition: 0.000000\n";
        String event;
        do {
            event = events.poll(3, TimeUnit.SECONDS);
        } while (event != null && !event.startsWith("stopped"));
        assertEquals("stopped REMOTE", event);
        client.close();
    }

    @Test
    public void unreachableReceiverIsAConnectionError() throws Exception {
        final BlockingQueue<Exception> errors = new LinkedBlockingQueue<>();
        AirPlayClient client = new AirPlayClient(null, InetAddress.getByName("127.0.0.1"));
        client.addConnectionListener(new AirPlayClient.ConnectionListener() {
            @Override
            public void onConnectionError(Exception e) {
                errors.add(e);
            }
        });
        client.stop();
        assertTrue(errors.poll(AirPlayClient.TIMEOUT_MS + 1000, TimeUnit.MILLISECONDS) != null);
    }
}
