// Stand-in for the gallery3d copy (com.actions.gallery3d, a modified AOSP Gallery2 that no
// registry serves): the stack of pages a host shows; the top one is resumed while the host is.
package com.actions.gallery3d.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Stack;

public class StateManager {
	private final GalleryHost host;
	private final Stack<ActivityState> stack = new Stack<ActivityState>();
	private boolean resumed;

	public StateManager(GalleryHost host) {
		this.host = host;
	}

	public void startState(Class<? extends ActivityState> klass, Bundle data) {
		if (!stack.isEmpty() && resumed) {
			stack.peek().onPause();
		}
		ActivityState state = create(klass, data);
		stack.push(state);
		state.onCreate(data, null);
		if (resumed) {
			state.onResume();
		}
	}

	private ActivityState create(Class<? extends ActivityState> klass, Bundle data) {
		try {
			ActivityState state = klass.newInstance();
			state.initialize(host, data);
			return state;
		} catch (Exception e) {
			throw new IllegalStateException("cannot create page " + klass, e);
		}
	}

	/** Removes the page; the one below it shows again. */
	public void finishState(ActivityState state) {
		if (stack.isEmpty() || stack.peek() != state) {
			return;
		}
		if (resumed) {
			state.onPause();
		}
		stack.pop();
		state.onDestroy();
		if (!stack.isEmpty() && resumed) {
			stack.peek().onResume();
		}
	}

	public int getStateCount() {
		return stack.size();
	}

	public ActivityState getTopState() {
		return stack.isEmpty() ? null : stack.peek();
	}

	public void resume() {
		if (resumed) {
			return;
		}
		resumed = true;
		if (!stack.isEmpty()) {
			stack.peek().onResume();
		}
	}

	public void pause() {
		if (!resumed) {
			return;
		}
		resumed = false;
		if (!stack.isEmpty()) {
			stack.peek().onPause();
		}
	}

	public void destroy() {
		while (!stack.isEmpty()) {
			stack.pop().onDestroy();
		}
	}

	public void onBackPressed() {
		if (!stack.isEmpty()) {
			stack.peek().onBackPressed();
		}
	}

	public void createOptionsMenu(Menu menu) {
		if (!stack.isEmpty()) {
			stack.peek().onCreateActionBar(menu);
		}
	}

	public boolean itemSelected(MenuItem item) {
		return !stack.isEmpty() && stack.peek().onItemSelected(item);
	}

	public void onConfigurationChange(Configuration config) {
		for (ActivityState state : stack) {
			state.onConfigurationChanged(config);
		}
	}

	/** Saves the pages, bottom first, with their data and own state. */
	public void saveState(Bundle outState) {
		ArrayList<Bundle> list = new ArrayList<Bundle>();
		for (ActivityState state : stack) {
			Bundle entry = new Bundle();
			entry.putString("class", state.getClass().getName());
			entry.putBundle("data", state.getData());
			Bundle own = new Bundle();
			state.onSaveState(own);
			entry.putBundle("bundle", own);
			list.add(entry);
		}
		outState.putParcelableArrayList("activity-state", list);
	}

	@SuppressWarnings("unchecked")
	public void restoreFromState(Bundle inState) {
		ArrayList<Parcelable> list = inState.getParcelableArrayList("activity-state");
		if (list == null) {
			return;
		}
		destroy();
		for (Parcelable parcelable : list) {
			Bundle entry = (Bundle) parcelable;
			Class<? extends ActivityState> klass;
			try {
				klass = (Class<? extends ActivityState>) Class.forName(entry.getString("class"));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			Bundle data = entry.getBundle("data");
			ActivityState state = create(klass, data);
			state.onCreate(data, entry.getBundle("bundle"));
			stack.push(state);
		}
	}
}
