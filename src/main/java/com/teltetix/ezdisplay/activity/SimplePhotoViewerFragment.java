package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.util.Logger;
import com.teltetix.util.MediaUtil;
import com.delta.qumicast.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.IOException;

/**
 * One page of the photo pager. It shows its picture at half size, and at full size only while the
 * pager holds it as the settled page; the pager's capture view sends what it shows.
 */
public class SimplePhotoViewerFragment extends Fragment {

	private ImageViewTouch imageView;
	private Uri contentUri;
	private boolean fullImageLoaded;
	private boolean stopped;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.simple_photo_viewer, container, false);
		imageView = (ImageViewTouch) rootView.findViewById(R.id.imageView);
		imageView.setFitToScreen(true);
		if (contentUri == null) {
			contentUri = getArguments().getParcelable("content_uri");
		}
		stopped = false;
		showImage(false);
		return rootView;
	}

	/**
	 * The pager reuses a page for another picture after its set changed.
	 */
	public void setContentUri(Uri uri) {
		if (uri != null && !uri.equals(contentUri)) {
			contentUri = uri;
			if (imageView != null) {
				showImage(false);
			}
		}
	}

	public void loadFullImage() {
		if (imageView != null && !stopped && !fullImageLoaded) {
			showImage(true);
		}
	}

	public void unloadFullImage() {
		if (imageView != null && !stopped && fullImageLoaded) {
			showImage(false);
		}
	}

	/**
	 * The pager is going away: the page shows nothing more.
	 */
	public void stop() {
		stopped = true;
		if (imageView != null) {
			imageView.clear();
		}
		fullImageLoaded = false;
	}

	private void showImage(boolean full) {
		if (contentUri == null) {
			return;
		}
		Bitmap bitmap = null;
		try {
			// The half-size decode is the page's resting image; a full decode that runs out of
			// memory falls back to it.
			if (full) {
				bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), contentUri);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			bitmap = MediaUtil.loadBitmap(contentUri, getActivity());
			full = false;
		}
		Logger.verbose("SimplePhotoViewerFragment", "showImage " + contentUri + " full:" + full);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap, true, null, 3f, 0);
		}
		fullImageLoaded = full;
	}

	@Override
	public void onDestroyView() {
		imageView.clear();
		imageView = null;
		fullImageLoaded = false;
		super.onDestroyView();
	}
}
