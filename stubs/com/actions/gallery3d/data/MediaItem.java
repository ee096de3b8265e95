// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): one picture or video of the media store.
package com.actions.gallery3d.data;

import android.net.Uri;

public class MediaItem extends MediaObject {
	private final Uri contentUri;
	private final String name;
	private final String mimeType;

	public MediaItem(Path path, Uri contentUri, String name, String mimeType) {
		super(path);
		this.contentUri = contentUri;
		this.name = name;
		this.mimeType = mimeType;
	}

	public Uri getContentUri() {
		return contentUri;
	}

	public String getName() {
		return name;
	}

	public String getMimeType() {
		return mimeType;
	}
}
