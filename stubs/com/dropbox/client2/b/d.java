// Stand-in for the Dropbox SDK 1.x Session (see com.dropbox.client2.a_2), with its AccessType.
package com.dropbox.client2.b;

public interface d {
	/** Session.AccessType */
	enum a_2 {
		DROPBOX, APP_FOLDER
	}
}
