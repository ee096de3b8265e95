/*
 * Stands in for the receiver device (a casting dongle) that the app finds and casts to. It runs
 * on one local address (loopback) and speaks what the app's SDK speaks:
 * - the search: UDP port 2425, answers "FALCON_SEARCH" with its name, model and parameters;
 * - the control connection: TCP port 2425, 32-byte little-endian frame headers; it grants or
 *   refuses display, keeps the images, audio, keys, media commands and messages it gets, plays
 *   the media it is given (fetches it from its address and keeps the bytes; reports it started,
 *   paused, stopped), answers the JSON-RPC messages ("JSONRPC:2:<json>"), assigns the host/guest
 *   role and keeps the hotspot it is to join;
 * - its web server: /dongleInfo.json, /cgi-bin/upload.cgi, /cgi-bin/get_my_mac.cgi, its pages, and
 *   JSON-RPC 2.0 at /jsonrpc (the Android-receiver path).
 * Start it with StandInDevice.main (see the README); the app finds it when the setting
 * falcon.search.address names the same address.
 */
package standin.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class StandInDevice implements Closeable {
	public static final int PORT = 2425;
	static final String SEARCH_PROBE = "FALCON_SEARCH";
	static final int HEADER_SIZE = 32;
	static final int MAX_DATA_SIZE = 16 * 1024 * 1024;

	static final int FRAME_HELLO = 1;
	static final int FRAME_IMAGE = 2;
	static final int FRAME_AUDIO = 3;
	static final int FRAME_REQUEST_DISPLAY = 4;
	static final int FRAME_PERMISSION = 5;
	static final int FRAME_MESSAGE = 6;
	static final int FRAME_KEY = 7;
	static final int FRAME_REMOTE = 8;
	static final int FRAME_MEDIA = 9;
	static final int FRAME_MEDIA_EVENT = 10;
	static final int MEDIA_PLAY = 1;
	static final int MEDIA_PAUSE = 2;
	static final int MEDIA_RESUME = 3;
	static final int MEDIA_STOP = 4;
	static final int MEDIA_EVENT_STARTED = 1;
	static final int MEDIA_EVENT_PAUSED = 2;
	static final int MEDIA_EVENT_RESUMED = 3;
	static final int MEDIA_EVENT_STOPPED = 4;

	/** the services the device offers, by the names the app knows, with their bits */
	static final Object[][] SERVICE_BITS = {
			{"photo", 0x1}, {"camera", 0x2}, {"music", 0x4}, {"video", 0x8}, {"dlna", 0x10},
			{"ezmirror", 0x20}, {"document", 0x40}, {"web", 0x80}, {"setting", 0x100},
			{"split_screen", 0x4000}, {"ezcast", 0x8000}, {"aircontrol", 0x800000}, {"airsetup", 0x4000000},
	};
	/** the bit that makes the device visible to the app */
	static final int VISIBLE_BIT = 0x200000;

	/** one frame as the device got it */
	public static class Frame {
		public int type;
		public int pixelFormat;
		public int arg;
		public int width;
		public int height;
		public byte[] data;
	}

	private final InetAddress address;
	private String name = "StandIn";
	private String model = "EZCast";
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();
	private final Map<String, String> services = new LinkedHashMap<String, String>();
	private volatile boolean allowDisplay = true;

	private DatagramSocket searchSocket;
	private ServerSocket controlSocket;
	private HttpServer httpServer;
	private volatile boolean closed;
	private final List<Client> clients = new CopyOnWriteArrayList<Client>();
	private int nextRequestId = 1000;

	public final BlockingQueue<Frame> images = new LinkedBlockingQueue<Frame>();
	public final BlockingQueue<Frame> audio = new LinkedBlockingQueue<Frame>();
	public final BlockingQueue<Frame> keys = new LinkedBlockingQueue<Frame>();
	/** the requests to display got: split count in width, position in height */
	public final BlockingQueue<Frame> displayRequests = new LinkedBlockingQueue<Frame>();
	/** the media commands got (play, pause, seek, ...) */
	public final BlockingQueue<Frame> media = new LinkedBlockingQueue<Frame>();
	/** the text of every message frame got, and every JSON-RPC body posted to /jsonrpc */
	public final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();
	/** the names sent in the first frame of each control connection */
	public final BlockingQueue<String> hellos = new LinkedBlockingQueue<String>();
	public final BlockingQueue<byte[]> uploads = new LinkedBlockingQueue<byte[]>();
	/** the phone hotspot (3G/4G) the device is to join: SSID and password, null until told */
	private volatile String[] wifiAp;
	/** the bytes of each media it fetched from the address it was told to play */
	public final BlockingQueue<byte[]> fetched = new LinkedBlockingQueue<byte[]>();

	public StandInDevice(String address) throws IOException {
		this.address = InetAddress.getByName(address);
		for (String service : new String[] {"photo", "camera", "music", "video", "document", "web", "setting"}) {
			services.put(service, "enable");
		}
		// the app lists only devices of its own family
		parameters.put("family", "ezcast");
	}

	public StandInDevice setName(String name) {
		this.name = name;
		return this;
	}

	public StandInDevice setModel(String model) {
		this.model = model;
		return this;
	}

	/** a parameter announced in the search answer (family, type, passcode, ...) */
	public StandInDevice setParameter(String key, String value) {
		parameters.put(key, value);
		return this;
	}

	/** a service of common.get_service: "enable", "disable", or null to drop it */
	public StandInDevice setService(String service, String value) {
		if (value == null) services.remove(service);
		else services.put(service, value);
		return this;
	}

	public void setAllowDisplay(boolean allow) {
		allowDisplay = allow;
	}

	public String getAddress() {
		return address.getHostAddress();
	}

	/** the hotspot the app told the device to join, {ssid, password}, or null */
	public String[] getWifiAp() {
		return wifiAp;
	}

	public int getHttpPort() {
		return httpServer.getAddress().getPort();
	}

	public String getWebRoot() {
		return "http://" + address.getHostAddress() + ":" + getHttpPort() + "/";
	}

	public void start() throws IOException {
		httpServer = HttpServer.create(new InetSocketAddress(address, 0), 8);
		httpServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				handleHttp(exchange);
			}
		});
		httpServer.start();
		searchSocket = new DatagramSocket(new InetSocketAddress(address, PORT));
		controlSocket = new ServerSocket();
		controlSocket.setReuseAddress(true);
		controlSocket.bind(new InetSocketAddress(address, PORT));
		searchThread = startThread("stand-in search", new Runnable() {
			@Override
			public void run() {
				searchLoop();
			}
		});
		controlThread = startThread("stand-in control", new Runnable() {
			@Override
			public void run() {
				acceptLoop();
			}
		});
	}

	private Thread searchThread;
	private Thread controlThread;

	@Override
	public void close() {
		closed = true;
		if (searchSocket != null) searchSocket.close();
		try {
			if (controlSocket != null) controlSocket.close();
		} catch (IOException ignored) {
		}
		for (Client client : clients) {
			client.close();
		}
		if (httpServer != null) httpServer.stop(0);
		// A socket closed while its thread waits in it is released when that thread leaves: wait
		// for both, so that the ports are free again when close returns.
		try {
			if (searchThread != null) searchThread.join(2000);
			if (controlThread != null) controlThread.join(2000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static Thread startThread(String name, Runnable runnable) {
		Thread thread = new Thread(runnable, name);
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	// ---- search

	String searchAnswer() {
		JSONObject answer = new JSONObject();
		try {
			answer.put("name", name);
			answer.put("model", model);
			JSONObject params = new JSONObject();
			params.put("webroot", getWebRoot());
			params.put("ezcast.service.android", Long.toHexString(serviceMask() & 0xffffffffL));
			params.put("deviceid", deviceId());
			params.put("srcvers", "1.0");
			for (Map.Entry<String, String> entry : parameters.entrySet()) {
				params.put(entry.getKey(), entry.getValue());
			}
			answer.put("parameters", params);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return answer.toString();
	}

	private int serviceMask() {
		int mask = VISIBLE_BIT;
		for (Object[] entry : SERVICE_BITS) {
			if ("enable".equals(services.get(entry[0]))) mask |= (Integer) entry[1];
		}
		// the host/guest control of JSON-RPC is always on
		return mask | 0x800000;
	}

	private String deviceId() {
		return Integer.toHexString((name + address.getHostAddress()).hashCode());
	}

	private void searchLoop() {
		byte[] buffer = new byte[1024];
		while (!closed) {
			try {
				DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
				searchSocket.receive(probe);
				String text = new String(probe.getData(), 0, probe.getLength(), StandardCharsets.UTF_8);
				if (SEARCH_PROBE.equals(text.trim())) {
					byte[] answer = searchAnswer().getBytes(StandardCharsets.UTF_8);
					searchSocket.send(new DatagramPacket(answer, answer.length, probe.getSocketAddress()));
				}
			} catch (IOException e) {
				if (closed) return;
			}
		}
	}

	// ---- control connection

	private void acceptLoop() {
		while (!closed) {
			try {
				Socket socket = controlSocket.accept();
				final Client client = new Client(socket);
				clients.add(client);
				startThread("stand-in client", new Runnable() {
					@Override
					public void run() {
						client.run();
					}
				});
			} catch (IOException e) {
				if (closed) return;
			}
		}
	}

	/** sends a text message to every app connected (e.g. "STATUS_EZCAST_ON") */
	public void pushMessage(String text) {
		for (Client client : clients) {
			client.sendText(text);
		}
	}

	/** sends a remote request (1 start, 2 stop, 3 position, 4 disconnect) to every app connected */
	public void pushRemote(int request, int splitCount, int position) {
		for (Client client : clients) {
			client.send(FRAME_REMOTE, request, splitCount, position, new byte[0]);
		}
	}

	/**
	 * sends a media event (1 started, 2 paused, 3 resumed, 4 stopped, 5 failed, 6 time, 7 duration)
	 * to every app connected
	 */
	public void pushMediaEvent(int event, int value) {
		for (Client client : clients) {
			client.send(FRAME_MEDIA_EVENT, event, value, 0, new byte[0]);
		}
	}

	static Frame readFrame(DataInputStream in) throws IOException {
		byte[] header = new byte[HEADER_SIZE];
		in.readFully(header);
		ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
		Frame frame = new Frame();
		h.getInt();
		int total = h.getInt();
		frame.type = h.getInt();
		h.get();
		frame.pixelFormat = h.get() & 0xff;
		h.getShort();
		frame.arg = h.getInt();
		frame.width = h.getInt();
		frame.height = h.getInt();
		int size = h.getInt();
		if (size < 0 || size > MAX_DATA_SIZE || total != size + 24) {
			throw new IOException("bad frame header");
		}
		frame.data = new byte[size];
		in.readFully(frame.data);
		return frame;
	}

	static byte[] frameBytes(int type, int arg, int width, int height, byte[] data) {
		ByteBuffer h = ByteBuffer.allocate(HEADER_SIZE + data.length).order(ByteOrder.LITTLE_ENDIAN);
		h.putInt(0).putInt(data.length + 24).putInt(type).putInt(0).putInt(arg).putInt(width).putInt(height).putInt(data.length);
		h.put(data);
		return h.array();
	}

	private class Client {
		private final Socket socket;
		private OutputStream out;

		Client(Socket socket) {
			this.socket = socket;
		}

		void run() {
			try {
				out = socket.getOutputStream();
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (!closed) {
					handle(readFrame(in));
				}
			} catch (IOException e) {
				// the app went away, or sent what is not a frame: drop the connection
			} finally {
				close();
				clients.remove(this);
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}

		synchronized void send(int type, int arg, int width, int height, byte[] data) {
			try {
				out.write(frameBytes(type, arg, width, height, data));
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void sendText(String text) {
			send(FRAME_MESSAGE, 0, 0, 0, text.getBytes(StandardCharsets.UTF_8));
		}

		private void handle(Frame frame) {
			switch (frame.type) {
			case FRAME_HELLO:
				hellos.add(new String(frame.data, StandardCharsets.UTF_8));
				break;
			case FRAME_IMAGE:
				images.add(frame);
				break;
			case FRAME_AUDIO:
				audio.add(frame);
				break;
			case FRAME_KEY:
				keys.add(frame);
				break;
			case FRAME_MEDIA:
				media.add(frame);
				// it plays whatever it is asked to, at once
				if (frame.arg == MEDIA_PLAY) {
					fetch(frame.data);
					send(FRAME_MEDIA_EVENT, MEDIA_EVENT_STARTED, 0, 0, new byte[0]);
				} else if (frame.arg == MEDIA_PAUSE) {
					send(FRAME_MEDIA_EVENT, MEDIA_EVENT_PAUSED, 0, 0, new byte[0]);
				} else if (frame.arg == MEDIA_RESUME) {
					send(FRAME_MEDIA_EVENT, MEDIA_EVENT_RESUMED, 0, 0, new byte[0]);
				} else if (frame.arg == MEDIA_STOP) {
					send(FRAME_MEDIA_EVENT, MEDIA_EVENT_STOPPED, 1, 0, new byte[0]);
				}
				break;
			case FRAME_REQUEST_DISPLAY:
				displayRequests.add(frame);
				// a request for no particular place (0, 0) gets the whole screen: one of one
				send(FRAME_PERMISSION, allowDisplay ? 0 : 1, frame.width == 0 ? 1 : frame.width,
						frame.height == 0 ? 1 : frame.height, new byte[0]);
				break;
			case FRAME_MESSAGE:
				String text = new String(frame.data, StandardCharsets.UTF_8);
				messages.add(text);
				if (frame.arg != 0) {
					handleJsonRpc(this, text);
				}
				break;
			default:
				break;
			}
		}
	}

	/** fetches the media of a play command from its address in the background, as a receiver does */
	private void fetch(byte[] command) {
		final String url;
		try {
			url = new JSONObject(new String(command, StandardCharsets.UTF_8)).getString("url");
		} catch (JSONException e) {
			return;
		}
		startThread("stand-in player", new Runnable() {
			@Override
			public void run() {
				try {
					URLConnection connection = new URL(url).openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					InputStream in = connection.getInputStream();
					fetched.add(readAll(in));
					in.close();
				} catch (IOException e) {
					// it can't be read from there (as a path on the phone can't): nothing is kept
				}
			}
		});
	}

	/** the JSON-RPC messages of the host/guest control */
	private void handleJsonRpc(Client client, String text) {
		try {
			JSONObject request = new JSONObject(text);
			String method = request.optString("method", null);
			if ("common.set_3g4g".equals(method)) {
				// a notification: the device keeps the hotspot it is to join
				JSONObject params = request.getJSONObject("params");
				wifiAp = new String[] {params.getString("ssid"), params.getString("password")};
				return;
			}
			if (method == null || !request.has("id")) {
				// a reply of the app, or a notification (heartbeat)
				return;
			}
			Object id = request.get("id");
			if (method.equals("common.set_device_description")) {
				JSONObject result = new JSONObject().put("capability",
						new JSONObject().put("host_control", new JSONObject().put("version", 2)));
				client.sendText("JSONRPC:2:" + reply(id, result));
				JSONObject assign = new JSONObject().put("jsonrpc", "2.0").put("method", "common.assign_role")
						.put("params", new JSONObject().put("role", isFirst(client) ? "host" : "guest"))
						.put("id", nextRequestId());
				client.sendText("JSONRPC:2:" + assign);
			} else if (method.equals("common.get_service")) {
				JSONObject result = new JSONObject();
				for (Map.Entry<String, String> entry : services.entrySet()) {
					result.put(entry.getKey(), entry.getValue());
				}
				client.sendText("JSONRPC:2:" + reply(id, result));
			} else if (method.equals("common.get_multiroom_devices")) {
				// answered as bare JSON, as the app reads it: the one room is this device
				JSONObject room = new JSONObject().put("deviceid", deviceId()).put("hostname", address.getHostAddress())
						.put("name", name).put("selected", true);
				client.sendText(reply(id, new JSONArray().put(room)).toString());
			} else if (method.equals("common.request_stream") || method.equals("common.request_stream_fullscreen")) {
				client.sendText("JSONRPC:2:" + reply(id, new JSONObject().put("result", allowDisplay ? "allow" : "deny")));
			} else {
				client.sendText("JSONRPC:2:" + error(id, -32601, "Method not found"));
			}
		} catch (JSONException e) {
			client.sendText("JSONRPC:2:" + error(JSONObject.NULL, -32700, "Parse error"));
		}
	}

	private boolean isFirst(Client client) {
		return !clients.isEmpty() && clients.get(0) == client;
	}

	private synchronized int nextRequestId() {
		return nextRequestId++;
	}

	static JSONObject reply(Object id, Object result) {
		try {
			return new JSONObject().put("jsonrpc", "2.0").put("result", result).put("id", id);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static JSONObject error(Object id, int code, String message) {
		try {
			return new JSONObject().put("jsonrpc", "2.0")
					.put("error", new JSONObject().put("code", code).put("message", message)).put("id", id);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- web server

	private void handleHttp(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = readAll(exchange.getRequestBody());
		try {
			if (path.equals("/dongleInfo.json")) {
				JSONObject info = new JSONObject().put("name", name).put("model", model).put("deviceid", deviceId())
						.put("srcvers", "1.0").put("mac_address", macOf(address));
				respond(exchange, 200, "application/json", info.toString());
			} else if (path.equals("/cgi-bin/upload.cgi") && exchange.getRequestMethod().equals("POST")) {
				uploads.add(body);
				respond(exchange, 200, "text/plain", "OK");
			} else if (path.equals("/cgi-bin/get_my_mac.cgi")) {
				respond(exchange, 200, "text/plain", macOf(exchange.getRemoteAddress().getAddress()));
			} else if (path.equals("/jsonrpc") && exchange.getRequestMethod().equals("POST")) {
				String text = new String(body, StandardCharsets.UTF_8);
				messages.add(text);
				String answer = answerHttpJsonRpc(text);
				if (answer == null) {
					respond(exchange, 204, "application/json", null);
				} else {
					respond(exchange, 200, "application/json", answer);
				}
			} else if (path.matches("/(main|websetting|cbv|airdisk|rs232_ctrl)\\.html")) {
				respond(exchange, 200, "text/html", "<html><head><title>" + name + path + "</title></head><body>" + name + "</body></html>");
			} else {
				respond(exchange, 404, "text/plain", "not found");
			}
		} catch (JSONException e) {
			respond(exchange, 500, "text/plain", e.toString());
		}
	}

	/** JSON-RPC 2.0 of the Android-receiver path; null for a notification */
	private String answerHttpJsonRpc(String text) throws JSONException {
		JSONObject request;
		try {
			request = new JSONObject(text);
		} catch (JSONException e) {
			return error(JSONObject.NULL, -32700, "Parse error").toString();
		}
		if (!request.has("id")) {
			return null;
		}
		Object id = request.get("id");
		if ("getStreamInfo".equals(request.optString("method"))) {
			return reply(id, new JSONObject().put("h264stream", true).put("width", 1920).put("height", 1080)).toString();
		}
		return error(id, -32601, "Method not found").toString();
	}

	/** a locally administered MAC made of the address, as the device would see it */
	static String macOf(InetAddress address) {
		byte[] a = address.getAddress();
		return String.format("02:00:%02x:%02x:%02x:%02x", a[a.length - 4], a[a.length - 3], a[a.length - 2], a[a.length - 1]);
	}

	private static void respond(HttpExchange exchange, int status, String type, String text) throws IOException {
		if (text == null) {
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
			return;
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Runs the device until it is stopped: StandInDevice [address [name [passcode]]].
	 */
	public static void main(String[] args) throws Exception {
		StandInDevice device = new StandInDevice(args.length > 0 ? args[0] : "127.0.0.1");
		if (args.length > 1) device.setName(args[1]);
		if (args.length > 2) device.setParameter("passcode", args[2]);
		device.start();
		System.out.println("stand-in device " + device.name + " at " + device.getAddress() + ", port " + PORT
				+ ", web " + device.getWebRoot());
		Thread.currentThread().join();
	}
}
