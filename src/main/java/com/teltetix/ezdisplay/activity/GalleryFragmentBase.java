/*
 * Hosts a gallery page stack inside a fragment. It inflates a layout holding a GL root view,
 * builds the menu and lifecycle helpers once the activity exists, and then either restores the
 * StateManager's pages from a saved bundle or asks the subclass for its first page. Lifecycle
 * callbacks are passed to the StateManager and to the application's DataManager while the GL
 * render-thread lock is held. On stop, the page stack is saved into a private bundle and
 * destroyed, and onStart rebuilds it from that bundle. A layout listener keeps the GL view below
 * an overlaid action bar.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.RelativeLayout;

import com.actions.gallery3d.app.ActionBarHelper;
import com.actions.gallery3d.app.GalleryApp;
import com.actions.gallery3d.app.GalleryHost;
import com.actions.gallery3d.app.MenuManager;
import com.actions.gallery3d.app.SharedState;
import com.actions.gallery3d.app.StateManager;
import com.actions.gallery3d.data.BitmapPool;
import com.actions.gallery3d.data.DataManager;
import com.actions.gallery3d.data.MediaSet;
import com.actions.gallery3d.ui.GLRoot;
import com.actions.gallery3d.ui.GLRootView;
import com.actions.gallery3d.util.LifecycleHelpers;
import com.actions.gallery3d.util.ThreadPool;
import com.delta.qumicast.R;

public abstract class GalleryFragmentBase extends Fragment implements GalleryHost, Dismissable {
	private SharedState sharedState = new SharedState();
	private StateManager stateManager;
	private GLRootView glRootView;
	/**
	 * Page stack saved by onStop and used once, then cleared, by the next onActivityCreated or
	 * onStart. Null means no saved stack is waiting.
	 */
	private Bundle savedState;
	private LifecycleHelpers.LifecycleHelper lifecycleHelper;
	private ActionBarHelper actionBarHelper;
	private MenuManager menuManager;

	/**
	 * Clears a bitmap pool and skips a null pool.
	 */
	private static void releaseQuietly(BitmapPool resource) {
		if (resource != null) {
			resource.clear();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.gallery, container, false);
		glRootView = (GLRootView) root.findViewById(R.id.gl_root_view);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		menuManager = new MenuManager(getActivity());
		lifecycleHelper = new LifecycleHelpers.LifecycleHelper(getActivity());
		lifecycleHelper.onCreate();
		// Restore order: the framework bundle comes first, then the bundle saved by onStop. The
		// subclass is asked for its first page only when neither exists.
		if (savedInstanceState != null) {
			getStateManager().restoreFromState(savedInstanceState);
		} else {
			if (savedState != null) {
				getStateManager().restoreFromState(savedState);
				savedState = null;
			} else {
				startInitialPage();
			}
		}
		// Added here and removed in onDestroyView, so the listener is attached only while
		// glRootView is set.
		glRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				layoutListener);
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStop destroyed the page stack, so it is rebuilt here from the bundle saved there.
		// Clearing the field stops a second restore of the same bundle.
		if (savedState != null) {
			getStateManager().restoreFromState(savedState);
			savedState = null;
		}
		lifecycleHelper.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pages and data resume under the render lock before the GL view resumes drawing, so
		// drawing restarts only after pages are resumed.
		glRootView.lockRenderThread();
		try {
			getStateManager().resume();
			getDataManager().resume();
		} finally {
			glRootView.unlockRenderThread();
		}
		glRootView.onResume();
		menuManager.resume();
	}

	protected abstract void startInitialPage();

	@Override
	public void onPause() {
		super.onPause();
		menuManager.pause();
		// This is the reverse of onResume: menu and GL drawing stop first, then pages and data are
		// paused under the lock.
		glRootView.onPause();
		glRootView.lockRenderThread();
		try {
			getStateManager().pause();
			getDataManager().pause();
		} finally {
			glRootView.unlockRenderThread();
		}
		// Cached thumbnail pools are cleared on every pause. The buffer pool is cleared directly.
		releaseQuietly(MediaSet.getMicroThumbPool());
		releaseQuietly(MediaSet.getThumbPool());
		MediaSet.getBufferPool().clear();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// glRootView is null after onDestroyView, so in that case the lock is skipped but the page
		// state is still saved.
		if (glRootView != null) {
			glRootView.lockRenderThread();
		}
		try {
			super.onSaveInstanceState(outState);
			getStateManager().saveState(outState);
		} finally {
			if (glRootView != null) {
				glRootView.unlockRenderThread();
			}
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		lifecycleHelper.onStop();
		glRootView.lockRenderThread();
		// A fresh bundle on each stop. saveState must run before destroy, because destroy tears
		// down the pages whose state is being captured.
		savedState = new Bundle();
		try {
			getStateManager().saveState(savedState);
			getStateManager().destroy();
		} finally {
			glRootView.unlockRenderThread();
		}
	}

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// Example: with an overlay action bar showing at 56 px, topMargin becomes 56. If the
			// bar is hidden or has height 0, the margin goes back to 0.
			int margin = 0;
			if (getActivity() == null || glRootView == null) {
				return;
			}
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) glRootView
					.getLayoutParams();

			// Keep the GL view below an overlaid action bar.
			if (getActivity().getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
				int actionBarHeight = getActivity().getActionBar().getHeight();
				if (getActivity().getActionBar().isShowing()
						&& 0 != actionBarHeight) {
					margin = actionBarHeight;
				}
			}
			// Params are reset only when the margin changes, because setLayoutParams requests
			// another layout, which would call this listener again.
			if (margin != params.topMargin) {
				params.topMargin = margin;
				glRootView.setLayoutParams(params);
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		glRootView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(layoutListener);
		// Later callbacks check glRootView for null, so they can still run after the view is gone.
		glRootView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (glRootView != null) {
			glRootView.lockRenderThread();
		}
		try {
			getStateManager().destroy();
		} finally {
			if (glRootView != null) {
				glRootView.unlockRenderThread();
			}
		}
	}

	@Override
	public synchronized StateManager getStateManager() {
		if (stateManager == null) {
			stateManager = new StateManager(this);
		}
		return stateManager;
	}

	@Override
	public Looper getMainLooper() {
		return getActivity().getMainLooper();
	}

	@Override
	public Context getAndroidContext() {
		return getActivity();
	}

	@Override
	public SharedState getSharedState() {
		return sharedState;
	}

	@Override
	public GLRoot getGLRoot() {
		return glRootView;
	}

	@Override
	public ActionBarHelper getActionBarHelper() {
		if (actionBarHelper == null) {
			actionBarHelper = new ActionBarHelper(this);
		}
		return actionBarHelper;
	}

	@Override
	public DataManager getDataManager() {
		// DataManager and ThreadPool come from the application, which is cast to GalleryApp. Both
		// need the fragment to be attached to an activity.
		return ((GalleryApp) getActivity().getApplication()).getDataManager();
	}

	@Override
	public ThreadPool getThreadPool() {
		return ((GalleryApp) getActivity().getApplication()).getThreadPool();
	}

	@Override
	public MenuManager getMenuManager() {
		return menuManager;
	}

	@Override
	public LifecycleHelpers.LifecycleHelper getLifecycleHelper() {
		return lifecycleHelper;
	}

	@Override
	public boolean canDismiss() {
		if (getStateManager().getStateCount() > 1) {
			GLRoot root = getGLRoot();
			root.lockRenderThread();
			try {
				getStateManager().onBackPressed();
			} finally {
				root.unlockRenderThread();
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		stateManager.onConfigurationChange(newConfig);
		getActionBarHelper().onConfigurationChanged();
	}

}
