/*
 * Shows the items of a media set as swipeable pages, one SimplePhotoViewerFragment per page, and
 * can advance them as a timed slideshow. onCreateView loads every item of the set named in the
 * arguments, registers for content changes and opens the page given by index-hint. onContentDirty
 * and onResume reload the set and rebuild the pages only when its data version changed, keeping
 * the same photo selected. Viewers are tracked by page position from getItem until destroyItem;
 * after the pager settles only the primary page keeps its full image, and dragging unloads all
 * full images and pauses capture.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.actions.gallery3d.app.GalleryApp;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaSet;
import com.actions.gallery3d.data.Path;
import com.actions.gallery3d.data.ContentListener;
import com.actions.gallery3d.data.DataManager;
import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.util.AppUtils;
import com.teltetix.util.Logger;
import com.delta.qumicast.R;

import java.util.ArrayList;

public class PhotoPagerFragment extends SketchFragment implements
		ViewPager.OnPageChangeListener, ContentListener {

	/**
	 * Data version of mediaSet when mediaItems was last loaded; a reload rebuilds pages only when
	 * the version differs.
	 */
	private long dataVersion;
	private ViewPager viewPager;
	private PhotoPagerAdapter adapter;
	private MediaSet mediaSet;
	private ArrayList<MediaItem> mediaItems;
	/**
	 * Live viewer fragments keyed by pager position; entries are added in getItem and removed in
	 * destroyItem.
	 */
	private SparseArray<SimplePhotoViewerFragment> photoFragments = new SparseArray<SimplePhotoViewerFragment>();
	private int currentPosition;
	/**
	 * Pending delayed full-image load; replaced each time a page becomes primary and cleared after
	 * it runs.
	 */
	private LoadPrimaryImageTask primaryImageTask;
	private int scrollState;
	/**
	 * Set in onDestroyView so a delayed primary-image load that fires afterwards does nothing.
	 */
	private boolean viewDestroyed;
	private SlideshowTimer slideshowTimer;
	/**
	 * Milliseconds between slideshow pages; the speed bar sets 5000, 15000 or 30000.
	 */
	private int slideDelay = 5000;
	private MenuItem slideMenuItem;
	PageSelectionListener listener;
	boolean slideshowRunning = false;

	public static interface PageSelectionListener {
		void onPageSelected(int position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);

		viewPager = (ViewPager) rootView.findViewById(R.id.pager);

		if (AppUtils.isTablet(getActivity())) {
			viewPager.setPageMargin(20);
		}
		adapter = new PhotoPagerAdapter(getFragmentManager());

		Bundle args = getArguments();

		// The adapter counts its pages from mediaItems, which is filled only here.
		if (args.containsKey("media-set-path")) {
			mediaSet = getDataManager().getMediaSet(
					args.getString("media-set-path"));
			// Records the version before the first load so a later reload can tell whether
			// anything changed.
			dataVersion = mediaSet.getDataVersion();
			mediaSet.addContentListener(this);
			setMediaItems(mediaSet
					.getMediaItem(0, mediaSet.getMediaItemCount()));
		}

		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);

		// index-hint is 0 when absent; currentPosition is also where the slideshow continues from.
		currentPosition = args.getInt("index-hint");
		viewPager.setCurrentItem(currentPosition);

		viewDestroyed = false;
		return rootView;
	}

	public void setMediaItems(ArrayList<MediaItem> mediaItems) {
		this.mediaItems = mediaItems;

	}

	@Override
	public void onResume() {
		super.onResume();
		// The reload check is posted on the pager's queue to run 100 ms after resume.
		viewPager.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				reloadDataIfNeeded();
			}
		}, 100);
	}

	@Override
	public void onDestroyView() {
		viewDestroyed = true;
		Logger.verbose("PhotoPagerFragment", "onDestroyView");
		// Stops the slideshow and the viewers before the collections they use are cleared.
		stopAll();
		mediaItems.clear();
		photoFragments.clear();

		if (mediaSet != null) {
			// mediaSet is nulled before the listener is removed, so a reload that runs meanwhile
			// sees null and returns early.
			MediaSet temp = mediaSet;
			mediaSet = null;
			temp.removeContentListener(this);
		}
		super.onDestroyView();
	}

	private void stopAll() {
		slideshowRunning = false;
		viewPager.removeCallbacks(slideshowTimer);
		for (int i = 0; i < photoFragments.size(); i++) {
			SimplePhotoViewerFragment f = photoFragments.valueAt(i);
			if (f != null)
				f.stop();
		}
	}

	private DataManager getDataManager() {
		return ((GalleryApp) getActivity().getApplication()).getDataManager();
	}

	private class LoadPrimaryImageTask implements Runnable {

		private final int position;

		public LoadPrimaryImageTask(int position) {
			this.position = position;
		}

		@Override
		public void run() {
			showPrimaryImage(position);
			primaryImageTask = null;
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		Logger.verbose("PhotoPagerFragment", "onPageScrollStateChanged:"
				+ state);
		scrollState = state;
		// Dragging stops capture and drops every page's full image; capture resumes only when the
		// pager comes to rest.
		if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
			captureView.stopCapture();
			for (int i = 0; i < photoFragments.size(); i++) {
				SimplePhotoViewerFragment f = photoFragments.valueAt(i);
				if (f != null)
					f.unloadFullImage();
			}
		} else if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			captureView.startCapture();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Logger.verbose("PhotoPagerFragment", "onPageSelected:" + position);
		synchronized (this) {
			// A manual swipe moves the slideshow too: its next advance starts from this page.
			currentPosition = position;
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	// Debounces loading of the full image until the pager has settled on a page
	private void loadPrimaryImage(int position) {
		Logger.verbose("PhotoPagerFragment", "loadPrimaryImage:" + position);
		// Cancels any earlier pending load so only the last page made primary within one second
		// gets its full image; e.g. pages 2 then 3 made primary 300 ms apart load only page 3,
		// 1000 ms after it became primary.
		if (primaryImageTask != null)
			viewPager.removeCallbacks(primaryImageTask);
		primaryImageTask = new LoadPrimaryImageTask(position);
		viewPager.postDelayed(primaryImageTask, 1000);
	}

	private void showPrimaryImage(int position) {
		if (!viewDestroyed) {
			Logger.verbose("PhotoPagerFragment", "loadPrimaryImageImp:"
					+ position);
			// The selected page loads its full image and every other live page unloads its own.
			SimplePhotoViewerFragment selected = photoFragments.get(position);
			if (selected != null)
				selected.loadFullImage();
			for (int i = 0; i < photoFragments.size(); i++) {
				if (photoFragments.keyAt(i) != position) {
					SimplePhotoViewerFragment f = photoFragments.valueAt(i);
					if (f != null)
						f.unloadFullImage();
				}
			}
		}
	}

	/**
	 * FragmentStatePagerAdapter calls getItem whenever a page is created; a viewer already cached
	 * for that position is reused and only given the item's current URI.
	 */
	public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mediaItems.size();
		}

		@Override
		public Fragment getItem(int position) {
			Logger.verbose("PhotoPagerFragment", "getItem:" + position);
			SimplePhotoViewerFragment fragment = photoFragments.get(position);
			MediaItem item = mediaItems.get(position);
			if (fragment == null) {
				fragment = new SimplePhotoViewerFragment();
				photoFragments.put(position, fragment);

				// Copies the pager's own arguments so each viewer inherits them, then adds its
				// item's content_uri.
				Bundle args = new Bundle(getArguments());

				args.putParcelable("content_uri", item.getContentUri());
				fragment.setArguments(args);

			} else {
				fragment.setContentUri(item.getContentUri());
			}

			return fragment;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			Logger.verbose("PhotoPagerFragment", "setPrimaryItem:" + position);
			super.setPrimaryItem(container, position, object);

			// setPrimaryItem can be called many times for the same page; each call restarts the
			// one-second delay.
			loadPrimaryImage(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// Keeps photoFragments in step with the pages the adapter still holds.
			photoFragments.remove(position);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.photo_pager;
	}

	@Override
	public void onContentDirty() {
		Logger.verbose("PhotoPagerFragment", "onContentDirty");
		reloadDataIfNeeded();
	}

	private void reloadDataIfNeeded() {
		if (mediaSet != null) {
			// reload returns the set's current data version; e.g. stored 4 and returned 5
			// refetches the items, updates viewer URIs and reselects the photo that was showing,
			// while 4 again changes nothing.
			long currentVersion = mediaSet.reload();
			Logger.verbose("PhotoPagerFragment", "reloadDataIfNeeded old version:" + dataVersion + ", new version:" + currentVersion);

			if (currentVersion != dataVersion) {
				dataVersion = currentVersion;
				// The shown item's path is read before mediaItems is replaced, because afterwards
				// the same index can point at a different item.
				Path currentPath = getMediaPath(viewPager.getCurrentItem());
				mediaItems = mediaSet.getMediaItem(0,
						mediaSet.getMediaItemCount());
				Logger.verbose("PhotoPagerFragment", "reload data mediaItems size:" + mediaItems.size());
				updateViewers();
				adapter.notifyDataSetChanged();

				selectItem(currentPath);
			}
		}
	}

	private void selectItem(Path currentPath) {
		if (currentPath != null) {
			// The current page is passed as the second argument; -1 means the path is gone, and
			// the pager stays where it is.
			int index = mediaSet.getIndexOfItem(currentPath, viewPager
					.getCurrentItem());
			if (index != -1) {
				viewPager.setCurrentItem(index);
			}
		}
	}

	private Path getMediaPath(int index) {
		// Returns null for an index past the end, as with an empty list, so selectItem skips
		// reselection.
		return index < mediaItems.size() ? mediaItems.get(index).getPath()
				: null;
	}

	private void updateViewers() {
		for (int i = 0; i < photoFragments.size(); i++) {
			int position = photoFragments.keyAt(i);
			SimplePhotoViewerFragment f = photoFragments.valueAt(i);
			// Viewers at positions beyond the new list are left with their old URI.
			if (f != null && position < mediaItems.size()) {
				MediaItem item = mediaItems.get(position);
				if (item != null) {
					f.setContentUri(item.getContentUri());
				}
			}
		}
	}

	@Override
	protected boolean shouldShowSlideMenu() {
		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		slideMenuItem = menu.findItem(R.id.menu_slide);
		slideMenuItem.setVisible(true);
		setupSlideMenu();
	}

	private void setupSlideMenu() {
		View slideView = slideMenuItem.getActionView();
		ImageButton slideStop = (ImageButton) slideView.findViewById(R.id.slide_stop);
		slideStop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops the slideshow by clearing the flag SlideshowTimer checks and removing its
				// pending post, and shows the sketch item again.
				slideshowRunning = false;
				slideMenuItem.setIcon(R.drawable.ic_play_holo_dark);
				slideMenuItem.collapseActionView();
				sketchMenuItem.setVisible(true);
				viewPager.removeCallbacks(slideshowTimer);
			}
		});
		
		SeekBar slideSpeed = (SeekBar) slideView.findViewById(R.id.speed_bar);
		slideSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (fromUser) {
					// Only user moves change the delay: progress 0, 1 and 2 give 5 s, 15 s and 30
					// s, and any other value keeps the current delay; the new value applies from
					// the timer's next post.
					switch (progress) {
					case 0:
						slideDelay = 5000;
						break;
					case 1:
						slideDelay = 15000;
						break;
					case 2:
						slideDelay = 30000;
						break;
					}
				}
				
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_slide) {
			Analytics.sendScreenView("ezcast/function/photoslideshow");
			// Starting the slideshow hides the sketch item and schedules the first advance after
			// slideDelay.
			slideshowRunning = true;
			slideMenuItem.setIcon(R.drawable.ic_pause_holo_dark);
			sketchMenuItem.setVisible(false);

			slideshowTimer = new SlideshowTimer();
			viewPager.postDelayed(slideshowTimer, slideDelay);
		} else if (item.getItemId() == R.id.menu_sketch) {
			slideMenuItem.setVisible(false);
		}
		// Returns false for every item, including the two handled here.
		return false;
	}

	private class SlideshowTimer implements Runnable {

		@Override
		public void run() {
			// Stops rescheduling once the slideshow flag is cleared or the fragment is no longer
			// added.
			if (slideshowRunning && isAdded()) {

				long now = System.currentTimeMillis();
				synchronized (this) {
					// Wraps to the first page after the last; with 4 pages, position 3 advances to
					// 0.
					currentPosition = (currentPosition + 1)
							% adapter.getCount();
					viewPager.setCurrentItem(currentPosition, true);
				}
				// Subtracts the time spent switching pages so advances stay slideDelay apart; e.g.
				// a 5000 ms delay and 40 ms spent posts the next run after 4960 ms.
				viewPager.postDelayed(
						this,
						slideDelay - (System.currentTimeMillis() - now));

			}
		}

	}
}
