// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): what hosts the gallery's pages (an activity in Gallery2, a fragment here).
package com.actions.gallery3d.app;

import android.content.Context;
import android.os.Looper;

import com.actions.gallery3d.data.DataManager;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaSet;
import com.actions.gallery3d.ui.GLRoot;
import com.actions.gallery3d.util.LifecycleHelpers;
import com.actions.gallery3d.util.ThreadPool;

public interface GalleryHost extends GalleryApp {
	StateManager getStateManager();

	GLRoot getGLRoot();

	ActionBarHelper getActionBarHelper();

	MenuManager getMenuManager();

	LifecycleHelpers.LifecycleHelper getLifecycleHelper();

	Context getAndroidContext();

	Looper getMainLooper();

	SharedState getSharedState();

	/** A picture or video was chosen in a page. */
	void onMediaPicked(MediaSet mediaSet, MediaItem mediaItem, int cacheFlag);
}
