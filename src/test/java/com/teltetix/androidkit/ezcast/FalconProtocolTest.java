package com.teltetix.androidkit.ezcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.teltetix.androidkit.ezcast.imp.ezdisplay.PigeonDeviceInfo;
import com.teltetix.falcon.Falcon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * The rules of the device protocol: what a search takes as an answer, and how a connection fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FalconProtocolTest {
    private static final String LOOPBACK = "127.0.0.1";
    private StandInDevice device;
    private ServerSocket fakeDevice;
    private DatagramSocket fakeSearch;

    @After
    public void tearDown() throws Exception {
        Falcon.getInstance().stopSearch();
        if (device != null) device.close();
        if (fakeDevice != null) fakeDevice.close();
        if (fakeSearch != null) fakeSearch.close();
    }

    private static EzCastSdk sdk() {
        return new EzCastSdk(RuntimeEnvironment.getApplication(), "key", "secret");
    }

    private static PigeonDeviceInfo loopbackDevice() throws Exception {
        return new PigeonDeviceInfo(new Falcon.ProjectorInfo("Loopback", InetAddress.getByName(LOOPBACK), "EZCast", null));
    }

    private static class Projectors implements Falcon.SearchResultListener {
        final BlockingQueue<Falcon.ProjectorInfo> added = new LinkedBlockingQueue<>();
        final BlockingQueue<Falcon.ProjectorInfo> removed = new LinkedBlockingQueue<>();

        @Override
        public void onProjectorAdded(Falcon falcon, Falcon.ProjectorInfo projectorInfo) {
            added.add(projectorInfo);
        }

        @Override
        public void onProjectorRemoved(Falcon falcon, Falcon.ProjectorInfo projectorInfo) {
            removed.add(projectorInfo);
        }
    }

    private static class Failures implements MessageApi.ConnectionManager {
        final BlockingQueue<Exception> failed = new LinkedBlockingQueue<>();
        final BlockingQueue<MessageApi> disconnected = new LinkedBlockingQueue<>();

        @Override
        public void onConnectionFailed(Api api, Exception e) {
            failed.add(e);
        }

        @Override
        public void onDisconnect(MessageApi api) {
            disconnected.add(api);
        }
    }

    @Test
    public void searchIgnoresAnswersThatAreNotAProjectorsAndDropsOneThatFallsSilent() throws Exception {
        fakeSearch = new DatagramSocket(new InetSocketAddress(LOOPBACK, Falcon.SEARCH_PORT));
        fakeSearch.setSoTimeout(3000);
        Projectors projectors = new Projectors();
        Falcon.getInstance().addSearchResultListener(projectors);
        try {
            Falcon.getInstance().search(LOOPBACK);
            byte[] buffer = new byte[256];
            DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
            fakeSearch.receive(probe);
            assertEquals(Falcon.SEARCH_PROBE, new String(probe.getData(), 0, probe.getLength(), StandardCharsets.UTF_8));
            for (String answer : new String[] {"not json", "{\"model\":\"no name\"}", "[1,2]",
                    "{\"name\":\"Good\",\"model\":\"EZCast\",\"parameters\":{\"type\":\"tv\"}}"}) {
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                fakeSearch.send(new DatagramPacket(bytes, bytes.length, probe.getSocketAddress()));
            }
            Falcon.ProjectorInfo found = projectors.added.poll(3, TimeUnit.SECONDS);
            assertNotNull(found);
            assertEquals("Good", found.getName());
            assertEquals("tv", found.getParameter("type"));
            assertEquals(LOOPBACK, found.getAddress().getHostAddress());
            // the projector answers no more probes: it is removed, and was added once only
            Falcon.ProjectorInfo gone = projectors.removed.poll(10, TimeUnit.SECONDS);
            assertEquals(found, gone);
            assertTrue(projectors.added.isEmpty());
        } finally {
            Falcon.getInstance().removeSearchResultListener(projectors);
        }
    }

    @Test
    public void refusedConnectionIsReportedAndSendingFailsAtOnce() throws Exception {
        Failures failures = new Failures();
        DisplayApi display = new DisplayApiBuilder(sdk(), loopbackDevice()).setConnectionManager(failures).build();
        display.connect();
        long start = System.currentTimeMillis();
        try {
            display.sendJpegEncodedScreenData(new ByteArrayInputStream(new byte[] {1}), 1);
            throw new AssertionError("sending to no device succeeded");
        } catch (java.io.IOException expected) {
            // refused
        }
        assertNotNull(failures.failed.poll(1, TimeUnit.SECONDS));
        assertTrue(System.currentTimeMillis() - start < 5000);
        display.disconnect();
    }

    @Test
    public void malformedFrameFailsTheConnectionAndCleanCloseIsADisconnect() throws Exception {
        fakeDevice = new ServerSocket();
        fakeDevice.setReuseAddress(true);
        fakeDevice.bind(new InetSocketAddress(LOOPBACK, StandInDevice.PORT));
        Failures failures = new Failures();
        MessageApi messages = new MessageApiBuilder(sdk(), loopbackDevice()).setConnectionManager(failures).build();
        messages.connect();
        fakeDevice.setSoTimeout(3000);
        Socket client = fakeDevice.accept();
        OutputStream out = client.getOutputStream();
        // a header whose sizes disagree
        byte[] header = new byte[32];
        header[4] = 100;
        out.write(header);
        out.flush();
        assertNotNull("a malformed frame is a connection failure", failures.failed.poll(3, TimeUnit.SECONDS));
        assertTrue(failures.disconnected.isEmpty());
        client.close();
        messages.disconnect();

        Failures second = new Failures();
        MessageApi again = new MessageApiBuilder(sdk(), loopbackDevice()).setConnectionManager(second).build();
        again.connect();
        fakeDevice.accept().close();
        assertNotNull("the device closing is a disconnect", second.disconnected.poll(3, TimeUnit.SECONDS));
        assertTrue(second.failed.isEmpty());
        again.disconnect();
    }

    @Test
    public void displayPermissionIsGrantedDeniedOrGivenUpWithinTheTimeout() throws Exception {
        device = new StandInDevice(LOOPBACK);
        device.start();
        final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        AuthorizationApi.AuthorizationListener listener = new AuthorizationApi.AuthorizationListener() {
            @Override
            public void authorizationIsGranted(AuthorizationApi authorizer, int splitCount, int position) {
                answers.add("granted " + splitCount + "/" + position);
            }

            @Override
            public void authorizationIsDenied(AuthorizationApi authorizer, DeniedReason reason) {
                answers.add("denied " + reason);
            }
        };
        AuthorizationApi auth = new AuthorizationApiBuilder(sdk(), loopbackDevice()).setAuthorizationListener(listener).build();
        auth.connect();
        auth.requestToDisplay(4, 2);
        assertEquals("granted 4/2", answers.poll(1, TimeUnit.SECONDS));
        device.setAllowDisplay(false);
        auth.requestToDisplay(1, 1);
        assertEquals("denied FULLY_OCCUPIED", answers.poll(1, TimeUnit.SECONDS));
        auth.disconnect();
        device.close();
        device = null;

        // a device that takes the request and never answers
        fakeDevice = new ServerSocket();
        fakeDevice.setReuseAddress(true);
        fakeDevice.bind(new InetSocketAddress(LOOPBACK, StandInDevice.PORT));
        AuthorizationApi silent = new AuthorizationApiBuilder(sdk(), loopbackDevice()).setAuthorizationListener(listener).build();
        silent.connect();
        long start = System.currentTimeMillis();
        silent.requestToDisplay(1, 1);
        long waited = System.currentTimeMillis() - start;
        assertEquals("denied FULLY_OCCUPIED", answers.poll(1, TimeUnit.SECONDS));
        assertTrue("gave up after " + waited + " ms", waited < 8000);
        silent.disconnect();
    }

    @Test
    public void hostControlMessagesGetTheirAnswersAndTheRole() throws Exception {
        device = new StandInDevice(LOOPBACK).setService("music", "disable");
        device.start();
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        MessageApi messages = new MessageApiBuilder(sdk(), loopbackDevice())
                .setMessageListener(new MessageApi.MessageListener() {
                    @Override
                    public void onReceiveMessage(MessageApi api, String message) {
                        received.add(message);
                    }
                }).build();
        messages.connect();
        messages.sendJSONRPC("{\"jsonrpc\":\"2.0\",\"method\":\"common.set_device_description\",\"params\":{\"hostname\":\"phone\"},\"id\":1}");
        String description = received.poll(3, TimeUnit.SECONDS);
        assertNotNull(description);
        assertTrue(description, description.startsWith("JSONRPC:2:"));
        assertEquals(1, new org.json.JSONObject(description.substring(10)).getInt("id"));
        String role = received.poll(3, TimeUnit.SECONDS);
        assertEquals("host", new org.json.JSONObject(role.substring(10)).getJSONObject("params").getString("role"));

        messages.sendJSONRPC(6, "{\"jsonrpc\":\"2.0\",\"method\":\"common.get_service\",\"params\":{\"role\":\"host\"},\"id\":2}");
        org.json.JSONObject services = new org.json.JSONObject(received.poll(3, TimeUnit.SECONDS).substring(10)).getJSONObject("result");
        assertEquals("enable", services.getString("photo"));
        assertEquals("disable", services.getString("music"));

        messages.sendKeyAsync(13);
        assertEquals(13, device.keys.poll(3, TimeUnit.SECONDS).width);
        messages.disconnect();
        assertFalse(received.contains("JSONRPC:2:{\"jsonrpc\":\"2.0\",\"error\""));
    }

    @Test
    public void mediaPlaysFromItsUrlAndTheDevicesStopIsReported() throws Exception {
        device = new StandInDevice(LOOPBACK);
        device.start();
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        MediaPlayerApi player = new MediaPlayerApiBuilder(sdk(), loopbackDevice())
                .setMediaPlayerStateListener(new MediaPlayerApi.MediaPlayerStateListener() {
                    @Override
                    public void mediaPlayerDidStart(MediaPlayerApi media) {
                        events.add("start");
                    }

                    @Override
                    public void mediaPlayerDidStop(MediaPlayerApi media, MediaPlayerApi.Cause cause) {
                        events.add("stop " + cause);
                    }

                    @Override
                    public void mediaPlayerDidFailed(MediaPlayerApi media, int error) {
                        events.add("failed " + error);
                    }

                    @Override
                    public void mediaPlayerTimeDidChange(MediaPlayerApi media, long currentProgress) {
                        events.add("time " + currentProgress);
                    }

                    @Override
                    public void mediaPlayerDurationIsReady(MediaPlayerApi media, long duration) {
                        events.add("duration " + duration);
                    }
                }).build();
        player.connect();
        assertTrue(player.play(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/clip.mp4", "ua", 10L, "Clip"));
        StandInDevice.Frame play = device.media.poll(3, TimeUnit.SECONDS);
        assertEquals("http://127.0.0.1:1/clip.mp4", new org.json.JSONObject(new String(play.data, StandardCharsets.UTF_8)).getString("url"));
        assertEquals("start", events.poll(3, TimeUnit.SECONDS));
        assertEquals(MediaPlayerApi.State.PLAYING, player.getState());

        device.pushMediaEvent(7, 95);
        device.pushMediaEvent(4, 0);
        assertEquals("duration 95", events.poll(3, TimeUnit.SECONDS));
        assertEquals("stop REMOTE", events.poll(3, TimeUnit.SECONDS));
        assertEquals(MediaPlayerApi.State.STOPPED, player.getState());
        player.disconnect();
        assertFalse("no command goes out once disconnected", player.pause());
    }

    @Test
    public void imageSenderSendsOnlyBitmapsItCanStillClaim() throws Exception {
        device = new StandInDevice(LOOPBACK);
        device.start();
        DisplayApi display = new DisplayApiBuilder(sdk(), loopbackDevice()).build();
        display.connect();
        final android.graphics.Bitmap kept = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        final android.graphics.Bitmap reused = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        final BlockingQueue<android.graphics.Bitmap> returned = new LinkedBlockingQueue<>();
        com.teltetix.androidkit.ezcast.helper.ImageSender sender = new com.teltetix.androidkit.ezcast.helper.ImageSender(display,
                new com.teltetix.androidkit.ezcast.helper.ImageSender.BufferProvider() {
                    @Override
                    public boolean claimBuffer(android.graphics.Bitmap buffer) {
                        return buffer == kept;
                    }

                    @Override
                    public void returnBuffer(android.graphics.Bitmap buffer) {
                        returned.add(buffer);
                    }
                });
        sender.sendImage(reused);
        assertTrue("a bitmap taken back by its owner is not read", returned.poll(500, TimeUnit.MILLISECONDS) == null);
        sender.sendImage(kept);
        assertTrue(returned.poll(3, TimeUnit.SECONDS) == kept);
        StandInDevice.Frame frame = device.images.poll(3, TimeUnit.SECONDS);
        assertNotNull(frame);
        assertTrue(device.images.isEmpty());
        sender.stop();
        display.disconnect();
    }
}
