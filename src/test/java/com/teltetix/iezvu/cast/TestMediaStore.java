package com.teltetix.iezvu.cast;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's media store with what the test made: one picture (a JPEG), one video file and the
 * music tracks, which are also the songs of its one playlist.
 */
public class TestMediaStore extends ContentProvider {
	static File picture;
	static File video;
	static final java.util.List<File> songs = new java.util.ArrayList<File>();
	/** what was last added to the media store */
	static ContentValues inserted;
	static final long PLAYLIST_ID = 5;
	/** what was last removed from the media store */
	static Uri deleted;

	static File makeSong(File dir, String name) throws IOException {
		File song = new File(dir, name);
		songs.add(song);
		FileOutputStream out = new FileOutputStream(song);
		out.write(new byte[] { 'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0 });
		out.write(name.getBytes("UTF-8"));
		out.close();
		return song;
	}

	static File makeVideo(File dir) throws IOException {
		File folder = new File(dir, "Movies");
		folder.mkdirs();
		video = new File(folder, "holiday.mp4");
		FileOutputStream out = new FileOutputStream(video);
		out.write(new byte[] { 0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2' });
		out.close();
		return video;
	}

	static File makePicture(File dir) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawColor(Color.rgb(200, 40, 40));
		picture = new File(dir, "red.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return picture;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < songs.size(); i++) {
				cursor.addRow(new Object[] { 7L + i, songs.get(i).getName(), "The Band", "First Album", 3L, songs.get(i).getAbsolutePath() });
			}
			return cursor;
		}
		if (uri.equals(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI)) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { PLAYLIST_ID, "Road Trip" });
			return cursor;
		}
		if (uri.equals(MediaStore.Audio.Playlists.Members.getContentUri("external", PLAYLIST_ID))) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < songs.size(); i++) {
				cursor.addRow(new Object[] { 7L + i, songs.get(i).getName(), songs.get(i).getAbsolutePath(), "The Band", "First Album", 3L });
			}
			return cursor;
		}
		if (uri.equals(MediaStore.Files.getContentUri("external"))) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Files.FileColumns.DATA });
			if (video != null) {
				cursor.addRow(new Object[] { video.getAbsolutePath() });
			}
			return cursor;
		}
		if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.MediaColumns._ID,
					MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE });
			if (picture != null) {
				cursor.addRow(new Object[] { 1L, "red.jpg", "image/jpeg" });
			}
			return cursor;
		}
		// nothing else: no other media
		return new MatrixCursor(projection);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (picture == null || !uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
			// no album art, no other files
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		inserted = values;
		return Uri.withAppendedPath(uri, "2");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		deleted = uri;
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
