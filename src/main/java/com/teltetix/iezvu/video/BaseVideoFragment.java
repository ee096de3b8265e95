/*
 * Shows a two-column grid of the folders that hold matching videos, then the videos inside a
 * tapped folder, and hands a tapped video with a playlist to the hosting activity. After the
 * activity is created, a background task queries the media store with the subclass's glob
 * patterns, reduces the hits to distinct parent folders and installs them as the root adapter.
 * Tapping a folder swaps in an adapter of files passing the subclass's filter, and canDismiss
 * swaps the root adapter back. The host must be a VideoSelectActivity, since the click handler
 * casts to it.
 */
package com.teltetix.iezvu.video;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltetix.ezdisplay.activity.Dismissable;
import com.teltetix.ezdisplay.imageloader.ImageLoaderHolder;
import com.delta.qumicast.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class BaseVideoFragment extends Fragment implements Dismissable {
	private GridView gridView = null;
	/**
	 * Holds the root folder list set by the load task. It stays unchanged while a folder's file
	 * list is shown, which is how canDismiss finds its way back.
	 */
	private FileGridAdapter adapter = null;
	private ProgressBar progressBar = null;
	private LruCache<String, Bitmap> bitmapCache;

	private class FileGridAdapter extends BaseAdapter
	{
		private LayoutInflater inflater = null;
		private ArrayList<File> files = null;

		public FileGridAdapter(ArrayList<File> files){
			this.files = files;
		}

		@Override
		public int getCount() {
			return files.size();
		}

		public File getFile(int position){
			return files.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getFile(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The inflater is fetched once, from the first parent's context, and reused for every
			// later cell.
			if(inflater == null)
				inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Recycled views come back with the previous cell's content, so each branch below sets
			// the icon again.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.video_grid, null);
			}
			File file = getFile(position);
			if(file.isDirectory()){
				ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
				imageView.setImageResource(R.drawable.ic_videogrid_folder);

			}else{
				// File cells hide the second image and show the video icon as a placeholder until
				// the image loader replaces it with a thumbnail.
				convertView.findViewById(R.id.imageView2).setVisibility(View.GONE);
				ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
				imageView.setImageResource(R.drawable.ic_videogrid_video);

				String showString = Uri.decode(Uri.fromFile(file).toString());
				ImageLoaderHolder.getImageLoader(getActivity()).displayImage(showString, imageView);
			}

			TextView textView1 = (TextView) convertView.findViewById(R.id.textView1);
			textView1.setText(getFile(position).getName());

			return convertView;
		}


	}

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The budget is one twelfth of the heap ceiling in kilobytes. For example, a 96 MB
		// maxMemory gives 98304 KB / 12 = 8192 KB.
		final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 12;
		bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return value.getByteCount() / 1024;
			}
		};
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_select_page, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		gridView = (GridView) view.findViewById(R.id.primary_grid);
		gridView.setNumColumns(2);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Adapter adapter = parent.getAdapter();
				File file = (File) adapter.getItem(position);
				// A folder tap lists only regular files that pass the subclass filter, sorted by
				// path. A folder that cannot be listed returns null and so shows an empty grid.
				if(file.isDirectory()){
					File[] files = file.listFiles(getFileFilter());
					if (files == null)
						files = new File[0];
					Arrays.sort(files);
					ArrayList<File> fileList = new ArrayList<File>();
					for (File f : Arrays.asList(files)) {
						if (f.isFile())
							fileList.add(f);
					}
					FileGridAdapter folderAdapter = new FileGridAdapter(fileList);
					// Only the grid's adapter changes here; the root list in the adapter field is
					// kept for canDismiss.
					gridView.setAdapter(folderAdapter);
				}else{
					Intent intent = new Intent();
					ArrayList<String> playlist = new ArrayList<String>();
					// Rotates the grid's items so the tapped one comes first. With four files and
					// position 2, the playlist is items 2, 3, 0, 1, each as its path string.
					for (int i = 0; i < adapter.getCount(); i++) {
						playlist.add(adapter.getItem((position + i) % adapter.getCount()).toString());
					}
					intent.setData(Uri.fromFile(file));
					intent.putStringArrayListExtra("com.teltetix.iezvu.urldivertinfoclass.playlist_bundle_item_key", playlist);
					((VideoSelectActivity)getActivity()).handleFileSelection(intent);
				}
			}
		});
		// The whole inflated layout, holding the grid and the progress bar, is returned as the
		// fragment's view.
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each activity creation starts a fresh load, and the result reaches the grid on the main
		// thread through onPostExecute.
		new FileLoadTask().execute();
	}
	
	private class FileLoadTask extends AsyncTask<Void,Void,FileGridAdapter> {
		private final Uri contentUri = MediaStore.Files.getContentUri("external");
		private final String[] projection = { 
				MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_ADDED,
				MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.TITLE
		};
		/**
		 * Matches rows that are videos or have no media type and whose path fits any of the
		 * patterns. The number of placeholders must equal the length of getGlobPatterns.
		 */
		private final String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
				+ " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE + ") AND ( "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? OR "
				+ MediaStore.Files.FileColumns.DATA + " like ? )";
		/**
		 * This is read when the task is constructed, so the subclass's pattern array must already
		 * exist. It does, because tasks are only created in onActivityCreated.
		 */
		private final String[] selectionArgs = getGlobPatterns();
		@Override
		protected FileGridAdapter doInBackground(Void... params) {
			return loadFiles(params);
		}
		@Override
		protected void onPostExecute(FileGridAdapter result) {
			displayResult(result);
		}
		
		protected FileGridAdapter loadFiles(Void... params){
			FileGridAdapter adapter;
			// A fragment that is no longer attached runs no query and returns null. displayResult
			// then drops that null because it checks isAdded again.
			if (!isAdded()) {
				adapter = null;

			} else{
				// Rows come newest first, so folders appear in order of their most recently added
				// matching video.
				Cursor videoCursor = getActivity().getContentResolver().query(contentUri, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
				ArrayList<String> files = new ArrayList<String>();
				if (videoCursor != null) {
					int column_index = videoCursor.getColumnIndex(MediaStore.Video.Media.DATA);
					// Walks the cursor by its count, advancing unless on the last row; an empty
					// cursor runs zero iterations.
					videoCursor.moveToFirst();
					int videoCount = videoCursor.getCount();
					for (int i = 0; i < videoCount; i++) {
						String path = videoCursor.getString(column_index);

						// try to get rid of hidden files
						String[] nodes = path.split("/");
						// Any segment beginning with a dot hides the whole path, as in
						// /sdcard/.cache/a.mp4. The empty segment before the leading slash never
						// counts.
						boolean isHidden = false;
						for (String node : nodes) {
							if (node.startsWith(".")) {
								isHidden = true;
								break;
							}
						}
						if (!isHidden) {
							// remove lastPathSegment
							String firstPath = path.substring(0, path.length() - nodes[nodes.length-1].length()-1);
							// Repeats are dropped, so each folder appears once, at the position of
							// its newest video.
							if (!files.contains(firstPath))
								files.add(firstPath);
						}

						if (!videoCursor.isLast())
							videoCursor.moveToNext();
					}
				}
				ArrayList<File> fileList = new ArrayList<File>();
				for (String path : files) {
					fileList.add(new File(path));
				}
				adapter = new FileGridAdapter(fileList);
			}
			return adapter;
		}
		protected void displayResult(FileGridAdapter result) {
			// The result is discarded if the fragment detached while loading. Otherwise it becomes
			// the root list and the spinner is hidden.
			if(isAdded()){
				adapter = result;
				gridView.setAdapter(adapter);
				progressBar.setVisibility(View.INVISIBLE);
			}
		}
	}


	@Override
	public boolean canDismiss() {
		// Returns true only when a folder's file list was showing and has now been replaced by the
		// root list. It returns false before any load finishes or when the root list is already
		// showing.
		if (!(adapter == null) && !(gridView == null) && !adapter.equals(gridView.getAdapter())) {
			gridView.setAdapter(adapter);
			return true;
		}
		return false;
	}
	protected abstract FileFilter getFileFilter();
	
	protected abstract String[] getGlobPatterns();

}
