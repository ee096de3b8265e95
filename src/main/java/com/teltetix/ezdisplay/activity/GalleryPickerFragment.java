/*
 * Gallery host that opens on an album-set page and sends options-menu creation and selection to
 * the StateManager's pages.
 */
package com.teltetix.ezdisplay.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.actions.gallery3d.app.AlbumSetPage;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaSet;
import com.actions.gallery3d.ui.GLRoot;

public class GalleryPickerFragment extends GalleryFragmentBase {
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		// Without this, the framework would not call onCreateOptionsMenu or onOptionsItemSelected
		// on this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onMediaPicked(MediaSet mediaSet, MediaItem mediaItem, int cacheFlag) {
    	
	}

	@Override
	protected void startInitialPage() {
		   // Get default media set and show it
		Bundle data = new Bundle();
        // The same value 5 is used as type bits and passed to getMediaPath, so the page's filter
        // and its media path are taken from one number.
        data.putBoolean("get-contents", true);
        data.putInt("type-bits", 5);
        data.putString("media-path", 
        		getDataManager().getMediaPath(5));
        getStateManager().startState(AlbumSetPage.class, data);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		getStateManager().createOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu actions run under the render lock like other page changes. The StateManager's
		// result tells the framework whether the item was handled.
		GLRoot root = getGLRoot();
        root.lockRenderThread();
        try {
            return getStateManager().itemSelected(item);
        } finally {
            root.unlockRenderThread();
        }
	}
}
