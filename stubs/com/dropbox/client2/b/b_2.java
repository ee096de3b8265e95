// Stand-in for the Dropbox SDK 1.x AccessTokenPair (see com.dropbox.client2.a_2).
package com.dropbox.client2.b;

public class b_2 extends e {
	public b_2(String key, String secret) {
		super(key, secret);
	}
}
