// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): the application class, which owns the gallery's data manager and thread pool.
package com.actions.gallery3d.app;

import com.actions.gallery3d.data.DataManager;
import com.actions.gallery3d.util.ThreadPool;

public class GalleryAppImpl extends android.app.Application implements GalleryApp {
	private DataManager dataManager;
	private ThreadPool threadPool;

	@Override
	public synchronized DataManager getDataManager() {
		if (dataManager == null) {
			dataManager = new DataManager(this);
		}
		return dataManager;
	}

	@Override
	public synchronized ThreadPool getThreadPool() {
		if (threadPool == null) {
			threadPool = new ThreadPool();
		}
		return threadPool;
	}
}
