package com.teltetix.falcon;

import com.teltetix.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds the projectors (casting dongles) on the network.
 *
 * A search sends the probe {@link #SEARCH_PROBE} by UDP to port {@link #SEARCH_PORT} of the
 * broadcast address, or of one host for {@link #search(String)}, once every
 * {@link #PROBE_INTERVAL_MS}. A projector answers from its own address with one JSON object:
 * {@code {"name":"...","model":"...","parameters":{"key":"value",...}}}. Answers that are not
 * such an object are ignored. A projector that has not answered for {@link #EXPIRY_MS} is
 * removed. The broadcast address is the setting {@link #SEARCH_ADDRESS_PROPERTY}, if set.
 */
public class Falcon {
	private static final String TAG = "Falcon";
	public static final int SEARCH_PORT = 2425;
	public static final String SEARCH_PROBE = "FALCON_SEARCH";
	/** system property naming the address the search probes go to */
	public static final String SEARCH_ADDRESS_PROPERTY = "falcon.search.address";
	public static final String BROADCAST_ADDRESS = "255.255.255.255";
	static final int PROBE_INTERVAL_MS = 1000;
	static final int EXPIRY_MS = 5000;
	private static final int MAX_REPLY_SIZE = 8192;

	public interface SearchResultListener {
		void onProjectorAdded(Falcon falcon, ProjectorInfo projectorInfo);

		void onProjectorRemoved(Falcon falcon, ProjectorInfo projectorInfo);
	}

	/**
	 * A projector as it answered the search.
	 */
	public static class ProjectorInfo {
		private final String name;
		private final InetAddress address;
		private final String model;
		private final Map<String, String> parameters;

		public ProjectorInfo(String name, InetAddress address, String model, Map<String, String> parameters) {
			this.name = name;
			this.address = address;
			this.model = model;
			this.parameters = parameters == null ? new HashMap<String, String>() : parameters;
		}

		public String getName() {
			return name;
		}

		public InetAddress getAddress() {
			return address;
		}

		public String getModel() {
			return model;
		}

		public String getParameter(String key) {
			return parameters.get(key);
		}

		public Map<String, String> getParameters() {
			return Collections.unmodifiableMap(parameters);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (!(o instanceof ProjectorInfo)) return false;
			ProjectorInfo other = (ProjectorInfo) o;
			return address.equals(other.address) && (name == null ? other.name == null : name.equals(other.name));
		}

		@Override
		public int hashCode() {
			return 31 * address.hashCode() + (name == null ? 0 : name.hashCode());
		}

		/**
		 * Reads one answer to the search probe.
		 * @return null when the answer is not a projector's.
		 */
		static ProjectorInfo parse(byte[] data, int length, InetAddress from) {
			try {
				JSONObject json = new JSONObject(new String(data, 0, length, StandardCharsets.UTF_8));
				String name = json.optString("name", "");
				if (name.isEmpty()) return null;
				Map<String, String> parameters = new HashMap<String, String>();
				JSONObject params = json.optJSONObject("parameters");
				if (params != null) {
					Iterator<String> keys = params.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						parameters.put(key, params.optString(key));
					}
				}
				return new ProjectorInfo(name, from, json.optString("model", ""), parameters);
			} catch (JSONException e) {
				return null;
			}
		}
	}

	private static Falcon instance;

	private final List<SearchResultListener> listeners = new CopyOnWriteArrayList<SearchResultListener>();
	/** projectors by address, with the time each last answered */
	private final Map<InetAddress, ProjectorInfo> projectors = new LinkedHashMap<InetAddress, ProjectorInfo>();
	private final Map<InetAddress, Long> lastSeen = new HashMap<InetAddress, Long>();
	private SearchThread searchThread;

	public static synchronized Falcon getInstance() {
		if (instance == null) {
			instance = new Falcon();
		}
		return instance;
	}

	public void addSearchResultListener(SearchResultListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeSearchResultListener(SearchResultListener listener) {
		listeners.remove(listener);
	}

	public List<ProjectorInfo> getProjectorInfoList() {
		synchronized (projectors) {
			return new ArrayList<ProjectorInfo>(projectors.values());
		}
	}

	/**
	 * Searches the whole network, until {@link #stopSearch()}.
	 */
	public void search() {
		startSearch(System.getProperty(SEARCH_ADDRESS_PROPERTY, BROADCAST_ADDRESS));
	}

	/**
	 * Searches the one host given (a name or an address), until {@link #stopSearch()}.
	 */
	public void search(String targetHost) {
		startSearch(targetHost);
	}

	private synchronized void startSearch(String target) {
		if (searchThread != null) {
			searchThread.target = target;
			return;
		}
		searchThread = new SearchThread(target);
		searchThread.start();
	}

	/**
	 * Stops searching and forgets the projectors found, so that the next search reports them
	 * again.
	 */
	public synchronized void stopSearch() {
		if (searchThread != null) {
			searchThread.quit();
			searchThread = null;
		}
		synchronized (projectors) {
			projectors.clear();
			lastSeen.clear();
		}
	}

	void onReply(ProjectorInfo info) {
		boolean added;
		synchronized (projectors) {
			added = !info.equals(projectors.get(info.getAddress()));
			projectors.put(info.getAddress(), info);
			lastSeen.put(info.getAddress(), System.currentTimeMillis());
		}
		if (added) {
			for (SearchResultListener listener : listeners) {
				listener.onProjectorAdded(this, info);
			}
		}
	}

	void removeExpired() {
		List<ProjectorInfo> removed = new ArrayList<ProjectorInfo>();
		long now = System.currentTimeMillis();
		synchronized (projectors) {
			Iterator<Map.Entry<InetAddress, Long>> it = lastSeen.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<InetAddress, Long> entry = it.next();
				if (now - entry.getValue() > EXPIRY_MS) {
					it.remove();
					removed.add(projectors.remove(entry.getKey()));
				}
			}
		}
		for (ProjectorInfo info : removed) {
			for (SearchResultListener listener : listeners) {
				listener.onProjectorRemoved(this, info);
			}
		}
	}

	private class SearchThread extends Thread {
		volatile String target;
		private volatile boolean running = true;
		private DatagramSocket socket;

		SearchThread(String target) {
			super("Falcon search");
			this.target = target;
			setDaemon(true);
		}

		void quit() {
			running = false;
			DatagramSocket s = socket;
			if (s != null) s.close();
		}

		@Override
		public void run() {
			try {
				socket = new DatagramSocket();
				socket.setBroadcast(true);
				socket.setSoTimeout(PROBE_INTERVAL_MS / 4);
			} catch (SocketException e) {
				Logger.error(TAG, "search socket: " + e);
				return;
			}
			byte[] probe = SEARCH_PROBE.getBytes(StandardCharsets.UTF_8);
			byte[] buffer = new byte[MAX_REPLY_SIZE];
			long nextProbe = 0;
			while (running) {
				try {
					if (System.currentTimeMillis() >= nextProbe) {
						nextProbe = System.currentTimeMillis() + PROBE_INTERVAL_MS;
						InetAddress address = InetAddress.getByName(target);
						socket.send(new DatagramPacket(probe, probe.length, address, SEARCH_PORT));
						removeExpired();
					}
					DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
					socket.receive(reply);
					ProjectorInfo info = ProjectorInfo.parse(reply.getData(), reply.getLength(), reply.getAddress());
					if (info != null && running) {
						onReply(info);
					}
				} catch (SocketTimeoutException e) {
					// no answer in this slice; probe again when it is time
				} catch (IOException e) {
					if (!running) break;
					// an unknown host or an unreachable network: try again at the next probe
					Logger.warn(TAG, "search: " + e);
					try {
						Thread.sleep(Math.max(0, nextProbe - System.currentTimeMillis()));
					} catch (InterruptedException ie) {
						break;
					}
				}
			}
			socket.close();
		}
	}
}
