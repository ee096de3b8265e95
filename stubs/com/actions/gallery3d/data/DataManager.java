// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): names the media sets and items of the media store by path: /local/all/<type bits> for a set,
// /local/image/<id> and /local/video/<id> for items.
package com.actions.gallery3d.data;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

public class DataManager {
	private final Context context;
	private final HashMap<String, MediaSet> sets = new HashMap<String, MediaSet>();
	private boolean paused = true;

	public DataManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The path of the set of all media of these type bits. */
	public String getMediaPath(int typeBits) {
		return "/local/all/" + typeBits;
	}

	public synchronized MediaSet getMediaSet(String path) {
		MediaSet set = sets.get(path);
		if (set == null) {
			String[] parts = path.substring(1).split("/");
			set = new MediaSet(context, new Path(path), Integer.parseInt(parts[parts.length - 1]));
			sets.put(path, set);
		}
		return set;
	}

	/** The path of a media store uri of this MIME type, or null when it names none. */
	public Path findPathByUri(Uri uri, String mimeType) {
		if (uri == null || !"content".equals(uri.getScheme()) || !MediaStore.AUTHORITY.equals(uri.getAuthority())) {
			return null;
		}
		long id;
		try {
			id = ContentUris.parseId(uri);
		} catch (RuntimeException e) {
			return null;
		}
		if (id < 0) {
			return null;
		}
		String kind = mimeType != null && mimeType.startsWith("video/") ? "video" : "image";
		return new Path("/local/" + kind + "/" + id);
	}

	/** The item a path names, or null when the media store has none. */
	public MediaObject getMediaObject(Path path) {
		String[] parts = path.split();
		if (parts.length != 3 || !"local".equals(parts[0])) {
			return null;
		}
		MediaSet all = getMediaSet(getMediaPath(MediaSet.MEDIA_TYPE_IMAGE | MediaSet.MEDIA_TYPE_VIDEO));
		all.reload();
		return all.find(path);
	}

	public void resume() {
		paused = false;
	}

	public void pause() {
		paused = true;
	}
}
