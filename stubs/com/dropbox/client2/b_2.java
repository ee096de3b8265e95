// Stand-in for the Dropbox SDK 1.x ProgressListener (see a_2): told of a download's progress.
package com.dropbox.client2;

public abstract class b_2 {
	/** Bytes done of the total (ProgressListener.onProgress). */
	public abstract void a(long progress, long total);
}
