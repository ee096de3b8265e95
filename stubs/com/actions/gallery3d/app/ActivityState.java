// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): one page of the gallery on the state stack.
package com.actions.gallery3d.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public abstract class ActivityState {
	protected GalleryHost host;
	protected Bundle data;

	void initialize(GalleryHost host, Bundle data) {
		this.host = host;
		this.data = data;
	}

	public Bundle getData() {
		return data;
	}

	protected abstract void onCreate(Bundle data, Bundle restoreState);

	protected void onResume() {
	}

	protected void onPause() {
	}

	protected void onDestroy() {
	}

	protected void onSaveState(Bundle outState) {
	}

	protected void onConfigurationChanged(Configuration config) {
	}

	protected boolean onCreateActionBar(Menu menu) {
		return true;
	}

	protected boolean onItemSelected(MenuItem item) {
		return false;
	}

	/** Back leaves this page. */
	protected void onBackPressed() {
		host.getStateManager().finishState(this);
	}
}
