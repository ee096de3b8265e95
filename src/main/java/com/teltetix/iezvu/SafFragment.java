/*
 * Lets the user pick any file with the system document picker and shows it on a remote device. On
 * creation it sends a standby image to the device and opens the picker. It then classifies the
 * picked URI by MIME type and opens a photo viewer, one of four document viewers inside
 * saf_root_view, or the media player window. Non-media URIs with no local path are first copied to
 * external storage on a worker thread behind a cancellable progress dialog. canDismiss removes the
 * open viewer and reopens the picker, and this repeats until the picker is cancelled, which
 * finishes the activity.
 */
package com.teltetix.iezvu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.activity.DocViewerFragment;
import com.teltetix.ezdisplay.activity.Dismissable;
import com.teltetix.ezdisplay.activity.ExcelViewerFragment;
import com.teltetix.ezdisplay.activity.PdfViewerFragment;
import com.teltetix.ezdisplay.activity.PhotoViewerFragment;
import com.teltetix.ezdisplay.activity.PowerPointViewerFragment;
import com.teltetix.ezdisplay.activity.SketchFragment;
import com.teltetix.ezdisplay.activity.WordViewerFragment;
import com.teltetix.ezdisplay.activity.StandByImageHelper;
import com.teltetix.ezdisplay.helper.DocumentTypes;
import com.teltetix.util.AppUtils2;
import com.delta.qumicast.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SafFragment extends Fragment implements Dismissable {

	private static final String TAG = SafFragment.class.toString();
	/**
	 * Tag of the viewer added most recently, used by canDismiss to find and remove it. It stays
	 * null until a photo or document viewer opens.
	 */
	private String currentTag = null;
	/**
	 * Set in onAttach and used for dialogs, the content resolver and the standby image, so those
	 * calls need the fragment to be attached.
	 */
	private Context context = null;
	private ProgressDialog progressDialog = null;
	/**
	 * Bound to the main looper in onAttach. The copy thread posts its result and its error dialog
	 * through it, so UI work runs on the main thread.
	 */
	private Handler handler = null;
	/**
	 * Set by the progress dialog's Cancel button and checked by readStream after each chunk.
	 * readStream clears it again when it aborts.
	 */
	private boolean cancelRequested = false;
	/**
	 * Handed to each viewer through setListener at the moment the viewer opens, so it must be set
	 * before then to reach that viewer.
	 */
	private SketchFragment.SketchHost sketchListener = null;

	/**
	 * Brings the copied File, typed as Object, back to the main thread once copyUriToStorage is
	 * done.
	 */
	private interface FileCopyCallback {
		void onFileCopied(Object file);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		context = activity;
		handler = new Handler(context.getMainLooper());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The picker opens before any view exists. onAttach has already run, so context and
		// handler are ready for showStandbyImage.
		launchFilePicker();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_saffragment, container, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		// 5566 is the request code launchFilePicker sends. Any other code, or a cancelled picker,
		// finishes the whole activity.
		if (requestCode != 5566 || resultCode != Activity.RESULT_OK) {
			getActivity().finish();
			return;
		}

		if (resultData != null) {
			handlePickedFile(resultData);
		}
	}

	@Override
	public boolean canDismiss() {
		// Only the viewer added last is tracked, and it is removed only if it is still in the
		// manager. The picker then reopens, and the method returns true in every case.
		if (null != currentTag) {
			Fragment fg = getFragmentManager().findFragmentByTag(currentTag);
			if (null != fg) {
				getFragmentManager().beginTransaction().remove(fg).commit();
			}
		}

		launchFilePicker();

		return true;
	}

	public void setSketchListener(SketchFragment.SketchHost listener) {
		this.sketchListener = listener;
	}

	private void launchFilePicker() {
		// The standby image is sent to the device before each pick, including after errors and
		// cancels, since all of those paths reopen the picker here.
		showStandbyImage();

		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");

		startActivityForResult(intent, 5566);
	}

	private void handlePickedFile(Intent intent) {
		final Uri uri = intent.getData();
		// Every branch below is decided by the resolver's MIME type for the URI.
		final String mimeType = context.getContentResolver().getType(uri);

		// Files with a local path are opened directly; media is streamed by URI;
		// anything else is copied to storage first.
		if (hasFilePath(uri)) {
			int type = getViewerType(mimeType);

			openByViewerType(type, uri);
		} else {
			if (1 == getViewerType(mimeType)) {
				openMediaPlayer(uri);
			} else {
				// Shown on the main thread before the worker starts. It is hidden again either by
				// the copy callback or on the error path.
				showProgress(true);

				// The copy runs on a worker thread so the UI thread is not blocked while the whole
				// stream is read.
				new Thread(new Runnable() {
					@Override
					public void run() {
						FileCopyCallback callback = new FileCopyCallback() {
							@Override
							public void onFileCopied(Object file) {
								showProgress(false);

								Uri savedUri = Uri.fromFile((File) file);
								// A file URI carries no type, so the original MIME type is
								// classified again. Type 1 cannot occur here because media took
								// the branch above, and a document type leads openByExtension to
								// the saved file's path.
								int type = getViewerType(mimeType);

								openByViewerType(type, savedUri);
							}
						};

						copyUriToStorage(uri, callback);
					}
				}).start();
			}
		}
	}

	// 3: document, 2: photo, 1: video or audio, 0: unsupported
	private int getViewerType(String mimeType) {
		int type;

		// The lists are checked in order, so a type in both counts as a document (3). For example,
		// video/mp4, if it is in neither list, reaches the prefix test and yields 1.
		if (null != DocumentTypes.find(mimeType, DocViewerFragment.supportedTypes)) {
			type = 3;
		} else if (null != DocumentTypes.find(mimeType, PhotoViewerFragment.SUPPORTED_TYPES)) {
			type = 2;
		} else if (mimeType.startsWith("video/") || mimeType.startsWith("audio/")) {
			type = 1;
		} else {
			type = 0;
		}

		return type;
	}

	private boolean hasFilePath(Uri uri) {
		// True when AppUtils2 can resolve the URI to a filesystem path. Such files are opened in
		// place, without a copy.
		return AppUtils2.getPath(getActivity(), uri) != null;
	}

	private DeviceInfo getDeviceInfo() {
		Bundle args = getArguments();
		// The arguments must hold the device under this key. The standby image and every viewer
		// read it from here.
		return args.getParcelable("device info bundle key");
	}

	private void openByViewerType(int type, Uri uri) {
		switch (type) {
			case 3:
				openByExtension(uri);
				break;
			case 2:
				openPhotoViewer(uri);
				break;
			case 1:
				openMediaPlayer(uri);
				break;
			case 0:
				// Unsupported types show an error dialog whose OK button reopens the picker.
				showErrorDialog(getString(R.string.cloud_storage_icon_text),
						getString(R.string.message_unsupported_corrupted_file));
				break;
			// Never reached with values from getViewerType, which returns only 0 to 3.
			default:
				break;
		}
	}

	private void showStandbyImage() {
		int standByImageResId = R.raw.ezcast_startstreaming;

		InputStream standByImage = StandByImageHelper.openStandByImage(context,
				standByImageResId,
				"adverImage",
				"com.teltetix.remote.WifiDisplayFragment.standByImageResID");
		DeviceInfo device = getDeviceInfo();
		StandByImageHelper.sendStreamToDevice(standByImage, device, context);
	}

	private void showErrorDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		// With cancelling and outside touches both off, OK is the only way to close the dialog,
		// and it reopens the picker.
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				launchFilePicker();
			}
		});
		AlertDialog errorDialog = builder.create();
		errorDialog.setCanceledOnTouchOutside(false);
		errorDialog.show();
	}

	private void openPhotoViewer(Uri url) {
		// The player window is closed before a viewer is added. The document path does the same in
		// openByExtension.
		AppManager.getInstance().closePlayerWindow(getActivity());
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		PhotoViewerFragment photoViewerFragment = new PhotoViewerFragment();
		// The viewer starts from a copy of this fragment's own arguments and then gets the device
		// and the content URI on top of them.
		Bundle bundle = new Bundle(getArguments());
		// Overwritten by every viewer that opens, so canDismiss can only remove the one opened
		// last.
		currentTag = PhotoViewerFragment.class.toString();
		bundle.putParcelable("com.teltetix.WifiDisplayFragment.device_info", getDeviceInfo());
		bundle.putParcelable("content_uri", url);
		bundle.putBoolean("show_open_file_menu_item", false);
		photoViewerFragment.setArguments(bundle);
		photoViewerFragment.setListener(sketchListener);

		transaction.add(R.id.saf_root_view, photoViewerFragment, currentTag);
		// The viewer is added over this fragment's layout rather than replacing it, and it goes on
		// the back stack with no name.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	private void openMediaPlayer(Uri uri) {
		// The player extras hold a nested bundle with the display name as title and an empty URL,
		// sid and thumbnail. They also hold the content URI string, autoplay, a start time of 0
		// and a total duration of -1.
		Bundle extras = new Bundle();
		Bundle webVideoBundle = new Bundle();
		webVideoBundle.putString("com.teltetix.MediaPlayerWindow.title", getDisplayName(uri));
		webVideoBundle.putString("com.teltetix.remote.webUrl", "");
		webVideoBundle.putString("com.teltetix.MediaPlayerWindow.sid", "");
		webVideoBundle.putString("com.teltetix.MediaPlayerWindow.thumbnail", "");
		extras.putParcelable("com.teltetix.iezvu.urldivertinfoclass.web_video_bundle_item_key", webVideoBundle);
		extras.putLong("total_duration", -1);
		extras.putLong("current_time", 0);
		extras.putString("media_url", uri.toString());
		extras.putBoolean("autoplay", true);
		extras.putBoolean("show_open_file_menu_item", false);
		extras.putString("subtitle_path", "");
		extras.putInt("starting_image_res_id", R.raw.ezcast_startstreaming);
		extras.putParcelable("com.teltetix.remote.MediaPlayerWindow.device_info", getDeviceInfo());

		// The player window is shown first, and then the media player is started in it with the
		// extras.
		AppManager.getInstance().showPlayerWindow(getActivity());
		AppManager.getInstance().startMediaPlayerWindow(getActivity(), extras, 3);
	}

	private String getDisplayName(Uri uri) {
		ContentResolver resolver = getActivity().getContentResolver();
		// All columns are queried and DISPLAY_NAME is read from the first row. This relies on the
		// provider returning a cursor with at least one row.
		Cursor cursor = resolver.query(uri, null, null, null, null);
		int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);

		cursor.moveToFirst();

		return cursor.getString(nameIndex);
	}

	private void openByExtension(Uri uri) {
		AppManager.getInstance().closePlayerWindow(getActivity());

		// The viewer is chosen by path suffix, not MIME type, and the match is case-sensitive:
		// report.PDF matches no branch and nothing opens. For a copied file, the path is resolved
		// from its file URI.
		String filePath = AppUtils2.getPath(getActivity(), uri);
		if (filePath.endsWith(".doc") || filePath.endsWith(".docx")) {
			openWordViewer(filePath);
		} else if (filePath.endsWith(".xls") || filePath.endsWith(".xlsx")) {
			openExcelViewer(filePath);
		} else if (filePath.endsWith(".ppt") || filePath.endsWith(".pptx") || filePath.endsWith(".pps")) {
			openPowerPointViewer(filePath);
		} else if (filePath.endsWith(".pdf")) {
			openPdfViewer(filePath);
		}
	}

	/**
	 * All four document openers follow one pattern: copy the arguments, add file_path and the
	 * device, pass the sketch listener, record the class name as currentTag, and add the fragment
	 * in saf_root_view on the back stack.
	 */
	private void openWordViewer(String filePath) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		WordViewerFragment wordViewer = new WordViewerFragment();
		Bundle bundle = new Bundle(getArguments());
		currentTag = WordViewerFragment.class.toString();
		bundle.putString("file_path", filePath);
		bundle.putParcelable("com.teltetix.WifiDisplayFragment.device_info", getDeviceInfo());
		wordViewer.setArguments(bundle);
		wordViewer.setListener(sketchListener);
		transaction.addToBackStack(null);
		transaction.add(R.id.saf_root_view, wordViewer, currentTag);
		transaction.commit();
	}

	private void openExcelViewer(String filePath) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		ExcelViewerFragment excelViewer = new ExcelViewerFragment();
		Bundle bundle = new Bundle(getArguments());
		currentTag = ExcelViewerFragment.class.toString();
		bundle.putString("file_path", filePath);
		bundle.putParcelable("com.teltetix.WifiDisplayFragment.device_info", getDeviceInfo());
		excelViewer.setArguments(bundle);
		excelViewer.setListener(sketchListener);
		transaction.addToBackStack(null);
		transaction.add(R.id.saf_root_view, excelViewer, currentTag);
		transaction.commit();
	}

	private void openPowerPointViewer(String filePath) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		PowerPointViewerFragment powerPointViewer = new PowerPointViewerFragment();
		Bundle bundle = new Bundle(getArguments());
		currentTag = PowerPointViewerFragment.class.toString();
		bundle.putString("file_path", filePath);
		bundle.putParcelable("com.teltetix.WifiDisplayFragment.device_info", getDeviceInfo());
		powerPointViewer.setArguments(bundle);
		powerPointViewer.setListener(sketchListener);
		transaction.addToBackStack(null);
		transaction.add(R.id.saf_root_view, powerPointViewer, currentTag);
		transaction.commit();
	}

	private void openPdfViewer(String filePath) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		PdfViewerFragment pdfViewerFragment = new PdfViewerFragment();
		Bundle bundle = new Bundle(getArguments());
		currentTag = PdfViewerFragment.class.toString();
		bundle.putString("file_path", filePath);
		bundle.putParcelable("com.teltetix.WifiDisplayFragment.device_info", getDeviceInfo());
		pdfViewerFragment.setArguments(bundle);
		pdfViewerFragment.setListener(sketchListener);
		transaction.addToBackStack(null);
		transaction.add(R.id.saf_root_view, pdfViewerFragment, currentTag);
		transaction.commit();
	}

	private void showProgress(boolean show) {
		// The dialog is created on first use and reused after that. Cancel only sets
		// cancelRequested and reopens the picker, and the worker thread notices the flag at its
		// next chunk.
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(getString(R.string.cloud_storage_icon_text));
			progressDialog.setCancelable(false);
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.dismiss();
					cancelRequested = true;
					// The picker opens at once while the worker may still be reading. The worker
					// stops at its next chunk and, because the message is stopMedia, posts no
					// error.
					launchFilePicker();
				}
			});
		}

		if (show) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
	}

	private void copyUriToStorage(Uri uri, final FileCopyCallback callback) {
		try {
			Date date = new Date();
			// The doubled quote in the pattern produces a literal apostrophe before the two-digit
			// year. The prefix uses the default locale and contains commas and spaces.
			SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, ''yy");
			File baseDir = new File(Environment.getExternalStorageDirectory(), "EZCast");
			// The name is the date prefix directly followed by the provider's display name.
			// Picking the same file on the same day therefore gives the same path, and the new
			// copy overwrites it. A null display name is concatenated as the text null.
			String fileName = baseDir + "/" + sdf.format(date) + queryFileName(uri);
			final File file = new File(fileName);
			// Rejects names that resolve outside the base folder, such as a display name with ../
			// segments. The IOException lands in the catch below and shows the error dialog.
			if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
				throw new IOException("Invalid file name");
			}
			// Missing parent folders and an empty file are created here. An existing file is left
			// in place for writeFile to overwrite.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}

			ContentResolver resolver = getActivity().getContentResolver();
			InputStream in = resolver.openInputStream(uri);
			// The whole content is read into memory before anything is written, so the size of a
			// copy is limited by available heap.
			byte[] content = readStream(in);

			writeFile(content, fileName);

			// The callback is delivered only when the handler exists, which means onAttach has
			// run.
			if (handler != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFileCopied(file);
					}
				});
			}
		} catch (Exception e) {
			// A cancel arrives as an Exception with the message stopMedia and ends quietly,
			// because Cancel already closed the dialog and reopened the picker. Any other failure
			// hides the progress dialog and shows an error.
			if (!"stopMedia".equals(e.getMessage())) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						showProgress(false);
						showErrorDialog(getString(R.string.cloud_storage_icon_text), getString(R.string.message_streaming_invalid_url));
					}
				});
			}
		}
	}

	private byte[] readStream(InputStream inputStream) throws IOException, Exception {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		int readBytes;
		byte[] buffer = new byte[1024];
		// Reads in chunks of 1024 bytes and checks the cancel flag once for each chunk read.
		while ((readBytes = inputStream.read(buffer)) != -1) {
			if (cancelRequested) {
				// The flag is cleared before throwing so the next copy does not start out
				// cancelled.
				cancelRequested = false;
				throw new Exception("stopMedia");
			} else {
				byteStream.write(buffer, 0, readBytes);
			}
		}
		return byteStream.toByteArray();
	}

	@SuppressLint("NewApi")
	private String queryFileName(Uri uri) {
		String result = null;
		Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null, null);
		try {
			// Returns null when the query gives a null or empty cursor.
			if (cursor != null && cursor.moveToFirst()) {
				result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	private void writeFile(byte[] content, String filePath) throws IOException {
		// FileOutputStream truncates an existing file, so its old content is replaced by this
		// single write.
		FileOutputStream fop = new FileOutputStream(filePath);
		fop.write(content);
		fop.close();
	}
}
