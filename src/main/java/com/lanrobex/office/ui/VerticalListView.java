/*
 * Renders adapter items as a vertical stack of child views, attaching only those that overlap the
 * view's height and recycling the rest through a queue. Touch events go to a GestureDetector: a
 * drag changes scrollOffset, and a fling or smoothScrollTo starts the Scroller. Each of these
 * requests a layout, and onLayout turns the gap between lastScrollOffset and scrollOffset into a
 * pixel delta dy. With that delta, onLayout drops children pushed off screen, fills gaps from the
 * adapter at the bottom and then the top, places children back to back and paints the child at
 * selectedPosition. firstIndex and endIndex bracket the adapter positions of the attached
 * children.
 */
package com.lanrobex.office.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Simple list view that supports only vertical scrolling.
 */
public class VerticalListView extends AdapterView {

    /** Flag exposed to callers; not read by this view. */
    public boolean scrollEnabled = true;

    /** Current scroller used on fling gesture. */
    protected Scroller scroller;

    /** Current scroll offset. */
    protected int scrollOffset;

    /** Adapter that displays data on child view elements. */
    protected ListAdapter adapter;

    /** Offset on the previous layout. */
    protected int lastScrollOffset;

    /** Logical index of the first child. */
    private int firstIndex = -1;

    /** Logical index of the last child plus 1. */
    private int endIndex = 0;

    /**
     * Maximum scroll offset. Changes when the last item on the list
     * becomes visible.
     */
    private int maxScrollOffset = Integer.MAX_VALUE;

    /**
     * Top coordinate of the first visible child.
     */
    private int topOffset = 0;

    /** Queue used to recycle {@link View} objects for reuse. */
    private Queue<View> recycledViews = new LinkedList<View>();

    /**
     * Detector of scroll and fling gestures.
     */
    private GestureDetector gestureDetector;

    /**
     * Flag that indicates that data related to current view is no longer
     * valid.
     */
    private boolean dataChanged = false;

    /**
     * Position of the selected element.
     */
    private int selectedPosition = 0;

    /**
     * Data observer that receives notifications from the {@link Adapter} on
     * data change.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {

        // Only sets the flag here; the next onLayout drops every child but keeps the last scroll
        // offset, so the list is rebuilt near where it was.
        @Override
        public void onChanged() {
            synchronized (VerticalListView.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Unlike onChanged, this resets the scroll state at once and removes every child, so
            // the list restarts from position 0.
            resetViews();
            invalidate();
            requestLayout();
        }
    };

    /**
     * Listener for events emitted by the gesture detector.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return handleDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            return handleFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            synchronized (VerticalListView.this) {
                // distanceY is the previous touch point minus the current one, so dragging the
                // finger up gives a positive value and moves further down the list; the fraction
                // is dropped by the cast.
                scrollOffset += (int) distanceY;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The adapter position of child i is firstIndex + 1 + i, because firstIndex holds the
            // position just before the first attached child; with firstIndex 4, child 2 is
            // position 7.
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (isEventOverView(e, view)) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(
                                VerticalListView.this,
                                view,
                                firstIndex + 1 + i,
                                adapter.getItemId(firstIndex + 1 + i));
                    }
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(
                                VerticalListView.this,
                                view,
                                firstIndex + 1 + i,
                                adapter.getItemId(firstIndex + 1 + i)
                        );
                    }
                    // layoutChildren places children without overlap, so the first hit is the only
                    // one.
                    break;
                }
            }
            return true;
        }

        /**
         * Check if event is intersected with the view.
         */
        private boolean isEventOverView(MotionEvent e, View view) {
            // Compares screen coordinates: the child's on-screen corner plus its size against the
            // event's raw point, so the list's own offset on screen needs no separate handling.
            Rect viewRect = new Rect();
            int[] listPosition = new int[2];
            view.getLocationOnScreen(listPosition);

            int left = listPosition[0];
            int right = left + view.getWidth();
            int top = listPosition[1];
            int bottom = top + view.getHeight();
            viewRect.set(left, top, right, bottom);

            return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (isEventOverView(e, view)) {
                    if (itemLongClickListener != null) {
                        // Uses the same firstIndex + 1 + i mapping as a single tap.
                        itemLongClickListener.onItemLongClick(VerticalListView.this, view, firstIndex + 1 + i, adapter.getItemId(i + (firstIndex + 1)));
                    }
                    break;
                }
            }
        }
    };

    /**
     * Item selection listener that will be called on item click.
     */
    private OnItemSelectedListener itemSelectedListener;

    /**
     * Listener that will be called on single tap event inside of any
     * of list elements.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Listener that will be called on item long tap.
     */
    private OnItemLongClickListener itemLongClickListener;

    @Override
    public Adapter getAdapter() {
        return getListAdapter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The cast means an adapter that is not a ListAdapter throws ClassCastException.
        setListAdapter((ListAdapter) adapter);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // resetState creates the Scroller and GestureDetector that the touch handlers and onLayout
        // depend on.
        resetState();
    }

    /**
     * Returns indices and offsets to the empty-list state, with firstIndex -1 so the next fill
     * starts at position 0 and maxScrollOffset unbounded until fillBottom reaches the last item;
     * replacing the Scroller also drops any running fling.
     */
    private synchronized void resetState() {
        firstIndex = -1;
        endIndex = 0;
        topOffset = 0;
        lastScrollOffset = 0;
        scrollOffset = 0;
        maxScrollOffset = Integer.MAX_VALUE;

        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public int getFirstVisiblePosition() {
        // firstIndex is one before the first attached child, so the first attached position is
        // firstIndex + 1.
        return firstIndex + 1;
    }

    @Override
    public int getLastVisiblePosition() {
        // endIndex is exclusive, so the last attached position is one less.
        return endIndex - 1;
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        // Selection is shown only by background colour, not as a returned view.
        return null;
    }

    public void setListAdapter(ListAdapter adapter) {
        // Unregister from the old adapter first, so it stops triggering layouts of this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        // The new adapter must be non-null, because the observer is registered on it directly.
        this.adapter.registerDataSetObserver(dataSetObserver);
        resetViews();
    }

    private synchronized void resetViews() {
        resetState();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {


        // target stays -1 unless position is at or past an edge of the visible range; in that case
        // it becomes the scroll offset to animate to.
        int target = -1;

        int count = getChildCount();
        if (count > 0) {

            View firstView = getChildAt(0);
            View lastView = getChildAt(count - 1);

            int firstHeight = firstView.getMeasuredHeight();
            int lastHeight = lastView.getMeasuredHeight();
            int height = getHeight();

            // Estimates the offset as if every item were as tall as the last child. With
            // lastHeight 100, height 450, position 9, five children and paddingTop 8, target =
            // 1000 - 450 + 30 = 580.
            if (position >= getLastVisiblePosition()) {
                // scroll so the item sits near the bottom, with extra space derived from the item padding
                target = (int) ((position + 1) * lastHeight - height + count * (lastView.getPaddingTop()) * 0.75f);
            } else if (position <= getFirstVisiblePosition()) {
                //do not take into account the padding on top
                target = position * firstHeight;
            }
            // An edge position also meets this test, so the offset can be stepped by one row here
            // and also animated below.
            if (getFirstVisiblePosition() <= position && position <= getLastVisiblePosition()) {
                if (position > selectedPosition) {
                    scrollOffset += lastHeight;
                } else if (position < selectedPosition) {
                    scrollOffset -= firstHeight;
                }


            }

            // Recorded before scrolling, so the highlight in onLayout marks the new item.
            selectedPosition = position;

            if (position >= getLastVisiblePosition() || position <= getFirstVisiblePosition()) {
                // A negative target, which the bottom formula gives when the content is shorter
                // than the view, skips the scroll.
                if (target >= 0) {

                    smoothScrollTo(target);
                }
            }

        } else {
            // With no children, only the position is remembered; the next onLayout applies the
            // highlight.
            selectedPosition = position;
        }

        // When a scroll was started, onLayout repaints the highlight; otherwise it is repainted
        // here.
        if (target < 0) {
            highlightSelectedChild();
        }


    }

    private void highlightSelectedChild() {
        for (int i = 0; i != getChildCount(); i++) {
            // Maps the selection to a child index: selectedPosition 7 with first visible 5 marks
            // child 2; a selection outside the attached range marks none.
            if (i == selectedPosition - getFirstVisiblePosition()) {
                getChildAt(i).setBackgroundColor(Color.rgb(255, 179, 102));
            } else {
                getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Add and measure specified child view with the size of the parent view.
     */
    private void attachAndMeasure(View view, int index) {
        // Keeps the child's own layout params when set, otherwise fills the parent.
        final ViewGroup.LayoutParams lp =
                view.getLayoutParams() != null ? view.getLayoutParams() :
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
        // addViewInLayout with true does not request another layout while inside onLayout; index
        // -1 appends and 0 prepends.
        addViewInLayout(view, index, lp, true);
        // AT_MOST bounds each child by the list's current width and height.
        view.measure(
                MeasureSpec.makeMeasureSpec(
                        getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(
                        getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed,
                                         int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter != null) {
            if (dataChanged) {
                // resetState zeroes lastScrollOffset, so the offset is kept and restored. The
                // rebuild then sees dy = -offset: children fill from position 0 and are placed
                // from -offset, so for offset 300 the first child's top sits 300 px above the
                // view.
                int offset = lastScrollOffset;
                resetState();
                removeAllViewsInLayout();
                scrollOffset = offset;
                dataChanged = false;
            }

            // Current scroll offset.
            if (scroller.computeScrollOffset()) {
                // While a fling or smooth scroll runs, its position overrides the drag offset.
                scrollOffset = scroller.getCurrY();
            }

            // Correct scroll offset by the boundaries.
            if (scrollOffset <= 0) {
                scrollOffset = 0;
                // Stopping the scroller keeps later passes from pushing past the edge again.
                scroller.forceFinished(true);
            }
            if (scrollOffset >= maxScrollOffset) {
                scrollOffset = maxScrollOffset;
                scroller.forceFinished(true);
            }

            // With lastScrollOffset 200 and scrollOffset 260, dy is -60, so children move up 60
            // px.
            int dy = lastScrollOffset - scrollOffset;

            // Recycle view objects that are beyond the screen.
            removeOffscreenViews(dy);

            // Re-use recycled or create new view objects to fill the space
            // around them.
            fillAround(dy);

            // Layout all currently visible children.
            layoutChildren(dy);

            // The base for the next pass's delta.
            lastScrollOffset = scrollOffset;

            // highlight selected element
            for (int i = 0; i != getChildCount(); i++) {
                if (i == selectedPosition - getFirstVisiblePosition()) {
                    getChildAt(i).setBackgroundColor(Color.rgb(255, 179, 102));
                } else {
                    getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // If scroller is running, we need to run another layout pass in
            // order to scroll to the needed offset.
            if (!scroller.isFinished()) {
                // Posted so the next pass runs after this one; passes keep repeating until the
                // scroller finishes.
                post(new Runnable() {
                    @Override
                    public void run() {
                        requestLayout();
                    }
                });
            }
        }
    }

    private void fillAround(int dy) {
        View last = getChildAt(getChildCount() - 1);
        // Uses coordinates from before the shift, and fillBottom and fillTop add dy themselves;
        // with no children both edges start at 0.
        int bottomOffset = last != null ? last.getBottom() : 0;
        fillBottom(bottomOffset, dy);

        View first = getChildAt(0);
        // This local shadows the field; fillTop still updates the field topOffset.
        int topOffset = first != null ? first.getTop() : 0;
        fillTop(topOffset, dy);
    }

    /**
     * Fill empty area at the bottom of the view.
     */
    private void fillBottom(int bottom, int dy) {
        // Adds children until the shifted bottom reaches the view's height or the adapter runs
        // out; a recycled view is passed as convertView, or null when the queue is empty.
        while (bottom + dy < getHeight() && endIndex < adapter.getCount()) {
            View child = adapter.getView(endIndex, recycledViews.poll(), this);
            attachAndMeasure(child, -1);
            bottom += child.getMeasuredHeight();

            if (endIndex == adapter.getCount() - 1) {
                // The offset at which the last item's bottom meets the view's bottom:
                // lastScrollOffset 0, bottom 1300 and height 800 give 500.
                maxScrollOffset = lastScrollOffset + bottom - getHeight();
            }
            if (maxScrollOffset < 0) {
                // Content shorter than the view gets a limit of 0, so it cannot scroll.
                maxScrollOffset = 0;
            }

            endIndex++;
        }
    }

    /**
     * Fill empty area at the top of the view.
     */
    private void fillTop(int top, int dy) {
        // firstIndex >= 0 means an item exists above the first child.
        while (top + dy > 0 && firstIndex >= 0) {
            View child = adapter.getView(firstIndex, recycledViews.poll(), this);
            attachAndMeasure(child, 0);
            top -= child.getMeasuredHeight();

            firstIndex--;
            // Moving the field up by each prepended height lets layoutChildren start from the new
            // first child.
            topOffset -= child.getMeasuredHeight();
        }
    }

    private void removeOffscreenViews(int dy) {
        View leftChild = getChildAt(0);
        while (leftChild != null &&
                leftChild.getBottom() + dy <= 0) {
            // The removed child's height moves topOffset down, so the remaining children keep
            // their places.
            topOffset += leftChild.getMeasuredHeight();
            recycledViews.offer(leftChild);
            removeViewInLayout(leftChild);
            firstIndex++;
            leftChild = getChildAt(0);
        }

        View rightChild = getChildAt(getChildCount() - 1);
        while (rightChild != null &&
                rightChild.getTop() + dy >= getHeight()) {
            recycledViews.offer(rightChild);
            removeViewInLayout(rightChild);
            endIndex--;
            rightChild = getChildAt(getChildCount() - 1);
        }
    }

    private void layoutChildren(int dy) {
        int count = getChildCount();
        if (count > 0) {
            // Children are placed back to back by their measured height.
            topOffset += dy;
            int left = 0;
            int top = topOffset;

            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                child.layout(left, top, left + childWidth, top + childHeight);

                top += childHeight;
            }
        }
    }

    public synchronized void smoothScrollTo(int y) {
        // Animates from the current offset by the difference: from 100 to 580 is a delta of 480;
        // onLayout reads the positions.
        scroller.startScroll(0, scrollOffset, 0, y - scrollOffset);
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The non-short-circuit | lets the detector see every event, even one a child consumed.
        return super.dispatchTouchEvent(ev) | gestureDetector.onTouchEvent(ev);
    }

    protected boolean handleFling(MotionEvent e1, MotionEvent e2,
                                  float velocityX, float velocityY) {
        synchronized (VerticalListView.this) {
            // The velocity is negated so an upward flick increases the offset; the bounds are 0
            // and maxScrollOffset.
            scroller.fling(0, scrollOffset, 0, (int) -velocityY,
                    0, 0, 0, maxScrollOffset);
        }
        requestLayout();
        return true;
    }

    protected boolean handleDown(MotionEvent e) {
        // A touch down stops any running fling, and returning true keeps the rest of the gesture
        // coming to this view.
        scroller.forceFinished(true);
        return true;
    }
}
