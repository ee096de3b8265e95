package com.teltetix.ezdisplay.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.teltetix.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A small HTTP server on the loopback address that the scripts injected into web pages report
 * to: a POST to the server url + "/video" carries a found video's JSON, one to "/playlist" a
 * playlist's. The listener hears of them on the main thread.
 */
public class JsBridge {
	private static final String TAG = JsBridge.class.getSimpleName();

	public interface JsBridgeListener {
		void onVideoFound(String json);

		void onPlaylistFound(String json);
	}

	private final int requestedPort;
	private final String path;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile JsBridgeListener listener;
	private ServerSocket serverSocket;
	private Thread thread;

	private JsBridge(int port, String path) {
		this.requestedPort = port;
		this.path = path;
	}

	/**
	 * A bridge on the port (0 for any free one) answering under the path.
	 */
	public static JsBridge create(Context context, int port, String path) {
		return new JsBridge(port, path);
	}

	public void setListener(JsBridgeListener listener) {
		this.listener = listener;
	}

	public synchronized void start() {
		if (serverSocket != null) {
			return;
		}
		try {
			serverSocket = new ServerSocket(requestedPort, 8, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			Logger.error(TAG, "cannot listen: " + e);
			return;
		}
		final ServerSocket server = serverSocket;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try {
						Socket socket = server.accept();
						try {
							serve(socket);
						} finally {
							socket.close();
						}
					} catch (IOException e) {
						if (!server.isClosed()) {
							Logger.error(TAG, "request failed: " + e);
						}
					}
				}
			}
		}, TAG);
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized void stop() {
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
			}
			serverSocket = null;
		}
	}

	/**
	 * The url the page scripts post to, or "" while the bridge is not running.
	 */
	public synchronized String getServerUrl() {
		return serverSocket == null ? "" : "http://127.0.0.1:" + serverSocket.getLocalPort() + path;
	}

	private void serve(Socket socket) throws IOException {
		socket.setSoTimeout(5000);
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		String requestLine = in.readLine();
		int length = 0;
		String line;
		while ((line = in.readLine()) != null && !line.isEmpty()) {
			if (line.toLowerCase().startsWith("content-length:")) {
				length = Integer.parseInt(line.substring(15).trim());
			}
		}
		char[] body = new char[length];
		int read = 0;
		while (read < length) {
			int n = in.read(body, read, length - read);
			if (n < 0) {
				break;
			}
			read += n;
		}
		final String json = new String(body, 0, read);
		String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
		int status = 404;
		if (parts.length >= 2 && "POST".equals(parts[0])) {
			String target = parts[1];
			final JsBridgeListener l = listener;
			if (target.equals(path + "/video")) {
				status = 200;
				if (l != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							l.onVideoFound(json);
						}
					});
				}
			} else if (target.equals(path + "/playlist")) {
				status = 200;
				if (l != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							l.onPlaylistFound(json);
						}
					});
				}
			}
		}
		OutputStream out = socket.getOutputStream();
		out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found")
				+ "\r\nAccess-Control-Allow-Origin: *\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
		out.flush();
	}
}
