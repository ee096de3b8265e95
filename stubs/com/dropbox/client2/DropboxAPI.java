// Stand-in for the old Dropbox Android SDK 1.x (com.dropbox.client2.DropboxAPI, with the members
// the callers use), a cloud storage service no registry serves. It speaks the
// storage API (metadata, files, media links) to the storage server named by the system property
// dropbox.api.url, which points at the loopback cloud stand-in; with no server, or no account
// linked, every call throws DropboxException.
package com.dropbox.client2;

import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.Session;
import com.dropbox.client2.session.TokenPair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DropboxAPI<S extends Session> {
	/** the system property naming the storage server */
	public static final String API_URL_PROPERTY = "dropbox.api.url";
	private static final int TIMEOUT_MS = 10000;

	private final S session;

	public DropboxAPI(S session) {
		this.session = session;
	}

	/** The session. */
	public S getSession() {
		return session;
	}

	/** A folder or file's metadata, a folder with its entries. */
	public Entry metadata(String path, int fileLimit, String hash, boolean list, String rev) throws DropboxException {
		HttpURLConnection connection = open("/1/metadata/dropbox" + path + "?list=" + list, "GET");
		try {
			return Entry.parse(new JSONObject(new String(readAll(connection.getInputStream()), "UTF-8")));
		} catch (IOException e) {
			throw new DropboxException(e.toString());
		} catch (JSONException e) {
			throw new DropboxException(e.toString());
		} finally {
			connection.disconnect();
		}
	}

	/** A streaming link to a file. */
	public DropboxLink media(String path, boolean ssl) throws DropboxException {
		HttpURLConnection connection = open("/1/media/dropbox" + path, "POST");
		try {
			JSONObject link = new JSONObject(new String(readAll(connection.getInputStream()), "UTF-8"));
			return new DropboxLink(link.getString("url"), new Date(link.optLong("expires")));
		} catch (IOException e) {
			throw new DropboxException(e.toString());
		} catch (JSONException e) {
			throw new DropboxException(e.toString());
		} finally {
			connection.disconnect();
		}
	}

	/** Downloads a file, telling the listener of the bytes done. */
	public void getFile(String path, String rev, OutputStream out, ProgressListener listener) throws DropboxException {
		HttpURLConnection connection = open("/1/files/dropbox" + path, "GET");
		try {
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[8192];
			long done = 0;
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				done += n;
				if (listener != null) listener.onProgress(done, total);
			}
			out.close();
		} catch (IOException e) {
			throw new DropboxException(e.toString());
		} finally {
			connection.disconnect();
		}
	}

	/** A request of the linked account; refused at once when none is linked or no server is set. */
	private HttpURLConnection open(String path, String method) throws DropboxException {
		String server = System.getProperty(API_URL_PROPERTY);
		TokenPair token = session instanceof AndroidAuthSession
				? ((AndroidAuthSession) session).getAccessTokenPair() : null;
		if (server == null || token == null) {
			throw new DropboxException("no Dropbox account is linked");
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(server + path.replace(" ", "%20")).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestProperty("Authorization", "OAuth oauth_token=\"" + token.key + "\"");
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				throw new DropboxException("server answered " + status);
			}
			return connection;
		} catch (IOException e) {
			throw new DropboxException(e.toString());
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** A file or folder. */
	public static class Entry {
		/** size in bytes */
		public long bytes;
		/** is a folder */
		public boolean isDir;
		/** path */
		public String path;
		/** MIME type */
		public String mimeType;
		/** revision */
		public String rev;
		/** a folder's entries */
		public List<Entry> contents;

		/** The last part of the path. */
		public String fileName() {
			int slash = path.lastIndexOf('/');
			return slash >= 0 ? path.substring(slash + 1) : path;
		}

		/** The folder the entry is in. */
		public String parentPath() {
			int slash = path.lastIndexOf('/');
			return slash > 0 ? path.substring(0, slash) : "/";
		}

		static Entry parse(JSONObject json) throws JSONException {
			Entry entry = new Entry();
			entry.bytes = json.optLong("bytes");
			entry.isDir = json.optBoolean("is_dir");
			entry.path = json.getString("path");
			entry.mimeType = json.optString("mime_type", null);
			entry.rev = json.optString("rev", null);
			JSONArray contents = json.optJSONArray("contents");
			if (contents != null) {
				entry.contents = new ArrayList<Entry>();
				for (int k = 0; k < contents.length(); k++) {
					entry.contents.add(parse(contents.getJSONObject(k)));
				}
			}
			return entry;
		}
	}

	/** A link to a file and when it expires. */
	public static class DropboxLink {
		public final String url;
		public final Date expires;

		public DropboxLink(String url, Date expires) {
			this.url = url;
			this.expires = expires;
		}
	}
}
