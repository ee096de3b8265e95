// Stand-in for the old Dropbox Android SDK 1.x (com.dropbox.client2.DropboxAPI, kept under the
// obfuscated names the callers use), a cloud sign-in service no registry serves. A plain
// stand-in: no account can be linked, so every call on the service throws a_2 (DropboxException).
package com.dropbox.client2;

import java.io.OutputStream;
import java.util.Date;
import java.util.List;

public class a_2<S extends com.dropbox.client2.b.d> {
	private final S session;

	public a_2(S session) {
		this.session = session;
	}

	/** The session (DropboxAPI.getSession). */
	public S a() {
		return session;
	}

	/** A folder or file's metadata (DropboxAPI.metadata). */
	public d a(String path, int fileLimit, String hash, boolean list, String rev) throws com.dropbox.client2.a.a_2 {
		throw notLinked();
	}

	/** A streaming link to a file (DropboxAPI.media). */
	public c a(String path, boolean ssl) throws com.dropbox.client2.a.a_2 {
		throw notLinked();
	}

	/** Downloads a file (DropboxAPI.getFile). */
	public void a(String path, String rev, OutputStream out, b_2 listener) throws com.dropbox.client2.a.a_2 {
		throw notLinked();
	}

	private static com.dropbox.client2.a.a_2 notLinked() {
		return new com.dropbox.client2.a.a_2("no Dropbox account is linked");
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
