package com.teltetix.rpc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.thetransactioncompany.jsonrpc2.JSONRPC2Notification;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;
import com.thetransactioncompany.jsonrpc2.client.JSONRPC2SessionException;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * The Android-receiver path: JSON-RPC 2.0 over HTTP to /jsonrpc (what RxConnector sends).
 */
public class JsonRpcClientTest {
    private StandInDevice device;
    private ServerSocket fake;

    @After
    public void tearDown() throws Exception {
        if (device != null) device.close();
        if (fake != null) fake.close();
    }

    @Test
    public void streamInfoIsAnsweredAndHeartbeatsArrive() throws Exception {
        device = new StandInDevice("127.0.0.1");
        device.start();
        JsonRpcClient client = new JsonRpcClient(new URL(device.getWebRoot() + "jsonrpc"));
        JSONRPC2Response response = client.sendRequest(new JSONRPC2Request("getStreamInfo", 0));
        assertTrue(response.indicatesSuccess());
        Map<?, ?> info = (Map<?, ?>) response.getResult();
        assertEquals(Boolean.TRUE, info.get("h264stream"));
        assertEquals(1920L, ((Number) info.get("width")).longValue());

        client.sendNotification(new JSONRPC2Notification("heartbeat"));
        device.messages.clear();
        client.sendNotification(new JSONRPC2Notification("heartbeat"));
        assertTrue(device.messages.poll(3, TimeUnit.SECONDS).contains("\"heartbeat\""));

        client.close();
        try {
            client.sendNotification(new JSONRPC2Notification("heartbeat"));
            fail("a closed client still sends");
        } catch (JSONRPC2SessionException expected) {
            // closed
        }
    }

    @Test
    public void malformedAnswerAndSilentServerFailWithinTheTimeout() throws Exception {
        fake = new ServerSocket();
        fake.bind(new InetSocketAddress("127.0.0.1", 0));
        final int port = fake.getLocalPort();
        Thread server = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // first a reply that is not JSON-RPC, then a server that never answers
                    Socket first = fake.accept();
                    byte[] body = "not json".getBytes(StandardCharsets.UTF_8);
                    OutputStream out = first.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                    out.flush();
                    Socket second = fake.accept();
                    Thread.sleep(JsonRpcClient.READ_TIMEOUT_MS + 3000);
                    first.close();
                    second.close();
                } catch (Exception e) {
                    // the test is over
                }
            }
        });
        server.setDaemon(true);
        server.start();
        JsonRpcClient client = new JsonRpcClient(new URL("http://127.0.0.1:" + port + "/jsonrpc"));
        try {
            client.sendRequest(new JSONRPC2Request("getStreamInfo", 0));
            fail("a malformed answer was taken");
        } catch (JSONRPC2SessionException expected) {
            assertEquals(JSONRPC2SessionException.BAD_RESPONSE, expected.getCauseType());
        }
        long start = System.currentTimeMillis();
        try {
            client.sendRequest(new JSONRPC2Request("getStreamInfo", 1));
            fail("a silent server answered");
        } catch (JSONRPC2SessionException expected) {
            assertTrue(System.currentTimeMillis() - start < JsonRpcClient.READ_TIMEOUT_MS + 2000);
        }
    }
}
