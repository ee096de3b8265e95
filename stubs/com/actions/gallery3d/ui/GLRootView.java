// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): the view the pages show in. Gallery2 draws with OpenGL; here the pages add plain views, and
// the render lock guards page changes against each other.
package com.actions.gallery3d.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.locks.ReentrantLock;

public class GLRootView extends FrameLayout implements GLRoot {
	private final ReentrantLock renderLock = new ReentrantLock();

	public GLRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void lockRenderThread() {
		renderLock.lock();
	}

	@Override
	public void unlockRenderThread() {
		renderLock.unlock();
	}

	public void onResume() {
		setVisibility(VISIBLE);
	}

	public void onPause() {
		setVisibility(INVISIBLE);
	}
}
