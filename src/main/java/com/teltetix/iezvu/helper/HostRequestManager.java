/*
 * Keeps a JSON-RPC control session with a connected display device: it opens the device's message
 * channel, sends a heartbeat every second, announces this host, and exchanges messages about role,
 * services and stream permission. Each outgoing request gets an increasing id, stored with its
 * method in pendingRequests. An incoming message whose id is found there is treated as the reply
 * to that method; anything else is looked up by its "method" name and treated as a request from
 * the peer. Incoming text is parsed on the connection's thread and handled on the Handler's
 * thread, where results reach the registered listeners. Only one instance lives at a time, and
 * once the set_device_description reply carries a key, later messages are encrypted with it.
 */
package com.teltetix.iezvu.helper;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.widget.Toast;

import com.teltetix.androidkit.ezcast.Api;
import com.teltetix.androidkit.ezcast.AuthorizationApi;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.MessageApi;
import com.teltetix.androidkit.ezcast.MessageApiBuilder;
import com.teltetix.ezdisplay.activity.StandByImageHelper;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.RegionUtils;
import com.teltetix.iezvu.activity.EzCastPreferenceActivity;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service2.ServiceBitmask.ServiceType;
import com.teltetix.iezvu.widget.HostRequestListener;
import com.teltetix.util.AppUtils2;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HostRequestManager {
	private static final String TAG = HostRequestManager.class.getSimpleName();
	/**
	 * Static, so every instance shares it; the constructor overwrites it and destroy() clears it.
	 */
	private static DeviceInfo deviceInfo = null;
	/**
	 * Taken from the prefix of the most recent incoming message by parseMessage. When it is 3 and
	 * a session key is held, incoming payloads are decrypted before parsing.
	 */
	private static int protocolVersion = 2;
	private static String jsonRpcVersion = "2.0";
	/**
	 * Used only to decrypt the session key carried in the set_device_description reply.
	 */
	private static String encryptionKey = "YOUR_ENCRYPTION_KEY";
	/**
	 * Empty means no encryption in either direction. It is static, so destroy() clears it for the
	 * next instance too.
	 */
	private static String sessionKey = "";

	private static HostRequestManager instance = null;

	/**
	 * Partial wake lock held from construction until destroy(), so the CPU keeps running the
	 * heartbeat while the screen is off.
	 */
	private PowerManager.WakeLock wakeLock = null;

	// 6 = plain messages, 7 = messages encrypted with the session key
	private int messageMode = MessageApi.JSONRPC_MODE_PLAIN;

	/**
	 * The earlier instance is destroyed first, which disconnects it, stops its heartbeat and
	 * releases its wake lock. destroy() also clears the static deviceInfo and sessionKey, so it
	 * must run before the new constructor sets them, not after.
	 */
	public static HostRequestManager create(DeviceInfo deviceInfo, Context context) {
		if (instance != null) {
			instance.destroy();
		}
		instance = new HostRequestManager(deviceInfo, context);
		return instance;
	}

	/**
	 * Returns null before the first create(). After destroy() it still returns the torn-down
	 * instance, because destroy() does not clear this field.
	 */
	public static HostRequestManager getInstance() {
		return instance;
	}

	/**
	 * Removing the pending heartbeat callback and nulling the handler stops the one-second loop.
	 * Listeners, role and services are left as they were.
	 */
	public void destroy() {
		if (messageApi != null) {
			messageApi.disconnect();
			messageApi = null;
		}
		if(handler != null) {
			handler.removeCallbacks(heartbeatTask);
			handler = null;
		}
		releaseWakeLock();
		heartbeatTask = null;
		deviceInfo = null;
		sessionKey = "";
	}

	/**
	 * Field initializers, including heartbeatTask and the null for pendingRequests declared
	 * further down, run before this body, so the maps assigned here are the ones kept. If
	 * createMessageApi yields null, the heartbeat still runs but every send is skipped.
	 */
	private HostRequestManager(DeviceInfo deviceInfo, Context context) {
		pendingRequests = new HashMap<Integer, RpcMethod>();
		services = new HashMap<ServiceBitmask.ServiceType, String>();
		this.context = context;
		this.deviceInfo = deviceInfo;
		// Bound to the calling thread's Looper; heartbeats and all incoming-message handling run
		// there, so the constructor needs a thread with a Looper.
		handler = new Handler();
		initMethodTable();
		messageApi = createMessageApi(deviceInfo, context);
		if (messageApi != null) {
			messageApi.connect();
		}
		// The first heartbeat is posted rather than run, so it goes out only after the constructor
		// has returned.
		handler.post(heartbeatTask);
		acquireWakeLock(context);
	}

	/**
	 * Does nothing if this instance already has a lock. The lock is acquired without a timeout, so
	 * it stays held until releaseWakeLock().
	 */
	private void acquireWakeLock(Context ctx) {
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HostControlGateway");
			if (!wakeLock.isHeld())
				wakeLock.acquire();
		}
	}

	/**
	 * Can be called more than once: after the first call the field is null and nothing happens.
	 */
	private void releaseWakeLock() {
		if (wakeLock != null) {
			if (wakeLock.isHeld())
				wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * Reschedules itself before sending, so the loop continues even when a send is skipped because
	 * the channel is gone. Only removeCallbacks in destroy() stops it.
	 */
	private class HeartbeatTask implements Runnable {
		@Override
		public void run() {
			handler.postDelayed(this, 1000);
			sendHeartbeat();
		}
	}

	/**
	 * Internal names for protocol methods. methodTable maps incoming method strings to them,
	 * pendingRequests maps ids of our own requests to them, and handleMessage switches on the
	 * result.
	 */
	private enum RpcMethod {
		RPC_METHOD_ASSIGN_ROLE, RPC_METHOD_GET_DEVICE_DESCROPTION,

		RPC_METHOD_SET_DEVICE_DESCROPTION, RPC_METHOD_GET_SERVICE, RPC_METHOD_DISCONNECT,
		RPC_METHOD_ASK_REQUEST_STREAM,
		RPC_METHOD_CANCEL_REQUEST_STREAM,
		RPC_METHOD_ANSWER_REQUEST_STREAM,
		RPC_METHOD_REQUEST_STREAM,
		RPC_METHOD_REQUEST_STREAM_FULLSCREEN,
		RPC_METHOD_ASK_REQUEST_STREAM_FULLSCREEN,
		RPC_METHOD_ANSWER_REQUEST_STREAM_FULLSCREEN,

		RPC_METHOD_DISCONNECT_ALL,
		RPC_METHOD_WAIT_REQUEST_STREAM,

		// for audio delay
		RPC_METHOD_INCREASE_AUDIO_DELAY,
		RPC_METHOD_DECREASE_AUDIO_DELAY
	}

	/**
	 * Called on the handler thread for the regular stream flow. The full-screen listener uses the
	 * same interface but only receives stream-request questions and results.
	 */
	public interface HostControlListener {
		public void onServicesUpdated();

		public void onAskRequestStream(String clientName, String clientIp, StreamAnswerSender sender);

		public void onRequestStreamResult(String result);

		public void onDisconnect(int reason, String message);
	}

	/**
	 * Called after a get_service reply has been stored, with the role assigned earlier.
	 */
	public interface RoleListener {
		public void onRoleAssigned(String role);
	}

	private HostControlListener listener = null;
	private HostControlListener fullScreenListener = null;
	private RoleListener roleListener = null;
	private Context context = null;
	/**
	 * Filled once by initMethodTable and consulted only for messages whose id is not pending.
	 */
	private HashMap<String, RpcMethod> methodTable = null;
	/**
	 * Next id for an outgoing request, starting at 0. It is advanced once per request sent and
	 * once per StreamAnswerSender handed to a listener.
	 */
	private int requestId = 0;
	/**
	 * Last role sent by the peer in assign_role, and included in get_service requests; empty until
	 * then.
	 */
	private String role = "";
	/**
	 * Null when creation failed or after the connection failed or closed. Every send checks it and
	 * is dropped silently when it is null.
	 */
	private MessageApi messageApi = null;
	/**
	 * Rebuilt from scratch by each get_service reply. getServices() returns this same map, so
	 * callers see later updates.
	 */
	private HashMap<ServiceType, String> services = null;
	private Handler handler = null;
	/**
	 * Initialized with the field so it already exists when the constructor posts it.
	 */
	private Runnable heartbeatTask = new HeartbeatTask();

	public void setListener(HostControlListener listener) {
		this.listener = listener;
	}

	// add for full screen
	public void setFullScreenListener(HostControlListener fullScreenListener) {
		this.fullScreenListener = fullScreenListener;
	}

	public void setRoleListener(RoleListener roleListener) {
		this.roleListener = roleListener;
	}

	public void setDeviceDescription() {
		sendSetDeviceDescription();
	}

	public void requestStream() {
		sendRequestStream();
	}

	public void requestStreamFullScreen() {
		sendRequestStreamFullScreen();
	}

	public void cancelRequestStream() {
		sendCancelRequestStream();
	}

	public String getRole() {
		return role;
	}

	public HashMap<ServiceType, String> getServices() {
		return services;
	}

	/**
	 * Ids take priority. A message whose id matches a pending request is the reply to that
	 * request, and the entry is removed, so a second message with that id is resolved by its
	 * method name instead. Messages without an id fall through to the method lookup after a logged
	 * JSONException. Returns null for an unknown method or for a message with neither.
	 */
	private RpcMethod resolveRpcMethod(final JSONObject json) {
		try {
			int id = json.getInt("id");
			if (pendingRequests.containsKey(new Integer(id))) {
				return pendingRequests.remove(new Integer(id));
			}
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}

		try {
			String method = json.getString("method");
			if (method != null) {
				return methodTable.get(method);
			}
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
		return null;
	}

	/**
	 * Lets a listener answer a peer's stream request later, holding the client's address and an id
	 * reserved when the question arrived. Each send registers that id as pending, so the peer's
	 * reply counts as a reply and the answer handlers ignore it.
	 */
	public final class StreamAnswerSender {
		private String ipAddress;
		private int requestId = 0;

		public StreamAnswerSender(String ipAddress, int requestId) {
			this.ipAddress = ipAddress;
			this.requestId = requestId;
		}

		/**
		 * Sent as a new request, not as the reply to the peer's question; that question was
		 * already answered under its own id.
		 */
		public void sendAnswerRequestStream(String answer) {
			try {
				JSONObject json = new JSONObject();
				json.put("jsonrpc", jsonRpcVersion);
				json.put("id", requestId);
				json.put("method", "common.answer_request_stream");
				JSONObject params = new JSONObject();
				params.put("result", answer);
				params.put("ip_address", ipAddress);
				json.put("params", params);
				// Registered before the send so the peer's reply resolves to this method.
				pendingRequests.put(new Integer(requestId), RpcMethod.RPC_METHOD_ANSWER_REQUEST_STREAM);
				sendMessage(messageMode, json);
			} catch (JSONException e) {
				Logger.error(TAG, "" + e.toString());
			}
		}

		/**
		 * Same as sendAnswerRequestStream, but with the full-screen method name and pending entry.
		 */
		public void sendAnswerRequestStreamFullScreen(String answer) {
			try {
				JSONObject json = new JSONObject();
				json.put("jsonrpc", jsonRpcVersion);
				json.put("id", requestId);
				json.put("method", "common.answer_request_stream_fullscreen");
				JSONObject params = new JSONObject();
				params.put("result", answer);
				params.put("ip_address", ipAddress);
				json.put("params", params);
				pendingRequests.put(new Integer(requestId), RpcMethod.RPC_METHOD_ANSWER_REQUEST_STREAM_FULLSCREEN);
				sendMessage(messageMode, json);
			} catch (JSONException e) {
				Logger.error(TAG, "" + e.toString());
			}
		}
	}

	private void handleMessage(final JSONObject json) {
		// true unless the id belongs to one of our pending requests
		boolean isRequest = true;
		// Must be computed before resolveRpcMethod, which removes the matching pending entry;
		// after that, a reply could no longer be told from a request. A message without an id
		// counts as a request.
		try {
			if (pendingRequests.containsKey(new Integer(json.getInt("id")))) {
				isRequest = false;
			}
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
		RpcMethod method = resolveRpcMethod(json);
		if (method != null) {
			switch (method) {
			case RPC_METHOD_ASSIGN_ROLE:
				handleAssignRole(json);
				break;
			// A get_device_description message is recognized but ignored. The audio-delay methods
			// reach the default branch, so neither gets a reply.
			case RPC_METHOD_GET_DEVICE_DESCROPTION:
				break;
			case RPC_METHOD_SET_DEVICE_DESCROPTION:
				handleSetDeviceDescriptionResponse(json);
				break;
			case RPC_METHOD_GET_SERVICE:
				handleGetServiceResponse(json);
				break;
			case RPC_METHOD_DISCONNECT:
				handleDisconnect(json);
				break;
			case RPC_METHOD_ASK_REQUEST_STREAM:
				handleAskRequestStream(json);
				break;
			case RPC_METHOD_CANCEL_REQUEST_STREAM:
				handleCancelRequestStreamResponse(json, isRequest);
				break;
			case RPC_METHOD_ANSWER_REQUEST_STREAM:
				handleAnswerRequestStream(json, isRequest);
				break;
			case RPC_METHOD_REQUEST_STREAM:
				handleRequestStreamResponse(json);
				break;
			case RPC_METHOD_REQUEST_STREAM_FULLSCREEN:
				handleRequestStreamFullScreenResponse(json);
				break;
			case RPC_METHOD_ASK_REQUEST_STREAM_FULLSCREEN:
				handleAskRequestStreamFullScreen(json);
				break;
			case RPC_METHOD_ANSWER_REQUEST_STREAM_FULLSCREEN:
				handleAnswerRequestStreamFullScreen(json, isRequest);
				break;

			case RPC_METHOD_DISCONNECT_ALL:
				handleDisconnectAll(json);
				break;
			case RPC_METHOD_WAIT_REQUEST_STREAM:
				handleWaitRequestStream(json);
				break;
			default:
				Logger.warn(TAG, "I don't care");
				break;
			}
		}
	}

	public void sendDisconnectAll() {
		Logger.verbose(TAG, "sendRequestStream");

		JSONObject json = new JSONObject();
		try {
			json.put("jsonrpc", jsonRpcVersion);
			json.put("method", "common.disconnect_all");
			json.put("id", requestId);
			pendingRequests.put(new Integer(requestId), RpcMethod.RPC_METHOD_REQUEST_STREAM);
			sendMessage(messageMode, json);
			requestId++;
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * Only logged; no reply is sent.
	 */
	private void handleDisconnectAll(JSONObject json) {
		Logger.verbose(TAG, "handleDisconnect, got json content =" + json.toString());
	}

	/**
	 * Stores the peer's split layout, then asks the player for authorization with the same two
	 * numbers; a missing field defaults to 1. If "params" is missing, the exception is printed and
	 * nothing else happens.
	 */
	private void handleWaitRequestStream(JSONObject json) {

		try {
			JSONObject params = json.getJSONObject("params");
			int splitNum = params.optInt("splitnum", 1);
			int position = params.optInt("position", 1);
			AppSettings.setLevel(splitNum);
			AppSettings.setCount(position);
	
			// On grant, AppSettings.setEnabled(false) is applied and the player starts streaming
			// from the opened stand-by image stream at offset 0. On denial, a toast is shown and
			// the player is stopped.
			AppManager.getInstance().getPlayer().requestAuthorization(new AuthorizationApi.AuthorizationListener() {
	
				@Override
				public void authorizationIsGranted(AuthorizationApi authApi, int splitnum, int index) {
					AppSettings.setEnabled(false);
					InputStream inputStream = StandByImageHelper.openStandByImage(context,R.raw.ezcast_startstreaming, "adverImage", "com.teltetix.remote.WifiDisplayFragment.standByImageResID");
					AppManager.getInstance().getPlayer().startDisplayStream(inputStream, 0L);
				}
	
				@Override
				public void authorizationIsDenied(AuthorizationApi authApi, AuthorizationApi.AuthorizationListener.DeniedReason reason) {
					Toast.makeText(context, "Projection fail", Toast.LENGTH_SHORT).show();
					AppManager.getInstance().stopPlayer(); 
				}
	
			}, splitNum, position);
		} catch (JSONException e) {
			e.printStackTrace();
			
		}

	}

	/**
	 * When the peer sends the full-screen answer as a request, it is acknowledged with result 0
	 * under the same id before the full-screen listener hears it. If params or its result is
	 * missing, nothing is acknowledged.
	 */
	private void handleAnswerRequestStreamFullScreen(JSONObject response, boolean isRequest) {
		Logger.verbose(TAG, "handleAnswerRequesStreamFullScreen, got json content =" + response.toString());
		if (!isRequest) {
			return;// reply to one of our own requests
		}
		try {
			JSONObject params = response.getJSONObject("params");
			String result = params.getString("result");
			JSONObject json = new JSONObject();
			json.put("jsonrpc", jsonRpcVersion);
			json.put("result", 0);
			json.put("id", response.getInt("id"));

			sendMessage(messageMode, json);

			if (fullScreenListener != null) {
				fullScreenListener.onRequestStreamResult(result);
			}
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * Always replies to the question under its own id with the client address and one of deny,
	 * allow or wait. For deny and allow, an answer_request_stream_fullscreen request also goes out
	 * at once under a fresh id. For wait, the full-screen listener, if set, gets a sender with a
	 * reserved id to answer later; with no listener, the peer is told wait and no answer follows
	 * from here.
	 */
	private void handleAskRequestStreamFullScreen(JSONObject request) {
		try {
			JSONObject params = request.getJSONObject("params");
			String clientName = params.getString("hostname");
			String clientIp = params.getString("ip_address");
			JSONObject responseJson = new JSONObject();
			responseJson.put("jsonrpc", jsonRpcVersion);
			responseJson.put("id", request.getInt("id"));
			JSONObject result = new JSONObject();
			result.put("ip_address", clientIp);
			// Do-not-disturb takes precedence over auto-allow.
			if (EzCastPreferenceActivity.isDoNotDisturb(context)) {
				result.put("result", "deny");
				new StreamAnswerSender(clientIp, requestId++).sendAnswerRequestStreamFullScreen("deny");

			} else if (!EzCastPreferenceActivity.isDoNotDisturb(context) && EzCastPreferenceActivity.isAutoAllow(context)) {
				result.put("result", "allow");
				new StreamAnswerSender(clientIp, requestId++).sendAnswerRequestStreamFullScreen("allow");
			} else {
				result.put("result", "wait");
				if (fullScreenListener != null) {
					// The id is reserved only when a listener takes the sender, so requestId is
					// not advanced otherwise.
					fullScreenListener.onAskRequestStream(clientName, clientIp, new StreamAnswerSender(clientIp, requestId));
					requestId++;
				}
			}
			responseJson.put("result", result);
			// Sent after the immediate answer request, so in the deny and allow cases the peer
			// gets that request before the reply to its question.
			sendMessage(messageMode, responseJson);
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * The reply's "result" is an object whose own "result" string is passed on. A reply without
	 * that object is only logged.
	 */
	private void handleRequestStreamFullScreenResponse(JSONObject response) {
		Logger.verbose(TAG, "handleRequestStreamResponseFullScreen, got json content =" + response.toString());
		try {
			JSONObject result = response.getJSONObject("result");
			String answer = result.getString("result");
			if (fullScreenListener != null) {
				fullScreenListener.onRequestStreamResult(answer);
			}
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * Same decision as the full-screen variant, but deny and allow are only stated in the reply,
	 * with no separate answer request. Wait hands the regular listener a sender so the user's
	 * choice can be sent later.
	 */
	private void handleAskRequestStream(JSONObject request) {
		try {
			JSONObject params = request.getJSONObject("params");
			String clientName = params.getString("hostname");
			String clientIp = params.getString("ip_address");
			JSONObject responseJson = new JSONObject();
			responseJson.put("jsonrpc", jsonRpcVersion);
			responseJson.put("id", request.getInt("id"));
			JSONObject result = new JSONObject();
			result.put("ip_address", clientIp);
			if (EzCastPreferenceActivity.isDoNotDisturb(context)) {
				result.put("result", "deny");
			} else if (!EzCastPreferenceActivity.isDoNotDisturb(context) && EzCastPreferenceActivity.isAutoAllow(context)) {
				result.put("result", "allow");
			} else {
				result.put("result", "wait");
				if (listener != null) {
					listener.onAskRequestStream(clientName, clientIp, new StreamAnswerSender(clientIp, requestId));
					requestId++;
				}
			}
			responseJson.put("result", result);
			sendMessage(messageMode, responseJson);
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * role must be stored before sendGetService, which puts it in the request parameters. The
	 * acknowledgement with result 0 goes out first, then the service request under a new id.
	 */
	private void handleAssignRole(JSONObject json) {
		Logger.verbose(TAG, "handleAssignRole, got json content =" + json.toString());
		try {
			JSONObject params = json.getJSONObject("params");
			role = params.getString("role");
			AppSettings.setLabel(role);

			int id = json.getInt("id");
			JSONObject responseJson = new JSONObject();
			responseJson.put("jsonrpc", jsonRpcVersion);
			responseJson.put("result", 0);
			responseJson.put("id", id);
			sendMessage(messageMode, responseJson);
			sendGetService();
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * Replies to our own answer requests also arrive here and are dropped by the isRequest check.
	 * A peer's answer is acknowledged with result 0 before the listener hears it.
	 */
	private void handleAnswerRequestStream(JSONObject response, boolean isRequest) {
		Logger.verbose(TAG, "handleAnswerRequesStream, got json content =" + response.toString());
		if (!isRequest) {
			return;// reply to one of our own requests
		}
		try {
			JSONObject params = response.getJSONObject("params");
			String answer = params.getString("result");
			JSONObject json = new JSONObject();
			json.put("jsonrpc", jsonRpcVersion);
			json.put("result", 0);
			json.put("id", response.getInt("id"));
			sendMessage(messageMode, json);
			if (listener != null) {
				listener.onRequestStreamResult(answer);
			}
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * Only the regular listener is told, and no reply is sent. A missing reason or message field
	 * drops the notification with a log entry.
	 */
	private void handleDisconnect(JSONObject json) {
		Logger.verbose(TAG, "handleDisconnect, got json content =" + json.toString());
		try {
			JSONObject params = json.getJSONObject("params");
			int reason = params.getInt("reason");
			String message = params.getString("message");
			if (listener != null) {
				listener.onDisconnect(reason, message);
			}
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * Sent through sendJsonObject, so it is never encrypted and carries no mode argument. Its
	 * reply sets the session key and message mode.
	 */
	public void sendSetDeviceDescription() {
		Logger.verbose(TAG, "sendSetDeviceDescription");
		JSONObject json = new JSONObject();
		try {
			json.put("jsonrpc", jsonRpcVersion);
			json.put("method", "common.set_device_description");
			// The host name is inserted into the JSON text as is. If it contains a double quote or
			// backslash, the text no longer parses, the JSONException is logged, and no request is
			// sent or id used.
			String params = String.format("{" + "\"capability\": {\"host_control\": {\"version\": %d}}," + "\"hostname\": \"%s\"" + "}", AppSettings.getVersion(), EzCastPreferenceActivity.getHostName(context));
			json.put("params", new JSONObject(params));
			json.put("id", requestId);
			pendingRequests.put(new Integer(requestId), RpcMethod.RPC_METHOD_SET_DEVICE_DESCROPTION);
			sendJsonObject(json);
			requestId++;
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * A missing "result" leaves the message mode unchanged. Otherwise the host-control version, 1
	 * when absent, is stored. The reply either carries a "key", which is decrypted with
	 * encryptionKey into sessionKey and switches to mode 7, or carries none and switches back to
	 * plain.
	 */
	private void handleSetDeviceDescriptionResponse(JSONObject json) {
		Logger.verbose(TAG, "handleSetDeviceDescriptionResponse, got json content =" + json.toString());
		JSONObject result = json.optJSONObject("result");
		if (result != null) {
			JSONObject capability = result.optJSONObject("capability");
			if (capability != null) {
				JSONObject host_control = capability.optJSONObject("host_control");
				if (host_control != null) {
					int version = host_control.optInt("version", 1);
					AppSettings.setMode(version);
				}
			}

			// optString returns an empty string when "key" is absent, which selects plain mode.
			String encryptedKey = result.optString("key");
			if (!encryptedKey.isEmpty()) {
				sessionKey = RegionUtils.decrypt(encryptedKey, encryptionKey, "AES/CBC/PKCS5Padding");
				messageMode = 7;
			} else {
				messageMode = MessageApi.JSONRPC_MODE_PLAIN;
			}
		}
	}

	/**
	 * Parameters are the current role, the fixed os "android" and the default locale's country
	 * code, which may be empty.
	 */
	private void sendGetService() {
		Logger.verbose(TAG, "sendGetService");
		JSONObject json = new JSONObject();
		try {
			json.put("jsonrpc", jsonRpcVersion);
			json.put("method", "common.get_service");
			JSONObject params = new JSONObject();
			params.put("role", role);
			params.put("os", "android");
			params.put("country", Locale.getDefault().getCountry());
			json.put("params", params);
			json.put("id", requestId);
			pendingRequests.put(new Integer(requestId), RpcMethod.RPC_METHOD_GET_SERVICE);
			sendMessage(messageMode, json);
			requestId++;
		} catch (JSONException e) {
			Logger.error(TAG, "" + e);
		}
	}

	/**
	 * Services missing from the reply are dropped because the map is cleared first. A reply
	 * without a "result" object leaves the map empty but still notifies the listeners.
	 */
	private void handleGetServiceResponse(JSONObject json) {
		Logger.verbose(TAG, "handleGetServiceResponse, got json content =" + json.toString());
		services.clear();
		JSONObject result = null;
		try {
			result = json.getJSONObject("result");
		} catch (JSONException e) {
			Logger.error(TAG, "handleGetServiceResponse, json content =" + json.toString());
			Logger.error(TAG, "" + e);
		}
		if (result == null) {
			Logger.error(TAG, "Waht a fucking Dongle!!");
		}
		// Each ServiceType is looked up under its getName() key; only keys present in the reply
		// produce an entry.
		for (int i = 0; i < ServiceType.values().length; i++) {
			String s = null;
			try {
				if (result != null && result.has(ServiceType.values()[i].getName()))
					s = result.getString(ServiceType.values()[i].getName());
			} catch (JSONException e) {
				Logger.error(TAG, "" + e);
			}
			if (s != null) {
				services.put(ServiceType.values()[i], s);
			}
			// Remove screencast service below API 21
			if (Build.VERSION.SDK_INT < 21) {
				// Checked on every pass, so on API levels below 21 the screencast entry is gone by
				// the end whatever its position in the enum.
				if (services.containsKey(ServiceType.SERVICE_SCREENCAST)) {
					services.remove(ServiceType.SERVICE_SCREENCAST);
				}
			}
		}
		if (listener != null) {
			listener.onServicesUpdated();
		}
		// The role callback comes after the services are stored, so a role listener can read
		// getServices() at once.
		if (roleListener != null) {
			roleListener.onRoleAssigned(role);
		}
	}

	/**
	 * The reply is routed to handleRequestStreamResponse by its id.
	 */
	private void sendRequestStream() {
		Logger.verbose(TAG, "sendRequestStream");

		JSONObject json = new JSONObject();
		try {
			json.put("jsonrpc", jsonRpcVersion);
			json.put("method", "common.request_stream");
			json.put("id", requestId);
			pendingRequests.put(new Integer(requestId), RpcMethod.RPC_METHOD_REQUEST_STREAM);
			sendMessage(messageMode, json);
			requestId++;
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * Full-screen counterpart of sendRequestStream; its reply goes to the full-screen listener.
	 */
	private void sendRequestStreamFullScreen() {
		Logger.verbose(TAG, "sendRequestStreamFullScreen");

		JSONObject json = new JSONObject();
		try {
			json.put("jsonrpc", jsonRpcVersion);
			json.put("method", "common.request_stream_fullscreen");
			json.put("id", requestId);
			pendingRequests.put(new Integer(requestId), RpcMethod.RPC_METHOD_REQUEST_STREAM_FULLSCREEN);
			sendMessage(messageMode, json);
			requestId++;
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * For example, a reply of {"result":{"result":"wait"}} passes "wait" to the listener.
	 */
	private void handleRequestStreamResponse(JSONObject json) {
		Logger.verbose(TAG, "handleRequestStreamResponse, got json content =" + json.toString());
		try {
			JSONObject result = json.getJSONObject("result");
			String answer = result.getString("result");
			if (listener != null) {
				listener.onRequestStreamResult(answer);
			}
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * The id is advanced before the send here; nothing in between reads it, so the order has no
	 * effect.
	 */
	private void sendCancelRequestStream() {
		Logger.verbose(TAG, "sendCancelRequestStream");
		try {
			JSONObject json = new JSONObject();
			json.put("jsonrpc", jsonRpcVersion);
			json.put("method", "common.cancel_request_stream");
			json.put("id", requestId);
			pendingRequests.put(new Integer(requestId), RpcMethod.RPC_METHOD_CANCEL_REQUEST_STREAM);
			requestId++;
			sendMessage(messageMode, json);
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * A peer's cancel request is not answered under its own id. Instead, a cancel request of our
	 * own goes out under a new id, and the host request dialog and wait dialog are dismissed. The
	 * reply to our own cancel returns early.
	 */
	private void handleCancelRequestStreamResponse(JSONObject json, boolean isRequest) {
		Logger.verbose(TAG, "handlesendCancelRequestStreamResponse, got json content =" + json.toString());
		if (!isRequest) {
			return;// reply to one of our own requests
		}
		try {
			JSONObject request = new JSONObject();
			request.put("jsonrpc", jsonRpcVersion);
			request.put("method", "common.cancel_request_stream");
			request.put("id", requestId);
			pendingRequests.put(new Integer(requestId), RpcMethod.RPC_METHOD_CANCEL_REQUEST_STREAM);
			sendMessage(messageMode, request);
			requestId++;
			AppManager.getInstance().hideHostRequestDialog(context);
			AppManager.getInstance().setWaitDialog(null);
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * Carries no id, so nothing is registered as pending. It is encrypted like the other messages
	 * when in mode 7 with a key.
	 */
	private void sendHeartbeat() {
		Logger.verbose(TAG, "sentHeartbeat");
		try {
			JSONObject json = new JSONObject();
			json.put("jsonrpc", jsonRpcVersion);
			json.put("method", "heartbeat");
			sendMessage(messageMode, json);
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * Sends the text without a mode or encryption, and returns silently when the channel is gone.
	 */
	private void sendJsonObject(JSONObject json) {
		if (messageApi == null || json == null) {
			return;
		}
		String message = json.toString();
		messageApi.sendJSONRPC(message);
	}

	/**
	 * With mode 7 and a session key, the text is AES/CBC encrypted first. With mode 7 but no key,
	 * it is sent as plain text under mode 7.
	 */
	private void sendMessage(int mode, JSONObject json) {
		if (messageApi == null || json == null) {
			return;
		}
		String message = json.toString();
		if (mode == 7 && !sessionKey.isEmpty()) {
			Logger.verbose(TAG, "before encrypt: " + message);
			message = RegionUtils.encrypt(message, sessionKey, "AES/CBC/PKCS5Padding");
			Logger.verbose(TAG, "after encrypt: " + message);
			// The ciphertext is decrypted again only to log it; the result is not used.
			String plainText = RegionUtils.decrypt(message, sessionKey, "AES/CBC/PKCS5Padding");
			Logger.verbose(TAG, "after decrypt: " + plainText);
		}
		messageApi.sendJSONRPC(mode, message);
	}

	/**
	 * A failed connection and a disconnect both drop messageApi, after which sends are skipped;
	 * nothing here reconnects. Messages not starting with "JSONRPC" are ignored.
	 */
	private MessageApi createMessageApi(DeviceInfo deviceInfo, Context context) {
		MessageApi messageApi = new MessageApiBuilder(EzCastSdk.getSharedSdk(), deviceInfo).setConnectionManager(new MessageApi.ConnectionManager() {
			@Override
			public void onConnectionFailed(Api api, Exception e) {
				disconnectMessageApi();
			}

			@Override
			public void onDisconnect(MessageApi api) {
				disconnectMessageApi();
			}
		}).setMessageListener(new MessageApi.MessageListener() {

			@Override
			public void onReceiveMessage(MessageApi api, final String s) {
				if (s.startsWith("JSONRPC")) {
					String message = parseMessage(s);
					try {
						// protocolVersion was just set by parseMessage, so decryption depends on
						// the incoming message's own version, not on messageMode.
						if (3 == protocolVersion && !sessionKey.isEmpty()) {
							message = RegionUtils.decrypt(message, sessionKey, "AES/CBC/PKCS5Padding");
						}
						// Parse errors, including text that does not decrypt to JSON, are logged
						// and the message is dropped.
						final JSONObject json = new JSONObject(message);
						// messages come on the connection's thread; the listeners touch the screens
						handler.post(new Runnable() {
							@Override
							public void run() {
								handleMessage(json);
							}
						});
					} catch (JSONException e) {
						Logger.error(TAG, "" + e.toString());
					}
				}
			}
		}).build();
		return messageApi;
	}

	/**
	 * Clearing the field makes every later send a no-op.
	 */
	private void disconnectMessageApi() {
		if (messageApi != null) {
			messageApi.disconnect();
			messageApi = null;
		}
	}

	// "JSONRPC:<version>:<payload>"; the payload may itself contain ':'
	private static String parseMessage(String message) {
		// For example, "JSONRPC:3:{\"a\":\"b:c\"}" splits into five tokens: tokens[1] sets version
		// 3, and tokens 2 to 4 joined with ':' rebuild {"a":"b:c"}. With fewer than three tokens,
		// null is returned and protocolVersion keeps its old value.
		String parsedMessage = null;
		String[] tokens = message.split(":");
		if (tokens.length >= 3) {
			protocolVersion = Integer.valueOf(tokens[1]);
			parsedMessage = AppUtils2.join(Arrays.asList(java.util.Arrays.copyOfRange(tokens, 2, tokens.length)), ":");
		}
		return parsedMessage;
	}

	/**
	 * The null initializer runs before the constructor body, which then assigns the map. Entries
	 * are removed when their reply is resolved; a request that never gets a reply stays here.
	 */
	private HashMap<Integer, RpcMethod> pendingRequests = null;
	/**
	 * Keys are the method strings of incoming messages; messages whose id is pending bypass this
	 * table.
	 */
	private void initMethodTable() {
		methodTable = new HashMap<String, RpcMethod>();
		methodTable.put("common.assign_role", RpcMethod.RPC_METHOD_ASSIGN_ROLE);
		methodTable.put("common.get_device_description", RpcMethod.RPC_METHOD_GET_DEVICE_DESCROPTION);
		methodTable.put("common.set_device_description", RpcMethod.RPC_METHOD_SET_DEVICE_DESCROPTION);
		methodTable.put("common.get_service", RpcMethod.RPC_METHOD_GET_SERVICE);
		methodTable.put("common.disconnect", RpcMethod.RPC_METHOD_DISCONNECT);
		methodTable.put("common.ask_request_stream", RpcMethod.RPC_METHOD_ASK_REQUEST_STREAM);
		methodTable.put("common.cancel_request_stream", RpcMethod.RPC_METHOD_CANCEL_REQUEST_STREAM);
		methodTable.put("common.answer_request_stream", RpcMethod.RPC_METHOD_ANSWER_REQUEST_STREAM);
		methodTable.put("common.request_stream", RpcMethod.RPC_METHOD_REQUEST_STREAM);
		methodTable.put("common.request_stream_fullscreen", RpcMethod.RPC_METHOD_REQUEST_STREAM_FULLSCREEN);
		methodTable.put("common.ask_request_stream_fullscreen", RpcMethod.RPC_METHOD_ASK_REQUEST_STREAM_FULLSCREEN);
		methodTable.put("common.answer_request_stream_fullscreen", RpcMethod.RPC_METHOD_ANSWER_REQUEST_STREAM_FULLSCREEN);

		methodTable.put("common.disconnect_all", RpcMethod.RPC_METHOD_DISCONNECT_ALL);
		methodTable.put("common.waiting_request_stream", RpcMethod.RPC_METHOD_WAIT_REQUEST_STREAM);

		methodTable.put("common.audio_delay_up", RpcMethod.RPC_METHOD_INCREASE_AUDIO_DELAY);
		methodTable.put("common.audio_delay_down", RpcMethod.RPC_METHOD_DECREASE_AUDIO_DELAY);
	}

	/**
	 * Carries no id and gets no pending entry, so a reply without a method is ignored. It goes out
	 * unencrypted through sendJsonObject.
	 */
	public void increaseAudioLatency() {
		Logger.verbose(TAG, "increaseAudioLatency");
		try {
			JSONObject json = new JSONObject();
			json.put("jsonrpc", jsonRpcVersion);
			json.put("method", "common.audio_delay_up");
			sendJsonObject(json);
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}

	/**
	 * Same as increaseAudioLatency, but with the down method.
	 */
	public void decreaseAudioLatency() {
		Logger.verbose(TAG, "decreaseAudioLatency");
		try {
			JSONObject json = new JSONObject();
			json.put("jsonrpc", jsonRpcVersion);
			json.put("method", "common.audio_delay_down");
			sendJsonObject(json);
		} catch (JSONException e) {
			Logger.error(TAG, "" + e.toString());
		}
	}
}
