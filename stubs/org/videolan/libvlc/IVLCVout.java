// Stand-in for LibVLC 2.x IVLCVout (see LibVLC): the video output a surface view is attached to.
package org.videolan.libvlc;

import android.view.SurfaceView;

public interface IVLCVout {

	interface Callback {
		void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen);

		void onSurfacesCreated(IVLCVout vlcVout);

		void onSurfacesDestroyed(IVLCVout vlcVout);
	}

	void setVideoView(SurfaceView videoSurfaceView);

	void attachViews();

	void detachViews();

	boolean areViewsAttached();

	void addCallback(Callback callback);

	void removeCallback(Callback callback);
}
