// Stand-in for the Dropbox SDK 1.x AndroidAuthSession (see com.dropbox.client2.a_2). A session is
// linked once it holds an access token: one stored from an earlier sign-in, or the one the
// sign-in page (AuthActivity) got from the storage server.
package com.dropbox.client2.android;

import android.content.Context;
import android.content.Intent;

import com.dropbox.client2.b.b_2;
import com.dropbox.client2.b.c;
import com.dropbox.client2.b.d;
import com.dropbox.client2.b.e;

public class a_2 implements d {
	private final c appKeys;
	private b_2 accessToken;

	public a_2(c appKeys, d.a_2 accessType) {
		this.appKeys = appKeys;
	}

	public a_2(c appKeys, d.a_2 accessType, b_2 accessToken) {
		this(appKeys, accessType);
		this.accessToken = accessToken;
	}

	/** Whether the last sign-in succeeded (authenticationSuccessful). */
	public boolean a() {
		return AuthActivity.result != null;
	}

	/** Takes the token of the sign-in that succeeded (finishAuthentication). */
	public void b() {
		b_2 token = AuthActivity.result;
		if (token == null) {
			throw new IllegalStateException("no Dropbox sign-in took place");
		}
		AuthActivity.result = null;
		accessToken = token;
	}

	/** The session's access token (getAccessTokenPair). */
	public e d() {
		return accessToken;
	}

	/** Whether an account is linked (isLinked). */
	public boolean g() {
		return accessToken != null;
	}

	/** Forgets the account (unlink). */
	public void h() {
		accessToken = null;
	}

	/** Starts a sign-in (startAuthentication): opens the sign-in page for this app's key. */
	public void a(Context context) {
		AuthActivity.result = null;
		Intent intent = new Intent(context, AuthActivity.class).putExtra(AuthActivity.EXTRA_CONSUMER_KEY, appKeys.a);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
