// Stand-in for the Dropbox SDK 1.x ProgressListener (see DropboxAPI): told of a download's progress.
package com.dropbox.client2;

public abstract class ProgressListener {
	/** Bytes done of the total. */
	public abstract void onProgress(long progress, long total);
}
