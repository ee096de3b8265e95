/*
 * Lists storage roots as selectable folders. Roots come from StoragePaths, after a refresh, plus
 * non-primary StorageInfo entries whose path is not already listed, compared ignoring case. A
 * click reports the chosen File to the listener. onStart and onStop set and clear the action bar
 * title when the filter allows it. A layout listener pushes the list below an overlaid action bar.
 */
package com.teltetix.ezdisplay.activity;

import android.app.ActionBar;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.teltetix.ezdisplay.adapter.FileListAdapter;
import com.teltetix.ezdisplay.helper.StorageInfo;
import com.teltetix.ezdisplay.helper.StoragePaths;
import com.delta.qumicast.R;

import java.io.File;
import java.util.List;

public class StorageListFragment extends ListFragment {

	public interface OnFileSelectedListener {
		void onFileSelected(StorageListFragment fragment, File file);
	}

	private OnFileSelectedListener listener;
	private FileListAdapter adapter;
	/**
	 * A null filter lets every name pass.
	 */
	private FileListContainerFragment.PathFilter filter;

	private ListView listView;

	public void setFilter(FileListContainerFragment.PathFilter filter) {
		this.filter = filter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.file_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		adapter = new FileListAdapter(getActivity(), R.layout.file_list_item,
				R.id.text1);
		// These entries are top-level roots, so no parent entry is shown.
		adapter.setShowParentEntry(false);
		// The path list must be refreshed before it is read below.
		StoragePaths.refresh();
		for (String root : StoragePaths.paths) {
			adapter.add(new File(root));
		}
		// A null or empty result leaves only the StoragePaths roots.
		List<StorageInfo.StorageEntry> entries = StorageInfo.getStorageEntries();
		if (entries != null && entries.size() > 0) {
			for (StorageInfo.StorageEntry entry : entries) {
				if (!entry.primary) {
					// skip entries that are already listed as storage roots
					boolean alreadyListed = false;
					for (String root : StoragePaths.paths) {
						if (root.equalsIgnoreCase(entry.path)) {
							alreadyListed = true;
							break;
						}
					}
					if (!alreadyListed) {
						adapter.add(new File(entry.path));
					}
				}
			}
		}
		setListAdapter(adapter);

		listView = getListView();
		// The listener is registered here and removed in onDestroyView, which relies on listView
		// having been set here.
		listView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	public void setListener(OnFileSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
		listView = null;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// A null File at this position is ignored.
		File f = adapter.getFileAt(position);
		if (f != null && listener != null) {
			listener.onFileSelected(this, f);
		}
	}

	private boolean passesFilter(String name) {
		return filter != null ? filter.accept(name) : true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The title is set only when the filter accepts this name.
		if (passesFilter("Strorages")) {
			ActionBar actionBar = getActivity().getActionBar();
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setTitle("Storages");
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// The title is cleared only when the filter accepts an empty name.
		if (passesFilter("")) {
			ActionBar actionBar = getActivity().getActionBar();
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setTitle("");
		}
	}

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			if (listView == null || getActivity() == null) {
				return;
			}

			// The cast assumes the list's parent is a FrameLayout.
			FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) listView.getLayoutParams();

			int topMargin=0;
			// A top margin is needed only when the action bar overlays the window. For example, a
			// visible 56-pixel bar gives topMargin 56, while a hidden bar or a height of 0 gives
			// 0.
			if (getActivity().getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
				int actionBarHeight = getActivity().getActionBar().getHeight();
				if (getActivity().getActionBar().isShowing() && 0 != actionBarHeight) {
					topMargin = actionBarHeight;
				}
			}

			// The margin is written only when it changes, so that setLayoutParams does not start
			// an endless series of layout passes.
			if (topMargin != p.topMargin) {
				p.topMargin = topMargin;
				listView.setLayoutParams(p);
			}
		}
	};
}
