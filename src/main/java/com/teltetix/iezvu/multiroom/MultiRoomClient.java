/*
 * Client that asks a connected device, over its JSON-RPC message channel, for its multi-room
 * device list and passes the reply to a callback. The constructor builds and connects the message
 * API; fetchDevices marks a GET as pending and sends the request. Each incoming message is routed
 * by the pending operation, GET to onDevicesLoaded after parsing and SET to onDismiss, and the
 * pending state is then reset, so only the first reply after a request is handled.
 */
package com.teltetix.iezvu.multiroom;

import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.MessageApi;
import com.teltetix.androidkit.ezcast.MessageApiBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiRoomClient {
    public static class MultiRoomDevice {
        /**
         * Package-private so the list dialog can read these and flip selected directly.
         */
        String deviceId, hostName, name;
        boolean selected;
        public MultiRoomDevice() {
            deviceId = "";
            hostName = "";
            name = "";
            selected = false;
        }
        /**
         * Reads the keys in order; if one is missing the exception is printed and that field and
         * all later ones keep their Java defaults (null or false).
         */
        public MultiRoomDevice(JSONObject obj) {
            try {
                deviceId = obj.getString("deviceid");
                hostName = obj.getString("hostname");
                name = obj.getString("name");
                selected = obj.getBoolean("selected");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public interface MultiRoomCallback {
        void onDismiss(String result);
        void onDevicesLoaded(ArrayList<MultiRoomDevice> devices);
    }
    /**
     * Remembers which request the next incoming message answers, since replies carry no routing of
     * their own here.
     */
    private enum Operation {
        GET, SET, UNKNOWN
    }
    private Operation pendingOp = Operation.UNKNOWN;
    private MessageApi messageApi;
    private MultiRoomCallback callback;

    public MultiRoomClient(DeviceInfo deviceInfo, MultiRoomCallback callback) {
        this.callback = callback;
        // Connection failure and disconnect both call disconnect on the stored API, which is only
        // assigned after build returns.
        messageApi = new MessageApiBuilder(EzCastSdk.getSharedSdk(), deviceInfo)
            .setConnectionManager(new MessageApi.ConnectionManager() {
                @Override
                public void onConnectionFailed(Api messageApi, Exception e) {
                    if (MultiRoomClient.this.messageApi != null) {
                        MultiRoomClient.this.messageApi.disconnect();
                    }
                }

                @Override
                public void onDisconnect(MessageApi messageApi) {
                    if (MultiRoomClient.this.messageApi != null) {
                        MultiRoomClient.this.messageApi.disconnect();
                    }
                }
            })
            .setMessageListener(new MessageApi.MessageListener() {
                @Override
                public void onReceiveMessage(MessageApi messageApi, String s) {
                    MultiRoomClient.this.onMessage(s);
                }
            })
            .build();
        if (messageApi != null) {
            // Connects right away, so messages can arrive as soon as the client is constructed.
            messageApi.connect();
        }
    }
    /**
     * A message arriving while nothing is pending is ignored; with a null callback the pending
     * operation is not reset either.
     */
    private void onMessage(String message) {
        if (callback != null) {
            switch (pendingOp) {
                case GET:
                    ArrayList<MultiRoomDevice> devices = parseDevices(message);
                    callback.onDevicesLoaded(devices);
                    break;
                case SET:
                    callback.onDismiss(message);
                    break;
                default:
                    break;
            }
            pendingOp = Operation.UNKNOWN;
        }
    }

    public void fetchDevices() {
        // Set before sending so the reply, whenever it arrives, is routed to the device-list path.
        pendingOp = Operation.GET;
        messageApi.sendJSONRPC(buildDevicesRequest().toString());
    }

    /**
     * Expects a "result" array of device objects; malformed JSON or a missing "result" key makes
     * it return null instead of a list, while an empty array gives an empty list.
     */
    private static ArrayList<MultiRoomDevice> parseDevices(String message) {
        ArrayList<MultiRoomDevice> devices;
        try {
            JSONObject obj = new JSONObject(message);
            JSONArray array = (JSONArray)obj.get("result");
            devices = new ArrayList<MultiRoomDevice>();
            for (int x = 0; x < array.length(); ++x) {
                devices.add(new MultiRoomDevice(array.getJSONObject(x)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            devices = null;
        }
        return devices;
    }

    /**
     * Produces {"jsonrpc":"2.0","method":"common.get_multiroom_devices","id":1}; the id is fixed
     * at 1 for every request.
     */
    private static JSONObject buildDevicesRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("jsonrpc", "2.0");
            obj.put("method", "common.get_multiroom_devices");
            obj.put("id", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
