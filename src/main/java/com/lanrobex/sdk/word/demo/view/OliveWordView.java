/*
 * Shows a Word document by hosting a WordView renderer and passing drawing, sizing and scrolling
 * to it. Touch events go first to a tap gesture handler; any the handler does not consume drive
 * drag scrolling and flings, and a Scroller feeds its positions back through computeScroll and
 * scrollTo. The handler's touch-down point is later turned into a text offset, and the layout
 * context's run or frame tree is searched under that tree's lock to report comments or hyperlink
 * results. A hidden child page view lays out pages separately for drawPage, which fits each page
 * into a given box. initDocument builds the WordView, the three BorderPosition holders, the
 * scroller and the gesture handler, and reset and destroy run it again.
 */
package com.lanrobex.sdk.word.demo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.lanrobex.office.license.LicenseChecker;
import com.lanrobex.sdk.word.demo.api.DocumentStatistics;
import com.lanrobex.sdk.word.demo.api.DocumentView;
import com.lanrobex.sdk.word.demo.api.DocumentViewController;
import com.lanrobex.sdk.word.demo.api.event.CommentListener;
import com.lanrobex.sdk.word.demo.api.event.HyperlinkListener;
import com.lanrobex.sdk.word.demo.api.event.NoteListener;
import com.lanrobex.sdk.word.demo.collect.Analytics;
import com.lanrobex.sdk.word.demo.collect.PngBytes;
import com.lanrobex.sdk.word.demo.office.word.GestureHandler;
import com.lanrobex.sdk.word.demo.office.word.ImageLoader;
import com.lanrobex.sdk.word.demo.office.word.TapGestureHandler;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.collection.BidiCursor;
import com.lanrobex.sdk.word.demo.office.word.collection.IntervalMap;
import com.lanrobex.sdk.word.demo.office.word.collection.PieceList;
import com.lanrobex.sdk.word.demo.office.word.property.FieldIds;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.render.WordView;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import com.lanrobex.sdk.word.demo.office.word.layout2.PageView;
import com.lanrobex.sdk.word.demo.office.word.layout.table.Cursor2;
import com.lanrobex.sdk.word.demo.office.word.layout.table.CellBorderState.BorderPosition;
import com.lanrobex.sdk.word.demo.office.word.util.FieldCodeParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Embeddable component that displays a Word document.
 */
public class OliveWordView extends FrameLayout implements DocumentView,
		WordView.ViewHost {

	/**
	 * Positional arguments: 1 is the one-based comment number and 2 is the author, so id 0 with no
	 * author gives "Comment 1 by Unknown".
	 */
	private static final String COMMENT_FORMAT = "Comment %1$d by %2$s";

	/**
	 * Used when a comment has no frame style, or the frame has no value for property 1400.
	 */
	private static final String UNKNOWN_AUTHOR = "Unknown";

	/**
	 * Built in the constructor around this view; destroy calls stopLoading on it before resetting.
	 */
	private final DocumentViewController controller;

	/**
	 * Added to this layout as a GONE child, so it never draws on screen; only layoutPages,
	 * getPageRatio, getPageCount and drawPage use it.
	 */
	private final OlivePageView pageView;

	/**
	 * Set only when the constructing context is an Activity; otherwise it stays null and is passed
	 * as null to every CanvasDrawer.
	 */
	Activity activity;

	/**
	 * Replaced on every initDocument call, so callers holding an earlier instance keep a stale
	 * object after reset or destroy.
	 */
	public WordView document;

	/**
	 * Built once in the constructor and shared by every CanvasDrawer made later, including those
	 * created after reset.
	 */
	private final ImageLoader imageLoader;

	/**
	 * requestFullRedraw reads this anchor's offset as the top of the range to keep visible when
	 * useFixedAnchors is true.
	 */
	BorderPosition firstPosition;

	/**
	 * Gets every touch event first; when handleTouch returns true, onTouchEvent skips its own
	 * scrolling. Its downX and downY serve as the last touch point.
	 */
	private GestureHandler inputHandler;

	/**
	 * Its offset plus getPageHeight gives the bottom of the fixed range in requestFullRedraw.
	 */
	BorderPosition lastPosition;

	/**
	 * Set on an unhandled ACTION_DOWN and moved on each unhandled ACTION_MOVE, so every move
	 * scrolls by the step since the previous event.
	 */
	private float lastX;

	private float lastY;

	/**
	 * Scratch holder that requestFullRedraw fills twice, reading the offset after each fill.
	 */
	BorderPosition cursorPosition;

	private Scroller scroller;

	/**
	 * Obtained lazily on the first touch event and recycled on ACTION_UP, so it lasts for one
	 * gesture.
	 */
	private VelocityTracker velocityTracker;

	/**
	 * Selects where requestFullRedraw takes its range from: the fixed anchors when true, the
	 * document cursor when false.
	 */
	boolean useFixedAnchors;

	private NoteListener noteListener;

	private CommentListener commentListener;

	private HyperlinkListener hyperlinkListener;

	private Drawable backgroundDrawable;

	private Drawable placeholderDrawable;
	
	/**
	 * Fixed at construction from the package name; each initDocument passes it to
	 * setKeepRangeVisible.
	 */
	public final boolean licensed;

	public OliveWordView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// FrameLayout skips onDraw by default, and clearing this flag lets onDraw paint the
		// document.
		setWillNotDraw(false);

		pageView = new OlivePageView(context);
		pageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		pageView.setVisibility(View.GONE);
		addView(pageView);

		Analytics.trackScreen(context, "Sample Corp SampleBox");
		// 接口：Analytics.trackEvent(context, category,action,label,value);

		Analytics.trackEvent(context, "Sample-Word", "click", "open word file", (long) 1);

		// activity, licensed and imageLoader must all be assigned before initDocument runs at the
		// end, because it reads each of them.
		licensed = LicenseChecker.isAuthorized(context.getPackageName());
		if (context != null && context instanceof Activity) {
			activity = (Activity) context;
		}
		controller = new OliveWordViewController(this);
		// The context's resources are read here for the vertical screen density used by the
		// image loader.
		imageLoader = new ImageLoader(
				BitmapFactory.decodeByteArray(PngBytes.DATA, 0,
						PngBytes.DATA.length), context.getResources()
						.getDisplayMetrics().ydpi);

		// 关闭缓存
		setDrawingCacheEnabled(false);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.WHITE);
		setVerticalScrollBarEnabled(true);
		setHorizontalScrollBarEnabled(true);

		initDocument();
	}

	private void initDocument() {
		// During construction the view has no size yet, so this viewport is 0 by 0; onSizeChanged
		// later sets the real size.
		document = new WordView(this, new CanvasDrawer(activity, imageLoader));
		document.setViewport(0, 0, getWidth(), getHeight());
		document.setKeepRangeVisible(licensed);
		document.refreshView();
		firstPosition = new BorderPosition();
		lastPosition = new BorderPosition();
		cursorPosition = new BorderPosition();
		scroller = new Scroller(getContext());
		// Created after the WordView and position holders, so a rebuild replaces the handler and
		// its stored touch point together.
		inputHandler = new TapGestureHandler(this);
	}

	/**
	 * Collects the comments at the last touch position and passes them to the
	 * comment listener.
	 */
	public void fireCommentClick() {
		WordView wordView = document;

		int offset;

		// With no gesture handler the offset is -1, and nothing is reported; a -1 from
		// createRangeAt also skips the lookup and the listener.
		if (inputHandler != null) {
			offset = wordView.createRangeAt(inputHandler.downX,
					inputHandler.downY).textPos;
		} else {
			offset = -1;
		}

		if (offset != -1) {
			ArrayList<Object> cmtsessionId = new ArrayList<Object>();
			ArrayList<String> cmtauthId = new ArrayList<String>();

			LayoutContext doc = wordView.getDocument();
			PieceList textPieces = doc.getDocument().getLayer3();

			List<String[]> comments = new ArrayList<String[]>();

			// Holds the run tree's lock for the whole walk, so code synchronizing on the same tree
			// cannot change it mid-iteration.
			synchronized (doc.getRunTree()) {
				BidiCursor cursor = doc.getRun(offset);
				while (cursor.hasNext()) {
					// Property 1300 holds a comment index, and the default of -1 marks a run
					// without a comment.
					int id = ((Style) cursor.next()).getInt(1300, -1);
					if (id != -1) {
						String[] comment = new String[2];

						cmtsessionId.add(textPieces.getPieceView(id));

						// A null frame falls back to UNKNOWN_AUTHOR; otherwise the author is read
						// from property 1400 with the same default.
						Style frame = textPieces.hasFrameAt(id);

						String name = frame != null ? frame.getString(1400,
								UNKNOWN_AUTHOR) : UNKNOWN_AUTHOR;

						cmtauthId.add(String.format(COMMENT_FORMAT, id + 1,
								name));

						// Each entry pairs the label with the comment's full text, read from piece
						// id of the layer3 piece list.
						comment[0] = String.format(COMMENT_FORMAT, id + 1,
								name);
						comment[1] = textPieces.getPieceView(id)
								.getText(0, textPieces.getPieceView(id).getLength())
								.toString();
						comments.add(comment);
					}
				}
			}

			// The listener gets the list even when empty, that is when the runs at the offset
			// carry no comment.
			if (commentListener != null) {
				commentListener.onCommentClick(comments);
			}
		}
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return document.getLayoutWidth();
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return document.getTopOffset() - document.getMinScrollX() + getWidth();
	}

	@Override
	public void computeScroll() {
		// Returns true while a fling or startScroll animation is running; each step goes through
		// scrollTo, which lets the document clamp it.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
		}
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return document.getScrollY();
	}

	@Override
	protected int computeVerticalScrollRange() {
		// Range is the span of scroll positions plus one viewport; for example min 0, max 2000 and
		// height 800 give 2800.
		return document.getMaxScrollY() - document.getMinScrollY()
				+ getHeight();
	}

	protected DocumentStatistics getStatistics() {
		return document.getPageLayout().getTextCache();
	}

	public void openLink(CharSequence link) {
		// charAt(0) requires a non-empty link. A leading '#' marks an internal target, so "#top"
		// searches for "top"; any other link goes to the hyperlink listener.
		if (link.charAt(0) == '#') {
			document.searchFor(link.subSequence(1, link.length()).toString());
		} else {
			if (hyperlinkListener != null) {
				hyperlinkListener.onHyperlinkClick(link.toString());
			}
		}
	}

	protected boolean canGoBack() {
		return document.findNext();
	}

	protected boolean canGoForward() {
		return document.findPrevious();
	}

	protected void goForward() {
		document.clearSearch();
	}

	protected void flingScroll(int dx, int dy) {
		// x is bounded by getMinScrollX and getTopOffset, and y by the document's minimum and
		// maximum scroll y.
		scroller.fling(document.getLayoutWidth(), document.getScrollY(), dx,
				dy, document.getMinScrollX(), document.getTopOffset(),
				document.getMinScrollY(), document.getMaxScrollY());
	}

	@Override
	public void invalidateView() {
		// postInvalidate queues the redraw on the UI thread, so the renderer may call this from
		// any thread.
		postInvalidate();
	}

	@Override
	public void refreshDisplay() {
		// Posting defers requestLayout to the UI thread's queue rather than calling it directly.
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	@Override
	public void postRunnable(Runnable what) {
		post(what);
	}

	@Override
	public long currentTimeMillis() {
		// Milliseconds since boot, which keep rising even if the wall clock is changed.
		return SystemClock.elapsedRealtime();
	}

	@Override
	public void scrollBy(int x, int y) {
		// Overriding View's scrolling sends every scroll, including Scroller steps, to the
		// document instead of View's own scroll fields.
		document.scrollOffsetBy(x, y);
	}

	@Override
	public void scrollTo(int x, int y) {
		document.clampAndScroll(x, y);
	}

	protected void invalidateLayout() {
		document.selectAll();
	}

	protected void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		scroller.startScroll(startX, startY, dx, dy, duration);
	}

	protected boolean findText(String pattern, int direction, boolean caseSense) {
		return document.search(pattern, direction, caseSense);
	}

	protected Collection<IntervalMap.Span> getHighlights() {
		return document.getRunCollection();
	}

	protected void loadModel(LayoutContext layout, DocumentModel model) {
		document.setDocument(layout, model);
	}

	protected void setZoom(float factor) {
		document.getDensity();
		document.setDensity(factor);
	}

	protected void reset() {
		initDocument();
	}

	public String getSelectedText() {
		WordView wordView = document;

		// Unlike fireCommentClick, the offset starts at 0, so with no gesture handler the lookup
		// runs at the document's start.
		int offset = 0;

		if (inputHandler != null) {
			offset = wordView.createRangeAt(inputHandler.downX,
					inputHandler.downY).textPos;
		}

		if (offset != -1) {
			LayoutContext doc = wordView.getDocument();

			Style field;

			synchronized (doc.getFrameTree()) {
				BidiCursor cursor = doc.getFrame(offset);

				field = null;

				// Stops at the first frame whose property 700, trimmed, starts with the hyperlink
				// instruction; if none matches, field stays null and the method returns null.
				while (cursor.hasNext() && field == null) {
					Style current = (Style) cursor.next();
					String value = current.getString(700, "").trim();
					if (value.startsWith(FieldIds.HYPERLINK_INSTRUCTION)) {
						field = current;
					}
				}
			}

			if (field != null) {
				FieldCodeParser localFieldCodeParser = new FieldCodeParser();
				// The parser reads the field's instruction and returns its result with switch.
				localFieldCodeParser.loadInstruction(field);
				return localFieldCodeParser.getResultWithSwitch();
			}
		}

		return null;
	}

	protected int getPositionOf(BorderPosition position) {
		return document.getCursorLine(position);
	}

	protected void setHyperlinkListener(HyperlinkListener hyperlinkListener) {
		this.hyperlinkListener = hyperlinkListener;
	}

	protected int getPageHeight() {
		// Both drawables must have the same intrinsic height, or an AssertionError is thrown.
		if (backgroundDrawable.getIntrinsicHeight() == placeholderDrawable
				.getIntrinsicHeight()) {
			return backgroundDrawable.getIntrinsicHeight();
		} else {
			throw new AssertionError();
		}
	}

	protected void setNoteListener(NoteListener noteListener) {
		this.noteListener = noteListener;
	}

	protected void setCommentListener(CommentListener commentListener) {
		this.commentListener = commentListener;
	}

	protected float getZoom() {
		return document.getDensity();
	}

	protected void goToBookmark(String bookmarkName) {
		document.searchFor(bookmarkName);
	}

	protected void clearSelection() {
		document.jumpToEnd();
	}

	protected void copySelection() {
		document.jumpToStart();
	}

	protected boolean hasSelection() {
		return document.isDocumentEmpty();
	}

	@Override
	public void requestFullRedraw() {
		if (document.isAtDocumentStart()) {
			int min;
			int max;

			// With fixed anchors the range runs from firstPosition's offset to lastPosition's
			// offset plus one page height.
			if (useFixedAnchors) {
				min = firstPosition.offset;
				max = lastPosition.offset + getPageHeight();
			} else {
				// In cursor mode nothing scrolls until the selection state reports complete.
				if (!document.getSelectionState().isComplete()) {
					return;
				}

				// cursorPosition is filled twice: its offset after the first call becomes min and
				// after the second becomes max.
				document.setCursorPosition(cursorPosition);
				min = cursorPosition.offset;
				document.fillCursorPosition(cursorPosition);
				max = cursorPosition.offset;
			}

			// Keeps the bottom edge in view first. Example: scrollY 1000, height 800, max 2000
			// gives bottomClamp 200, so the view scrolls down 200. A range taller than the view is
			// also bottom-aligned; otherwise a min above the top scrolls up by topClamp.
			if (!document.getSelectionState().isStartAfterEnd()) {
				int bottomClamp = max - document.getScrollY() - getHeight();

				if (bottomClamp > 0 || max - min > getHeight()) {
					document.scrollBy(0, bottomClamp);
				} else {
					int topClamp = min - document.getScrollY();

					if (topClamp < 0) {
						document.scrollBy(0, topClamp);
					}
				}
			} else {
				// Mirror case: the top edge wins, and the bottom is checked only when min is
				// already visible and the range fits.
				int topClamp = min - document.getScrollY();

				if (topClamp < 0 || max - min > getHeight()) {
					document.scrollBy(0, topClamp);
				} else {
					int bottomClamp = max - document.getScrollY() - getHeight();

					if (bottomClamp > 0) {
						document.scrollBy(0, bottomClamp);
					}
				}
			}
		}
	}

	public void handleNoteClick(Cursor2 cursor) {
		WordView wordView = document;

		int offset;

		// A given cursor supplies the offset; without one the document's cursor index is used, and
		// -1 ends the call with no listener notice.
		if (cursor != null) {
			offset = cursor.textPos;
		} else {
			offset = wordView.getCursorIndex();
			if (offset == -1) {
				return;
			}
		}

		LayoutContext doc = wordView.getDocument();
		DocumentModel model = doc.getDocument();

		// noteType: 1 for a reference in property 125, 2 for property 124,
		// 0 for none
		int noteType;
		int id;
		Style property = doc.getElementAt(offset, PropertyKind.spanProperties);

		// Property 125 is checked before 124, so a span carrying both is treated as type 1.
		id = property.getInt(125, -1);

		if (id == -1) {
			id = property.getInt(124, -1);

			if (id != -1) {
				noteType = 2;
			} else {
				noteType = 0;
			}
		} else {
			noteType = 1;
		}

		SparseArray<String> notes = new SparseArray<String>();

		if (noteType != 0) {
			PieceList pieceList;

			// Type 2 reads its text from layer2 and type 1 from layer1.
			if (noteType != 1) {
				pieceList = model.getLayer2();
			} else {
				pieceList = model.getLayer1();
			}

			// The array holds at most one entry, keyed by note type; with no note it stays empty
			// and the listener still gets it.
			notes.append(noteType, pieceList.getPieceView(id)
					.getText(0, pieceList.getPieceView(id).getLength()).toString());
		}

		if (noteListener != null) {
			noteListener.onNoteClick(notes);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();

		super.onDraw(canvas);
		document.onDraw(canvas);

		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int contentHeight = document.getContentHeight();
		// An UNSPECIFIED width is reported as Integer.MAX_VALUE. Height defaults to the content
		// height, and AT_MOST caps it there, so limit 1200 with content 900 gives 900.
		int width = Integer.MAX_VALUE;
		int height = contentHeight;
		if (MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY) {
			width = MeasureSpec.getSize(widthSpec);
		} else if (MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST) {
			width = MeasureSpec.getSize(widthSpec);
			if (width > Integer.MAX_VALUE)
				width = Integer.MAX_VALUE;
		}
		if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightSpec);
		} else if (MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST) {
			height = MeasureSpec.getSize(heightSpec);
			if (height > contentHeight)
				height = contentHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A size change returns to the top before the viewport takes the new width and height.
		document.scrollToTop();
		document.setViewport(0, 0, w, h);
		document.refreshView();
	}

	/**
	 * Enables or disables multi touch handling.
	 * 
	 * @param enabled
	 *            true to enable multi touch, false to disable it
	 */
	protected void setInputEnabled(final boolean enabled) {
		inputHandler.setMultiTouchEnabled(enabled);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The result of super is ignored, and the method returns true for every event, so this
		// view keeps the whole gesture.
		super.onTouchEvent(event);
		if (inputHandler != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN && !hasFocus()) {
				requestFocus();
			}
		}

		boolean handled = false;

		if (inputHandler != null) {
			handled = inputHandler.handleTouch(event);
		}

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		int action = event.getAction();
		float y = event.getY();
		float x = event.getX();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!handled) {
				document.paintRangeAt((int) x, (int) y);
				lastY = y;
				lastX = x;
			}
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Scroll to follow the motion event
			if (!handled) {
				// Delta is previous minus current, so a finger moving up from y 500 to 480 gives
				// deltaY 20 and scrolls the content forward.
				final int deltaY = (int) (lastY - y);
				lastY = y;
				final int deltaX = (int) (lastX - x);
				lastX = x;
				scrollBy(deltaX, deltaY);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Start a fling when the release velocity is high enough.
			if (!handled) {
				final VelocityTracker velocityTracker = this.velocityTracker;
				// A unit of 1000 gives velocities in pixels per second.
				velocityTracker.computeCurrentVelocity(1000);
				int initialVelocity = (int) velocityTracker.getYVelocity();
				int initialXVelocity = (int) velocityTracker.getXVelocity();
				if ((Math.abs(initialVelocity) > ViewConfiguration
						.getMinimumFlingVelocity())
						|| (Math.abs(initialXVelocity) > ViewConfiguration
								.getMinimumFlingVelocity())) {
					// Velocities are negated because the finger's direction is opposite to the
					// scroll direction; a fling starts if either axis passes the minimum.
					flingScroll(-initialXVelocity, -initialVelocity);
				}
			}

			// Recycled on every ACTION_UP, handled or not, so the next gesture obtains a fresh
			// tracker.
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		return true;
	}

	protected void layoutPages() {
		// Each layout gets a new CanvasDrawer sharing the one image loader; drawPage later points
		// its graphics at the target canvas.
		CanvasDrawer drawer = new CanvasDrawer(activity, imageLoader);
		pageView.setGraphics(drawer, null);
		pageView.setDocument(document.getDocumentModel());
		pageView.layoutPages();
	}

	protected float getPageRatio(int position) {
		// position is one-based, so page 1 is index 0; the ratio is page width over height.
		PageView paper = pageView.getPage(position - 1);
		return 1.0f * paper.pageBounds.x / paper.pageBounds.y;
	}

	protected int getPageCount() {
		return pageView.getPageCount();
	}

	protected void drawPage(Canvas canvas, int position, int width, int height) {
		pageView.graphics.setCanvas(canvas);
		PageView paper = pageView.getPage(position - 1);

		float ratio = paper.pageBounds.x * 1.0f / paper.pageBounds.y;
		float destRatio = width * 1.0f / height;

		float translateX = 0.0f;
		float translateY = 0.0f;
		float scale;

		// Fit-center: a page 600 by 800 (ratio 0.75) in a 1000 by 1000 box scales by 1000/800 =
		// 1.25, becomes 750 wide and is shifted right by 125.
		if (ratio < destRatio) {
			scale = ((float) height) / paper.pageBounds.y;
			translateX = (width - paper.pageBounds.x * scale) / 2.0f;
		} else {
			scale = ((float) width) / paper.pageBounds.x;
			translateY = (height - paper.pageBounds.y * scale) / 2.0f;
		}
		// restoreToCount undoes the translate and scale, leaving the caller's canvas as it was.
		int checkPoint = canvas.save();
		canvas.translate(translateX, translateY);
		canvas.scale(scale, scale);
		paper.draw(canvas, pageView.pageRenderer, true);
		canvas.restoreToCount(checkPoint);
	}

	@Override
	public DocumentViewController getController() {
		return controller;
	}

	@Override
	public View asView() {
		return this;
	}

	@Override
	public void destroy() {
		// Loading is stopped first, and then reset builds a new WordView and gesture handler.
		controller.stopLoading();
		reset();
	}
}
