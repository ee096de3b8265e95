/*
 * Adds a sketch overlay, switched by an expandable menu item, on top of the capture and streaming
 * behaviour of WifiDisplayFragment. onCreateOptionsMenu connects the menu item's
 * SketchActionProvider to the SketchView as its paint source and save handler. Expanding the item
 * attaches the accessory toolbox at the bottom of the root view and shows the sketch. Collapsing
 * it saves the tool preferences, removes the toolbox, and then clears and hides the sketch. An
 * optional SketchHost can refuse sketching and is told when the sketch is shown or closed.
 */
package com.teltetix.ezdisplay.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltetix.ezdisplay.view.SketchView;
import com.teltetix.util.AppUtils2;
import com.teltetix.util.MediaUtil;
import com.delta.qumicast.R;

import java.io.FileNotFoundException;

public abstract class SketchFragment extends WifiDisplayFragment {
	public interface SketchHost {
		boolean canSketch();

		void onSketchClosed();

		void onSketchChanged(SketchView sketch);
	}

	private SketchHost sketchHost;
	protected SketchView sketchView;
	protected SketchActionProvider drawingTool;

	protected View accessoryView;
	protected MenuItem sketchMenuItem;

	/**
	 * Number of visible menu items, recounted whenever the toolbox is added or removed and read by
	 * layoutListener.
	 */
	private int toolCount;

	public void setListener(SketchHost listener) {
		this.sketchHost = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// The subclass layout must contain sketchView, because the show, hide and visibility
		// methods use it without a null check.
		sketchView = (SketchView) v.findViewById(R.id.sketchView);
		// Without this, onCreateOptionsMenu is never called and the sketch item never appears.
		setHasOptionsMenu(true);
		return v;
	}

	@Override
	public void onDestroyView() {
		// The item is collapsed first because collapsing runs the collapse listener, which saves
		// preferences and calls hideSketch on a sketchView that must not yet be null.
		if (sketchMenuItem != null) {
			sketchMenuItem.collapseActionView();
			sketchMenuItem = null;
		}

		if (sketchView != null) {
			sketchView.reset();
			sketchView = null;
		}
		if (accessoryView != null) {
			((ViewGroup) getView()).removeView(accessoryView);
			accessoryView = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// When sketching is refused, sketchMenuItem and drawingTool stay null, and the
		// null-guarded public methods do nothing.
		if (isSketchAllowed()) {
			inflater.inflate(R.menu.sketch, menu);
			sketchMenuItem = menu.findItem(R.id.menu_sketch);
			sketchMenuItem
					.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

						@Override
						public boolean onMenuItemActionCollapse(MenuItem item) {
							// Preferences are saved before the toolbox is detached, while its
							// controls still hold the user's choices.
							drawingTool.savePreferences();
							if (accessoryView != null) {
								((ViewGroup) getView())
										.removeView(accessoryView);
								accessoryView = null;
								countVisibleItems(menu);
							}
							hideSketch();
							if (shouldShowSlideMenu()) {
								MenuItem slideMenu = menu
										.findItem(R.id.menu_slide);
								if (slideMenu != null) {
									slideMenu.setVisible(true);
								}
							}
							return true;
						}

						@Override
						public boolean onMenuItemActionExpand(MenuItem item) {
							// Any leftover toolbox is detached so that at most one is attached to
							// the root.
							if (accessoryView != null) {
								((ViewGroup) getView())
										.removeView(accessoryView);
							}
							// This rebinds the provider's control references to the new accessory,
							// so getPaint follows these controls from now on.
							accessoryView = drawingTool.createAccessoryView();
							if (accessoryView != null) {
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.MATCH_PARENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT);
								// The RelativeLayout params and the ViewGroup cast assume the root
								// view is a RelativeLayout.
								params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
								if (getView() != null) {
									((ViewGroup) getView()).addView(
											accessoryView, params);
									countVisibleItems(menu);
								}
							}
							showSketch();
							return true;
						}

					});
			// The menu resource must declare SketchActionProvider as the item's action provider,
			// or this cast fails.
			drawingTool = (SketchActionProvider) sketchMenuItem
					.getActionProvider();

			sketchView.setDrawingToolDelegate(drawingTool);
			drawingTool
					.setListener(new SketchActionProvider.Listener() {

						@Override
						public void onSaveClicked(SketchActionProvider caller) {
							saveAnnotation();
						}

					});
		}
	}

	/**
	 * A menu with one item or none leaves the count at 0. For example, three items with two
	 * visible gives 2.
	 */
	private void countVisibleItems(Menu menu) {
		int cnt = 0;
		if (menu.size() > 1) {
			for (int i = 0; i < menu.size(); i++) {
				if (menu.getItem(i).isVisible()) {
					cnt++;
				}
			}
		}
		toolCount = cnt;
	}

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			if (accessoryView == null || getActivity() == null) {
				return;
			}

			// The toolbox is lifted above the navigation bar only when more than one menu item is
			// visible. The margin is written only when it changes, because setLayoutParams
			// triggers another layout pass, which would fire this listener again.
			if (toolCount > 1) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) accessoryView
						.getLayoutParams();
				int bottomMargin = 0;
				if (AppUtils2.hasNavigationBar()) {
					bottomMargin = AppUtils2.getNavigationBarHeight(getActivity());
				}

				if (bottomMargin != params.bottomMargin) {
					params.bottomMargin = bottomMargin;
					accessoryView.setLayoutParams(params);
				}
			}
		}

	};

	/**
	 * With no host set, sketching is allowed.
	 */
	protected boolean isSketchAllowed() {
		if (sketchHost != null) {
			return sketchHost.canSketch();
		}
		return true;
	}

	protected boolean shouldShowSlideMenu() {
		return false;
	}

	protected void onSketchHidden() {
	}

	protected void onSketchShown(SketchView sketch) {
	}

	public void setSketchEnabled(boolean visible) {
		if (sketchMenuItem != null) {
			this.sketchMenuItem.setEnabled(visible);
		}
	}

	public void saveAnnotation() {
		// getDrawingCache can return null. In that case nothing is saved and no message is shown,
		// and a FileNotFoundException is only logged.
		Bitmap b = this.captureView.getDrawingCache();
		if (b != null) {
			try {
				MediaUtil.saveToGallery(getActivity(), b);
				Toast.makeText(getActivity(),
						R.string.message_annotation_saved, Toast.LENGTH_SHORT).show();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
		}
	}

	public boolean isSketchVisible() {
		return sketchView.getVisibility() == View.VISIBLE;
	}

	public void hideSketch() {
		// The drawing is cleared before hiding, so the next showSketch starts from a blank
		// overlay.
		sketchView.clear();
		sketchView.setVisibility(View.INVISIBLE);
		onSketchHidden();
		if (sketchHost != null) {
			sketchHost.onSketchClosed();
		}
	}

	public void showSketch() {
		sketchView.setVisibility(View.VISIBLE);
		onSketchShown(sketchView);
		if (sketchHost != null) {
			sketchHost.onSketchChanged(sketchView);
		}
	}

	public void collapseSketch() {
		if (sketchMenuItem != null) {
			sketchMenuItem.collapseActionView();
		}
	}

	public boolean isSketchExpanded() {
		return sketchMenuItem != null ? sketchMenuItem.isActionViewExpanded()
				: false;
	}
}
