package com.teltetix.androidkit.ezcast;

/**
 * Text messages, keys and JSON-RPC between the app and the device.
 */
public interface MessageApi extends Api {
    /** mode of a plain JSON-RPC message */
    int JSONRPC_MODE_PLAIN = 6;

    interface ConnectionManager extends com.teltetix.androidkit.ezcast.ConnectionManager {
        void onDisconnect(MessageApi api);
    }

    interface MessageListener {
        void onReceiveMessage(MessageApi api, String message);
    }

    void sendKeyAsync(int keyCode);

    void sendVendorKey(int keyCode);

    void sendJSONRPC(String json);

    void sendJSONRPC(int mode, String json);
}
