// Stand-in for the Dropbox SDK 1.x Session (see com.dropbox.client2.DropboxAPI), with its AccessType.
package com.dropbox.client2.session;

public interface Session {
	/** Session.AccessType */
	enum AccessType {
		DROPBOX, APP_FOLDER
	}
}
