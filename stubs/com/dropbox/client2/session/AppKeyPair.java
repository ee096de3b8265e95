// Stand-in for the Dropbox SDK 1.x AppKeyPair (see com.dropbox.client2.DropboxAPI).
package com.dropbox.client2.session;

public class AppKeyPair extends TokenPair {
	public AppKeyPair(String key, String secret) {
		super(key, secret);
	}
}
