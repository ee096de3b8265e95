// Stand-in for the Dropbox SDK 1.x TokenPair (see com.dropbox.client2.a_2): a key and its secret.
package com.dropbox.client2.b;

public class e {
	public final String a;
	public final String b;

	public e(String key, String secret) {
		a = key;
		b = secret;
	}
}
