package com.teltetix.ezdisplay.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.AsyncServerSocket;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.teltetix.util.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The local AndroidAsync HTTP server that the scripts injected into web pages talk to, on the
 * loopback address. The path answers with {@link CustomResponseCache}: "?action=callback" with
 * the found video's fields, "?action=playlist" with a playlist's data, and otherwise fetches
 * (and caches) the "url" for the page; the path + "/head" answers with
 * {@link HeadRequestCallback}. The listener hears of videos and playlists on the main thread.
 */
public class JsBridge {
	private static final String TAG = JsBridge.class.getSimpleName();

	public interface JsBridgeListener {
		void onVideoFound(String json);

		void onPlaylistFound(String json);
	}

	private final Context context;
	private final int requestedPort;
	private final String path;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile JsBridgeListener listener;
	private AsyncHttpServer server;
	private AsyncServerSocket serverSocket;
	private CustomResponseCache callback;

	private JsBridge(Context context, int port, String path) {
		this.context = context;
		this.requestedPort = port;
		this.path = path;
	}

	/**
	 * A bridge on the port (0 for any free one) answering under the path.
	 */
	public static JsBridge create(Context context, int port, String path) {
		return new JsBridge(context, port, path);
	}

	public void setListener(JsBridgeListener listener) {
		this.listener = listener;
	}

	public synchronized void start() {
		if (serverSocket != null) {
			return;
		}
		callback = new CustomResponseCache(context.getCacheDir(), new CachedHttpRequestCallback.CallbackListener() {
			@Override
			public void onCallback(final String json) {
				final JsBridgeListener l = listener;
				if (l != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							l.onVideoFound(json);
						}
					});
				}
			}

			@Override
			public void onPlaylist(final String url) {
				final JsBridgeListener l = listener;
				if (l != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							l.onPlaylistFound(url);
						}
					});
				}
			}
		});
		server = new AsyncHttpServer();
		server.get(path, callback);
		server.post(path, callback);
		server.get(path + "/head", new HeadRequestCallback());
		try {
			serverSocket = AsyncServer.getDefault().listen(InetAddress.getByName("127.0.0.1"), requestedPort, server.getListenCallback());
		} catch (UnknownHostException e) {
			Logger.error(TAG, "cannot listen: " + e);
		}
		if (serverSocket == null) {
			stop();
		}
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop();
			server = null;
			serverSocket = null;
		}
		if (callback != null) {
			callback.close();
			callback = null;
		}
	}

	/**
	 * The url the page scripts call, or "" while the bridge is not running.
	 */
	public synchronized String getServerUrl() {
		return serverSocket == null ? "" : "http://127.0.0.1:" + serverSocket.getLocalPort() + path;
	}
}
