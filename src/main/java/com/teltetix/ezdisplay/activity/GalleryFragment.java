package com.teltetix.ezdisplay.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaSet;
import com.teltetix.ezdisplay.view.SketchView;

/**
 * The photo gallery of the photo service: the phone's pictures, and a picked one opens in the
 * photo pager, at that picture, in the container the launcher gave, on the back stack. The
 * pager's sketch events go to the sketch state listener.
 */
public class GalleryFragment extends GalleryFragmentBase implements SketchFragment.SketchHost {

	public interface SketchStateListener {
		boolean canSketch();

		void onSketchViewReady(SketchView sketchView);

		void onSketchClosed();
	}

	public interface PhotoOpenListener {
		void onPhotoOpened();
	}

	private SketchStateListener sketchStateListener;
	private PhotoOpenListener photoOpenListener;

	public void setSketchStateListener(SketchStateListener listener) {
		this.sketchStateListener = listener;
	}

	public void setPhotoOpenListener(PhotoOpenListener listener) {
		this.photoOpenListener = listener;
	}

	/**
	 * Opens the set of all pictures.
	 */
	@Override
	protected void startInitialPage() {
		Bundle data = new Bundle();
		data.putString("media-path", getDataManager().getMediaPath(MediaSet.MEDIA_TYPE_IMAGE));
		getStateManager().startState(com.actions.gallery3d.app.AlbumSetPage.class, data);
	}

	@Override
	public void onMediaPicked(MediaSet mediaSet, MediaItem mediaItem, int cacheFlag) {
		Bundle args = new Bundle(getArguments());
		args.putString("media-set-path", mediaSet.getPath().toString());
		args.putInt("index-hint", mediaSet.getIndexOfItem(mediaItem.getPath(), 0));
		PhotoPagerFragment pager = new PhotoPagerFragment();
		pager.setArguments(args);
		pager.setListener(this);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(getArguments().getInt("photo_pager_bundle_key"), pager);
		ft.addToBackStack(null);
		ft.commit();
		if (photoOpenListener != null) {
			photoOpenListener.onPhotoOpened();
		}
	}

	@Override
	public boolean canSketch() {
		return sketchStateListener == null || sketchStateListener.canSketch();
	}

	@Override
	public void onSketchChanged(SketchView sketch) {
		if (sketchStateListener != null) {
			sketchStateListener.onSketchViewReady(sketch);
		}
	}

	@Override
	public void onSketchClosed() {
		if (sketchStateListener != null) {
			sketchStateListener.onSketchClosed();
		}
	}
}
