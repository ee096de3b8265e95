// Stand-in for the Dropbox SDK 1.x DropboxException (see com.dropbox.client2.DropboxAPI).
package com.dropbox.client2.exception;

public class DropboxException extends Exception {
	public DropboxException(String message) {
		super(message);
	}
}
