// Stand-in for the Dropbox SDK 1.x AndroidAuthSession (see com.dropbox.client2.DropboxAPI). A session is
// linked once it holds an access token: one stored from an earlier sign-in, or the one the
// sign-in page (AuthActivity) got from the storage server.
package com.dropbox.client2.android;

import android.content.Context;
import android.content.Intent;

import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;
import com.dropbox.client2.session.TokenPair;

public class AndroidAuthSession implements Session {
	private final AppKeyPair appKeys;
	private AccessTokenPair accessToken;

	public AndroidAuthSession(AppKeyPair appKeys, Session.AccessType accessType) {
		this.appKeys = appKeys;
	}

	public AndroidAuthSession(AppKeyPair appKeys, Session.AccessType accessType, AccessTokenPair accessToken) {
		this(appKeys, accessType);
		this.accessToken = accessToken;
	}

	/** Whether the last sign-in succeeded. */
	public boolean authenticationSuccessful() {
		return AuthActivity.result != null;
	}

	/** Takes the token of the sign-in that succeeded. */
	public void finishAuthentication() {
		AccessTokenPair token = AuthActivity.result;
		if (token == null) {
			throw new IllegalStateException("no Dropbox sign-in took place");
		}
		AuthActivity.result = null;
		accessToken = token;
	}

	/** The session's access token. */
	public TokenPair getAccessTokenPair() {
		return accessToken;
	}

	/** Whether an account is linked. */
	public boolean isLinked() {
		return accessToken != null;
	}

	/** Forgets the account. */
	public void unlink() {
		accessToken = null;
	}

	/** Starts a sign-in: opens the sign-in page for this app's key. */
	public void startAuthentication(Context context) {
		AuthActivity.result = null;
		Intent intent = new Intent(context, AuthActivity.class).putExtra(AuthActivity.EXTRA_CONSUMER_KEY, appKeys.key);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
