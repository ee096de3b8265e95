// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): the surface the pages draw on, with the lock that keeps page changes off a frame being drawn.
package com.actions.gallery3d.ui;

public interface GLRoot {
	void lockRenderThread();

	void unlockRenderThread();
}
