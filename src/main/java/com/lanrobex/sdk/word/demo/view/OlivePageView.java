/*
 * A scrollable, zoomable Android view that turns a DocumentModel into a vertical stack of PageView
 * pages and draws them. layoutPages splits the text at section boundaries from readPageBreaks. For
 * each section, collectItems lays the range out into Box items, and fillPageRange packs those
 * items into pages sized by the section's page size and margins. onDraw scales the canvas by zoom
 * and draws each page centred within the widest page, below the one before. Touch drags, flings,
 * pinch and double-tap gestures and D-pad keys change zoom and the scroll offset, which scrollTo
 * always clamps to the zoomed content. setGraphics must come first, then setDocument, then
 * layoutPages; the pages and items lists are guarded by synchronizing on pages.
 */
package com.lanrobex.sdk.word.demo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.ScaleAnimation;
import android.widget.Scroller;

import com.lanrobex.office.ui.gesture.ScaleDetector;
import com.lanrobex.office.ui.gesture.ScaleDetector.ScaleListener;
import com.lanrobex.sdk.word.demo.collect.IntList;
import com.lanrobex.sdk.word.demo.office.units.PageFilter;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeStore;
import com.lanrobex.sdk.word.demo.office.word.collection.DocumentTree;
import com.lanrobex.sdk.word.demo.office.word.collection.RunStack;
import com.lanrobex.sdk.word.demo.office.word.render.WordView;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import com.lanrobex.sdk.word.demo.office.word.model.Insets;
import com.lanrobex.sdk.word.demo.office.word.model.IntPair;
import com.lanrobex.sdk.word.demo.office.word.model.Rect2;
import com.lanrobex.sdk.word.demo.office.word.model.Span;
import com.lanrobex.sdk.word.demo.office.word.layout.table.PageLayoutPainter;
import com.lanrobex.sdk.word.demo.office.word.layout.table.PieceTable;
import com.lanrobex.sdk.word.demo.office.word.layout.table.TableLayoutEngine;
import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.PageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable, zoomable view that lays out and draws the pages of a document.
 */
public class OlivePageView extends View implements
		GestureDetector.OnDoubleTapListener {

	/**
	 * Sentinel that nextBoundary returns when no boundary remains; readPageBreaks stops on it.
	 */
	private static final int NO_PAGE_INDEX = -1;
	/**
	 * Factor applied to baseZoom by a double tap, before clamping to the zoom limits.
	 */
	private static float DOUBLE_TAP_ZOOM = 2.50f;
	DocumentModel document;
	CanvasDrawer graphics;
	Rect2 layoutConfig;
	/**
	 * Layout boxes for every section in text order; fillPageRange indexes into it across sections,
	 * so it is cleared only at the start of layoutPages.
	 */
	final List<Box> items = new ArrayList<Box>();
	/**
	 * Pages in display order; onDraw stacks them by their pageBounds height and getMaxScrollY sums
	 * those heights.
	 */
	final List<PageView> pages = new ArrayList<PageView>();
	PageLayoutPainter pageRenderer;
	Paint paint = new Paint();
	StringBuilder builder;
	/** Set while the pages are being laid out; drawing of the pages is skipped meanwhile. */
	private boolean layoutDirty = true;
	private PieceTable layoutEngine;
	private DocumentTree documentModel;
	boolean dragging = false;
	/**
	 * Pointer whose movement drives drag scrolling; reset to INVALID_POINTER_ID on up or cancel.
	 */
	int activePointerId = MotionEvent.INVALID_POINTER_ID;
	VelocityTracker velocityTracker;
	Scroller scroller;
	private int minFlingVelocity, maxFlingVelocity;
	private int totalHeight;
	/**
	 * Width of the widest page in unzoomed document units, set by layoutPages; every zoom limit
	 * and the horizontal scroll range are derived from it.
	 */
	private int contentWidth;
	/**
	 * Screen position of the last pinch focus or double tap, in view pixels.
	 */
	private PointF lastTapPoint;
	/**
	 * The document point, in unzoomed units, that lay under lastTapPoint when the gesture began;
	 * zooming keeps this point under the finger.
	 */
	private PointF focusDocPoint;
	private Bitmap offscreenBitmap;
	/**
	 * baseZoom fits the widest page to the width and is what a double tap returns to; zoom is the
	 * current canvas scale.
	 */
	private float zoom, baseZoom;
	ScaleDetector scaleDetector;
	GestureDetector gestureDetector;
	GestureDetector.SimpleOnGestureListener gestureListener;
	float lastX, lastY;
	ScaleAnimation zoomAnimation;

	/**
	 * Both constructors do the same setup: focusable for key scrolling, fling speed limits from
	 * the system configuration, and gesture detectors.
	 */
	public OlivePageView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.LTGRAY);
		paint.setColor(Color.BLACK);
		scroller = new Scroller(context);

		ViewConfiguration viewConfig = ViewConfiguration.get(getContext());
		minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity();
		maxFlingVelocity = viewConfig.getScaledMaximumFlingVelocity();

		initScaleDetector();
		gestureListener = new GestureDetector.SimpleOnGestureListener();
		// The plain listener handles nothing itself; only double taps are routed to this view
		// through setOnDoubleTapListener.
		gestureDetector = new GestureDetector(getContext(), gestureListener);
		gestureDetector.setOnDoubleTapListener(this);
	}

	public OlivePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.LTGRAY);
		paint.setColor(Color.BLACK);
		scroller = new Scroller(context);

		ViewConfiguration viewConfig = ViewConfiguration.get(getContext());
		minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity();
		maxFlingVelocity = viewConfig.getScaledMaximumFlingVelocity();

		initScaleDetector();
		gestureListener = new GestureDetector.SimpleOnGestureListener();
		gestureDetector = new GestureDetector(getContext(), gestureListener);
		gestureDetector.setOnDoubleTapListener(this);
	}

	/**
	 * Pinch zoom: onScaleBegin fixes the focus point, and each onScale rescales and scrolls so
	 * that document point follows the moving focus.
	 */
	void initScaleDetector() {
		scaleDetector = new ScaleDetector(getContext(),
				new ScaleListener() {

					@Override
					public boolean onScale(final ScaleDetector detector) {
						boolean handled = false;

						float scaleFactor = detector.getScaleFactor();
						// Steps under 2% (a factor between 0.98 and 1.02) are ignored and reported
						// as not handled.
						if (Math.abs(1.0f - scaleFactor) >= 0.02) {
							float zoom1 = zoom * scaleFactor;
							// MIN_ZOOM holds the upper bound 3.0 and MAX_ZOOM the lower bound, the
							// zoom at which the widest page fills the view width.
							float MIN_ZOOM = 3.0f;
							float MAX_ZOOM = (float) getWidth() / contentWidth;
							if (zoom1 > MIN_ZOOM) {
								zoom1 = MIN_ZOOM;
							} else if (zoom1 < MAX_ZOOM) {
								zoom1 = MAX_ZOOM;
							}

							zoom = zoom1;
							// dx cancels lastTapPoint, so the scroll works out to
							// focusDocPoint*zoom - focus; for example, doc x 400 at zoom 2 with
							// the focus at 300 gives scrollX 500, then scrollTo clamps it.
							float xOffset = focusDocPoint.x * zoom;
							float yOffset = focusDocPoint.y * zoom;
							float dx = detector.getFocusX()
									- lastTapPoint.x;
							float dy = detector.getFocusY()
									- lastTapPoint.y;
							scrollTo((int) (xOffset - lastTapPoint.x - dx),
									(int) (yOffset - lastTapPoint.y - dy));
							invalidate();

							handled = true;
						}

						return handled;

					}

					@Override
					public boolean onScaleBegin(final ScaleDetector detector) {
						boolean handled = false;
						if (detector != null) {
							// Converts the focus from view pixels to document units by adding the
							// scroll offset and dividing by the current zoom.
							lastTapPoint = new PointF(detector.getFocusX(), detector.getFocusY());
							focusDocPoint = new PointF((getScrollX()
									+ lastTapPoint.x)
									/ zoom,
									(getScrollY()
											+ lastTapPoint.y)
											/ zoom);
							handled = true;
						}

						return handled;
					}

					@Override
					public void onScaleEnd(final ScaleDetector detector) {
					}
				});
	}

	public PageView getPage(int page) {
		return pages.get(page);
	}

	public int getPageCount() {
		return pages.size();
	}

	/**
	 * 必须先设置graphics
	 */
	public void setGraphics(CanvasDrawer graphics, Rect2 layoutConfig) {
		// graphics is required because unit conversion and drawing go through it; layoutConfig is
		// stored unchecked and may be null.
		if (graphics == null) {
			throw new NullPointerException();
		}
		this.graphics = graphics;
		graphics.setDensityScale(0.6f);
		this.layoutConfig = layoutConfig;
	}

	public void setDocument(DocumentModel document) {
		if (graphics == null) {
			throw new NullPointerException(
					"Graphics context and bounds must be set.");
		}

		this.document = document;
		// The layout context must be a DocumentTree, or the cast throws. The PieceTable and the
		// painter share it with the document, and pages stay empty until layoutPages runs.
		documentModel = (DocumentTree) this.document.getLayoutContext();
		layoutEngine = new PieceTable(this.document, documentModel,
				new TableLayoutEngine(), null, false);
		pageRenderer = new PageLayoutPainter(new WordView(null, null), graphics,
				layoutEngine, documentModel, this.document, false);
	}

	/**
	 * measure pages sizes, page count, etc...
	 */
	public void layoutPages() {
		// Set before taking the lock so onDraw skips the pages while they are rebuilt; cleared
		// only after the loop finishes.
		this.layoutDirty = true;

		synchronized (pages) {
			pages.clear();
			items.clear();

			// Each break is the inclusive last text position of a section; for example, breaks
			// {99, 249} give sections 0..99 and 100..249.
			final IntList breaks = readPageBreaks();
			int lastSectionNo = 0;
			int pageNumber = 0;
			for (int i = 0; i < breaks.size(); ++i) {
				// The section is looked up by the text position where it starts, which is 0 first
				// and then the position after the previous break.
				final RunStack sectionInfo = (RunStack) ((DocumentTree) document
						.getLayoutContext()).getSectionTree().get(lastSectionNo);
				if (i == 0) {
					collectItems(sectionInfo, 0, breaks.get(i));
					pageNumber = fillPageRange(sectionInfo, 0, breaks.get(i),
							pageNumber);
				} else {
					collectItems(sectionInfo, breaks.get(i - 1) + 1, breaks
							.get(i));

					// The previous call returned the last item index it consumed, so +1 resumes at
					// the first item of this section.
					pageNumber = fillPageRange(sectionInfo,
							breaks.get(i - 1) + 1, breaks.get(i),
							pageNumber + 1);

				}
				lastSectionNo = breaks.get(i) + 1;
			}
		}
		this.layoutDirty = false;
		this.contentWidth = maxPageWidth(pages);
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager()
				.getDefaultDisplay().getMetrics(metrics);
		// Fit to screen width. For example, a 1080-pixel-wide display and a 600-unit widest page
		// give 1.8. getContext() must be an Activity, or the cast throws.
		this.baseZoom = this.zoom = (float) metrics.widthPixels / contentWidth;
	}

	/**
	 * The loop index pageNumber walks items rather than pages, and x tracks the text position
	 * where the current page starts. Returns the index of the last item consumed.
	 */
	private int fillPageRange(RunStack sectionInfo, int lastBreak,
			int currentBreak, int pageNumber) {
		IntPair pageDims = readPageSize(sectionInfo);
		Insets margins = readMargins(sectionInfo);
		PageView page = null;
		int x = lastBreak;
		// Stops at the end of items or once x passes this section's last position.
		for (; pageNumber < items.size() && x <= currentBreak; ++pageNumber) {
			if (page == null) {
				page = new PageView(x, pageDims, margins);
			}
			final Box item = items.get(pageNumber);
			// When addBox returns true, the current page is closed and a new one starts at x.
			if (page.addBox(item, items, pageNumber)) {
				if (page.isSplit() && !page.isOverflow()) {
					x = items.get(pageNumber).getCrossSize() + x;
				}
				boolean reuse = false;
				// A ContentBox, or any item on an overflowing page, is retried on the fresh page
				// by stepping the index back.
				if (item instanceof ContentBox || page.isOverflow()) {
					reuse = true;
				}

				if (reuse)
					--pageNumber;
				pages.add(page);
				page = new PageView(x, pageDims, margins);
			} else {
				x += item.getCrossSize();
				// A page whose used length reaches this section's last position ends the section
				// early; the caller resumes after this index.
				if ((page.usedLength - 1) >= currentBreak) {
					pages.add(page);
					return pageNumber;
				}
				// A page break (U+E000, which the line layout puts first on its line) ends the
				// page before its line.
				if (documentModel.getText(x, 1).charAt(0) == '\uE000') {
					pages.add(page);
					page = null;
				}
			}
		}
		if (page != null) {
			pages.add(page);
		}
		// The loop leaves pageNumber one past the last item it used, so one is taken off to keep
		// the same convention as the early return.
		return pageNumber - 1;
	}

	/**
	 * Lays out text positions pageStart..pageEnd inclusive and appends one Box per top-level piece
	 * to items.
	 */
	private void collectItems(RunStack sectionInfo, int pageStart, int pageEnd) {
		IntPair pageSize = readPageSize(sectionInfo);
		Insets margins = readMargins(sectionInfo);
		TableLayoutEngine tableLayout = new TableLayoutEngine();
		tableLayout.setOwner(layoutEngine);
		// Tables are laid out to the text width between the left and right margins.
		tableLayout.setWidth(pageSize.x - margins.left
				- margins.right);
		tableLayout.setTable(graphics);
		layoutEngine.setListener(tableLayout);
		// The changed length is inclusive of both ends: for example, 100..249 is 150 positions.
		layoutEngine.onChanged(pageStart, pageEnd - pageStart + 1);
		layoutEngine.flushChanges();

		// Each call lays out one span from x and invalidates it. Progress depends on every span
		// having a positive length.
		for (int x = pageStart; x <= pageEnd;) {
			Span docRange = tableLayout.layout(x, x, pageEnd + 1);
			int len = docRange.getLength();
			layoutEngine.invalidateRange(docRange.getStart(),
					len);
			x += len;
		}

		// The first box at x is taken, and its getCrossSize() is used as the number of text
		// positions it covers to reach the next box.
		for (int x = pageStart; x <= pageEnd;) {
			List<BoxIterator> boxes = layoutEngine.collectPieces(
					x, new PageFilter());

			if (boxes.isEmpty()) {
				break;
			}

			final Box item = boxes.get(0).next();
			items.add(item);
			x += item.getCrossSize();
		}
	}

	/**
	 * Each value is read as a tenth-point integer from the section, with -1 when absent, converted
	 * through graphics and passed to Insets in the order langle, tangle, rangle, bangle.
	 */
	private Insets readMargins(RunStack sectionInfo) {
		int langle = (int) graphics.fromTenthPoints(sectionInfo.getInt(
				306, -1));
		int tangle = (int) graphics.fromTenthPoints(sectionInfo.getInt(
				304, -1));
		int rangle = (int) graphics.fromTenthPoints(sectionInfo.getInt(
				307, -1));
		int bangle = (int) graphics.fromTenthPoints(sectionInfo.getInt(
				305, -1));
		return new Insets(langle, tangle, rangle, bangle);
	}

	/**
	 * Same conversion as readMargins, producing a page width and height in drawing units.
	 */
	private IntPair readPageSize(RunStack sectionInfo) {
		int width = (int) graphics.fromTenthPoints(sectionInfo.getInt(
				303, -1));
		int height = (int) graphics.fromTenthPoints(sectionInfo
				.getInt(302, -1));
		return new IntPair(width, height);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		final int width = getWidth();
		final int height = getHeight();
		// Nothing can be drawn or allocated before the view has a size.
		if (width <= 0 || height <= 0) {
			return;
		}
		// Kept at the view's exact size; a size change recycles the old bitmap before allocating a
		// new one.
		if (offscreenBitmap == null) {
			offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		} else if (offscreenBitmap.getWidth() != width || offscreenBitmap.getHeight() != height) {
			offscreenBitmap.recycle();
			offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		}

		canvas.drawColor(Color.LTGRAY);

		// The View framework has already applied the scroll translation in pixels, so this scale
		// puts page coordinates in document units.
		canvas.scale(this.zoom, this.zoom);

		graphics.setCanvas(canvas);

		if (!this.layoutDirty) {
			synchronized (pages) {
				int numberOfPages = 0;
				for (final PageView page : pages) {
					final int count = canvas.save();
					// center each page horizontally within the widest page
					canvas.translate((this.contentWidth - page.pageBounds.x) / 2,
							0);
					if (page.draw(canvas, pageRenderer, false)) {
						++numberOfPages;
					}
					// Restoring undoes only the centring shift; the vertical translate that
					// follows builds up, so each page is drawn below the previous one.
					canvas.restoreToCount(count);
					canvas.translate(0, page.pageBounds.y);
				}
			}
		}
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Refits the widest page to the new width and drops any zoom the user set; this divides by
		// contentWidth, so it relies on layoutPages having set it.
		this.zoom = this.baseZoom = (float) w / this.contentWidth;
		invalidate();
	}

	private int maxPageWidth(final List<PageView> pages) {
		int max = 0;
		for (final PageView page : pages) {
			max = Math.max(max, page.pageBounds.x);
		}
		return max;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}
		this.velocityTracker.addMovement(event);

		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		// Every event goes to the scale and gesture detectors first, so pinches and double taps
		// work alongside drag scrolling.
		this.scaleDetector.onTouchEvent(event);
		this.gestureDetector.onTouchEvent(event);
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				dragging = true;
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				float x = event.getX();
				float y = event.getY();
				lastX = x;
				lastY = y;
				activePointerId = MotionEventCompat.getPointerId(event, 0);
			}
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					final int activePointerIndex = MotionEventCompat
							.findPointerIndex(event, activePointerId);
					final float x = MotionEventCompat.getX(event,
							activePointerIndex);
					final float y = MotionEventCompat.getY(event,
							activePointerIndex);
					// Finger movement is inverted into scroll movement: dragging down by 30 pixels
					// scrolls up by 30, clamped by scrollTo.
					final int dX = (int) (lastX - x);
					final int dY = (int) (lastY - y);
					lastX = x;
					lastY = y;
					scrollBy(dX, dY);
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
				handlePointerUp(event);
				break;

			case MotionEvent.ACTION_UP:
				if (dragging) {
					final VelocityTracker velocityTracker = this.velocityTracker;
					// Velocity is in pixels per second, capped at the system maximum.
					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
					final int initialXVelocity = (int) VelocityTrackerCompat
							.getXVelocity(velocityTracker, activePointerId);
					final int initialYVelocity = (int) VelocityTrackerCompat
							.getYVelocity(velocityTracker, activePointerId);
					// Only the axes at or above the minimum fling speed are flung; the velocity is
					// negated for the same reason as drag deltas.
					if ((Math.abs(initialXVelocity) >= minFlingVelocity)
							&& (Math.abs(initialYVelocity) >= minFlingVelocity)) {
						flingScroll(-initialXVelocity, -initialYVelocity);
					} else if ((Math.abs(initialXVelocity) < minFlingVelocity)
							&& (Math.abs(initialYVelocity) >= minFlingVelocity)) {
						flingScroll(0, -initialYVelocity);
					} else if ((Math.abs(initialXVelocity) >= minFlingVelocity)
							&& (Math.abs(initialYVelocity) < minFlingVelocity)) {
						flingScroll(-initialXVelocity, 0);
					}
					activePointerId = MotionEvent.INVALID_POINTER_ID;
					dragging = false;
					if (this.velocityTracker != null) {
						this.velocityTracker.recycle();
						this.velocityTracker = null;
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					activePointerId = MotionEvent.INVALID_POINTER_ID;
					dragging = false;
					if (this.velocityTracker != null) {
						this.velocityTracker.recycle();
						this.velocityTracker = null;
					}
				}
				break;

		}
		return true;

	}

	/**
	 * Using fling scrolling
	 */
	void flingScroll(int velocityX, int velocityY) {
		// Fling bounds match the clamp in scrollTo; invalidate starts the computeScroll cycle that
		// moves the view.
		scroller.fling(getScrollX(), getScrollY(), // start
				velocityX, velocityY, // velocities
				0, getMaxScrollX(), // x
				0, getMaxScrollY()); // y
		invalidate();
	}

	/**
	 * {@link View#scrollTo(int, int)} 只是简单的处理了一下
	 */
	@Override
	public void scrollTo(int scrollX, int scrollY) {
		// View.scrollBy goes through this method too, so drags, flings, key scrolling and zoom
		// recentring all stay within 0..max on each axis.
		scrollX = Math.max(0, scrollX);
		scrollX = Math.min(getMaxScrollX(), scrollX);

		scrollY = Math.max(0, scrollY);
		scrollY = Math.min(getMaxScrollY(), scrollY);

		super.scrollTo(scrollX, scrollY);
	}

	int getMaxScrollX() {
		// Zoomed content width minus view width: for example, 600 units at zoom 3 in a 1080-pixel
		// view gives 720.
		int maxX = (int) (this.contentWidth * this.zoom - getWidth());
		if (maxX <= 0) {
			maxX = 0;
		}
		return maxX;
	}

	int getMaxScrollY() {
		// Recomputed from every page height on each call, so it follows the current pages and
		// zoom.
		totalHeight = 0;
		for (final PageView page : pages) {
			totalHeight += page.pageBounds.y;
		}
		int maxY = (int) (this.totalHeight * this.zoom - getHeight());
		if (maxY <= 0)
			maxY = 0;
		return maxY;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();

			if (x != oldX || y != oldY) {
				scrollTo(x, y);
				// Each frame takes the scroller's position, and postInvalidate keeps frames coming
				// until computeScrollOffset returns false.
				onScrollChanged(x, y, oldX, oldY);
			}
			awakenScrollBars();
			postInvalidate(); // Keep on drawing until the animation has
								// finished.
		}
	}

	private void handlePointerUp(MotionEvent ev) {
		// Extracts which pointer left from the packed action value.
		final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = ev.getPointerId(pointerIndex);
		if (pointerId == activePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			// Only two-finger handover is considered: the remaining pointer is index 1 or 0. The
			// tracker is cleared so the fling speed is measured from the new pointer only.
			lastY = ev.getY(newPointerIndex);
			activePointerId = ev.getPointerId(newPointerIndex);
			if (velocityTracker != null) {
				velocityTracker.clear();
			}
		}
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return 1;
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return 1;
	}

	@Override
	protected int computeHorizontalScrollExtent() {
		return 1;
	}

	@Override
	protected int computeVerticalScrollRange() {
		// The vertical scroll-bar range, offset and extent all return the page count.
		return pages.size();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return pages.size();
	}

	@Override
	protected int computeVerticalScrollExtent() {
		return pages.size();
	}

	/**
	 * Collects every section boundary by searching again just past the last one found, until
	 * NO_PAGE_INDEX; throws if the document has no section tree.
	 */
	private IntList readPageBreaks() {
		final RangeStore sectionTree = documentModel.getSectionTree();
		if (sectionTree == null) {
			throw new NullPointerException("has no section?! impossible");
		}

		final IntList breaks = new IntList();
		int lastIndex = -1;
		for (int index;;) {
			// For boundaries at 99 and 249, the searches start at 0, 100 and 250, and the last
			// search returns the sentinel.
			index = sectionTree.nextBoundary(++lastIndex);
			if (index == NO_PAGE_INDEX) {
				break;
			}
			breaks.add(index);
			lastIndex = index;
		}
		return breaks;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		lastTapPoint = new PointF(e.getX(), e.getY());
		focusDocPoint = new PointF((getScrollX() + lastTapPoint.x) / zoom,
				(getScrollY() + lastTapPoint.y) / zoom);
		float MIN_ZOOM = 3.0f;
		float MAX_ZOOM = (float) getWidth() / contentWidth;
		// Toggles by exact float comparison, so a zoom left by pinching returns to baseZoom. With
		// baseZoom 1.8, a double tap gives 4.5, clamped to 3.0.
		float zoom1 = (zoom == baseZoom) ? zoom * DOUBLE_TAP_ZOOM
				: baseZoom;
		if (zoom1 > MIN_ZOOM) {
			zoom1 = MIN_ZOOM;
		} else if (zoom1 < MAX_ZOOM) {
			zoom1 = MAX_ZOOM;
		}

		zoom = zoom1;
		float xOffset = focusDocPoint.x * zoom;
		float yOffset = focusDocPoint.y * zoom;
		// Scrolls so the tapped document point stays under the finger at the new zoom.
		scrollTo((int) (xOffset - lastTapPoint.x), (int) (yOffset - lastTapPoint.y));
		invalidate();
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The D-pad scrolls 20 view pixels per press; the event is still passed to super, whose
		// result is returned.
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				this.scrollBy(0, -20);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				this.scrollBy(0, 20);
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				this.scrollBy(-20, 0);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				this.scrollBy(20, 0);
				break;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);

	}

}
