/*
 * Shows one zoomable image given by a content URI and starts the capture view once it is
 * displayed; with no image it sends a stand-by image stream to the device instead. The URI comes
 * from the arguments, is replaced by the saved one after recreation or by a photo the user picks
 * from the menu, and the zoom matrix kept in onDestroyView is reapplied when onStart reloads.
 * Bitmaps come from MediaStore with a fallback loader on out-of-memory, are rotated by the media
 * store orientation or the EXIF tag, and are recycled when the view is destroyed.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.util.MediaUtil;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoViewerFragment extends SketchableBaseFragment {

	/**
	 * Media type prefixes this viewer accepts; only image.
	 */
	public static final ArrayList<String> SUPPORTED_TYPES = new ArrayList<String>();
	static {
		SUPPORTED_TYPES.add("image");
	}

	private ImageViewTouch imageView;
	private Uri imageUri;
	/**
	 * Zoom and pan kept across view recreation; set to null when a new photo is picked so it does
	 * not inherit the old zoom.
	 */
	private Matrix displayMatrix;

	@Override
	protected int getLayoutResId() {
		return R.layout.photo_viewer;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.verbose("PhotoViewerFragment", "onCreateView");
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);

		imageUri = getArguments().getParcelable("content_uri");
		// The saved URI overrides the argument, so a photo picked earlier survives recreation.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("last_visited_uri");
		}

		imageView = (ImageViewTouch) rootView.findViewById(R.id.imageView);

		imageView.setFitToScreen(true);
		return rootView;
	}

	@Override
	public void onStart() {
		Logger.verbose("PhotoViewerFragment", "onStart");
		super.onStart();
		// Capture stays stopped until loadImage has set the bitmap, which restarts it.
		if (captureView != null)
			captureView.stopCapture();
		if (imageUri != null) {
			loadImage(imageUri, displayMatrix);
		} else {
			// With no image, the stand-by picture is sent unless the arguments set
			// wantsStandByImage to false; the default is true.
			if (getArguments()
					.getBoolean(
							"com.teltetix.remote.WifiDisplayFragment.wantsStandByImage",
							true)) {

				int standbyResId = StandByImageHelper.getStandByImageResId(
						getArguments(), R.raw.start_pix_viewer);
				StandByImageHelper.sendStreamToDevice(
						StandByImageHelper.openStandByImage(getActivity(),
								standbyResId, "adverImage",
								"com.teltetix.remote.WifiDisplayFragment.standByImageResID"),
						getDeviceInfo(), getActivity());
			}
		}
	}

	private int getExifRotation(String fileName) {
		ExifInterface exif;
		try {
			int rotation = 0;
			exif = new ExifInterface(fileName);
			// Maps the EXIF orientation to degrees; a missing tag, any other orientation value or
			// an unreadable file gives 0.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
			}
			return rotation;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	private int getImageRotation(Uri uri) {
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = getActivity().getContentResolver().query(uri,
						new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
						null, null, null);
				// A returned row gives the media store orientation; an empty result or a
				// RuntimeException falls through to reading EXIF from the URI path, and the cursor
				// is closed in every case.
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getInt(0);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}
		return getExifRotation(uri.getPath());
	}

	private void loadImage(Uri imageUri, Matrix matrix) {
		try {
			imageView.clear();
			Bitmap bitmap = null;
			try {
				// On OutOfMemoryError the image is loaded again through MediaUtil.loadBitmap; a
				// second OutOfMemoryError reaches the outer catch, which shows an exception
				// dialog.
				bitmap = MediaStore.Images.Media.getBitmap(getActivity()
						.getContentResolver(), imageUri);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				bitmap = MediaUtil.loadBitmap(imageUri, getActivity());
			}
			// Content URIs use the media store orientation; otherwise the URI's path is read as a
			// file name. If neither gives a value, the rotation is 0.
			int rotation = getImageRotation(imageUri);
			imageView.setImageBitmap(bitmap, true, matrix, 3f, rotation);
			// Capture is restarted only once the bitmap is set; any caught failure skips it.
			if (captureView != null)
				captureView.startCapture();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			ExceptionAlertDialogFragment.newInstance(
					getString(R.string.title_exception_dialog) + " - "
							+ e.getClass().getName(), e).show(
					getFragmentManager(), "ExceptionAlertDialogFragment");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the choose_photo picker; a cancelled pick leaves the current image as
		// it is.
		if (requestCode == 0 && Activity.RESULT_OK == resultCode) {
			Uri uri = data.getData();
			imageUri = uri;
			displayMatrix = null;
			loadImage(imageUri, null);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case R.id.choose_photo:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			try {
				startActivityForResult(intent, 0);
			} catch (ActivityNotFoundException e) {
				// When no app can handle the picker, the error shows in the non-cancelable dialog
				// with no title, whose default OK restarts the app.
				NonCancelableDialogFragment.newInstance(null,
						e.getLocalizedMessage(), android.R.drawable.ic_dialog_alert).show(
						getFragmentManager(), "NonCancelableDialogFragment");
			}
			ret = true;
			break;
		}
		return ret;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The choose-photo item appears unless the arguments set show_open_file_menu_item to
		// false.
		if (getArguments().getBoolean("show_open_file_menu_item", true)) {
			inflater.inflate(R.menu.photo_viewer, menu);
		}
	}

	@Override
	public void onDestroyView() {
		Logger.verbose("PhotoViewerFragment", "onDestroyView");
		// Copies the matrix before releaseImage clears the view, so onStart can restore the zoom
		// when the view is created again.
		displayMatrix = new Matrix(imageView.getDisplayMatrix());
		releaseImage();
		super.onDestroyView();
	}

	private void releaseImage() {
		Drawable drawable = imageView.getDrawable();
		// Recycles the bitmap behind either drawable type; any other drawable is only cleared.
		if (drawable instanceof BitmapDrawable) {
			((BitmapDrawable) drawable).getBitmap().recycle();
		} else if (drawable instanceof FastBitmapDrawable) {
			((FastBitmapDrawable) drawable).getBitmap().recycle();
		}
		imageView.clear();
		// Nulled so onSketchHidden skips work once the view is gone.
		imageView = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreateView, where it takes precedence over the argument URI.
		outState.putParcelable("last_visited_uri", imageUri);
	}

	@Override
	protected void onSketchShown(SketchView view) {
		if (captureView != null)
			captureView.startCapture();
	}

	@Override
	protected void onSketchHidden() {
		// The stand-by image is sent only while the view still exists and shows no image.
		if (imageView != null && imageView.getDrawable() == null) {
			if (captureView != null)
				captureView.stopCapture();
			if (getArguments()
					.getBoolean(
							"com.teltetix.remote.WifiDisplayFragment.wantsStandByImage",
							true)) {

				int standbyResId = StandByImageHelper.getStandByImageResId(
						getArguments(), R.raw.start_pix_viewer);
				StandByImageHelper.sendStreamToDevice(
						StandByImageHelper.openStandByImage(getActivity(),
								standbyResId, "adverImage",
								"com.teltetix.remote.WifiDisplayFragment.standByImageResID"),
						getDeviceInfo(), getActivity());
			}
		}
	}
}
