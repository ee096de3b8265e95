package com.lanrobex.office.pdf.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.artifex.mupdf.MuPDFCore;

/**
 * Shows one page of a PDF document at a time, filling the view; a horizontal fling turns to the
 * next or previous page.
 */
public class PDFView extends AdapterView<Adapter> {

	private MuPDFCore core;
	private Adapter adapter;
	private View pageView;
	private int current;
	private int shownPage = -1;

	private final GestureDetector gestureDetector;

	public PDFView(Context context) {
		this(context, null);
	}

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			// A fling to the left shows the next page, one to the right the previous; mostly
			// vertical flings do nothing.
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				if (velocityX < 0) {
					moveToNext();
				} else {
					moveToPrevious();
				}
				return true;
			}
		});
	}

	/**
	 * The core is closed by destroy().
	 */
	public void setCore(MuPDFCore core) {
		this.core = core;
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	/**
	 * A new adapter starts again at the first page.
	 */
	@Override
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		current = 0;
		shownPage = -1;
		removeAllViewsInLayout();
		pageView = null;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return pageView;
	}

	/**
	 * Shows the given page; a position outside the document is ignored.
	 */
	@Override
	public void setSelection(int position) {
		if (position < 0 || position >= getPageCount() || position == current) {
			return;
		}
		current = position;
		requestLayout();
		invalidate();
	}

	public int getCurrentPage() {
		return current;
	}

	public int getPageCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	public void moveToNext() {
		setSelection(current + 1);
	}

	public void moveToPrevious() {
		setSelection(current - 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null || getPageCount() == 0) {
			return;
		}
		// The page is drawn again when it changes or the view's size does; the adapter may reuse
		// the old page view.
		if (shownPage != current || changed) {
			View v = adapter.getView(current, pageView, this);
			if (v != pageView) {
				removeAllViewsInLayout();
				addViewInLayout(v, 0, generateDefaultLayoutParams(), true);
				pageView = v;
			}
			shownPage = current;
		}
		int w = right - left;
		int h = bottom - top;
		pageView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		pageView.layout(0, 0, w, h);
	}

	/**
	 * Closes the document; the view shows nothing afterwards.
	 */
	public void destroy() {
		removeAllViewsInLayout();
		pageView = null;
		adapter = null;
		if (core != null) {
			core.onDestroy();
			core = null;
		}
	}
}
