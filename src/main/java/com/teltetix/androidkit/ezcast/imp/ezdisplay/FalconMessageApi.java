package com.teltetix.androidkit.ezcast.imp.ezdisplay;

import com.teltetix.androidkit.ezcast.MessageApi;
import com.teltetix.androidkit.ezcast.MessageApiBuilder;
import com.teltetix.pool.Device;

import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Messages, keys and JSON-RPC over the projector's control connection, sent in order on a thread
 * of their own. The device closing the connection is told to a MessageApi.ConnectionManager as
 * onDisconnect; any other failure as onConnectionFailed.
 */
public class FalconMessageApi extends FalconApiBase implements MessageApi {
    private MessageListener messageListener;
    private Device.MessageListener deviceListener;
    private ExecutorService sender;

    public FalconMessageApi(MessageApiBuilder builder) {
        super(builder);
        messageListener = builder.getMessageListener();
    }

    @Override
    protected void onConnected(Device connection) {
        sender = Executors.newSingleThreadExecutor();
        deviceListener = new Device.MessageListener() {
            @Override
            public void onReceiveMessage(Device connection, String message) {
                if (messageListener != null) {
                    messageListener.onReceiveMessage(FalconMessageApi.this, message);
                }
            }
        };
        connection.addMessageListener(deviceListener);
    }

    @Override
    protected void onDisconnecting(Device connection) {
        connection.removeMessageListener(deviceListener);
        sender.shutdown();
    }

    @Override
    public void onError(Device connection, Exception e) {
        if (e instanceof EOFException && connectionManager instanceof MessageApi.ConnectionManager) {
            ((MessageApi.ConnectionManager) connectionManager).onDisconnect(this);
        } else {
            super.onError(connection, e);
        }
    }

    /**
     * Sends in the background, so the caller (often the main thread) never waits on the network;
     * nothing is sent while disconnected.
     */
    private void sendAsync(final SendTask task) {
        final Device target = connection;
        if (target == null) return;
        try {
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.send(target);
                    } catch (IOException e) {
                        // the connection reports the failure to onError
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // disconnecting; nothing is sent
        }
    }

    private interface SendTask {
        void send(Device device) throws IOException;
    }

    @Override
    public void sendKeyAsync(final int keyCode) {
        sendAsync(new SendTask() {
            @Override
            public void send(Device device) throws IOException {
                device.sendKey(keyCode, false);
            }
        });
    }

    @Override
    public void sendVendorKey(final int keyCode) {
        sendAsync(new SendTask() {
            @Override
            public void send(Device device) throws IOException {
                device.sendKey(keyCode, true);
            }
        });
    }

    @Override
    public void sendJSONRPC(String json) {
        sendJSONRPC(JSONRPC_MODE_PLAIN, json);
    }

    @Override
    public void sendJSONRPC(final int mode, final String json) {
        sendAsync(new SendTask() {
            @Override
            public void send(Device device) throws IOException {
                device.sendMessage(mode, json);
            }
        });
    }
}
