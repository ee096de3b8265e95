/*
 * Lists the entries of the oliveoffice folder on external storage and opens a tapped entry in
 * MuPDFActivity. The folder is read again in each onResume, and one name array is given to both
 * the list adapter and the click listener, so a row's position picks the same name in both. A
 * click rebuilds the folder path from the storage root and sends the file's path as the data of a
 * view intent.
 */
package com.artifex.mupdf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.delta.qumicast.R;

import java.io.File;

public class FileBrowser extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.file_browser);
	}

	@Override
	protected void onResume() {
		super.onResume();
		File dir = new File(Environment.getExternalStorageDirectory(),
				"oliveoffice");
		String[] files = dir.list();
		// list() returns null when the folder is missing or unreadable
		if (files == null) {
			files = new String[0];
		}
		ListView lv = (ListView) findViewById(R.id.file_browser_list);
		lv.setAdapter(new FileListAdapter(files));
		lv.setOnItemClickListener(new FileClickListener(files));
	}

	class FileListAdapter extends BaseAdapter {
		String[] names;

		public FileListAdapter(String[] aNames) {
			names = aNames;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is made only when the list has no row to reuse, so the text size is
			// set once per created row and the text is replaced on every call.
			if (convertView == null) {
				convertView = new TextView(FileBrowser.this);
				((TextView) convertView).setTextSize(35);
			}

			((TextView) convertView).setText(names[position]);
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			// Rows are filled straight from names by position, so this returns null for every
			// position.
			return null;
		}

		@Override
		public int getCount() {
			return names.length;
		}
	}

	class FileClickListener implements AdapterView.OnItemClickListener {
		String[] names;

		public FileClickListener(String[] aNames) {
			names = aNames;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			File dir = new File(Environment.getExternalStorageDirectory(),
					"oliveoffice");
			// The absolute file path is parsed as the URI itself, with no file scheme added, so
			// the receiver sees a bare path.
			Uri uri = Uri.parse(new File(dir, names[position]).getAbsolutePath());
			Intent intent = new Intent(FileBrowser.this,
					com.artifex.mupdf.MuPDFActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
		}
	}
}
