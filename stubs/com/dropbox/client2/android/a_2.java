// Stand-in for the Dropbox SDK 1.x AndroidAuthSession (see com.dropbox.client2.a_2). A plain
// stand-in of a sign-in service: the sign-in never succeeds and no session is ever linked.
package com.dropbox.client2.android;

import android.content.Context;

import com.dropbox.client2.b.b_2;
import com.dropbox.client2.b.c;
import com.dropbox.client2.b.d;
import com.dropbox.client2.b.e;

public class a_2 implements d {
	private final c appKeys;

	public a_2(c appKeys, d.a_2 accessType) {
		this.appKeys = appKeys;
	}

	public a_2(c appKeys, d.a_2 accessType, b_2 accessToken) {
		this(appKeys, accessType);
	}

	/** Whether the last sign-in succeeded (authenticationSuccessful): never. */
	public boolean a() {
		return false;
	}

	/** Ends a sign-in (finishAuthentication): there is none to end. */
	public void b() {
		throw new IllegalStateException("no Dropbox sign-in took place");
	}

	/** The session's access token (getAccessTokenPair): none. */
	public e d() {
		return null;
	}

	/** Whether an account is linked (isLinked): never. */
	public boolean g() {
		return false;
	}

	/** Forgets the account (unlink). */
	public void h() {
	}

	/** Starts a sign-in (startAuthentication): the service is not reachable, nothing opens. */
	public void a(Context context) {
	}
}
