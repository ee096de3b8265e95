// Stand-in for the old Dropbox Android SDK 1.x (com.dropbox.client2.DropboxAPI, kept under the
// obfuscated names the callers use), a cloud storage service no registry serves. It speaks the
// storage API (metadata, files, media links) to the storage server named by the system property
// dropbox.api.url, which points at the loopback cloud stand-in; with no server, or no account
// linked, every call throws a_2 (DropboxException).
package com.dropbox.client2;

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

public class a_2<S extends com.dropbox.client2.b.d> {
	/** the system property naming the storage server */
	public static final String API_URL_PROPERTY = "dropbox.api.url";
	private static final int TIMEOUT_MS = 10000;

	private final S session;

	public a_2(S session) {
		this.session = session;
	}

	/** The session (DropboxAPI.getSession). */
	public S a() {
		return session;
	}

	/** A folder or file's metadata, a folder with its entries (DropboxAPI.metadata). */
	public d a(String path, int fileLimit, String hash, boolean list, String rev) throws com.dropbox.client2.a.a_2 {
		HttpURLConnection connection = open("/1/metadata/dropbox" + path + "?list=" + list, "GET");
		try {
			return d.parse(new JSONObject(new String(readAll(connection.getInputStream()), "UTF-8")));
		} catch (IOException e) {
			throw new com.dropbox.client2.a.a_2(e.toString());
		} catch (JSONException e) {
			throw new com.dropbox.client2.a.a_2(e.toString());
		} finally {
			connection.disconnect();
		}
	}

	/** A streaming link to a file (DropboxAPI.media). */
	public c a(String path, boolean ssl) throws com.dropbox.client2.a.a_2 {
		HttpURLConnection connection = open("/1/media/dropbox" + path, "POST");
		try {
			JSONObject link = new JSONObject(new String(readAll(connection.getInputStream()), "UTF-8"));
			return new c(link.getString("url"), new Date(link.optLong("expires")));
		} catch (IOException e) {
			throw new com.dropbox.client2.a.a_2(e.toString());
		} catch (JSONException e) {
			throw new com.dropbox.client2.a.a_2(e.toString());
		} finally {
			connection.disconnect();
		}
	}

	/** Downloads a file, telling the listener of the bytes done (DropboxAPI.getFile). */
	public void a(String path, String rev, OutputStream out, b_2 listener) throws com.dropbox.client2.a.a_2 {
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
				if (listener != null) listener.a(done, total);
			}
			out.close();
		} catch (IOException e) {
			throw new com.dropbox.client2.a.a_2(e.toString());
		} finally {
			connection.disconnect();
		}
	}

	/** A request of the linked account; refused at once when none is linked or no server is set. */
	private HttpURLConnection open(String path, String method) throws com.dropbox.client2.a.a_2 {
		String server = System.getProperty(API_URL_PROPERTY);
		com.dropbox.client2.b.e token = session instanceof com.dropbox.client2.android.a_2
				? ((com.dropbox.client2.android.a_2) session).d() : null;
		if (server == null || token == null) {
			throw new com.dropbox.client2.a.a_2("no Dropbox account is linked");
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(server + path.replace(" ", "%20")).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestProperty("Authorization", "OAuth oauth_token=\"" + token.a + "\"");
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				throw new com.dropbox.client2.a.a_2("server answered " + status);
			}
			return connection;
		} catch (IOException e) {
			throw new com.dropbox.client2.a.a_2(e.toString());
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

	/** A file or folder (DropboxAPI.Entry). */
	public static class d {
		/** size in bytes */
		public long a;
		/** is a folder */
		public boolean d;
		/** path */
		public String f;
		/** MIME type */
		public String i;
		/** revision */
		public String j;
		/** a folder's entries */
		public List<d> m;

		/** The last part of the path (Entry.fileName). */
		public String a() {
			int slash = f.lastIndexOf('/');
			return slash >= 0 ? f.substring(slash + 1) : f;
		}

		/** The folder the entry is in (Entry.parentPath). */
		public String b() {
			int slash = f.lastIndexOf('/');
			return slash > 0 ? f.substring(0, slash) : "/";
		}

		static d parse(JSONObject json) throws JSONException {
			d entry = new d();
			entry.a = json.optLong("bytes");
			entry.d = json.optBoolean("is_dir");
			entry.f = json.getString("path");
			entry.i = json.optString("mime_type", null);
			entry.j = json.optString("rev", null);
			JSONArray contents = json.optJSONArray("contents");
			if (contents != null) {
				entry.m = new ArrayList<d>();
				for (int k = 0; k < contents.length(); k++) {
					entry.m.add(parse(contents.getJSONObject(k)));
				}
			}
			return entry;
		}
	}

	/** A link to a file and when it expires (DropboxAPI.DropboxLink). */
	public static class c {
		public final String a;
		public final Date b;

		public c(String url, Date expires) {
			a = url;
			b = expires;
		}
	}
}
