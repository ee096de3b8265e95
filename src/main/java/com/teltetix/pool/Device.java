package com.teltetix.pool;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.teltetix.androidkit.ezcast.helper.ImageSender;
import com.teltetix.util.AppUtils2;
import com.teltetix.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One control connection to a projector (TCP, port 2425 for the casting dongles).
 *
 * Everything on the connection, either way, is a frame: a 32-byte little-endian header, then
 * {@code dataSize} bytes of data. The header is
 * {@code int id, int totalSize (= dataSize + 24), int type, byte compress, byte pixelFormat,
 * byte layerPosition, byte reserved, int arg (layerSize), int width, int height, int dataSize},
 * the same header that UsbMirrorService writes before each H.264 frame. The frame types are the
 * {@code FRAME_*} constants. The connection opens in the background as soon as the Device is
 * used (a listener added or a frame sent); a send waits for it at most
 * {@link #CONNECT_TIMEOUT_MS}.
 */
public class Device implements SplitScreenDevice, MultiRegionsDevice {
	private static final String TAG = "Device";

	public static final int HEADER_SIZE = 32;
	/** bytes of the header counted in totalSize */
	static final int COUNTED_HEADER_SIZE = 24;
	public static final int MAX_DATA_SIZE = 16 * 1024 * 1024;
	public static final int CONNECT_TIMEOUT_MS = 5000;
	public static final int REQUEST_TIMEOUT_MS = 5000;

	/** app → device, first frame: data = the name of the app's device (may be empty) */
	public static final int FRAME_HELLO = 1;
	/** app → device: an image; pixelFormat says JPEG or H.264, width and height its size */
	public static final int FRAME_IMAGE = 2;
	/** app → device: encoded audio */
	public static final int FRAME_AUDIO = 3;
	/** app → device: may I display? width = split count, height = position */
	public static final int FRAME_REQUEST_DISPLAY = 4;
	/** device → app: the answer; arg = {@link #PERMISSION_ALLOW} or not, width/height as granted */
	public static final int FRAME_PERMISSION = 5;
	/** either way: UTF-8 text; arg = the JSON-RPC mode, or 0 for a plain message */
	public static final int FRAME_MESSAGE = 6;
	/** app → device: width = key code; arg = 0 for a key, 1 for a vendor key (a typed character) */
	public static final int FRAME_KEY = 7;
	/** device → app: arg = one of the REMOTE_* requests, width = split count, height = position */
	public static final int FRAME_REMOTE = 8;
	/**
	 * app → device: arg = one of the MEDIA_* commands, width = its value (seconds for a seek);
	 * data = for MEDIA_PLAY a JSON object {url, userAgent, title, length}, for MEDIA_SUBTITLE its
	 * format, a newline and the subtitle file
	 */
	public static final int FRAME_MEDIA = 9;
	/** device → app: arg = one of the MEDIA_EVENT_* events, width = its value */
	public static final int FRAME_MEDIA_EVENT = 10;

	public static final int PIXEL_FORMAT_JPEG = 0x01;
	public static final int PIXEL_FORMAT_H264 = 0x10;
	public static final int PERMISSION_ALLOW = 0;
	public static final int REMOTE_START_DISPLAYING = 1;
	public static final int REMOTE_STOP_DISPLAYING = 2;
	public static final int REMOTE_POSITION_CHANGED = 3;
	public static final int REMOTE_DISCONNECT = 4;

	public static final int MEDIA_PLAY = 1;
	public static final int MEDIA_PAUSE = 2;
	public static final int MEDIA_RESUME = 3;
	public static final int MEDIA_STOP = 4;
	public static final int MEDIA_SEEK = 5;
	public static final int MEDIA_VOLUME_UP = 6;
	public static final int MEDIA_VOLUME_DOWN = 7;
	public static final int MEDIA_SUBTITLE = 8;
	public static final int MEDIA_EVENT_STARTED = 1;
	public static final int MEDIA_EVENT_PAUSED = 2;
	public static final int MEDIA_EVENT_RESUMED = 3;
	/** value: 0 stopped on the device, 1 stopped by the app, 2 played to the end */
	public static final int MEDIA_EVENT_STOPPED = 4;
	/** value: the error code */
	public static final int MEDIA_EVENT_FAILED = 5;
	/** value: the position, in seconds */
	public static final int MEDIA_EVENT_TIME = 6;
	/** value: the duration, in seconds */
	public static final int MEDIA_EVENT_DURATION = 7;

	public enum PermissionResult {
		ALLOW, DENY, NO_ANSWER
	}

	public interface Listener {
		void onError(Device connection, Exception e);
	}

	public interface RemoteListener {
		void remoteRequestToStartDisplaying(Device connection, int splitCount, int position);

		void remoteRequestToStopDisplaying(Device connection);

		void positionDidChange(Device connection, int splitCount, int position);

		void remoteRequestToDisconnect(Device connection);
	}

	public interface MessageListener {
		void onReceiveMessage(Device connection, String message);
	}

	public interface MediaListener {
		void onMediaEvent(Device connection, int event, int value);
	}

	/**
	 * Told of the connection, of the answer to each request to display (the request's frame type
	 * and the device's answer, -1 for none) and of each change the device makes (the remote
	 * request and its split count), on the connection's thread.
	 */
	public interface DeviceListener {
		void onConnected(Device device);

		void onRequestResult(Device device, int command, int status);

		void onStatusChanged(Device device, int command, int status);

		void onDisconnected(Device device);
	}

	/**
	 * A frame as read from the connection.
	 */
	public static class Frame {
		public int id;
		public int type;
		public int pixelFormat;
		public int arg;
		public int width;
		public int height;
		public byte[] data;

		/**
		 * Reads one frame.
		 * @throws IOException when the stream ends or the header does not describe a frame.
		 */
		public static Frame read(DataInputStream in) throws IOException {
			byte[] header = new byte[HEADER_SIZE];
			in.readFully(header);
			ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
			Frame frame = new Frame();
			frame.id = h.getInt();
			int totalSize = h.getInt();
			frame.type = h.getInt();
			h.get();
			frame.pixelFormat = h.get() & 0xff;
			h.get();
			h.get();
			frame.arg = h.getInt();
			frame.width = h.getInt();
			frame.height = h.getInt();
			int dataSize = h.getInt();
			if (dataSize < 0 || dataSize > MAX_DATA_SIZE || totalSize != dataSize + COUNTED_HEADER_SIZE) {
				throw new IOException("malformed frame header: total " + totalSize + ", data " + dataSize);
			}
			frame.data = new byte[dataSize];
			in.readFully(frame.data);
			return frame;
		}

		public static void write(OutputStream out, int id, int type, int pixelFormat, int arg, int width, int height, byte[] data) throws IOException {
			ByteBuffer h = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
			h.putInt(id);
			h.putInt(data.length + COUNTED_HEADER_SIZE);
			h.putInt(type);
			h.put((byte) 0);
			h.put((byte) pixelFormat);
			h.put((byte) 0);
			h.put((byte) 0);
			h.putInt(arg);
			h.putInt(width);
			h.putInt(height);
			h.putInt(data.length);
			out.write(h.array());
			out.write(data);
			out.flush();
		}
	}

	private final String address;
	private final int port;
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	private final List<RemoteListener> remoteListeners = new CopyOnWriteArrayList<RemoteListener>();
	private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<MessageListener>();
	private final List<MediaListener> mediaListeners = new CopyOnWriteArrayList<MediaListener>();
	private final List<DeviceListener> deviceListeners = new CopyOnWriteArrayList<DeviceListener>();
	private final Object requestLock = new Object();

	private Socket socket;
	private OutputStream output;
	private Exception error;
	private volatile boolean stopped;
	private int nextId;
	private byte[] lastImage;
	private Frame permission;
	private int splitCount = 1;
	private int position = 1;

	private Thread reader;
	private ImageSender.BufferProvider bufferProvider;
	private Bitmap pendingBitmap;
	private Bitmap.CompressFormat pendingFormat;
	private int pendingQuality;
	private Thread bitmapSender;

	public Device(String address, int port) {
		this.address = address;
		this.port = port;
	}

	/**
	 * Opens the connection in the background, the first time the device is used.
	 */
	private synchronized void open() {
		if (reader != null) return;
		reader = new Thread(new Runnable() {
			@Override
			public void run() {
				readLoop();
			}
		}, "Device " + address + ":" + port);
		reader.setDaemon(true);
		reader.start();
	}

	/**
	 * @return the kind of device, the key the pool keeps it under
	 */
	public String getKind() {
		return "1";
	}

	public String getAddress() {
		return address;
	}

	public int getPort() {
		return port;
	}

	/**
	 * @return the data of the first frame: who is connecting
	 */
	protected String getHelloName() {
		return "";
	}

	@Override
	public synchronized int getSplitCount() {
		return splitCount;
	}

	@Override
	public synchronized int getLayout() {
		return splitCount;
	}

	@Override
	public synchronized int getPosition() {
		return position;
	}

	/**
	 * A listener added after the connection failed is told of the failure at once.
	 */
	public void addListener(Listener listener) {
		open();
		listeners.add(listener);
		Exception e;
		synchronized (this) {
			e = error;
		}
		if (e != null) {
			listener.onError(this, e);
		}
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	public void addRemoteListener(RemoteListener listener) {
		open();
		remoteListeners.add(listener);
	}

	public void removeRemoteListener(RemoteListener listener) {
		remoteListeners.remove(listener);
	}

	public void addMessageListener(MessageListener listener) {
		open();
		messageListeners.add(listener);
	}

	public void removeMessageListener(MessageListener listener) {
		messageListeners.remove(listener);
	}

	public void addMediaListener(MediaListener listener) {
		open();
		mediaListeners.add(listener);
	}

	public void removeMediaListener(MediaListener listener) {
		mediaListeners.remove(listener);
	}

	public void addDeviceListener(DeviceListener listener) {
		open();
		deviceListeners.add(listener);
	}

	public void removeDeviceListener(DeviceListener listener) {
		deviceListeners.remove(listener);
	}

	/**
	 * Closes the connection; no listener hears of it.
	 */
	public void stop() {
		Socket s;
		synchronized (this) {
			stopped = true;
			s = socket;
			notifyAll();
		}
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
				// closing anyway
			}
		}
	}

	/**
	 * Asks the device for a place on its screen and waits for the answer, at most
	 * {@link #REQUEST_TIMEOUT_MS}.
	 */
	public PermissionResult requestToDisplay(int splitCount, int position) {
		synchronized (requestLock) {
			synchronized (this) {
				permission = null;
			}
			try {
				send(FRAME_REQUEST_DISPLAY, 0, 0, splitCount, position, new byte[0]);
			} catch (IOException e) {
				return PermissionResult.NO_ANSWER;
			}
			synchronized (this) {
				long deadline = System.currentTimeMillis() + REQUEST_TIMEOUT_MS;
				while (permission == null && error == null && !stopped) {
					long left = deadline - System.currentTimeMillis();
					if (left <= 0) break;
					try {
						wait(left);
					} catch (InterruptedException e) {
						break;
					}
				}
				Frame answer = permission;
				if (answer != null && answer.arg == PERMISSION_ALLOW) {
					this.splitCount = answer.width;
					this.position = answer.height;
				}
				for (DeviceListener listener : deviceListeners) {
					listener.onRequestResult(this, FRAME_REQUEST_DISPLAY, answer == null ? -1 : answer.arg);
				}
				if (answer == null) return PermissionResult.NO_ANSWER;
				if (answer.arg != PERMISSION_ALLOW) return PermissionResult.DENY;
				return PermissionResult.ALLOW;
			}
		}
	}

	/**
	 * Who owns the bitmaps given to {@link #sendImage(Bitmap, Bitmap.CompressFormat, int)}.
	 */
	public synchronized void setBufferProvider(ImageSender.BufferProvider bufferProvider) {
		this.bufferProvider = bufferProvider;
	}

	/**
	 * Compresses and sends the bitmap on a thread of its own; only the newest bitmap waiting is
	 * sent. The bitmap is read only if its provider (see setBufferProvider) still lets it be claimed.
	 */
	public synchronized void sendImage(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
		pendingBitmap = bitmap;
		pendingFormat = format;
		pendingQuality = quality;
		notifyAll();
		if (bitmapSender == null) {
			bitmapSender = new Thread(new Runnable() {
				@Override
				public void run() {
					sendBitmaps();
				}
			}, "Device images");
			bitmapSender.setDaemon(true);
			bitmapSender.start();
		}
	}

	private void sendBitmaps() {
		while (true) {
			Bitmap bitmap;
			Bitmap.CompressFormat format;
			int quality;
			ImageSender.BufferProvider provider;
			synchronized (this) {
				while (pendingBitmap == null && !stopped && error == null) {
					try {
						wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				if (stopped || error != null) return;
				bitmap = pendingBitmap;
				format = pendingFormat;
				quality = pendingQuality;
				provider = bufferProvider;
				pendingBitmap = null;
			}
			if (provider != null && !provider.claimBuffer(bitmap)) continue;
			ByteArrayOutputStream image = new ByteArrayOutputStream();
			try {
				bitmap.compress(format, quality, image);
			} finally {
				if (provider != null) provider.returnBuffer(bitmap);
			}
			try {
				sendJpeg(image.toByteArray(), 0, 0);
			} catch (IOException e) {
				return;
			}
		}
	}

	public void sendJpegImage(InputStream data) throws IOException {
		sendJpeg(readAll(data), 0, 0);
	}

	public void sendYuvImage(YuvImage image, int quality) throws IOException {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), quality, jpeg);
		sendJpeg(jpeg.toByteArray(), image.getWidth(), image.getHeight());
	}

	/**
	 * Sends a JPEG image and keeps it for resendLastImage.
	 */
	private void sendJpeg(byte[] image, int width, int height) throws IOException {
		synchronized (this) {
			lastImage = image;
		}
		send(FRAME_IMAGE, PIXEL_FORMAT_JPEG, 0, width, height, image);
	}

	/**
	 * Sends the last JPEG image again; nothing when none was sent.
	 */
	public void resendLastImage() throws IOException {
		byte[] image;
		synchronized (this) {
			image = lastImage;
		}
		if (image != null) {
			send(FRAME_IMAGE, PIXEL_FORMAT_JPEG, 0, 0, 0, image);
		}
	}

	public void sendH264Data(byte[] data, int width, int height) throws IOException {
		send(FRAME_IMAGE, PIXEL_FORMAT_H264, 0, width, height, data);
	}

	public void sendAudioData(InputStream data) throws IOException {
		send(FRAME_AUDIO, 0, 0, 0, 0, readAll(data));
	}

	public void sendMessage(int mode, String message) throws IOException {
		send(FRAME_MESSAGE, 0, mode, 0, 0, message.getBytes(StandardCharsets.UTF_8));
	}

	public void sendKey(int keyCode, boolean vendorKey) throws IOException {
		send(FRAME_KEY, 0, vendorKey ? 1 : 0, keyCode, 0, new byte[0]);
	}

	public void sendMediaCommand(int command, int value, byte[] data) throws IOException {
		send(FRAME_MEDIA, 0, command, value, 0, data);
	}

	private void send(int type, int pixelFormat, int arg, int width, int height, byte[] data) throws IOException {
		OutputStream out = awaitOutput();
		synchronized (out) {
			try {
				Frame.write(out, nextId(), type, pixelFormat, arg, width, height, data);
			} catch (IOException e) {
				fail(e);
				throw e;
			}
		}
	}

	private synchronized int nextId() {
		return nextId++;
	}

	private synchronized OutputStream awaitOutput() throws IOException {
		open();
		long deadline = System.currentTimeMillis() + CONNECT_TIMEOUT_MS;
		while (output == null && error == null && !stopped) {
			long left = deadline - System.currentTimeMillis();
			if (left <= 0) throw new SocketTimeoutException("no connection to " + address + ":" + port);
			try {
				wait(left);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
		}
		if (stopped) throw new IOException("connection stopped");
		if (error != null) throw new IOException(error);
		return output;
	}

	private void readLoop() {
		try {
			Socket s = new Socket();
			synchronized (this) {
				if (stopped) return;
				socket = s;
			}
			s.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
			OutputStream out = s.getOutputStream();
			Frame.write(out, nextId(), FRAME_HELLO, 0, 0, 0, 0, getHelloName().getBytes(StandardCharsets.UTF_8));
			synchronized (this) {
				output = out;
				notifyAll();
			}
			for (DeviceListener listener : deviceListeners) {
				listener.onConnected(this);
			}
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (!stopped) {
				dispatch(Frame.read(in));
			}
		} catch (EOFException e) {
			fail(new EOFException("connection closed by the device"));
		} catch (IOException e) {
			fail(e);
		}
	}

	private void dispatch(Frame frame) {
		switch (frame.type) {
		case FRAME_PERMISSION:
			synchronized (this) {
				permission = frame;
				notifyAll();
			}
			break;
		case FRAME_MESSAGE:
			String message = new String(frame.data, StandardCharsets.UTF_8);
			for (MessageListener listener : messageListeners) {
				listener.onReceiveMessage(this, message);
			}
			break;
		case FRAME_REMOTE:
			if (frame.arg == REMOTE_POSITION_CHANGED) {
				// the device moved this app to another place of its screen
				synchronized (this) {
					splitCount = frame.width;
					position = frame.height;
				}
			}
			for (DeviceListener listener : deviceListeners) {
				listener.onStatusChanged(this, frame.arg, frame.width);
			}
			for (RemoteListener listener : remoteListeners) {
				switch (frame.arg) {
				case REMOTE_START_DISPLAYING:
					listener.remoteRequestToStartDisplaying(this, frame.width, frame.height);
					break;
				case REMOTE_STOP_DISPLAYING:
					listener.remoteRequestToStopDisplaying(this);
					break;
				case REMOTE_POSITION_CHANGED:
					listener.positionDidChange(this, frame.width, frame.height);
					break;
				case REMOTE_DISCONNECT:
					listener.remoteRequestToDisconnect(this);
					break;
				default:
					Logger.warn(TAG, "unknown remote request " + frame.arg);
				}
			}
			break;
		case FRAME_MEDIA_EVENT:
			for (MediaListener listener : mediaListeners) {
				listener.onMediaEvent(this, frame.arg, frame.width);
			}
			break;
		default:
			Logger.warn(TAG, "unknown frame type " + frame.type);
		}
	}

	/**
	 * The first failure closes the connection and is told to the listeners, unless stop() came
	 * first.
	 */
	private void fail(Exception e) {
		Socket s;
		synchronized (this) {
			if (stopped || error != null) return;
			error = e;
			s = socket;
			notifyAll();
		}
		try {
			if (s != null) s.close();
		} catch (IOException ignored) {
			// already failing
		}
		for (Listener listener : listeners) {
			listener.onError(this, e);
		}
		for (DeviceListener listener : deviceListeners) {
			listener.onDisconnected(this);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		AppUtils2.copyStream(in, out);
		return out.toByteArray();
	}
}
