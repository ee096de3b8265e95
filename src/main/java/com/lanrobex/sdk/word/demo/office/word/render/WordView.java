/*
 * Renders a laid-out document into an offscreen bitmap and copies it onto an Android canvas, and
 * keeps a caret, a selection, scrolling, pinch-zoom snapshots and text search in step with that
 * picture. setDocument builds the layout geometry, a PieceTable layout engine and a
 * PageLayoutPainter. As layout advances, the engine calls onRangeChanged, which refreshes
 * layoutRange and scrollY, marks text dirty, and wakes threads blocked in waitForLayout or on the
 * caret. onDraw then takes the pending dirty bounds and the drawPending flag under the dirtyRegion
 * lock and repaints everything, a text range, or only the selection band. Three objects serve as
 * monitors: currentRange for the caret, dirtyRegion for redraw bookkeeping, and layoutRange for
 * layout waits. A java.util.Timer drives caret blinking and scroll frames and hands each tick back
 * to the host through ViewHost.postRunnable.
 */
package com.lanrobex.sdk.word.demo.office.word.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.lanrobex.sdk.word.demo.office.units.PageFilter;
import com.lanrobex.sdk.word.demo.office.word.GestureHandler;
import com.lanrobex.sdk.word.demo.office.word.TextPrefetcher;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentView;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.layout.Observer;
import com.lanrobex.sdk.word.demo.office.word.collection.BidiCursor;
import com.lanrobex.sdk.word.demo.office.word.collection.IntervalMap;
import com.lanrobex.sdk.word.demo.office.word.property.DefaultParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.property.FieldIds;
import com.lanrobex.sdk.word.demo.office.word.property.IdGroup;
import com.lanrobex.sdk.word.demo.office.word.property.ParagraphAttributes;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyDumper;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyValue;
import com.lanrobex.sdk.word.demo.office.word.property.SpanPropertyResolver;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.ChunkBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.LayoutException;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableCellBox;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import com.lanrobex.sdk.word.demo.office.word.model.BidiClassifier;
import com.lanrobex.sdk.word.demo.office.word.model.Rect2;
import com.lanrobex.sdk.word.demo.office.word.layout.table.CellBorderState;
import com.lanrobex.sdk.word.demo.office.word.layout.table.Cursor2;
import com.lanrobex.sdk.word.demo.office.word.layout.table.OffsetRange;
import com.lanrobex.sdk.word.demo.office.word.layout.table.PageLayoutPainter;
import com.lanrobex.sdk.word.demo.office.word.layout.table.PieceTable;
import com.lanrobex.sdk.word.demo.office.word.layout.table.TableLayoutEngine;
import com.lanrobex.sdk.word.demo.search.BidirectionalSearch;
import com.lanrobex.sdk.word.demo.search.DelegatingSearcher;
import com.lanrobex.sdk.word.demo.search.Searcher;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The view is a PieceTable.RangeListener because setDocument passes it to the engine it creates,
 * which then reports laid-out ranges to onRangeChanged. setDocument also registers it as the
 * LayoutContext's listener, and onZoomStart, onZoom and onZoomEnd come from the gesture handler.
 */
public class WordView implements DocumentView, Observer, GestureHandler.ZoomListener, PieceTable.RangeListener {

    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_HIDDEN = 0;
    private static final int BORDER_OUTSIDE = 2;
    private static final int BORDER_INSIDE = 2;
    private static final int BORDER_EDGE = 1;
    private static final int BORDER_NONE = 0;
    private static final long CURSOR_BLINK_DELAY = 500L;
    private static final long SCROLL_FRAME_DELAY = 40L;
    private static final String VIEW_NAME = "Word view";
    public static final int MODE_FULL = 3;
    public static final int MODE_PAGE = 2;
    public static final int MODE_SINGLE = 1;
    public static final int DEFAULT_MARGIN = 12;
    public static final int CARET_WIDTH = 8;
    public static final int HANDLE_SIZE = 4;
    protected static final int DEFAULT_DELAY_MS = 500;
    public static final int MIN_ZOOM_STEPS = 2;
    private static BidiClassifier sharedMeasurer = new BidiClassifier();

    /**
     * Left and right margin in pixels. setViewportBounds sets it to the smaller viewport side
     * divided by 90, so a 1080 by 1920 view gets 12. The layout width is the viewport width minus
     * twice this value.
     */
    private int horizontalOffset;
    private boolean editing;
    /**
     * Document-wide settings. When bit value 2 is set in its flags, onDraw paints nothing new into
     * the buffer and only copies the existing bitmap.
     */
    private DocumentModel pageSettings;
    private LayoutContext document;
    private boolean cursorBlinkOn;
    /**
     * Set when selectRange makes a non-empty selection. It is cleared when clampAndScroll actually
     * moves the view or when a document is set. While it is set, a viewport change asks the host
     * for a full redraw.
     */
    private boolean scrollPending;
    /**
     * Carries the keepScroll argument of the last updateSelectionRange call so that onRangeChanged
     * can pass it on. setDensity also sets it to true.
     */
    private boolean zoomDirty;
    private Searcher searchMatcher;
    /**
     * Weak references let the plain and caseless matchers be reused across searches while they are
     * still reachable, and rebuilt once they have been collected.
     */
    private WeakReference<Searcher> plainMatcherRef;
    private WeakReference<Searcher> caseMatcherRef;
    private int cachedStyleSize;
    /**
     * topInset is added to the content height and to the largest scroll Y. leftInset, negated, is
     * the smallest scroll Y.
     */
    private int topInset;
    private int leftInset;
    private int extraScroll;
    /**
     * Background colour that fills the offscreen buffer before a full repaint. setHighlightMode
     * sets it.
     */
    private int highlightColor;
    /**
     * While a pinch zoom runs, onDraw draws snapshot through buildZoomMatrix instead of the live
     * buffer.
     */
    private boolean showingSnapshot;
    private Bitmap snapshot;
    private float snapshotScale;
    /**
     * Null until setDocument receives a document, and null again after clearDocument. Most drawing
     * and hit-testing methods do nothing while it is null.
     */
    protected PageLayoutPainter pageRenderer;
    protected CursorBlinkTask blinkTask;
    protected Timer blinkTimer;
    /**
     * Set when the caret could not be scrolled into view because it had no box yet. The next
     * onDraw that finds a caret box clears it and tries again.
     */
    protected boolean repaintPending;
    private double zoomFactor = 1.0D;
    private boolean keepRangeVisible = false;
    /**
     * Viewport rectangle in screen pixels. Its left and top edges offset every document
     * coordinate.
     */
    protected Rect2 viewport = new Rect2();
    /**
     * Text offsets laid out so far and their cached pixel height. It is also the monitor that
     * waitForLayout waits on and that onRangeChanged notifies. clearDocument sets it to null.
     */
    protected OffsetRange layoutRange = new OffsetRange();
    /**
     * Text offset of the first line drawn at the top of the viewport. refreshLayout recomputes it
     * from scrollY.
     */
    protected int rangeStart = 0;
    /**
     * Text bounds waiting to be repainted. Its monitor also guards drawPending, the swap of the
     * layout engine, and the layoutRange update in onRangeChanged.
     */
    private DirtyRegion dirtyRegion = new DirtyRegion();
    private boolean animating = false;
    /**
     * Asks the next onDraw to repaint only the band between the old and new selection ends when no
     * full or range repaint is pending.
     */
    private boolean needsRedraw = false;
    /**
     * Passed to the caret painter as the draw mode unless editing is on, in which case mode 4 is
     * used.
     */
    private int zoomLevel = 0;
    /**
     * restoreState applies a saved selection only while this is true.
     */
    protected boolean layoutReady = true;
    /**
     * When not null, collectStyleProperties returns it unchanged for an empty selection. Every
     * caret-movement method resets it to null.
     */
    private Style cachedStyle = null;
    /**
     * Scratch cursor that notifyRangeReady and updateSelectionRange fill, so the live caret is not
     * overwritten until a box has been found.
     */
    private Cursor2 pendingRange = new Cursor2();
    /**
     * Volatile because timer threads read it. Replacing it stops the old animator at its next
     * frame, and clearDocument sets it to null.
     */
    private volatile ScrollAnimator scrollAnimator = new ScrollAnimator();
    protected BitmapBuffer offscreenBuffer = new BitmapBuffer();
    /**
     * Volatile because the blink and scroll timer tasks read it off the UI thread. It is null
     * after clearDocument.
     */
    protected volatile ViewHost host;
    protected TableLayoutEngine pageGeometry;
    protected PieceTable pageLayoutEngine;
    protected CanvasDrawer zoomContext;
    /**
     * The caret. Its monitor guards every change to it, and wait/notifyAll on it lets
     * waitForLayout block until the caret has a box.
     */
    protected Cursor2 currentRange;
    protected CellBorderState selectionState;
    protected int scrollX;
    protected int scrollY;
    /**
     * Pixel distance from the top of the line at rangeStart down to scrollY. Painting starts this
     * far above the viewport so a partly scrolled line still shows.
     */
    protected int pageTopOffset;
    /**
     * True when the next onDraw must repaint. If dirtyRegion is also clean at that point, it means
     * the whole view. onDraw reads and clears it under the dirtyRegion lock.
     */
    private volatile boolean drawPending;

    /**
     * Returns position when it is at or before start, keeps start when position falls inside the
     * old span, and otherwise shifts by the length change. With start 10, length 5 and newLength
     * 8, position 20 gives 23, position 12 gives 10, and position 4 gives 4.
     */
    private static int clampPosition(int position, int start, int length, int newLength) {
        if (position > start) {
            if (position >= start + length) {
                start = position + (newLength - length);
            }
        } else {
            start = position;
        }
        return start;
    }

    // Returns true once no requested property is uniform across the visited runs any more.
    private static boolean resolveSpans(boolean[] uniform, int[] ids, Style next, Style collected) {
        // Each id whose flag is still true is compared against the first run's value in collected,
        // and the flag keeps the result. Once the loop leaves no flag true, the method returns
        // true so the caller can stop walking runs early.
        int count = ids.length;
        boolean anyUniform = false;
        for (int index = 0; index < count; index++) {
            if (uniform[index]) {
                PropertyValue value = next.getProperty(ids[index]);
                // A run that has no value for this id leaves its flag unchanged, so missing
                // properties do not break uniformity.
                if (value != null) {
                    uniform[index] = value.isEqualTo(collected.getProperty(ids[index]));
                }
                anyUniform |= uniform[index];
            }
        }
        return !anyUniform;
    }

    /**
     * pageGeometry and pageLayoutEngine stay null until setDocument. drawPending starts true so
     * the first draw repaints everything.
     */
    public WordView(ViewHost host, CanvasDrawer drawer) {
        this.host = host;
        this.pageGeometry = null;
        this.pageLayoutEngine = null;
        this.zoomContext = drawer;
        if (this.zoomContext != null) {
            // The drawer starts at a density scale of 0.75, which setDensity can change later.
            this.zoomContext.setDensityScale(0.75F);
        }
        this.currentRange = new Cursor2();
        this.pendingRange = new Cursor2();
        this.selectionState = new CellBorderState();
        this.scrollX = 0;
        this.scrollY = 0;
        this.pageTopOffset = 0;
        this.animating = false;
        this.drawPending = true;
    }

    /**
     * The field ends up true either way, and nothing here starts a layout.
     */
    public void forceRelayout() {
        this.layoutReady = false;
        this.layoutReady = true;
    }

    /**
     * The caseless matcher wraps the plain one. search upper-cases the pattern when this mode is
     * chosen.
     */
    private void selectMatcher(boolean ignoreCase) {
        BidirectionalSearch plain;
        if (this.plainMatcherRef != null) {
            plain = (BidirectionalSearch) this.plainMatcherRef.get();
        } else {
            plain = null;
        }
        if (plain == null) {
            plain = new BidirectionalSearch();
            this.plainMatcherRef = new WeakReference<>(plain);
        }
        if (!ignoreCase) {
            this.searchMatcher = plain;
        } else {
            DelegatingSearcher caseless;
            if (this.caseMatcherRef != null) {
                caseless = (DelegatingSearcher) this.caseMatcherRef.get();
            } else {
                caseless = null;
            }
            if (caseless == null) {
                caseless = new DelegatingSearcher(plain);
                this.caseMatcherRef = new WeakReference<>(caseless);
            }
            this.searchMatcher = caseless;
        }
    }

    /**
     * Animated scroll relative to the current position. The animator clamps every intermediate
     * frame, so an out-of-range target just stops at the limit.
     */
    public void scrollBy(int dx, int dy) {
        this.startScrollAnimation(this.scrollX + dx, this.scrollY + dy);
    }

    public void startScrollAnimation(int x, int y) {
        this.scrollAnimator.startAnimation(x, y);
    }

    /**
     * A resolved selection has its old span repainted: the visible end to the current position, or
     * the whole view for mode type 2. The selection state is reset in every case, including an
     * unresolved one.
     */
    public void updateSelection() {
        if (!this.selectionState.isUnresolved()) {
            if (this.selectionState.getModeType() != 2) {
                this.markDirty(this.selectionState.getVisibleEndPosition(), this.selectionState.getCurrentPosition());
            } else {
                this.requestRepaint();
            }
        }
        this.selectionState.reset();
    }

    private void commitPendingEdit() {
        if (!this.selectionState.isEmptyRange()) {
            this.selectionState.clearFlags();
        }
    }

    /**
     * Document to screen X: 100 becomes 112 with horizontalOffset 12 and viewport.left 0.
     */
    private int documentToScreenX(int x) {
        return this.horizontalOffset + x + this.viewport.left;
    }

    /**
     * Document to screen Y: 530 becomes 80 with scrollY 500 and viewport.top 50. screenToDocumentY
     * reverses this step.
     */
    private int documentToScreenY(int y) {
        return y - this.getScrollY() + this.viewport.top;
    }

    private int screenToDocumentX(int x) {
        return x - this.horizontalOffset - this.viewport.left;
    }

    private int screenToDocumentY(int y) {
        return this.getScrollY() + y - this.viewport.top;
    }

    /**
     * Each frame first settles what to repaint into the offscreen bitmap, then copies the bitmap
     * (or the zoom snapshot) to the screen canvas, and finally draws the caret straight onto that
     * canvas.
     */
    public void onDraw(Canvas canvas) {
        if (this.repaintPending) {
            // Retry of the scroll that ensureCaretVisible put off because the caret had no box. It
            // runs only once the caret has one.
            synchronized (this.currentRange) {
                if (this.currentRange.hasBox()) {
                    this.repaintPending = false;
                    this.ensureCaretVisible();
                }
            }
        }
        int left = this.viewport.left;
        int x = this.horizontalOffset + left;
        int y = this.viewport.top;
        if (this.pageRenderer != null) {
            if ((this.pageSettings.getFlags() & 2) == 0) {
                boolean clean;
                int dirtyStart;
                int dirtyEnd;
                boolean redrawAll;
                // The dirty bounds and drawPending are read and reset together under the lock. A
                // markDirty or requestRepaint that arrives during painting therefore counts toward
                // the next frame and is not lost.
                synchronized (this.dirtyRegion) {
                    clean = this.dirtyRegion.isClean();
                    dirtyStart = this.dirtyRegion.dirtyStart;
                    dirtyEnd = this.dirtyRegion.dirtyEnd;
                    this.dirtyRegion.dirtyStart = 0;
                    this.dirtyRegion.dirtyEnd = 0;
                    redrawAll = this.drawPending;
                    this.drawPending = false;
                }
                // Holding the engine lock keeps the layout from changing under the painter while
                // it walks the boxes.
                synchronized (this.pageLayoutEngine.getLock()) {
                    this.offscreenBuffer.resize(this.viewport);
                    Canvas target;
                    if (this.offscreenBuffer.getCanvas() != null) {
                        target = this.offscreenBuffer.getCanvas();
                        // Inside the buffer the viewport's left and top edges do not apply. The
                        // bitmap itself is later drawn at viewport.left and viewport.top.
                        x = this.horizontalOffset;
                        if (redrawAll && clean) {
                            if (!this.pageLayoutEngine.hasRange(this.rangeStart, this.layoutRange.getEndOffset() - this.rangeStart)) {
                                // layout not ready yet: show the previous frame and try again later
                                this.drawPending = true;
                                canvas.drawBitmap(this.offscreenBuffer.getBitmap(), this.viewport.left, this.viewport.top, null);
                                return;
                            }
                            // The buffer is cleared and filled with the background colour only for
                            // a full repaint. Partial repaints draw over the existing pixels.
                            this.offscreenBuffer.fillWhite();
                            this.offscreenBuffer.fillColor(this.highlightColor);
                            y = 0;
                        } else {
                            y = 0;
                        }
                    } else {
                        target = canvas;
                    }
                    // If no repaint is pending, only a selection change is painted. Otherwise a
                    // clean dirty region means the whole visible range is repainted, and a marked
                    // region means only those text offsets are.
                    if (!redrawAll) {
                        if (this.needsRedraw) {
                            this.zoomContext.setCanvas(target);
                            this.paintSelection(x, y);
                        }
                    } else {
                        this.zoomContext.setCanvas(target);
                        if (clean) {
                            this.paintAll(x, y);
                        } else {
                            this.paintRange(x, y, dirtyStart, dirtyEnd);
                        }
                    }
                }
                this.needsRedraw = false;
            }
            if (this.offscreenBuffer.getBitmap() != null) {
                if (this.showingSnapshot) {
                    canvas.drawBitmap(this.snapshot, this.buildZoomMatrix(), null);
                } else {
                    canvas.drawBitmap(this.offscreenBuffer.getBitmap(), this.viewport.left, this.viewport.top, null);
                }
            }
            // The caret is drawn after the copy and outside the buffer. A blink tick therefore
            // only needs an invalidate and never repaints text.
            if (this.cursorBlinkOn && this.host.hasFocus()) {
                this.zoomContext.setCanvas(canvas);
                this.drawCursor();
            }
        }
    }

    /**
     * Scales the snapshot by the current zoom factor divided by the density and keeps the scaled
     * image centred. A 1000 pixel wide snapshot at scale 0.5 is shrunk to 500 and shifted right by
     * 250.
     */
    Matrix buildZoomMatrix() {
        float scaleX = (float) this.zoomFactor / this.getDensity();
        float scaleY = (float) this.zoomFactor / this.getDensity();
        int width = this.snapshot.getWidth();
        int height = this.snapshot.getHeight();
        Matrix matrix = new Matrix();
        matrix.preTranslate((width - width * scaleX) / 2.0F, (height - height * scaleY) / 2.0F);
        matrix.preScale(scaleX, scaleY);
        return matrix;
    }

    /**
     * Caret coordinates are document pixels. The painter receives the screen origin of document
     * position 0,0, which is why scrollY is subtracted.
     */
    private void drawCursor() {
        if (this.pageRenderer != null) {
            synchronized (this.currentRange) {
                if (this.currentRange.hasBox()) {
                    int x = this.horizontalOffset + this.viewport.left;
                    int y = this.viewport.top - this.getScrollY();
                    int mode = this.editing ? 4 : this.zoomLevel;
                    this.pageRenderer.drawCaret(x, y, this.currentRange, mode);
                }
            }
        }
    }

    /**
     * Repaints text offsets start to end. It measures how far below rangeStart the start offset
     * lies and begins drawing there, so the lines above stay untouched.
     */
    private void paintRange(int startX, int startY, int start, int end) {
        int from = this.rangeStart;
        int heightOffset;
        // If start is past the laid-out text, or measuring fails, drawing still begins at start
        // but at the top of the viewport.
        if (start > from) {
            if (start < this.layoutRange.getEndOffset()) {
                try {
                    heightOffset = this.pageLayoutEngine.measureOffset(this.rangeStart, start);
                    from = start;
                } catch (LayoutException e) {
                    heightOffset = 0;
                    from = start;
                }
            } else {
                heightOffset = 0;
                from = start;
            }
        } else {
            heightOffset = 0;
        }
        // If start lies below the visible height, the method falls back to paintAll. Otherwise
        // drawing begins at its measured y: with pageTopOffset 10, a viewport 800 high and an
        // offset of 300, it starts 290 below startY and covers 510 pixels.
        if (heightOffset <= this.viewport.getHeight() + this.pageTopOffset) {
            if (end > this.layoutRange.getEndOffset()) {
                end = this.layoutRange.getEndOffset();
            }
            this.pageRenderer.prepareRegion(startX, startY + heightOffset - this.pageTopOffset, from, this.viewport.getHeight() + this.pageTopOffset - heightOffset, end);
            this.pageRenderer.drawRegion(startX, startY + heightOffset - this.pageTopOffset, from, this.viewport.getHeight() + this.pageTopOffset - heightOffset, end);
        } else {
            this.paintAll(startX, startY);
        }
    }

    /**
     * Paints from rangeStart to the end of the laid-out text. It then records the current
     * selection borders as saved and clears the changed flag, so the next paintSelection compares
     * against this frame.
     */
    private void paintAll(int startX, int startY) {
        this.pageRenderer.prepareRegion(startX, startY - this.pageTopOffset, this.rangeStart, this.pageTopOffset + this.viewport.getHeight() + startY, this.layoutRange.getEndOffset());
        this.pageRenderer.drawRegion(startX, startY - this.pageTopOffset, this.rangeStart, this.pageTopOffset + this.viewport.getHeight() + startY, this.layoutRange.getEndOffset());
        this.selectionState.saveBorder();
        this.selectionState.setChanged(false);
    }

    /**
     * Repaints only the text between the selection end shown last time and the new one. It falls
     * back to a full repaint whenever that span cannot be worked out.
     */
    private void paintSelection(int startX, int startY) {
        int upper;
        int lower;
        if (this.selectionState.isUnresolved()) {
            upper = this.selectionState.getVisiblePosition();
            lower = this.selectionState.getSavedPosition();
            // In an unresolved selection, a missing visible end or a changed flag needs the whole
            // view, and a missing saved end means nothing was drawn before.
            if (upper == -1 || this.selectionState.isChanged()) {
                this.paintAll(startX, startY);
                return;
            }
            if (lower == -1) {
                return;
            }
        } else {
            if (this.selectionState.isChanged()) {
                this.paintAll(startX, startY);
                return;
            }
            upper = this.selectionState.getEndPosition();
            lower = this.selectionState.getSavedPosition();
            // If the end has not moved, the repaint span is taken from the visible and active
            // positions instead.
            if (upper == lower) {
                lower = this.selectionState.getVisiblePosition();
                upper = this.selectionState.getActivePosition();
            }
        }
        // Orders the two ends so that lower starts the repaint. Positions 90 and 40 become 40 to
        // 90.
        if (upper <= lower) {
            int swap = lower;
            lower = upper;
            upper = swap;
        }
        int from = this.rangeStart;
        if (lower > from) {
            if (lower >= this.layoutRange.getEndOffset()) {
                return;
            }
            try {
                // If measuring fails, startY is left unchanged and the whole view is repainted.
                startY += this.pageLayoutEngine.measureOffset(this.rangeStart, lower);
                from = lower;
            } catch (Throwable e) {
                this.paintAll(startX, startY);
                return;
            }
        }
        if (upper > this.layoutRange.getEndOffset()) {
            upper = this.layoutRange.getEndOffset();
        }
        this.pageRenderer.prepareRegion(startX, startY - this.pageTopOffset, from, this.pageTopOffset + this.viewport.getHeight() + startY, upper);
        this.pageRenderer.drawRegion(startX, startY - this.pageTopOffset, from, this.pageTopOffset + this.viewport.getHeight() + startY, upper);
        this.selectionState.saveBorder();
    }

    /**
     * With a non-empty selection, the host is asked for a full redraw. Otherwise the old
     * selection's area is repainted and the caret blink restarts.
     */
    private void refreshAfterEdit() {
        this.commitLayout();
        if (!this.selectionState.isEmptyRange()) {
            this.host.requestFullRedraw();
        } else {
            this.updateSelection();
            this.resetCursorView();
        }
    }

    /**
     * Blocks the calling thread in waitForLayout until the caret at position has a box.
     * commitLayout then extends the selection borders to the new caret.
     */
    public void moveCaretTo(int position) {
        this.placeCaret(position);
        this.ensureCaretVisible();
        this.waitForLayout();
        this.refreshAfterEdit();
    }

    public void moveCaretToPoint(int x, int y) {
        this.loadRangeAtPoint(x, y);
        this.refreshAfterEdit();
    }

    /**
     * searchMatcher must have been set by search. After clearSearch it is null and this call
     * throws NullPointerException. The whole document text is handed to the matcher on every call.
     */
    public boolean findNext() {
        int length = this.searchMatcher.getPattern().length();
        this.searchMatcher.setText(this.document.getText(0, this.document.getLength()));
        int start;
        if (!this.isCursorInText()) {
            start = this.currentRange.textPos;
        } else {
            // When the selection is exactly one pattern long, the search starts one past it so
            // that the current match is not found again. Selecting "abc" at 10 to 13 makes the
            // search start at 11.
            start = this.selectionState.getStartIndex();
            if (this.selectionState.getLastIndex() - start == length) {
                start++;
            }
        }
        this.searchMatcher.setPosition(start);
        int match = this.searchMatcher.findNext();
        boolean found;
        if (match < 0) {
            found = false;
        } else {
            this.selectRange(match, match + length, true);
            found = true;
        }
        return found;
    }

    public boolean findPrevious() {
        this.searchMatcher.setText(this.document.getText(0, this.document.getLength()));
        // Starting at the selection start lets a backward search skip past the match that is
        // currently selected.
        int start = !this.selectionState.isEmptyRange() ? this.selectionState.getStartIndex() : this.currentRange.textPos;
        this.searchMatcher.setPosition(start);
        int match = this.searchMatcher.findPrev();
        boolean found;
        if (match < 0) {
            found = false;
        } else {
            this.selectRange(match, this.searchMatcher.getPattern().length() + match, true);
            found = true;
        }
        return found;
    }

    public void clearSearch() {
        this.searchMatcher = null;
    }

    public Box getPageInfo() {
        return this.pageRenderer != null ? this.pageRenderer.getActiveBox() : null;
    }

    public Collection getRunCollection() {
        return this.document.getBookmarks();
    }

    public int getTopInset() {
        return this.topInset;
    }

    public Rect2 getViewportRect() {
        return this.viewport;
    }

    /**
     * Returns how many chars to step back from position: 0 at the start of the text, 1 at position
     * 1, 2 when the char two back is a high surrogate, and 1 otherwise. With a surrogate pair at 1
     * and 2 and the caret at 3, it returns 2.
     */
    protected int getCodePointLength(int position) {
        int length = 2;
        if (position > 0) {
            if (position != 1) {
                char first = this.document.getText(position - 2, 2).charAt(0);
                if (first < '\ud800' || first > '\udbff') {
                    length = 1;
                }
            } else {
                length = 1;
            }
        } else {
            length = 0;
        }
        return length;
    }

    /**
     * An empty selection is saved as start and end both equal to the caret offset. restoreState
     * replays it through selectRange.
     */
    public Serializable saveState() {
        ViewState state = new ViewState();
        if (!this.selectionState.isEmptyRange()) {
            state.selectionStart = this.selectionState.getStartIndex();
            state.selectionEnd = this.selectionState.getLastIndex();
        } else {
            state.selectionStart = state.selectionEnd = this.currentRange.textPos;
        }
        return state;
    }

    /**
     * Hit-tests a screen point into a new cursor without touching the caret. Points below the
     * laid-out text are clamped to its last line.
     */
    public Cursor2 createRangeAt(int screenX, int screenY) {
        Cursor2 range;
        if (this.pageRenderer != null) {
            int x = this.screenToDocumentX(screenX);
            int y = this.screenToDocumentY(screenY);
            int clampedY = y > this.layoutRange.getCachedHeight() ? this.layoutRange.getCachedHeight() : y;
            range = new Cursor2();
            this.pageRenderer.locateAtPoint(x, clampedY, this.layoutRange.getStartOffset(), this.layoutRange.getEndOffset(), range);
        } else {
            range = null;
        }
        return range;
    }

    /**
     * Moves the caret to a screen point and wakes every thread waiting on the caret's monitor.
     * Returns null when there is no document.
     */
    public Cursor2 updateCurrentRange(int screenX, int screenY) {
        if (this.pageRenderer == null) {
            return null;
        }
        // The caret object is updated in place under its own monitor, so threads waiting on it
        // are woken.
        synchronized (this.currentRange) {
            this.loadRangeAtPoint(screenX, screenY);
            this.currentRange.notifyAll();
            return this.currentRange;
        }
    }

    /**
     * Puts the caret at screen point (0, DEFAULT_MARGIN). scrollY itself is not changed.
     */
    public void scrollToTop() {
        this.loadRangeAtPoint(0, DEFAULT_MARGIN);
    }

    /**
     * Returns the caret's x, its y relative to the scrolled viewport, and its box width, in that
     * order.
     */
    public int[] getPositionState() {
        return new int[]{this.currentRange.getX(), this.currentRange.getY() - this.scrollY, this.currentRange.getBoxWidth()};
    }

    public int getZoomLevel() {
        return this.zoomLevel;
    }

    /**
     * -1 while a selection is not empty. getCursorX and getCursorY return 0 in that case.
     */
    public int getCursorIndex() {
        return !this.selectionState.isEmptyRange() ? -1 : this.currentRange.textPos;
    }

    public int getCursorX() {
        return !this.selectionState.isEmptyRange() ? 0 : this.currentRange.getX();
    }

    public int getCursorY() {
        return !this.selectionState.isEmptyRange() ? 0 : this.currentRange.getY();
    }

    /**
     * 0 after clearDocument, since layoutRange is then null.
     */
    public int getContentHeight() {
        return this.layoutRange == null ? 0 : this.layoutRange.getCachedHeight() + this.topInset;
    }

    /**
     * For the caret, type gets one past the caret x and offset gets the caret y plus its box
     * width. setCursorPosition fills the caret's own x and y instead.
     */
    public void fillCursorPosition(CellBorderState.BorderPosition position) {
        if (!this.selectionState.isEmptyRange()) {
            this.selectionState.fillActivePosition(position);
        } else {
            position.type = this.currentRange.getX() + 1;
            position.offset = this.currentRange.getY() + this.currentRange.getBoxWidth();
            position.cell = this.currentRange.getParentTable();
        }
    }

    /**
     * Returns a dump of the properties at the caret when nothing is selected, and null when a
     * selection exists.
     */
    public String getSelectedText() {
        String text;
        if (this.selectionState.isEmptyRange()) {
            int position = this.currentRange.textPos;
            text = new PropertyDumper(this.document, position).dump();
        } else {
            text = null;
        }
        return text;
    }

    public LayoutContext getDocument() {
        return this.document;
    }

    /**
     * Widest line width reported by the painter. It is 0 when there is no painter or the width is
     * negative, and clampScrollX uses it as the largest horizontal scroll.
     */
    public int getTopOffset() {
        int limit = 0;
        if (this.pageRenderer != null) {
            int width = this.pageRenderer.getMaxLineWidth();
            if (width >= 0) {
                limit = width;
            }
        }
        return limit;
    }

    /**
     * Laid-out height, minus the viewport height, plus topInset and extraScroll, floored at 0.
     * Height 5000, viewport 800, topInset 20 and extraScroll 0 give 4220.
     */
    public int getMaxScrollY() {
        int limit = this.layoutRange.getCachedHeight() - this.viewport.getHeight() + this.topInset + this.extraScroll;
        return limit < 0 ? 0 : limit;
    }

    public int getMinScrollX() {
        return 0;
    }

    public int getMinScrollY() {
        return -this.leftInset;
    }

    /**
     * Returns 1 when span property 125 is set, 2 when only 124 is set, and 0 otherwise. Property
     * 125 is checked first. For the caret, only its own offset is checked.
     */
    public int findRunMarker(Cursor2 range) {
        int marker = 0;
        if (range == null) {
            range = this.currentRange;
        }
        int position = range.textPos;
        int last;
        if (range == this.currentRange) {
            last = position;
        } else {
            // For any other cursor the method scans from two before to three after its offset,
            // clamped at 0. If fewer than 3 paragraph runs follow, the scan is shortened to that
            // count. Offset 10 scans 8 to 13.
            int first = position - 2;
            last = position + 3;
            if (first < 0) {
                first = 0;
            }
            int runLength = this.document.countRunsFrom(position, PropertyKind.paragraphProperties);
            if (runLength < 3) {
                last = position + runLength;
            }
            position = first;
        }
        // The break runs before the increment, so position still holds the offset that matched.
        for (; marker == 0 && position <= last; position++) {
            Style style = this.document.getElementAt(position, PropertyKind.spanProperties);
            if (style.getInt(125, -1) == -1) {
                if (style.getInt(124, -1) != -1) {
                    marker = 2;
                }
            } else {
                marker = 1;
            }
            if (marker != 0) {
                break;
            }
        }
        // A cursor other than the caret is moved onto the offset where the marker was found.
        if (marker != 0 && range != this.currentRange) {
            range.textPos = position;
        }
        return marker;
    }

    /**
     * Collects the requested paragraph properties at the selection start and drops every id whose
     * value changes in any later paragraph run before the selection end. With an empty selection,
     * end stays -1, so only the caret's run is read.
     */
    public Style collectSpanProperties(int[] ids) {
        int end = -1;
        int start;
        if (this.selectionState.isEmptyRange()) {
            start = this.currentRange.textPos;
        } else {
            start = this.selectionState.getStartIndex();
            end = this.selectionState.getLastIndex();
        }
        ParagraphAttributes attributes = new ParagraphAttributes(true);
        int count = ids.length;
        boolean[] uniform = new boolean[count];
        Arrays.fill(uniform, true);
        attributes.update(this.pageSettings, this.document, start);
        IdGroup collected = attributes.collectProperties(ids);
        // Each pass jumps to the offset just past the current run's end, and stops once no id is
        // uniform any more.
        for (int position = attributes.getEndPosition() + 1; position < end; position = attributes.getEndPosition() + 1) {
            attributes.update(this.pageSettings, this.document, position);
            if (resolveSpans(uniform, ids, attributes.collectProperties(ids), collected)) {
                break;
            }
        }
        for (int index = 0; index < count; index++) {
            if (!uniform[index]) {
                collected.removeProperty(ids[index]);
            }
        }
        return collected;
    }

    public int getCursorLine(CellBorderState.BorderPosition position) {
        return position.cell != null && this.pageRenderer != null ? this.pageRenderer.getTableScroll(position.cell) : 0;
    }

    public int getLayoutWidth() {
        return this.pageRenderer != null ? this.pageRenderer.getHorizontalScroll() : 0;
    }

    public int getScrollY() {
        return this.scrollY;
    }

    public CellBorderState getSelectionState() {
        return this.selectionState;
    }

    public int getSelectionEnd() {
        return !this.selectionState.isEmptyRange() ? this.selectionState.getLastIndex() : this.currentRange.textPos;
    }

    public int getSelectionStart() {
        return !this.selectionState.isEmptyRange() ? this.selectionState.getStartIndex() : this.currentRange.textPos;
    }

    /**
     * Collects the requested span properties over the selection and keeps only the values that
     * every span shares.
     */
    public Style collectStyleProperties(int[] ids) {
        int end;
        int start;
        if (this.selectionState.isEmptyRange()) {
            if (this.cachedStyle != null) {
                return this.cachedStyle;
            }
            start = this.currentRange.textPos;
            // With an empty selection, the character before the caret supplies the properties. At
            // offset 0 the first character is used.
            if (start > 0) {
                start--;
            }
            end = -1;
        } else {
            start = this.selectionState.getStartIndex();
            end = this.selectionState.getLastIndex();
        }
        Style result;
        // A selection longer than 10000 characters returns DefaultParagraphProperties without
        // scanning any spans. An empty selection passes this test because end is -1.
        if (end - start <= 10000) {
            int count = ids.length;
            boolean[] uniform = new boolean[count];
            Arrays.fill(uniform, true);
            SpanPropertyResolver resolver = new SpanPropertyResolver();
            resolver.moveTo(this.pageSettings, this.document, start);
            IdGroup collected = resolver.collectProperties(ids);
            result = collected;
            for (int position = resolver.getSpanEnd() + 1; position < end; position = resolver.getSpanEnd() + 1) {
                resolver.moveTo(this.pageSettings, this.document, position);
                if (resolveSpans(uniform, ids, resolver.collectProperties(ids), result)) {
                    break;
                }
            }
            for (int index = 0; index < count; index++) {
                if (!uniform[index]) {
                    collected.removeProperty(ids[index]);
                }
            }
            return result;
        }
        result = new DefaultParagraphProperties();
        return result;
    }

    public void setCursorPosition(CellBorderState.BorderPosition position) {
        if (!this.selectionState.isEmptyRange()) {
            this.selectionState.fillVisiblePosition(position);
        } else {
            position.type = this.currentRange.getX();
            position.offset = this.currentRange.getY();
            position.cell = this.currentRange.getParentTable();
        }
    }

    public TextPrefetcher getPageLayout() {
        return this.pageLayoutEngine.getLayoutUpdater();
    }

    /**
     * Returns the code point just before the caret, reading at most two chars. With the caret at
     * 1, char 0 is read. Further on, a high surrogate two back combines with the next char, and
     * otherwise the char just before the caret is returned. Returns -1 when a selection exists or
     * the caret is at 0.
     */
    public int getCodePointAtCursor() {
        int length = 1;
        if (this.currentRange != null && this.selectionState.isEmptyRange()) {
            int position = this.currentRange.textPos;
            if (position > 0) {
                if (position != 1) {
                    length = 2;
                }
                int start = position - length;
                CharSequence text = this.document.getText(start, length);
                char first = text.charAt(0);
                if (first >= '\ud800' && first <= '\udbff') {
                    return Character.codePointAt(text, 0);
                }
                length--;
                return text.charAt(length);
            }
        }
        return -1;
    }

    public Timer getTimer() {
        return this.blinkTimer;
    }

    public int getHorizontalInset() {
        return this.horizontalOffset;
    }

    /**
     * Matches the width that setDocument and setViewportBounds give the layout geometry.
     */
    public int getContentWidth() {
        return this.viewport.getWidth() - this.horizontalOffset * 2;
    }

    public float getDensity() {
        return this.zoomContext.getScaleFactor();
    }

    /**
     * start greater than end throws AssertionError. start equal to end clears the selection and
     * puts the caret there.
     */
    public void selectRange(int start, int end, boolean scroll) {
        if (start >= end) {
            if (start != end) {
                throw new AssertionError();
            }
            this.updateSelection();
            this.resetCursorView();
            this.placeCaret(start);
            if (scroll) {
                this.ensureCaretVisible();
            }
        } else {
            // The caret stops blinking while a range is selected. A scroll of false is passed on
            // as keepScroll, so the host is not asked for a full redraw.
            this.stopBlink();
            this.selectionState.setRange(start, end);
            this.updateSelectionRange(true, !scroll);
            this.requestRepaint();
            this.scrollPending = true;
        }
    }

    /**
     * Selects the bookmark with this name, and does nothing when the document has none.
     */
    public void searchFor(String name) {
        this.editing = false;
        IntervalMap.Span span = this.document.findBookmark(name);
        if (span != null) {
            this.selectRange(span.getStart(), span.getEnd(), true);
        }
    }

    /**
     * The caret goes to the last offset, one less than the document length.
     */
    public void jumpToEnd() {
        this.editing = false;
        int last = this.document.getLength() - 1;
        this.resetCursorView();
        this.updateSelection();
        this.placeCaret(last);
        this.ensureCaretVisible();
    }

    public void jumpToStart() {
        this.editing = false;
        this.resetCursorView();
        this.updateSelection();
        this.placeCaret(0);
        this.ensureCaretVisible();
    }

    public boolean isDocumentEmpty() {
        return this.document.getLength() == 0;
    }

    /**
     * Pauses blinking and hides the caret. The timer keeps running, and resetCursorView resumes
     * it.
     */
    public void stopBlink() {
        if (this.blinkTask != null) {
            this.blinkTask.blinkPaused = true;
        }
        this.cursorBlinkOn = false;
        this.animating = false;
    }

    /**
     * Moves the caret to the text under a screen point. A y below the laid-out text is clamped to
     * its last line, and nothing happens without a document.
     */
    public void loadRangeAtPoint(int screenX, int screenY) {
        if (this.pageRenderer != null) {
            int x = this.screenToDocumentX(screenX);
            int y = this.screenToDocumentY(screenY);
            if (y > this.layoutRange.getCachedHeight()) {
                y = this.layoutRange.getCachedHeight();
            }
            synchronized (this.currentRange) {
                this.pageRenderer.locateAtPoint(x, y, this.layoutRange.getStartOffset(), this.layoutRange.getEndOffset(), this.currentRange);
            }
        }
    }

    /**
     * Runs after each layout change. It relocates the caret's offset into the scratch cursor and
     * copies the result only when a box was found, so the caret never holds a half-filled state.
     * Waiters are woken only when the offset is inside the laid-out range.
     */
    public void notifyRangeReady() {
        synchronized (this.currentRange) {
            if (this.loadRangeAt(this.currentRange.textPos, this.pendingRange)) {
                if (this.pendingRange.hasBox()) {
                    this.currentRange.copyStateFrom(this.pendingRange);
                } else {
                    this.currentRange.reset();
                }
                this.currentRange.notifyAll();
            }
        }
    }

    /**
     * Waiters on the caret's monitor are woken only when the offset lies inside the laid-out text.
     */
    public void placeCaret(int position) {
        synchronized (this.currentRange) {
            if (this.loadRangeAt(position, this.currentRange)) {
                this.currentRange.notifyAll();
            }
        }
    }

    /**
     * The cursor is reset and given the offset even when that offset is not laid out yet. It then
     * has no box, and the method returns false.
     */
    private boolean loadRangeAt(int position, Cursor2 range) {
        boolean loaded = false;
        if (this.pageRenderer != null) {
            range.reset();
            range.textPos = position;
            if (this.layoutRange.contains(position)) {
                this.pageRenderer.locateAtOffset(position, this.layoutRange.getStartOffset(), this.layoutRange.getEndOffset(), range);
                loaded = true;
            }
        }
        return loaded;
    }

    /**
     * Asks the painter to highlight whatever lies under a screen point, with y clamped to the
     * laid-out height.
     */
    public void paintRangeAt(int screenX, int screenY) {
        if (this.pageRenderer != null) {
            int x = this.screenToDocumentX(screenX);
            int y = this.screenToDocumentY(screenY);
            int clampedY = y > this.layoutRange.getCachedHeight() ? this.layoutRange.getCachedHeight() : y;
            this.pageRenderer.highlightAtPoint(x, clampedY, this.layoutRange.getStartOffset(), this.layoutRange.getEndOffset());
        }
    }

    public void refreshView() {
        this.requestRepaint();
    }

    /**
     * Drops the caret's box after a relayout so that the next layout callback recomputes it.
     */
    private void releaseLayoutAndReset() {
        synchronized (this.currentRange) {
            this.currentRange.reset();
        }
        this.commitPendingEdit();
    }

    /**
     * True when either end of the selection lies in a table, or, with no selection, when the caret
     * is inside one.
     */
    public boolean hasTableContext() {
        boolean inTable = false;
        if (!this.selectionState.isEmptyRange()) {
            if (this.selectionState.getLeftStyle() != null || this.selectionState.getRightStyle() != null) {
                inTable = true;
            }
        } else if (this.currentRange.getParentTable() != null) {
            inTable = true;
        }
        return inTable;
    }

    /**
     * Needs blinkTask, which exists only after setDocument has received a document.
     */
    public boolean isBlinkPaused() {
        return this.blinkTask.blinkPaused && this.animating;
    }

    public boolean isScrolling() {
        return this.animating;
    }

    /**
     * Read under the dirtyRegion lock because onRangeChanged updates layoutRange while holding it.
     */
    public boolean isAtDocumentStart() {
        synchronized (this.dirtyRegion) {
            return this.layoutRange.getStartOffset() == 0 && this.layoutRange.getEndOffset() != 0;
        }
    }

    public boolean startsWithMarker(Cursor2 range) {
        boolean found = false;
        if (range != null) {
            int position = range.textPos;
            this.document.getFrameTree();
            BidiCursor fields = this.document.getFrame(position);
            while (fields.hasNext() && !found) {
                // A field counts when its property 700, trimmed, starts with FieldIds.HYPERLINK_INSTRUCTION.
                // A missing value is read as empty.
                found = ((Style) fields.next()).getString(700, "").trim().startsWith(FieldIds.HYPERLINK_INSTRUCTION);
            }
        }
        return found;
    }

    /**
     * Checks whether the document has a run at the offset of the given cursor, or of the caret
     * when none is given.
     */
    public boolean hasNextRun(Cursor2 range) {
        int position = (range == null ? this.currentRange : range).textPos;
        return this.document.getRun(position).hasNext();
    }

    public boolean isCursorInText() {
        return !this.selectionState.isEmptyRange();
    }

    public boolean isEditing() {
        return this.editing;
    }

    /**
     * Scrolls vertically, and inside a table horizontally, so that the caret's box is visible. It
     * repaints only if something moved.
     */
    public void ensureCaretVisible() {
        int tableScroll = 0;
        if (this.currentRange.hasBox()) {
            // Box Y plus getBoxWidth is taken as the caret's bottom edge.
            int bottom = this.currentRange.getBoxY() + this.currentRange.getBoxWidth();
            int top = this.currentRange.getBoxY();
            int x = this.currentRange.getX();
            boolean changed;
            // A caret above the view scrolls to its top. A caret past the bottom scrolls so that
            // its bottom meets the viewport bottom: with scrollY 1000, a viewport 800 high and a
            // box from 1750 to 1790, scrollY becomes 990.
            if (this.scrollY <= top) {
                if (bottom > this.scrollY + this.viewport.getHeight()) {
                    this.scrollY = bottom - this.viewport.getHeight();
                    changed = true;
                } else {
                    changed = false;
                }
                // If the caret top still lies below the visible area, scrollY moves a further
                // extraScroll.
                if (top > this.scrollY + this.viewport.getHeight()) {
                    this.scrollY += this.extraScroll;
                }
            } else {
                this.scrollY = top;
                changed = true;
            }
            // Within a table, the table's own horizontal scroll is set so the cell's right edge,
            // its left edge and then the caret x fit, with a 2 pixel margin. With a viewport 800
            // wide and a cell from 700 to 1000, the offset becomes 202. A negative result is
            // stored as 0.
            if (this.currentRange.getParentTable() != null) {
                int cellX = this.currentRange.getCellX();
                int cellRight = cellX + this.currentRange.getCell().getMainSize();
                int offset = this.pageRenderer.getTableScroll(this.currentRange.getParentTable());
                if (cellRight > this.viewport.getWidth() + offset) {
                    offset = cellRight - this.viewport.getWidth() + 2;
                    changed = true;
                }
                if (cellX < offset) {
                    offset = cellX - 2;
                    changed = true;
                }
                if (x >= offset) {
                    if (x > this.viewport.getWidth() + offset) {
                        offset = x - this.viewport.getWidth() + 2;
                        changed = true;
                    }
                } else {
                    changed = true;
                    offset = x - 2;
                }
                if (offset >= 0) {
                    tableScroll = offset;
                }
                if (changed) {
                    this.pageRenderer.setTableScroll(this.currentRange.getParentTable(), tableScroll);
                }
            }
            // refreshLayout recomputes rangeStart and pageTopOffset for the new scrollY before the
            // repaint.
            if (changed) {
                this.refreshLayout();
                this.requestRepaint();
            }
        } else {
            // the caret is not laid out yet; retry on the next draw
            this.repaintPending = true;
            if (this.pageLayoutEngine != null) {
                // Passes the caret offset to the layout engine through setCursor while the caret
                // still waits for its box.
                this.pageLayoutEngine.setCursor(this.currentRange.textPos);
            }
        }
    }

    /**
     * A selection collapses onto its end. Otherwise the caret moves to the point one down-offset
     * below its current box, keeping its x. It stays put if that point lies below the laid-out
     * text.
     */
    public void moveDownLine() {
        if (this.cachedStyle != null) {
            this.cachedStyle = null;
        }
        if (this.currentRange != null) {
            this.resetCursorView();
            if (!this.selectionState.isEmptyRange()) {
                int end = this.selectionState.getLastIndex();
                this.updateSelection();
                synchronized (this.currentRange) {
                    this.currentRange.textPos = end;
                    this.currentRange.reset();
                }
                this.placeCaret(this.currentRange.textPos);
                this.host.invalidateView();
            } else if (this.currentRange.hasBox()) {
                int x = this.currentRange.getX();
                int bottom = this.currentRange.getBoxY() + this.currentRange.getBoxWidth();
                int y = this.currentRange.getDownBoxOffset() + bottom;
                if (y <= this.layoutRange.getCachedHeight()) {
                    synchronized (this.currentRange) {
                        this.pageRenderer.locateAtPoint(x, y, this.layoutRange.getStartOffset(), this.layoutRange.getEndOffset(), this.currentRange);
                    }
                    this.ensureCaretVisible();
                }
            }
        }
    }

    /**
     * A selection collapses onto its start. Otherwise the caret steps back one code point, and at
     * offset 0 it does not move.
     */
    public void moveBackChar() {
        if (this.cachedStyle != null) {
            this.cachedStyle = null;
        }
        if (this.currentRange != null) {
            this.resetCursorView();
            if (!this.selectionState.isEmptyRange()) {
                int start = this.selectionState.getStartIndex();
                this.updateSelection();
                synchronized (this.currentRange) {
                    this.currentRange.textPos = start;
                    this.currentRange.reset();
                }
                this.placeCaret(this.currentRange.textPos);
                this.host.invalidateView();
            } else {
                int position = this.currentRange.textPos;
                int length = this.getCodePointLength(position);
                if (length > 0) {
                    synchronized (this.currentRange) {
                        this.currentRange.textPos = position - length;
                        this.currentRange.reset();
                    }
                    this.placeCaret(this.currentRange.textPos);
                    this.ensureCaretVisible();
                }
            }
        }
    }

    /**
     * A selection collapses onto its end. Otherwise the caret steps forward one char, or two over
     * a surrogate pair.
     */
    public void moveForwardChar() {
        if (this.cachedStyle != null) {
            this.cachedStyle = null;
        }
        if (this.currentRange != null) {
            this.resetCursorView();
            int length = this.document.getLength();
            if (!this.selectionState.isEmptyRange()) {
                int end = this.selectionState.getLastIndex();
                this.updateSelection();
                synchronized (this.currentRange) {
                    this.currentRange.textPos = end;
                    this.currentRange.reset();
                }
                this.placeCaret(this.currentRange.textPos);
                this.host.invalidateView();
            } else {
                int position = this.currentRange.textPos;
                if (position < length) {
                    int step = 2;
                    // Near the end the step shrinks so the caret never passes the last offset.
                    // With length 10, the caret at 8 moves to 9 and the caret at 9 does not move.
                    if (position + 2 >= length) {
                        step = length - 1 - position;
                    }
                    if (step > 0) {
                        char first = this.document.getText(position, step).charAt(0);
                        if (step > 1 && (first < '\ud800' || first > '\udfff')) {
                            step = 1;
                        }
                        synchronized (this.currentRange) {
                            this.currentRange.textPos = step + position;
                            this.currentRange.reset();
                        }
                        this.placeCaret(this.currentRange.textPos);
                        this.ensureCaretVisible();
                    }
                }
            }
        }
    }

    /**
     * Mirror of moveDownLine. The target point is one up-offset above the box top and is clamped
     * at y 0.
     */
    public void moveUpLine() {
        if (this.cachedStyle != null) {
            this.cachedStyle = null;
        }
        if (this.currentRange != null) {
            this.resetCursorView();
            if (!this.selectionState.isEmptyRange()) {
                int start = this.selectionState.getStartIndex();
                this.updateSelection();
                synchronized (this.currentRange) {
                    this.currentRange.textPos = start;
                    this.currentRange.reset();
                }
                this.placeCaret(this.currentRange.textPos);
                this.host.invalidateView();
            } else if (this.currentRange.hasBox()) {
                int x = this.currentRange.getX();
                int y = this.currentRange.getBoxY() - this.currentRange.getUpBoxOffset();
                if (y <= this.layoutRange.getCachedHeight()) {
                    if (y < 0) {
                        y = 0;
                    }
                    synchronized (this.currentRange) {
                        this.pageRenderer.locateAtPoint(x, y, this.layoutRange.getStartOffset(), this.layoutRange.getEndOffset(), this.currentRange);
                    }
                    this.ensureCaretVisible();
                }
            }
        }
    }

    /**
     * Moves the selection's moving border to the caret. An incomplete selection has its range
     * recomputed and the whole view repainted, and a complete one gets only a selection-band
     * repaint.
     */
    private void commitLayout() {
        synchronized (this.currentRange) {
            this.selectionState.updateBorders(this.currentRange, this.pageLayoutEngine, this.document, false);
        }
        if (!this.selectionState.isComplete()) {
            this.updateSelectionRange(false, false);
            this.requestRepaint();
        } else {
            this.needsRedraw = true;
            this.host.invalidateView();
        }
    }

    public void updateSelectionAtPoint(int x, int y) {
        this.loadRangeAtPoint(x, y);
        this.commitLayout();
    }

    /**
     * Moves the caret, extending the selection, to the point just below the end it acts on: the
     * selection's far end, or the caret's own box when nothing is selected.
     */
    public void updateCaretPosition() {
        Box lastChunk = null;
        if (!this.selectionState.isEmptyRange()) {
            Cursor2 visible = this.selectionState.getVisibleBorder();
            Cursor2 active = this.selectionState.getActiveBorder();
            int x;
            int y;
            TableCellBox cell;
            Box box;
            int rowOffset;
            TableBox table;
            int position;
            // The far end is the active border for a forward selection and the visible border for
            // a backward one.
            if (!this.selectionState.isStartAfterEnd()) {
                x = active.getX();
                y = active.getBoxY();
                cell = active.getCell();
                box = active.getBox();
                rowOffset = active.getOffsetOfRow();
                table = this.selectionState.getRightStyle();
                position = this.selectionState.getLastIndex();
            } else {
                x = visible.getX();
                y = visible.getBoxY();
                cell = visible.getCell();
                box = visible.getBox();
                rowOffset = visible.getOffsetOfRow();
                table = this.selectionState.getLeftStyle();
                position = this.selectionState.getStartIndex();
            }
            boolean recompute;
            // Outside table modes 1 and 2, when the end sits on a cell's last chunk, the target
            // offset is the row offset plus that chunk's cross size minus the cross sizes of all
            // the cell's chunks.
            if (this.selectionState.getModeType() != 2 && this.selectionState.getModeType() != 1) {
                if (cell != null) {
                    ChunkBox.ChunkIterator chunks = cell.cursorAtMainSize(0);
                    if (chunks != null) {
                        while (chunks.hasNext()) {
                            lastChunk = chunks.advance();
                        }
                        if (lastChunk == box) {
                            table = !this.selectionState.isStartAfterEnd() ? active.getTable() : visible.getTable();
                            position = rowOffset + lastChunk.getCrossSize();
                            ChunkBox.ChunkIterator again = cell.cursorAtMainSize(0);
                            while (again.hasNext()) {
                                position -= again.advance().getCrossSize();
                            }
                            recompute = true;
                        } else {
                            recompute = false;
                        }
                    } else {
                        recompute = false;
                    }
                } else {
                    recompute = false;
                }
            } else if (table != null) {
                if (cell != null && !this.selectionState.isStartAfterEnd()) {
                    position -= cell.getCrossSize();
                }
                recompute = true;
            } else {
                recompute = false;
            }
            // The target y is the measured height up to that offset. Inside a cell the column
            // width plus 1 is added to land past the cell, and if measuring fails, the visible
            // border's box width plus 1 is added instead.
            if (recompute) {
                try {
                    y = this.pageLayoutEngine.measureOffset(this.layoutRange.getStartOffset(), position);
                    if (cell != null) {
                        y += table.columnWidth(table.columnIndexOf(cell)) + 1;
                    }
                } catch (Throwable e) {
                    y += visible.getBoxWidth() + 1;
                }
            }
            this.moveCaretToPoint(this.documentToScreenX(x), this.documentToScreenY(y));
        } else {
            int position = this.currentRange.textPos;
            if (position >= 0) {
                // Places the caret, waits for its layout and clears the selection before the
                // caret's box is read.
                this.moveCursorTo(position);
                int x = this.currentRange.getX();
                int y = this.currentRange.getBoxY() + this.currentRange.getBoxWidth() + 1;
                TableCellBox cell = this.currentRange.getCell();
                if (cell != null) {
                    TableBox table = this.currentRange.getTable();
                    ChunkBox.ChunkIterator chunks = cell.cursorAtMainSize(0);
                    if (chunks != null) {
                        while (chunks.hasNext()) {
                            lastChunk = chunks.advance();
                        }
                        // When the caret is on the cell's last chunk, the bottom padding and the
                        // gap between column width and cell main size are added so the point falls
                        // below the whole cell.
                        if (lastChunk == this.currentRange.getBox()) {
                            y = y + cell.getPaddingBottom() + (table.columnWidth(table.columnIndexOf(cell)) - cell.getMainSize());
                        }
                    }
                }
                this.moveCaretToPoint(this.documentToScreenX(x), this.documentToScreenY(y));
            }
        }
    }

    /**
     * With no selection, the selection starts at the caret and grows one offset back. Otherwise
     * the selection's moving end steps back, across whole cells in table modes, and moveCaretTo
     * extends the selection there.
     */
    public void movePreviousLine() {
        if (this.selectionState.isEmptyRange()) {
            int position = this.currentRange.textPos;
            if (position > 0) {
                this.moveCursorTo(position);
                this.moveCaretTo(position - 1);
            }
        } else {
            int mode = this.selectionState.getModeType();
            int target = this.selectionState.getStartIndex();
            int last = this.selectionState.getLastIndex();
            int anchor;
            if (this.selectionState.isStartAfterEnd()) {
                anchor = last;
            } else {
                // A forward one-character selection in mode 0 collapses onto its start instead of
                // shrinking.
                if (mode == 0 && last - 1 == target) {
                    this.moveCaretTo(target);
                    return;
                }
                anchor = target;
                target = last;
            }
            if (target > 0) {
                if (mode != 0) {
                    if (mode != 2) {
                        if (mode != 1) {
                            return;
                        }
                        TableCellBox cell;
                        TableBox table;
                        if (this.selectionState.isStartAfterEnd()) {
                            cell = this.selectionState.getLeftHeader();
                            table = this.selectionState.getLeftStyle();
                        } else {
                            cell = this.selectionState.getRightHeader();
                            table = this.selectionState.getRightStyle();
                        }
                        if (table == null) {
                            target--;
                        } else {
                            // In mode 1 the moving end steps back over cells, subtracting each
                            // one's cross size, until it reaches a column boundary or the table's
                            // first cell.
                            TableBox.CellCursor cursor = (TableBox.CellCursor) table.cursorAt(table.indexOf(cell));
                            int column = table.columnOf(cursor) - 1;
                            if (!this.selectionState.isStartAfterEnd()) {
                                while (cursor.hasPrevious()) {
                                    target -= cell.getCrossSize();
                                    cursor.previousCell();
                                    cell = (TableCellBox) cursor.current();
                                    if (column >= 0 && table.isLastColumnCell(column, cursor)) {
                                        break;
                                    }
                                }
                                if (!cursor.hasPrevious()) {
                                    target -= cell.getCrossSize();
                                }
                                target--;
                            } else if (column >= 0) {
                                while (cursor.hasPrevious()) {
                                    cursor.previousCell();
                                    cell = (TableCellBox) cursor.current();
                                    target -= cell.getCrossSize();
                                    if (table.isColumnStart(cursor)) {
                                        break;
                                    }
                                }
                                if (!cursor.hasPrevious()) {
                                    target -= cell.getCrossSize();
                                }
                            } else {
                                target--;
                            }
                        }
                    } else if (this.selectionState.isStartAfterEnd()) {
                        TableBox table = this.selectionState.getLeftStyle();
                        TableBox.CellCursor cursor = (TableBox.CellCursor) table.cursorAt(table.indexOf(this.selectionState.getLeftHeader()));
                        if (table.isColumnStart(cursor)) {
                            return;
                        }
                        if (cursor.hasPrevious()) {
                            cursor.previousCell();
                            target -= ((TableCellBox) cursor.current()).getCrossSize();
                        } else {
                            target--;
                        }
                    } else {
                        target -= this.selectionState.getRightHeader().getCrossSize() + 1;
                    }
                } else {
                    target--;
                }
                // For a forward selection, CellBorderState.computeStartBound turns the stepped
                // offset into a valid start bound against the anchor. A backward selection uses
                // the offset directly.
                this.moveCaretTo(!this.selectionState.isStartAfterEnd() ? CellBorderState.computeStartBound(anchor, target, this.pageLayoutEngine, this.document) : target);
            }
        }
    }

    /**
     * Mirror of movePreviousLine: one offset forward, or whole cells forward in table modes. The
     * last offset of the document is never passed.
     */
    public void moveNextLine() {
        if (this.selectionState.isEmptyRange()) {
            int position = this.currentRange.textPos;
            if (position < this.document.getLength() - 1) {
                this.moveCursorTo(position);
                this.moveCaretTo(position + 1);
            }
        } else {
            int mode = this.selectionState.getModeType();
            int start = this.selectionState.getStartIndex();
            int fixed = this.selectionState.getLastIndex();
            int moving;
            if (this.selectionState.isStartAfterEnd()) {
                // A backward selection one character long in mode 0 collapses onto its end.
                if (mode == 0 && fixed + 1 == start) {
                    this.moveCaretTo(start);
                    return;
                }
                moving = start;
            } else {
                moving = fixed;
                fixed = start;
            }
            if (moving < this.document.getLength() - 1) {
                if (mode != 0) {
                    if (mode != 2) {
                        if (mode != 1) {
                            return;
                        }
                        TableCellBox cell;
                        TableBox table;
                        if (!this.selectionState.isStartAfterEnd()) {
                            cell = this.selectionState.getRightHeader();
                            table = this.selectionState.getRightStyle();
                        } else {
                            cell = this.selectionState.getLeftHeader();
                            table = this.selectionState.getLeftStyle();
                        }
                        if (table == null) {
                            moving++;
                        } else {
                            TableBox.CellCursor cursor = (TableBox.CellCursor) table.cursorAt(table.indexOf(cell));
                            int column = table.columnOf(cursor);
                            if (this.selectionState.isStartAfterEnd()) {
                                // In mode 1 the moving end advances by whole cells until the last
                                // cell of the column. A forward move starts one cell on and, if
                                // cells remain after that, takes one offset back.
                                while (cursor.hasNext()) {
                                    moving += ((TableCellBox) cursor.current()).getCrossSize();
                                    if (table.isLastColumnCell(column, cursor)) {
                                        break;
                                    }
                                    cursor.nextCell();
                                }
                            } else if (cursor.hasNext()) {
                                cursor.nextCell();
                                column++;
                                while (cursor.hasNext()) {
                                    moving += ((TableCellBox) cursor.current()).getCrossSize();
                                    if (table.isLastColumnCell(column, cursor)) {
                                        cursor.nextCell();
                                        if (cursor.hasNext()) {
                                            moving--;
                                        }
                                        break;
                                    }
                                    cursor.nextCell();
                                }
                            } else {
                                moving++;
                            }
                        }
                    } else if (this.selectionState.isStartAfterEnd()) {
                        moving += this.selectionState.getLeftHeader().getCrossSize();
                    }
                } else {
                    moving++;
                }
                // For a backward selection, CellBorderState.computeEndBound adjusts the stepped
                // offset against the fixed end.
                this.moveCaretTo(this.selectionState.isStartAfterEnd() ? CellBorderState.computeEndBound(moving, fixed, this.pageLayoutEngine, this.document) : moving);
            }
        }
    }

    /**
     * With no selection, the selection grows to the point one pixel above the caret's box, or
     * above the cell's top padding on a cell's first chunk.
     */
    public void moveBackwardSpan() {
        if (this.selectionState.isEmptyRange()) {
            int position = this.currentRange.textPos;
            if (position > 0) {
                this.moveCursorTo(position);
                int x = this.currentRange.getX();
                int y = this.currentRange.getBoxY() - 1;
                TableCellBox cell = this.currentRange.getCell();
                if (cell != null) {
                    this.currentRange.getTable();
                    ChunkBox.ChunkIterator chunks = cell.cursorAtMainSize(0);
                    if (chunks != null && chunks.hasNext() && chunks.current() == this.currentRange.getBox()) {
                        y -= cell.getPaddingTop();
                    }
                }
                this.moveCaretToPoint(this.documentToScreenX(x), this.documentToScreenY(y));
            }
        } else {
            Cursor2 visible = this.selectionState.getVisibleBorder();
            Cursor2 active = this.selectionState.getActiveBorder();
            int x;
            int y;
            TableCellBox cell;
            Box box;
            int rowOffset;
            TableBox table;
            int position;
            if (!this.selectionState.isStartAfterEnd()) {
                x = active.getX();
                y = active.getBoxY();
                cell = active.getCell();
                box = active.getBox();
                rowOffset = active.getOffsetOfRow();
                table = this.selectionState.getRightStyle();
                position = this.selectionState.getLastIndex();
            } else {
                x = visible.getX();
                y = visible.getBoxY();
                cell = visible.getCell();
                box = visible.getBox();
                rowOffset = visible.getOffsetOfRow();
                table = this.selectionState.getLeftStyle();
                position = this.selectionState.getStartIndex();
            }
            // With a selection, the end it acts on moves to the measured y of its row offset, or
            // of the previous cell in table modes, minus the cell's top padding plus 1.
            if (this.selectionState.getModeType() != 2 && this.selectionState.getModeType() != 1) {
                if (cell != null) {
                    ChunkBox.ChunkIterator chunks = cell.cursorAtMainSize(0);
                    if (chunks != null && (chunks.hasNext() ? chunks.advance() : null) == box) {
                        if (!this.selectionState.isStartAfterEnd()) {
                            active.getTable();
                        } else {
                            visible.getTable();
                        }
                        position = rowOffset;
                    }
                }
            } else if (table != null && cell != null && !this.selectionState.isStartAfterEnd()) {
                position -= cell.getCrossSize();
            }
            try {
                y = this.pageLayoutEngine.measureOffset(this.layoutRange.getStartOffset(), position);
                if (cell != null) {
                    y -= cell.getPaddingTop() + 1;
                }
                this.moveCaretToPoint(this.documentToScreenX(x), this.documentToScreenY(y));
                // A forward selection then moves the caret again, to the start bound computed from
                // the selection start and one before its end.
                if (!this.selectionState.isStartAfterEnd()) {
                    int end = this.selectionState.getLastIndex() - 1;
                    this.moveCaretTo(CellBorderState.computeStartBound(this.selectionState.getStartIndex(), end, this.pageLayoutEngine, this.document));
                }
            } catch (Throwable e) {
                // position could not be measured; the caret stays where it is
            }
        }
    }

    /**
     * If a full repaint is already pending, that is, drawPending with no bounds, the range is
     * covered and only an invalidate is needed. Otherwise the range is merged into the dirty
     * bounds.
     */
    public void markDirty(int start, int end) {
        synchronized (this.dirtyRegion) {
            if (this.drawPending && this.dirtyRegion.isClean()) {
                if (this.host != null) {
                    this.host.invalidateView();
                }
            } else {
                this.dirtyRegion.markRange(start, end);
                this.drawPending = true;
                this.host.invalidateView();
            }
        }
    }

    /**
     * Clearing the bounds while setting drawPending is how a full repaint is requested: onDraw
     * then takes the paintAll path.
     */
    public void requestRepaint() {
        synchronized (this.dirtyRegion) {
            this.dirtyRegion.clearDirty();
            this.drawPending = true;
        }
        if (this.host != null) {
            this.host.invalidateView();
        }
    }

    @Override
    public void restoreState(Serializable serializable) {
        ViewState state = (ViewState) serializable;
        if (this.layoutReady) {
            this.selectRange(state.selectionStart, state.selectionEnd, true);
        }
    }

    /**
     * Immediate, unanimated scroll relative to the current offsets.
     */
    public void scrollOffsetBy(int dx, int dy) {
        this.clampAndScroll((this.pageRenderer != null ? this.pageRenderer.getHorizontalScroll() : 0) + dx, this.scrollY + dy);
    }

    /**
     * Applies the clamped position only if it differs from the current one. updateTarget then
     * makes any running scroll animation's target equal the present position, which ends that
     * animation.
     */
    public void clampAndScroll(int x, int y) {
        if (this.pageRenderer != null) {
            int clampedX = this.clampScrollX(x);
            int clampedY = this.clampScrollY(y);
            if (this.pageRenderer.getHorizontalScroll() != clampedX || this.scrollY != clampedY) {
                this.applyScroll(clampedX, clampedY);
                this.scrollPending = false;
            }
            this.scrollAnimator.updateTarget();
        }
    }

    /**
     * Selects from 0 to the last offset, and the caret stops blinking.
     */
    public void selectAll() {
        this.stopBlink();
        this.updateSelection();
        int last = this.document.getLength() - 1;
        this.selectionState.setRange(0, last);
        this.updateSelectionRange(true, true);
        this.requestRepaint();
    }

    public void setPageLayout(PieceTable pageLayoutEngine) {
        this.pageLayoutEngine = pageLayoutEngine;
    }

    public void setExtraScroll(int extraScroll) {
        this.extraScroll = extraScroll;
    }

    /**
     * Only a change of width relays out the text, at the new content width, and drops the caret's
     * box. A height-only change just re-clamps the scroll.
     */
    public void setViewportBounds(int left, int top, int width, int height) {
        this.horizontalOffset = width;
        if (height < this.horizontalOffset) {
            this.horizontalOffset = height;
        }
        this.horizontalOffset /= 90;
        int oldWidth = this.viewport.getWidth();
        this.viewport.setFromSize(left, top, width, height);
        if (width == oldWidth) {
            this.clampScrollPosition();
        } else {
            if (this.pageGeometry != null) {
                this.pageGeometry.setWidth(width - this.horizontalOffset * 2);
            }
            if (this.pageLayoutEngine != null) {
                this.pageLayoutEngine.relayout();
            }
            this.releaseLayoutAndReset();
        }
        this.requestRepaint();
        // With no selection the caret is scrolled into view. With a selection, a still-pending
        // scroll request becomes a full redraw.
        if (!this.isCursorInText()) {
            this.ensureCaretVisible();
        } else if (this.scrollPending) {
            this.host.requestFullRedraw();
        }
    }

    /**
     * If blinking is not paused, the caret is shown at once so the new mode is visible without
     * waiting for a tick.
     */
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        if (this.blinkTask != null && !this.blinkTask.blinkPaused) {
            this.cursorBlinkOn = true;
            this.animating = true;
            this.host.invalidateView();
        }
    }

    /**
     * refreshLayout runs after scrollY changes so that rangeStart and pageTopOffset match the new
     * position before painting.
     */
    protected void applyScroll(int x, int y) {
        this.requestRepaint();
        this.pageRenderer.setHorizontalScroll(x);
        this.scrollX = x;
        this.scrollY = y;
        this.refreshLayout();
    }

    public boolean search(String text, int flags, boolean searchNow) {
        boolean found = false;
        boolean ignoreCase;
        // Flag bit 1 makes the search case-sensitive. Without it the pattern is upper-cased and
        // the caseless matcher is used, so "abc" is searched as "ABC".
        if ((flags & 1) != 0) {
            ignoreCase = false;
        } else {
            ignoreCase = true;
        }
        this.selectMatcher(ignoreCase);
        String pattern = ignoreCase ? text.toUpperCase() : text;
        this.searchMatcher.setPattern(pattern);
        if (searchNow) {
            this.searchMatcher.setText(this.document.getText(0, this.document.getLength()));
            // The search starts at the selection start, so an existing selection that matches is
            // found again here, unlike in findNext.
            int start = !this.selectionState.isEmptyRange() ? this.selectionState.getStartIndex() : this.currentRange.textPos;
            this.searchMatcher.setPosition(start);
            int match = this.searchMatcher.findNext();
            if (match >= 0) {
                this.selectRange(match, this.searchMatcher.getPattern().length() + match, true);
                found = true;
            }
        }
        return found;
    }

    /**
     * A non-null context builds geometry, engine and painter in that order, lays out from offset
     * 0, and restarts the 500 ms blink timer, which scroll frames also use. A null context tears
     * all of this down and also drops host, scrollAnimator and layoutRange, so the view cannot be
     * used again after that.
     */
    public void setDocument(LayoutContext context, DocumentModel model) {
        this.pageSettings = model;
        this.document = context;
        if (context != null) {
            TableLayoutEngine geometry = new TableLayoutEngine();
            // The geometry gets its own copy of the drawer. setDensity therefore updates both
            // objects.
            geometry.setTable(this.zoomContext.copy());
            geometry.setWidth(this.getViewportRect().getWidth() - this.horizontalOffset * 2);
            this.pageGeometry = geometry;
            PieceTable oldEngine = this.pageLayoutEngine;
            // The engine is replaced under the dirtyRegion lock so onRangeChanged and
            // isAtDocumentStart never see a half-switched state. The old engine is released only
            // after the swap.
            synchronized (this.dirtyRegion) {
                this.pageLayoutEngine = new PieceTable(this.pageSettings, this.document, this.pageGeometry, this);
            }
            if (oldEngine != null) {
                oldEngine.release();
            }
            this.pageRenderer = new PageLayoutPainter(this, this.zoomContext, this.pageLayoutEngine, this.document, model);
            this.layoutRange.update(this.pageLayoutEngine);
            this.refreshLayout();
            this.placeCaret(0);
            context.setListener(this);
            if (this.blinkTimer != null) {
                this.blinkTimer.cancel();
            }
            if (this.blinkTask != null) {
                this.blinkTask.cancel();
            }
            this.blinkTask = new CursorBlinkTask();
            this.blinkTimer = new Timer();
            this.blinkTimer.schedule(this.blinkTask, 500L, 500L);
            this.scrollPending = false;
        } else {
            if (this.pageLayoutEngine != null) {
                this.pageLayoutEngine.release();
            }
            this.pageGeometry = null;
            this.pageLayoutEngine = null;
            if (this.pageRenderer != null) {
                this.pageRenderer.clearLayoutCache();
            }
            this.pageRenderer = null;
            this.layoutRange = null;
            if (this.blinkTimer != null) {
                this.blinkTimer.cancel();
                this.blinkTimer = null;
            }
            if (this.blinkTask != null) {
                this.blinkTask.cancel();
                this.blinkTask = null;
            }
            this.scrollAnimator = null;
            this.host = null;
            this.pageRenderer = null;
            this.offscreenBuffer.recycle();
        }
        this.requestRepaint();
    }

    public void setPageMetrics(int leftInset, int topInset) {
        this.leftInset = leftInset;
        this.topInset = topInset;
        this.clampScrollPosition();
    }

    /**
     * Mode 1 uses a dark grey background, mode 2 a light green one, and any other value the
     * default colour mode. pageRenderer must not be null.
     */
    public void setHighlightMode(int mode) {
        switch (mode) {
            case STATE_SHOWN:
                this.pageRenderer.setColorMode(STATE_SHOWN);
                this.highlightColor = Color.rgb(48, 48, 48);
                break;
            case MODE_PAGE:
                this.pageRenderer.setColorMode(MODE_PAGE);
                this.highlightColor = Color.rgb(198, 239, 205);
                break;
            default:
                this.pageRenderer.setColorMode(STATE_OFF);
                this.highlightColor = -1;
                break;
        }
    }

    /**
     * Changes smaller than 0.01 are ignored. Otherwise both the drawer and the geometry's copy
     * take the new density, the caret's box is dropped, and the text is laid out again.
     */
    public void setDensity(float density) {
        if (Math.abs(this.zoomContext.getScaleFactor() - density) >= 0.01) {
            this.zoomContext.setDensityScale(density);
            this.pageGeometry.getTable().setDensityScale(density);
            this.releaseLayoutAndReset();
            this.zoomDirty = true;
            if (this.pageLayoutEngine != null) {
                this.pageLayoutEngine.relayout();
            }
            this.requestRepaint();
        }
    }

    /**
     * Shows the caret and restarts blinking. Calling setPageMetrics with unchanged insets just
     * re-clamps the scroll. blinkTask must already exist.
     */
    public void resetCursorView() {
        this.blinkTask.blinkPaused = false;
        this.cursorBlinkOn = true;
        this.animating = true;
        this.setPageMetrics(this.leftInset, this.topInset);
    }

    /**
     * Flips the painter's pending-run setting and repaints.
     */
    public void toggleMode() {
        if (this.pageRenderer != null) {
            boolean enabled = !this.pageRenderer.hasPendingRun();
            this.pageRenderer.setPendingRun(enabled);
            this.requestRepaint();
        }
    }

    /**
     * Collapses the selection onto the caret. A repaint is requested only if a resolved selection
     * had been drawn.
     */
    public void clearSelection() {
        boolean hadSelection = false;
        this.stopBlink();
        synchronized (this.currentRange) {
            if (!this.selectionState.isUnresolved()) {
                hadSelection = true;
            }
            this.selectionState.assignBorder(this.currentRange, false);
        }
        if (hadSelection) {
            this.requestRepaint();
        }
    }

    /**
     * Blocks in waitForLayout until the caret at position has a box, then clears the selection.
     */
    public void moveCursorTo(int position) {
        this.placeCaret(position);
        this.ensureCaretVisible();
        this.waitForLayout();
        this.clearSelection();
    }

    public void scrollToPoint(int x, int y) {
        this.loadRangeAtPoint(x, y);
        this.clearSelection();
    }

    public void startEditing() {
        if (this.selectionState.isEmptyRange()) {
            this.host.requestFullRedraw();
            this.host.invalidateView();
        }
        this.editing = true;
    }

    public void stopEditing() {
        if (!this.selectionState.isEmptyRange()) {
            this.updateSelection();
        }
        this.resetCursorView();
        this.editing = false;
    }

    /**
     * Finds the text offset drawn at scrollY. PageFilter.value receives the pixel distance from
     * that line's top to scrollY. If the lookup throws, drawing starts at offset 0 with the whole
     * scrollY as the offset.
     */
    private void refreshLayout() {
        if (this.pageLayoutEngine != null) {
            PageFilter filter = new PageFilter();
            int start = 0;
            try {
                if (this.layoutRange.getStartOffset() != this.layoutRange.getEndOffset()) {
                    start = this.pageLayoutEngine.seekOffset(this.layoutRange.getStartOffset(), this.scrollY, filter);
                    this.pageTopOffset = filter.value;
                }
            } catch (Exception e) {
                this.pageTopOffset = this.scrollY;
            }
            this.rangeStart = start;
            this.pageLayoutEngine.setCursor(this.rangeStart);
        }
    }

    private void noop() {
    }

    /**
     * Works only once the whole document is laid out, since the limits depend on the full height.
     * Scrolling below the minimum Y always applies, and any other clamp applies only when a limit
     * was exceeded.
     */
    private void clampScrollPosition() {
        boolean changed = true;
        if (this.layoutRange != null && this.layoutRange.isSpansAll()) {
            int x = this.getLayoutWidth();
            int y = this.getScrollY();
            boolean clamped = false;
            if (x > this.getTopOffset()) {
                x = this.getTopOffset();
                clamped = true;
            }
            if (y > this.getMaxScrollY()) {
                y = this.getMaxScrollY();
                clamped = true;
            }
            int minY = this.getMinScrollY();
            if (y < minY) {
                y = minY;
            } else {
                changed = clamped;
            }
            if (changed) {
                this.applyScroll(x, y);
                this.scrollAnimator.updateTarget();
            }
        }
    }

    /**
     * Clamps between 0 and getTopOffset. With a limit of 300, 350 gives 300, -5 gives 0 and 100
     * stays 100.
     */
    public int clampScrollX(int x) {
        int limit = this.getTopOffset();
        if (x <= limit) {
            limit = this.getMinScrollX();
            if (x >= limit) {
                return x;
            }
        }
        return limit;
    }

    /**
     * Clamps between -leftInset and getMaxScrollY. With leftInset 10 and a maximum of 4220, the
     * range is -10 to 4220.
     */
    public int clampScrollY(int y) {
        int limit = this.getMaxScrollY();
        if (y <= limit) {
            limit = this.getMinScrollY();
            if (y >= limit) {
                return y;
            }
        }
        return limit;
    }

    /**
     * Recomputes both selection borders from offsets once they are laid out. keepScroll is stored
     * in zoomDirty for the next layout callback.
     */
    private void updateSelectionRange(boolean notify, boolean keepScroll) {
        this.zoomDirty = keepScroll;
        if (!this.selectionState.isEmptyRange() && !this.selectionState.isFullyAligned()) {
            int low = this.selectionState.getMinIndex();
            int high = this.selectionState.getMaxIndex();
            // Only the part of the selection inside the laid-out range is located. An end past it
            // is clipped to the last laid-out offset.
            if (high >= this.layoutRange.getStartOffset() && low <= this.layoutRange.getEndOffset()) {
                if (low < this.layoutRange.getStartOffset()) {
                    low = this.layoutRange.getStartOffset();
                }
                if (high > this.layoutRange.getEndOffset()) {
                    high = this.layoutRange.getEndOffset() - 1;
                }
                int first;
                int second;
                if (!this.selectionState.isStartAfterEnd()) {
                    first = low;
                    second = high;
                } else {
                    first = high;
                    second = low;
                }
                // The first end becomes the anchor border and the second extends from it. If the
                // second end has no box, the flags are reset and nothing is redrawn.
                this.loadRangeAt(first, this.pendingRange);
                if (this.pendingRange.hasBox()) {
                    this.selectionState.assignBorder(this.pendingRange, true);
                    this.loadRangeAt(second, this.pendingRange);
                    if (this.pendingRange.hasBox()) {
                        this.selectionState.updateBorders(this.pendingRange, this.pageLayoutEngine, this.document, true);
                        this.needsRedraw = true;
                        this.host.invalidateView();
                        if (notify && !keepScroll) {
                            this.host.requestFullRedraw();
                        }
                    } else {
                        this.selectionState.resetFlags();
                    }
                }
            }
        }
    }

    // Blocks until the caret has a box and enough of the document is laid out to fill the viewport.
    private void waitForLayout() {
        // Interrupts are printed and the wait goes on. The loop ends only when a layout callback
        // or a caret move gives the caret a box.
        synchronized (this.currentRange) {
            while (!this.currentRange.hasBox()) {
                try {
                    this.currentRange.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Waits on layoutRange, woken by onRangeChanged, until the text below rangeStart fills the
        // viewport height, the whole document is laid out, or measuring fails.
        synchronized (this.layoutRange) {
            if (!this.layoutRange.isSpansAll()) {
                int height;
                if (this.rangeStart < this.layoutRange.getEndOffset()) {
                    try {
                        height = this.pageLayoutEngine.measureOffset(this.rangeStart, this.layoutRange.getEndOffset());
                    } catch (LayoutException e) {
                        return;
                    }
                } else {
                    height = 0;
                }
                int length = this.document.getLength();
                while (height < this.getViewportRect().getHeight() && this.layoutRange.getEndOffset() < length && !this.layoutRange.isSpansAll()) {
                    try {
                        height = this.rangeStart < this.layoutRange.getEndOffset() ? this.pageLayoutEngine.measureOffset(this.rangeStart, this.layoutRange.getEndOffset()) : 0;
                    } catch (LayoutException e) {
                        return;
                    }
                    try {
                        this.layoutRange.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Layout engine callback for newly laid-out text. It updates the range and keeps the same text
     * at the top of the view, then schedules repaints, rebuilds the selection and caret, and wakes
     * any waiters.
     */
    @Override
    public void onRangeChanged(int start, int end) {
        boolean movedUp = false;
        synchronized (this.dirtyRegion) {
            int oldStart = this.layoutRange.getStartOffset();
            this.layoutRange.update(this.pageLayoutEngine);
            if (this.layoutRange.getStartOffset() < oldStart) {
                movedUp = true;
            }
            try {
                // When text above is laid out, scrollY grows by that height, so the view stays on
                // the same line. With layout start 0, rangeStart's line at 900 and pageTopOffset
                // 20, scrollY becomes 920. If measuring fails, the old value is kept.
                this.scrollY = this.pageLayoutEngine.measureOffset(this.layoutRange.getStartOffset(), this.rangeStart);
                this.scrollY += this.pageTopOffset;
            } catch (Throwable e) {
                // keep the previous scroll position
            }
            this.clampScrollPosition();
        }
        // Only a change entirely inside the laid-out range is repainted as a range. Anything else
        // repaints the whole view.
        if (this.layoutRange.contains(start) && this.layoutRange.contains(end)) {
            this.markDirty(start, end);
        } else {
            this.requestRepaint();
        }
        if (this.selectionState.isFullyAligned() && movedUp) {
            this.noop();
            if (!this.zoomDirty) {
                this.host.requestFullRedraw();
            }
        }
        this.updateSelectionRange(true, this.zoomDirty);
        this.notifyRangeReady();
        synchronized (this.layoutRange) {
            this.layoutRange.notifyAll();
        }
        this.host.refreshDisplay();
    }

    public void clearDocument() {
        this.setDocument(null, null);
    }

    @Override
    public void onZoomEnd() {
        // Returns to the live buffer and clears it to the background colour, so pixels drawn at
        // the old scale are not shown.
        this.showingSnapshot = false;
        this.offscreenBuffer.fillWhite();
        this.offscreenBuffer.fillColor(this.highlightColor);
    }

    @Override
    public void onZoom(double zoomFactor) {
        // buildZoomMatrix reads this factor to scale the snapshot while the gesture continues.
        this.zoomFactor = zoomFactor;
        this.requestRepaint();
    }

    @Override
    public void onZoomStart() {
        // The current buffer bitmap and the density at that moment become the image scaled during
        // the gesture.
        this.showingSnapshot = true;
        this.snapshot = this.offscreenBuffer.getBitmap();
        this.snapshotScale = this.getDensity();
    }

    public float getSnapshotScale() {
        return this.snapshotScale;
    }

    public void setKeepRangeVisible(boolean keepRangeVisible) {
        this.keepRangeVisible = keepRangeVisible;
    }

    public boolean isKeepRangeVisible() {
        return this.keepRangeVisible;
    }

    public void setViewport(int left, int top, int width, int height) {
        this.horizontalOffset = width;
        if (height < this.horizontalOffset) {
            this.horizontalOffset = height;
        }
        this.horizontalOffset /= 90;
        int oldWidth = this.viewport.getWidth();
        this.viewport.setFromSize(left, top, width, height);
        if (width == oldWidth) {
            this.clampScrollPosition();
        } else {
            if (this.pageGeometry != null) {
                this.pageGeometry.setWidth(width - this.horizontalOffset * 2);
            }
            if (this.pageLayoutEngine != null) {
                this.pageLayoutEngine.relayout();
            }
            this.releaseLayoutAndReset();
        }
        this.requestRepaint();
        if (!this.isCursorInText()) {
            this.ensureCaretVisible();
        } else if (this.scrollPending) {
            this.host.requestFullRedraw();
        }
    }

    public Rect2 getVisibleArea() {
        return this.viewport;
    }

    public DocumentModel getDocumentModel() {
        return this.pageSettings;
    }

    /**
     * Runs every 500 ms on the timer thread and posts the toggle to the host, so cursorBlinkOn
     * changes on the host's thread. When paused, or after the host is cleared, ticks do nothing
     * but keep arriving.
     */
    protected class CursorBlinkTask extends TimerTask {
        private Runnable blinkRunnable = new Runnable() {
            @Override
            public void run() {
                if (WordView.this.host != null && !CursorBlinkTask.this.blinkPaused) {
                    WordView.this.cursorBlinkOn = !WordView.this.cursorBlinkOn;
                    WordView.this.host.invalidateView();
                }
            }
        };
        protected boolean blinkPaused;

        public CursorBlinkTask() {
            WordView.this.cursorBlinkOn = false;
            this.blinkPaused = false;
        }

        @Override
        public void run() {
            ViewHost currentHost = WordView.this.host;
            if (currentHost != null) {
                currentHost.postRunnable(this.blinkRunnable);
            }
        }
    }

    /**
     * Scrolls linearly from the start point to the target over 500 ms, one frame every 40 ms. It
     * stops once the position equals the target, once 500 ms have passed, or once another animator
     * has replaced this one.
     */
    private class ScrollAnimator implements Runnable {
        private int startX;
        private int startY;
        private long startTime;
        private int targetX;
        private int targetY;

        @Override
        public void run() {
            long elapsed = 0L;
            // Frames stop once this animator has been replaced or the view already sits at the
            // target.
            if (WordView.this.scrollAnimator == this && (WordView.this.scrollX != this.targetX || WordView.this.scrollY != this.targetY)) {
                long delta = WordView.this.host.currentTimeMillis() - this.startTime;
                if (delta <= 500L) {
                    if (delta >= 0L) {
                        elapsed = delta;
                    }
                } else {
                    elapsed = 500L;
                }
                // Linear interpolation with elapsed capped at 500: from 0 to 1000, 200 ms in, the
                // frame lands at 400. Each frame is clamped, and applyScroll runs only when the
                // position changes.
                int x = (int) (this.startX + (this.targetX - this.startX) * elapsed / 500L);
                int y = (int) (elapsed * (this.targetY - this.startY) / 500L + (long) this.startY);
                int clampedX = WordView.this.clampScrollX(x);
                int clampedY = WordView.this.clampScrollY(y);
                if (clampedX != WordView.this.scrollX || clampedY != WordView.this.scrollY) {
                    WordView.this.applyScroll(clampedX, clampedY);
                }
                // The next frame is scheduled until the target is reached or 500 ms have passed.
                // clampAndScroll calls updateTarget, which moves the target to a clamped position
                // and so ends the loop.
                if (elapsed < 500L) {
                    WordView.this.getTimer().schedule(new ScrollFrameTask(), 40L);
                }
            }
        }

        /**
         * The start X is read from the painter's current horizontal scroll, or 0 without a
         * document. Frames use the blink timer, so setDocument must have run with a document.
         */
        public void startAnimation(int targetX, int targetY) {
            this.startTime = WordView.this.host.currentTimeMillis();
            if (WordView.this.pageRenderer == null) {
                WordView.this.scrollX = 0;
            } else {
                WordView.this.scrollX = WordView.this.pageRenderer.getHorizontalScroll();
            }
            this.startX = WordView.this.scrollX;
            this.startY = WordView.this.scrollY;
            this.targetX = targetX;
            this.targetY = targetY;
            WordView.this.getTimer().schedule(new ScrollFrameTask(), 40L);
        }

        /**
         * Makes the target equal the current position, so the next frame's check finds nothing
         * left to do.
         */
        public void updateTarget() {
            this.targetX = WordView.this.scrollX;
            this.targetY = WordView.this.scrollY;
        }
    }

    /**
     * Carries each frame from the timer thread to the host. It reads the current animator, so a
     * replaced or cleared one is not run.
     */
    private class ScrollFrameTask extends TimerTask {
        @Override
        public void run() {
            ViewHost currentHost = WordView.this.host;
            ScrollAnimator animator = WordView.this.scrollAnimator;
            if (currentHost != null && animator != null) {
                currentHost.postRunnable(animator);
            }
        }
    }

    protected static class ViewState implements Serializable {
        private static final long STATE_VERSION = -2373186231823352912L;
        public int selectionEnd;
        public int selectionStart;
    }

    /**
     * Callbacks the view needs from its container: a clock for animation, a way to run code on the
     * container's thread, redraw requests, and a focus check that decides whether the caret is
     * drawn.
     */
    public interface ViewHost {
        long currentTimeMillis();

        void postRunnable(Runnable runnable);

        void requestFullRedraw();

        void invalidateView();

        void refreshDisplay();

        boolean hasFocus();
    }

    /**
     * A range with both bounds 0 means clean, so a dirty range of exactly 0 to 0 cannot be
     * recorded.
     */
    protected class DirtyRegion {
        public int dirtyStart = 0;
        public int dirtyEnd = 0;

        public DirtyRegion() {
        }

        public void clearDirty() {
            this.dirtyStart = 0;
            this.dirtyEnd = 0;
        }

        public boolean isClean() {
            return this.dirtyStart == 0 && this.dirtyEnd == 0;
        }

        /**
         * Merges the new range into the existing one, taking the smaller start and the larger end.
         * Existing 40 to 60 plus new 50 to 90 gives 40 to 90.
         */
        public void markRange(int start, int end) {
            if (this.dirtyStart > 0 || this.dirtyEnd > 0) {
                if (this.dirtyStart < start) {
                    start = this.dirtyStart;
                }
                if (this.dirtyEnd > end) {
                    end = this.dirtyEnd;
                }
            }
            this.dirtyStart = start;
            this.dirtyEnd = end;
        }
    }
}
