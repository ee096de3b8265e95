package com.teltetix.iezvu.music.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SubMenu;

import com.delta.qumicast.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The media store's playlists and tracks for the music screens.
 */
public class MusicPlaylistUtils {
	private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

	/**
	 * The tracks of a playlist, in its order: audio id, title, file, artist, album, album id.
	 */
	public static Cursor queryPlaylistItems(Context context, long playlistId) {
		Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
		return context.getContentResolver().query(members, new String[] {
				MediaStore.Audio.Playlists.Members.AUDIO_ID, MediaStore.Audio.AudioColumns.TITLE,
				MediaStore.Audio.AudioColumns.DATA, MediaStore.Audio.AudioColumns.ARTIST,
				MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.ALBUM_ID },
				null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
	}

	/**
	 * Starts a query of the playlists (id and name, by name) on the handler; a selection, when
	 * given, narrows them.
	 */
	public static void queryPlaylists(Context context, AsyncQueryHandler handler, String selection) {
		handler.startQuery(0, null, MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME },
				selection, null, MediaStore.Audio.Playlists.NAME);
	}

	/**
	 * Starts a query of the music tracks on the handler: id, title, artist, album, album id and
	 * the file, in the order the track list reads them into its items.
	 */
	public static void queryTracks(AsyncQueryHandler handler) {
		handler.startQuery(0, null, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
						MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
						MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA },
				MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
	}

	/**
	 * Fills the "add to playlist" menu: a "new playlist" entry (item 2), then one entry per
	 * playlist (item 3) whose intent carries the track and the playlist ids.
	 */
	public static void populateAddToPlaylistMenu(Context context, SubMenu menu, int groupId, long musicId) {
		menu.add(groupId, 2, 0, R.string.new_playlist);
		Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME }, null, null,
				MediaStore.Audio.Playlists.NAME);
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				Intent intent = new Intent();
				intent.putExtra("music.id.intentkey", musicId);
				intent.putExtra("playlist", cursor.getLong(0));
				menu.add(groupId, 3, 0, cursor.getString(1)).setIntent(intent);
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * Appends the tracks to the end of the playlist.
	 */
	public static void addToPlaylist(Context context, long[] musicIds, long playlistId) {
		ContentResolver resolver = context.getContentResolver();
		Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
		int base = 0;
		Cursor cursor = resolver.query(members, new String[] { MediaStore.Audio.Playlists.Members.PLAY_ORDER }, null, null,
				MediaStore.Audio.Playlists.Members.PLAY_ORDER + " DESC");
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				base = cursor.getInt(0) + 1;
			}
			cursor.close();
		}
		ContentValues[] values = new ContentValues[musicIds.length];
		for (int i = 0; i < musicIds.length; i++) {
			values[i] = new ContentValues();
			values[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base + i);
			values[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, musicIds[i]);
		}
		resolver.bulkInsert(members, values);
	}

	/**
	 * The album's cover, or defaultArt when it has none.
	 */
	public static Drawable loadAlbumArt(Context context, long albumId, Drawable defaultArt) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(ContentUris.withAppendedId(ALBUM_ART, albumId));
			Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
			return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : defaultArt;
		} catch (IOException | RuntimeException e) {
			return defaultArt;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
