// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): the host's action bar as the pages use it.
package com.actions.gallery3d.app;

import android.app.ActionBar;
import android.app.Activity;

public class ActionBarHelper {
	private final GalleryHost host;

	public ActionBarHelper(GalleryHost host) {
		this.host = host;
	}

	public void setTitle(CharSequence title) {
		ActionBar actionBar = actionBar();
		if (actionBar != null) {
			actionBar.setTitle(title);
		}
	}

	/** The bar keeps its title across a rotation. */
	public void onConfigurationChanged() {
	}

	private ActionBar actionBar() {
		return host.getAndroidContext() instanceof Activity ? ((Activity) host.getAndroidContext()).getActionBar() : null;
	}
}
