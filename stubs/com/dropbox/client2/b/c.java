// Stand-in for the Dropbox SDK 1.x AppKeyPair (see com.dropbox.client2.a_2).
package com.dropbox.client2.b;

public class c extends e {
	public c(String key, String secret) {
		super(key, secret);
	}
}
