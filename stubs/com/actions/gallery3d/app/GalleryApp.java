// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): the application as the gallery sees it.
package com.actions.gallery3d.app;

import com.actions.gallery3d.data.DataManager;
import com.actions.gallery3d.util.ThreadPool;

public interface GalleryApp {
	DataManager getDataManager();

	ThreadPool getThreadPool();
}
