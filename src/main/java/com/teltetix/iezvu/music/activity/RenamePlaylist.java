package com.teltetix.iezvu.music.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;

import com.delta.qumicast.R;

/**
 * Renames the playlist whose id comes under "rename"; the result is OK when it was renamed.
 */
public class RenamePlaylist extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final long playlistId = getIntent().getLongExtra("rename", -1);
		final EditText nameText = new EditText(this);
		nameText.setSingleLine(true);
		new AlertDialog.Builder(this)
				.setTitle(R.string.rename_playlist)
				.setView(nameText)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = nameText.getText().toString().trim();
						if (!name.isEmpty() && playlistId >= 0) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Audio.Playlists.NAME, name);
							int rows = getContentResolver().update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values,
									MediaStore.Audio.Playlists._ID + "=?", new String[] { Long.toString(playlistId) });
							setResult(rows > 0 ? RESULT_OK : RESULT_CANCELED);
						}
						finish();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				})
				.show();
	}
}
