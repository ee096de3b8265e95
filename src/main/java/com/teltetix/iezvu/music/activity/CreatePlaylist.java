package com.teltetix.iezvu.music.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;

import com.delta.qumicast.R;

/**
 * Asks for a name and makes an empty playlist of it; the result is OK when one was made.
 */
public class CreatePlaylist extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final EditText nameText = new EditText(this);
		nameText.setSingleLine(true);
		new AlertDialog.Builder(this)
				.setTitle(R.string.new_playlist)
				.setView(nameText)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = nameText.getText().toString().trim();
						if (!name.isEmpty()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Audio.Playlists.NAME, name);
							Uri uri = getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
							setResult(uri != null ? RESULT_OK : RESULT_CANCELED);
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
