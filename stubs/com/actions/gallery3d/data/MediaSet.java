// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): the pictures (type bit 1) and videos (type bit 4) of the media store, newest first.
package com.actions.gallery3d.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class MediaSet extends MediaObject {
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 4;

	private static final BitmapPool thumbPool = new BitmapPool();
	private static final BitmapPool microThumbPool = new BitmapPool();
	private static final BitmapPool bufferPool = new BitmapPool();

	private final Context context;
	private final int typeBits;
	private final List<MediaItem> items = new ArrayList<MediaItem>();
	private long dataVersion;
	private final List<ContentListener> listeners = new ArrayList<ContentListener>();
	private ContentObserver observer;

	public MediaSet(Context context, Path path, int typeBits) {
		super(path);
		this.context = context;
		this.typeBits = typeBits;
	}

	public static BitmapPool getThumbPool() {
		return thumbPool;
	}

	public static BitmapPool getMicroThumbPool() {
		return microThumbPool;
	}

	public static BitmapPool getBufferPool() {
		return bufferPool;
	}

	/** Reads the media store again; the data version counts the reloads. */
	public synchronized long reload() {
		items.clear();
		if ((typeBits & MEDIA_TYPE_IMAGE) != 0) {
			query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image");
		}
		if ((typeBits & MEDIA_TYPE_VIDEO) != 0) {
			query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video");
		}
		return ++dataVersion;
	}

	private void query(Uri base, String kind) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(base, new String[] { MediaStore.MediaColumns._ID,
					MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE }, null, null,
					MediaStore.MediaColumns.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				long id = cursor.getLong(0);
				items.add(new MediaItem(new Path("/local/" + kind + "/" + id), ContentUris.withAppendedId(base, id),
						cursor.getString(1), cursor.getString(2)));
			}
		} catch (RuntimeException e) {
			// no media store on this phone: an empty set
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public synchronized int getMediaItemCount() {
		return items.size();
	}

	public synchronized ArrayList<MediaItem> getMediaItem(int start, int count) {
		int end = Math.min(items.size(), start + count);
		return new ArrayList<MediaItem>(items.subList(Math.min(start, end), end));
	}

	public synchronized long getDataVersion() {
		return dataVersion;
	}

	synchronized MediaItem find(Path path) {
		for (MediaItem item : items) {
			if (item.getPath().equals(path)) {
				return item;
			}
		}
		return null;
	}

	/** The index of the item of this path, looked for from the hint on; -1 when the set has none. */
	public synchronized int getIndexOfItem(Path path, int hint) {
		for (int i = 0; i < items.size(); i++) {
			int index = (hint + i) % items.size();
			if (items.get(index).getPath().equals(path)) {
				return index;
			}
		}
		return -1;
	}

	/** Listens to the media store while any content listener is added. */
	public void addContentListener(ContentListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
			if (observer == null) {
				observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
					@Override
					public void onChange(boolean selfChange) {
						notifyContentChanged();
					}
				};
				if ((typeBits & MEDIA_TYPE_IMAGE) != 0) {
					context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
				}
				if ((typeBits & MEDIA_TYPE_VIDEO) != 0) {
					context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer);
				}
			}
		}
	}

	public void removeContentListener(ContentListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
			if (listeners.isEmpty() && observer != null) {
				context.getContentResolver().unregisterContentObserver(observer);
				observer = null;
			}
		}
	}

	void notifyContentChanged() {
		List<ContentListener> copy;
		synchronized (listeners) {
			copy = new ArrayList<ContentListener>(listeners);
		}
		for (ContentListener listener : copy) {
			listener.onContentDirty();
		}
	}
}
