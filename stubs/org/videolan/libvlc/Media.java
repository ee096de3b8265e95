// Stand-in for LibVLC 2.x Media (see LibVLC): what a player plays, by uri or path.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
	final Uri uri;

	public Media(LibVLC libVlc, Uri uri) {
		this.uri = uri;
	}

	public Media(LibVLC libVlc, String path) {
		this.uri = Uri.fromFile(new java.io.File(path));
	}
}
