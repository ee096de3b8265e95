/*
 * Keeps a tree of layout boxes for the text of a LayoutContext and keeps that tree in step with
 * edits. Edit callbacks pause the LayoutWorker thread, fold each edit into the offset-ordered
 * pendingChanges queue under lock, and wake the worker unless a batch is open. The worker applies
 * the queue through flushChanges, which rebuilds boxes with the insert, delete and resize
 * handlers, then lays out the range in spans that holds the cursor and reports each finished range
 * to the RangeListener. Queries walk the tree through BoxIterator paths, using cross offsets and
 * sizes as document positions and main offsets and sizes as extents. release stops the worker and
 * drops the references.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.units.PageFilter;
import com.lanrobex.sdk.word.demo.office.word.TextPrefetcher;
import com.lanrobex.sdk.word.demo.office.word.layout.ChangeListener;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ChunkBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.LayoutException;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableCellBox;
import com.lanrobex.sdk.word.demo.office.word.model.Span;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.ListIterator;

import junit.framework.Assert;

/**
 * 碎片表
 */
public class PieceTable implements ChangeListener {

    protected DocumentModel context;
    protected LayoutContext source;

    /**
     * Lays out the ranges the worker picks; its dirty flag feeds the worker's dirty state, and
     * refresh is called whenever the worker is paused or the cursor moves.
     */
    protected ContentLayout listener;
    protected Box root;
    /**
     * Held weakly so this table does not keep the range listener alive; notifyLayoutChanged skips
     * the call once the reference is cleared, and release sets it to null.
     */
    protected WeakReference<RangeListener> listenerRef;

    /**
     * Document ranges still waiting for layout: edits add to it, the worker removes each range it
     * lays out, and flushChanges trims everything past length. Reads and writes mostly hold this
     * table's monitor.
     */
    protected RangeList spans = new RangeList();
    protected LayoutWorker worker = new LayoutWorker();

    /**
     * Position the worker lays out first: it picks the range in spans that holds this position.
     */
    int cursor = 0;
    /**
     * Laid-out document length, always refreshed from root.getCrossSize() after the handlers
     * change the tree.
     */
    int length;

    private TableLayouter insertHandler = new TableLayouter();
    private RangeEraser deleteHandler = new RangeEraser();
    private ParagraphLayouter resizeHandler = new ParagraphLayouter();

    /**
     * Queue of edits not yet applied to the tree, kept in document order by onRemoved and
     * onUpdated; guarded by lock and emptied only by flushChanges.
     */
    ArrayList<Change> pendingChanges = new ArrayList<Change>();
    Object lock = new Object();
    /**
     * Cleared by release; the worker returns once it sees it false.
     */
    boolean running = true;
    /**
     * True while the worker is inside a pass; waitForWorker blocks until it turns false.
     */
    boolean waiting = false;
    /**
     * True asks the worker to park on lock after its current pass; wakeWorker clears it.
     */
    boolean busy = false;
    /**
     * Count of open beginBatch calls; while above zero, queued edits do not wake the worker.
     */
    int batchDepth;
    private TextPrefetcher layoutUpdater;

    /**
     * The listener must not be null here, since setOwner is called on it without a check. onReset
     * runs before the worker starts, so the first queued change is a TYPE_REQUEST for the whole
     * source length.
     */
    public PieceTable(DocumentModel ctx, LayoutContext src,
                      ContentLayout cl, RangeListener rl) {
        context = ctx;
        source = src;
        listener = cl;
        listener.setOwner(this);

        root = new ChunkBox();

        listenerRef = new WeakReference<RangeListener>(rl);

        source.addListener(this);

        batchDepth = 0;
        // The worker is not running yet, so waitForWorker returns at once (waiting is false) and
        // the request is queued ready for the first pass.
        onReset();

        layoutUpdater = new TextPrefetcher(src, this);

        worker.start();
        layoutUpdater.start2();
    }

    /**
     * Same as the other constructor, but the listener may be null, and with asyncLayout false
     * neither thread is started, so queued changes reach the tree only when flushChanges is called
     * directly.
     */
    public PieceTable(DocumentModel ctx, LayoutContext src,
                      ContentLayout cl, RangeListener rl, boolean asyncLayout) {
        context = ctx;
        source = src;
        listener = cl;
        if (listener != null)
            listener.setOwner(this);

        root = new ChunkBox();

        listenerRef = new WeakReference<RangeListener>(rl);

        source.addListener(this);

        batchDepth = 0;
        onReset();

        layoutUpdater = new TextPrefetcher(src, this);

        if (asyncLayout) {
            worker.start();
            layoutUpdater.start2();
        }
    }

    public LayoutContext getSource() {
        return source;
    }

    public TextPrefetcher getLayoutUpdater() {
        return layoutUpdater;
    }

    /**
     * Monitor that guards the change queue and the worker flags; holding it keeps the worker from
     * starting to apply queued changes.
     */
    public Object getLock() {
        return lock;
    }

    /**
     * Looks only one level down: returns the direct child of root that holds docPos, or null when
     * root is null or the position lies past the last child.
     */
    public Box findPiece(int docPos) {
        synchronized (this) {
            if (root != null) {
                BoxIterator at = root.cursorAt(docPos);
                if ((at != null) && at.hasNext())
                    return at.current();
            }
        }

        return null;
    }

    /**
     * Main-axis distance between two document positions, found by measureRange from root; 0 when
     * there is no tree.
     */
    public int measureOffset(int fromPos, int toPos)
            throws LayoutException {
        synchronized (this) {
            if (root == null)
                return 0;

            return measureRange(fromPos, toPos, root);
        }
    }

    /**
     * Recurses while both positions fall in the same child, making them relative to it by
     * subtracting that child's cross offset. Otherwise the distance is the gap between the end of
     * the first child and the start of the second, plus what follows fromPos in the first child
     * and what precedes toPos in the second. Example: child A of main size 10 at main offset 0 and
     * child B at main offset 12 give a gap of 12 - (0 + 10) = 2. A box of kind 0 measures as 0.
     */
    protected static int measureRange(int fromPos, int toPos, Box box) {
        if (fromPos == toPos || box.getKind() == 0) {
            return 0;
        } else
            synchronized (box) {
                BoxIterator fromIt = box.cursorAt(fromPos);
                BoxIterator toIt = box.cursorAt(toPos);

                Box child = fromIt.next();
                Box other = null;
                // toPos at or past the last child leaves other null, so only the side of fromPos
                // is added.
                if (toIt.hasNext())
                    other = toIt.next();

                fromPos -= fromIt.crossOffset();
                toPos -= toIt.crossOffset();

                int width;
                if (child == other) {
                    width = measureRange(fromPos, toPos, child);
                } else {
                    int pos1 = fromIt.mainOffset() + child.getMainSize();
                    int pos2 = toIt.mainOffset();

                    width = pos2 - pos1;

                    width += measureSide(fromPos, child, false);
                    if (other != null)
                        width += measureSide(toPos, other, true);
                }

                return width;
            }
    }

    /**
     * Walks from box down to the deepest child holding docPos, making docPos relative at each
     * level. With toEOL false it adds, per level, the extent after the chosen child (box size
     * minus child offset minus child size); with toEOL true it adds the extent before it (the
     * child's main offset). The innermost box's full main size is added at the end.
     */
    protected static int measureSide(int docPos, Box box, boolean toEOL) {
        int width = 0;

        synchronized (box) {
            for (; ; ) {
                BoxIterator it = box.cursorAt(docPos);
                // cursorAt gave no iterator, so box is treated as innermost; only the trailing
                // side counts its size here.
                if (it == null) {
                    if (!toEOL)
                        width += box.getMainSize();

                    return width;
                } else if (it.hasNext()) {
                    Box child = it.next();
                    docPos -= it.crossOffset();
                    if (!toEOL) {
                        width += box.getMainSize() - it.mainOffset() - child.getMainSize();
                    } else {
                        width += it.mainOffset();
                    }

                    box = child;
                } else {
                    break;
                }
            }

            width += box.getMainSize();
            return width;
        }
    }

    /**
     * Builds the path of iterators from root down to the innermost box holding docPos, one per
     * level, each left standing on the child it descended into. docPos is made relative at every
     * level, so start receives the position inside the innermost box. The list is empty when root
     * is null.
     */
    public List<BoxIterator> collectPieces(int docPos, PageFilter start) {
        synchronized (this) {
            ArrayList<BoxIterator> path = new ArrayList<BoxIterator>();
            Box box = root;
            if (box != null) {
                BoxIterator iter = box.cursorAt(docPos);

                while (iter != null && iter.hasNext()) {
                    path.add(iter);

                    // next then previous steps into the child while leaving the iterator on it, so
                    // later code can call current() or next() on each path entry.
                    box = iter.next();
                    iter.previous();

                    docPos -= iter.crossOffset();
                    iter = box.cursorAt(docPos);
                }

                if (start != null)
                    start.value = docPos;
            }

            return path;
        }
    }

    /**
     * Moves mainSize along the main axis from startPos, forward when positive and backward when
     * negative, and returns the document position where the content box reached starts; start
     * receives the remaining extent inside that box.
     */
    public int seekOffset(int startPos, int mainSize, PageFilter start)
            throws LayoutException {
        synchronized (this) {
            int offs;
            if (mainSize < 0)
                offs = seekBackward(startPos, -mainSize, start);
            else
                offs = seekForward(startPos, mainSize, start);

            return offs;
        }
    }

    /**
     * Walks the siblings after the starting box, spending run on each box's main size and adding
     * each skipped box's cross size to offset. A table is entered at the cell under run; a content
     * box that run falls into ends the walk. When a level runs out, the walk climbs to the
     * enclosing table and tries the next column, or leaves the table and goes on after it.
     */
    private int seekForward(int startPos, int mainSize, PageFilter start)
            throws LayoutException {
        PageFilter xStart = new PageFilter();
        List<BoxIterator> path = collectPieces(startPos, xStart);

        // Document position where the innermost box starts, since xStart holds startPos relative
        // to that box.
        int offset = startPos - xStart.value;
        int run = mainSize;
        ListIterator<BoxIterator> pathIter = path.listIterator(path.size());
        BoxIterator iter = pathIter.previous();
        BoxIterator parentIter = null;
        Box parent = root;

        if (pathIter.hasPrevious()) {
            parentIter = pathIter.previous();
            parent = parentIter.next();
        }

        while (parent != null && parent instanceof ChunkBox) {
            while (iter.hasNext()) {
                Box box = iter.next();
                int width = box.getMainSize();

                // The last child takes the rest of its parent's extent, so space below it still
                // counts toward it; if the parent changes while being read, the child's own size
                // is kept.
                if (!iter.hasNext()) {
                    try {
                        width = parent.getMainSize() - iter.mainOffset();
                    } catch (ConcurrentModificationException e) {
                    }
                }

                if (run < width) {
                    if (box instanceof TableBox) {
                        // Descends into the cell under run: run drops by the cell's main offset
                        // and offset moves to the cell's first document position, then the walk
                        // restarts at the cell's start.
                        BoxIterator tableIter = ((TableBox) box).cursorAtOffset(run);
                        parent = tableIter.next();
                        run -= tableIter.mainOffset();
                        offset += tableIter.crossOffset();

                        iter = parent.cursorAt(0);
                        run -= iter.mainOffset();
                    } else if (box instanceof ContentBox) {
                        if (start != null)
                            start.value = run;

                        return offset;
                    } else
                        throw new AssertionError();
                } else {
                    offset += box.getCrossSize();
                    run -= width;
                }
            }

            // Running out of children at root level means mainSize reaches past the end of the
            // document.
            if (parentIter == null)
                throw new LayoutException("y offset is too large");

            if (pathIter.hasPrevious()) {
                iter = pathIter.previous();

                Box box = iter.next();
                if (!(box instanceof TableBox))
                    throw new AssertionError();

                TableBox table = (TableBox) box;
                xStart.value = run;

                parentIter.previous();
                // With xStart holding the remaining run, asks the table for a cell across the
                // columns from the current cell; null means none fits, so the walk leaves the
                // table and continues after it in its container.
                if (table.cursorAcrossColumns((TableBox.CellCursor) parentIter, xStart) == null) {
                    run -= table.widthBefore((TableBox.CellCursor) parentIter);

                    // Skips the document positions of the table that lie after the cell just
                    // walked.
                    offset += table.getCrossSize() - parentIter.crossOffset()
                            - parent.getCrossSize();

                    if (pathIter.hasPrevious()) {
                        parentIter = pathIter.previous();
                        parent = parentIter.next();
                    } else {
                        parent = root;
                        parentIter = iter;
                    }
                } else {
                    // A cell was found: the table becomes the parent and the cell cursor becomes
                    // the iterator walked next.
                    BoxIterator t = parentIter;
                    parentIter = iter;
                    iter = t;

                    parent = box;
                }
            } else {
                // No level above the table iterator remains in the path, so the walk goes on from
                // the parent's own iterator.
                iter = parentIter;
            }
        }

        throw new LayoutException("y offset is too large");
    }

    /**
     * Mirror of seekForward walking toward the document start: boxes are stepped over with
     * previous, offset is lowered by each skipped box's cross size, and start receives the
     * remaining run negated.
     */
    private int seekBackward(int startPos, int mainSize, PageFilter start)
            throws LayoutException {
        PageFilter xStart = new PageFilter();
        List<BoxIterator> path = collectPieces(startPos, xStart);

        int offset = startPos - xStart.value;
        int run = mainSize;
        ListIterator<BoxIterator> pathIter = path.listIterator(path.size());
        BoxIterator iter = pathIter.previous();
        BoxIterator parentIter = null;
        Box parent = root;

        if (pathIter.hasPrevious()) {
            parentIter = pathIter.previous();
            parent = parentIter.next();
        }

        for (; ; ) {
            if (parent == null)
                throw new LayoutException("y offset is too large");

            while (iter.hasPrevious()) {
                Box box = iter.previous();

                // kind 3 is a table cell
                if (box.getKind() == 3)
                    run -= ((TableCellBox) box).getPaddingBottom();

                int width = box.getMainSize();

                if (run < width) {
                    if (box instanceof TableBox) {
                        TableBox table = (TableBox) box;

                        // Enters the table at the cell found measuring from its far edge (width -
                        // run), lowers run and offset by the part of the table after that cell,
                        // then starts from the cell's end.
                        int l = box.getCrossSize();
                        BoxIterator tableIter = table.cursorAtOffset(width - run);
                        box = tableIter.next();

                        run -= width - iter.mainOffset() - box.getMainSize();
                        offset -= l - iter.crossOffset() - box.getCrossSize();

                        iter = box.cursorAt(box.getCrossSize());
                    } else {
                        Assert.assertTrue(box instanceof ContentBox);

                        // Moving backward ends at the start of this content box, so its cross size
                        // is taken off offset.
                        offset -= box.getCrossSize();

                        if (start != null)
                            start.value = -run;

                        return offset;
                    }
                } else {
                    run -= width;
                    offset -= box.getCrossSize();
                }
            }

            if (parentIter == null)
                throw new LayoutException("y offset is too large");

            BoxIterator t;
            if (pathIter.hasPrevious()) {
                t = pathIter.previous();
                parent = t.next();
            } else
                t = parentIter;

            // Once a level runs out, the parent is the table around the current cell; xStart
            // carries the remaining run negated into cursorAcrossColumns.
            TableBox table = (TableBox) parent;
            xStart.value = -run;

            BoxIterator cellIter = table.cursorAcrossColumns((TableBox.CellCursor) parentIter, xStart);
            // No cell across the columns fits, so offset moves to the table's start and the walk
            // continues before the table in the level above.
            if (cellIter == null) {
                run -= table.widthBefore((TableBox.CellCursor) parentIter);
                offset -= parentIter.crossOffset();

                parentIter = pathIter.previous();
                parent = parentIter.next();

                iter = t;
            } else {
                // A cell was found: run is taken back from xStart, offset moves to that cell's
                // end, and the walk restarts from the cell's last position.
                run = -xStart.value;
                parent = cellIter.next();
                offset += cellIter.crossOffset() - parent.getCrossSize()
                        - parentIter.crossOffset();

                iter = parent.cursorAt(parent.getCrossSize());
                parentIter = t;
            }
        }
    }

    /**
     * Fills cur with the pending range at the cursor; a range reported with length -1 runs to the
     * laid-out end. Example: start 40 and length 100 give length 60. With no such range cur
     * becomes an empty span at the cursor.
     */
    public void fillPendingSpan(Span cur) {
        synchronized (this) {
            if (!spans.findGap(cursor, cur))
                cur.set(cursor, 0);
            else if (cur.getLength() == -1) {
                int start = cur.getStart();
                cur.set(start, length - start);
            }
        }
    }

    /**
     * Largest baseline among root's children, starting with the child at docPos and stopping at
     * the first child whose cross offset exceeds maxLen; 0 with no tree.
     */
    public int maxExtent(int docPos, int maxLen) {
        synchronized (this) {
            int ext = 0;

            Box box = root;
            if (box != null) {
                BoxIterator iter = box.cursorAt(docPos);

                while (iter.hasNext() && iter.crossOffset() <= maxLen) {
                    Box child = iter.next();
                    ext = Math.max(ext, child.getBaseline());
                }
            }

            return ext;
        }
    }

    /**
     * Finds the deepest path level whose box is a table (kind 2); every level must stand on a box
     * or LayoutException is thrown. The levels below that table are removed from path, with pos
     * receiving the sum of their cross offsets, table the column of the cell among them, and the
     * return value their main offsets. With no table the path is left intact, pos is 0, table is
     * -1 and 0 is returned.
     */
    private int collectTail(List path, PageFilter pos, PageFilter table) throws LayoutException {
        int tableIdx = -1;

        pos.value = 0;
        table.value = -1;

        int n = path.size();
        int i;

        for (i = n - 1; i >= 0; --i) {
            BoxIterator iter = (BoxIterator) path.get(i);

            if (!iter.hasNext())
                throw new LayoutException("Path points to nowhere");

            Box box = iter.current();
            // kind 2 is a table
            if (box.getKind() == 2 && tableIdx < 0)
                tableIdx = i;
        }

        if (tableIdx >= 0) {
            int main = 0;
            // width of a cell, added once the level above it is reached
            int carried = 0;

            for (i = n - 1; i > tableIdx; --i) {
                BoxIterator iter = (BoxIterator) path.get(i);
                Box box = iter.current();

                pos.value += iter.crossOffset();

                int next;
                // At a cell level the cell's own main offset is replaced by the carried value, and
                // the cell's widthBefore becomes the value carried to the next level up.
                if (box.getKind() != 3) {
                    main += iter.mainOffset();
                    next = carried;
                } else {
                    BoxIterator tableIter = (BoxIterator) path.get(i - 1);
                    TableBox tableBox = (TableBox) tableIter.current();

                    table.value = tableBox.columnOf((TableBox.CellCursor) iter);
                    next = tableBox.widthBefore((TableBox.CellCursor) iter);
                    main += carried;
                }

                path.remove(i);
                carried = next;
            }

            return main;
        }

        return 0;
    }

    /**
     * Lays a document position out on the page: from docPos the tree is walked forward by pageSize
     * of extent, skipping whole boxes, entering tables at the cell under run and other boxes
     * through cursorAtSpan with the current leading. Returns the document position where the walk
     * stops and puts the extent still left inside that box into pos.
     */
    public int layoutRange(SpanValueMap svm, int docPos,
                           int startLeading, int pageSize,
                           PageFilter pos) throws LayoutException {
        PageFilter xStart = new PageFilter();
        List<BoxIterator> path = collectPieces(docPos, xStart);
        pos.value = 0;

        int cross = docPos - xStart.value;

        PageFilter xTable = new PageFilter();
        // Inside a table, path is cut back to the table's level; the removed levels' main offsets
        // are added to run and their cross offsets taken off cross, so the walk restarts at the
        // table with tableIdx as the starting column.
        int main = collectTail(path, xStart, xTable);
        cross -= xStart.value;
        int tableIdx = xTable.value;

        BoxIterator iter = path.get(path.size() - 1);
        int run = pageSize + main;
        int crossSize = 0;
        int firstLeadingIdx = 0;
        int leading = startLeading;

        Box box = null;

        while (true) {
            if (!iter.hasNext()) {
                xTable.value = cross - box.getCrossSize();
                pos.value = crossSize + run;
            } else {
                box = iter.current();

                crossSize = box.getMainSize();

                // For the first table met from inside it, only the columns from tableIdx onward
                // count toward the width to skip.
                if (tableIdx >= 0 && box.getKind() == 2)
                    crossSize = ((TableBox) box).widthFrom(tableIdx);

                // The whole box fits in the remaining run: skip it, adding its document length to
                // cross.
                if (run >= crossSize) {
                    cross += box.getCrossSize();

                    iter.next();
                    run -= crossSize;
                    continue;
                }

                if (box.getKind() == 2) {
                    // The value from svm is added to leading only for the first box where the walk
                    // stops.
                    if (firstLeadingIdx == 0) {
                        leading += svm.getValue(box);
                        firstLeadingIdx = 1;
                    }

                    // A table entered from outside starts at its first column.
                    if (tableIdx <= 0)
                        tableIdx = 0;

                    TableBox table = (TableBox) box;
                    int idx = table.findColumnFrom(tableIdx, run);
                    iter = table.cellAt(idx, leading, xTable);

                    int col = table.columnOf((TableBox.CellCursor) iter);

                    cross += iter.crossOffset();
                    leading -= xTable.value;
                    box = iter.current();
                    TableCellBox tableCell = (TableCellBox) box;
                    leading -= tableCell.getPaddingLeft();
                    run -= table.widthBeforeColumn(col);
                    run -= tableCell.getPaddingTop();
                    iter = box.cursorAt(0);

                    // The starting column applies only to the first table, so tables met later
                    // start at column 0.
                    tableIdx = -1;
                    continue;
                }

                if (firstLeadingIdx == 0)
                    firstLeadingIdx = 1;

                // Descends into a non-table box; a null or exhausted cursor means this box is
                // where the walk ends.
                iter = box.cursorAtSpan(leading, run);
                if (iter != null && iter.hasNext()) {
                    cross += iter.crossOffset();
                    run -= iter.mainOffset();
                    continue;
                }

                pos.value = run;
                xTable.value = cross;
            }

            return xTable.value;
        }
    }

    /**
     * A negative length is never free; otherwise spans decides.
     */
    public boolean hasRange(int docPos, int docLen) {
        synchronized (this) {
            if (docLen < 0)
                return false;
            else
                return spans.isFree(docPos, docLen);
        }
    }

    /**
     * Queues the whole laid-out document as a TYPE_REMOVE, so flushChanges relays it out from 0.
     */
    public void relayout() {
        onChanged(0, length);
    }

    /**
     * Stops the worker before dropping state: running is cleared, waitForWorker waits for any pass
     * in progress, and notifyAll wakes a parked worker so it sees running false and returns. No
     * callbacks may arrive after this, since source is set to null.
     */
    public void release() {
        synchronized (lock) {
            running = false;
            waitForWorker();
            lock.notifyAll();
        }

        context = null;
        listenerRef = null;

        synchronized (this) {
            length = 0;
            root.validate();
        }

        source = null;
        listener = null;

        layoutUpdater.stop();
        layoutUpdater = null;
    }

    public interface RangeListener {
        void onRangeChanged(int fromPos, int toPos);
    }

    private void notifyLayoutChanged(int fromPos, int toPos) {
        RangeListener listener = null;

        if (listenerRef != null)
            listener = listenerRef.get();

        if (listener != null)
            listener.onRangeChanged(fromPos, toPos);
    }

    /**
     * One queued edit: offset and length are document positions, while the batch markers use
     * neither and only bracket the entries between them.
     */
    private static class Change {
        public static final int TYPE_INSERT = 1;
        public static final int TYPE_DELETE = 2;
        public static final int TYPE_REMOVE = 3;
        public static final int TYPE_REQUEST = 4;
        public static final int TYPE_BATCH_START = 5;
        public static final int TYPE_BATCH_END = 6;


        int type;
        int offset;
        int length;
    }

    /**
     * Asks for layout up to the source's current length; flushChanges only grows the tree when
     * that length exceeds the laid-out length, it never shrinks it.
     */
    @Override
    public void onReset() {
        synchronized (lock) {
            waitForWorker();

            Change newChange = new Change();
            newChange.type = Change.TYPE_REQUEST;
            newChange.length = source.getLength();

            pendingChanges.add(newChange);

            if (batchDepth == 0)
                wakeWorker();
        }
    }

    /**
     * Removed text queues a TYPE_DELETE and inserted text (onUpdated) a TYPE_INSERT; flushChanges
     * acts on the queued type.
     */
    @Override
    public void onRemoved(int docPos, int docLen) {
        // Pauses the worker first, so the queue and spans are not changed while a pass is applying
        // them.
        synchronized (lock) {
            waitForWorker();

            synchronized (this) {
                // Marks from one position before the removal to the end of the source for layout.
                // Example: removal at 5 in a source of length 20 adds a range from 4 of length 16.
                int fromPos = docPos;
                if (fromPos > 0)
                    fromPos--;
                int toPos = fromPos + (source.getLength() - fromPos);

                spans.addRange(fromPos, toPos - fromPos);
            }

            ArrayList<Change> changes = pendingChanges;
            int n = changes.size();
            // True once the removal is represented in the queue; later entries are then only
            // shifted left.
            boolean dirty = false;

            for (int i = 0; i < n; ++i) {
                Change change = changes.get(i);

                if (change.type == Change.TYPE_INSERT) {
                    // Queued entries that lie after docPos are shifted left by docLen. The new
                    // entry goes in front of the first shifted one, so the queue stays ordered by
                    // offset. Text removed from a queued insert is taken off that insert; the rest
                    // of the removal, before and after it, is one delete in front of it.
                    if (change.offset + change.length > docPos) {
                        if (docPos + docLen > change.offset) {
                            // The assertion holds that the removal merges into at most one queued
                            // entry.
                            Assert.assertFalse(dirty);

                            // Example: a queued insert at 10 of length 5 and a removal at 12 of
                            // length 6: overlap = min(18, 15) - max(12, 10) = 3, the insert keeps
                            // length 2, a delete at 10 of length 3 goes in front of it, and the
                            // insert's offset ends at 16 - 6 = 10.
                            int from = Math.min(docPos, change.offset);
                            int overlap = Math.min(docPos + docLen, change.offset + change.length)
                                    - Math.max(docPos, change.offset);
                            change.length -= overlap;
                            change.offset = from + docLen;
                            if (overlap < docLen) {
                                Change newChange = new Change();
                                newChange.type = Change.TYPE_DELETE;
                                newChange.offset = from;
                                newChange.length = docLen - overlap;
                                changes.add(i, newChange);
                                ++i;
                                ++n;
                            }

                            dirty = true;
                        }

                        if (!dirty) {
                            Change newChange = new Change();
                            newChange.type = Change.TYPE_DELETE;
                            newChange.offset = docPos;
                            newChange.length = docLen;
                            changes.add(i, newChange);
                            ++i;
                            ++n;

                            dirty = true;
                        }

                        change.offset -= docLen;
                    }
                } else if (change.type == Change.TYPE_DELETE) {
                    // Only queued deletes starting after docPos are touched; ones at or before it
                    // stay as they are.
                    if (change.offset > docPos) {
                        if (docPos + docLen >= change.offset) {
                            Assert.assertFalse(dirty);

                            // The removal reaches the queued delete, so both become one delete
                            // at docPos.
                            change.length += docLen;
                            // Example: a queued delete at 20 of length 4 and a removal at 15 of
                            // length 5 give length 9 with offset 20, shifted back to 15 below.
                            change.offset = docPos + docLen;
                            dirty = true;
                        }

                        if (!dirty) {
                            Change newChange = new Change();
                            newChange.type = Change.TYPE_DELETE;
                            newChange.offset = docPos;
                            newChange.length = docLen;
                            changes.add(i, newChange);
                            ++i;
                            ++n;

                            dirty = true;
                        }

                        change.offset -= docLen;
                    }
                }
            }

            // No queued entry lies after the removal, so it goes on the end, which keeps the queue
            // ordered.
            if (!dirty) {
                Change newChange = new Change();
                newChange.type = Change.TYPE_DELETE;
                newChange.offset = docPos;
                newChange.length = docLen;
                changes.add(newChange);
            }

            if (batchDepth == 0)
                wakeWorker();
        }
    }

    @Override
    public void onUpdated(int docPos, int docLen) {
        synchronized (lock) {
            waitForWorker();

            // spans is updated for the insertion under the table's monitor, the one flushChanges
            // and the queries hold.
            synchronized (this) {
                spans.insertGap(docPos, docLen);
            }

            ArrayList<Change> changes = pendingChanges;
            int n = changes.size();
            boolean dirty = false;

            for (int i = 0; i < n; ++i) {
                Change change = changes.get(i);

                if (change.type == Change.TYPE_INSERT) {
                    // Text inserted inside or at either end of a queued insert extends it.
                    // Example: a queued insert at 10 of length 5 and new text at 15 of length 3
                    // give length 8.
                    if (change.offset <= docPos &&
                            docPos <= change.offset + change.length) {
                        Assert.assertFalse(dirty);

                        change.length += docLen;

                        dirty = true;
                    } else if (change.offset > docPos) {
                        // A queued TYPE_INSERT that starts after docPos has its offset moved
                        // right by docLen.

                        if (!dirty) {
                            Change newChange = new Change();
                            newChange.type = Change.TYPE_INSERT;
                            newChange.offset = docPos;
                            newChange.length = docLen;
                            changes.add(i, newChange);
                            ++i;
                            ++n;

                            dirty = true;
                        }

                        change.offset += docLen;
                    }
                } else if ((change.offset + change.length >= docPos)
                        && (change.type == Change.TYPE_REMOVE)) {
                    if (change.offset > docPos) {
                        if (!dirty) {
                            Change newChange = new Change();
                            newChange.type = Change.TYPE_INSERT;
                            newChange.offset = docPos;
                            newChange.length = docLen;
                            changes.add(i, newChange);
                            ++i;
                            ++n;

                            dirty = true;
                        }

                        change.offset += docLen;
                    }
                }
            }

            // No queued insert or remove lies after docPos, so the insert is appended.
            if (!dirty) {
                Change newChange = new Change();
                newChange.type = Change.TYPE_INSERT;
                newChange.offset = docPos;
                newChange.length = docLen;
                changes.add(newChange);
            }

            if (batchDepth == 0)
                wakeWorker();
        }
    }

    @Override
    public void onChanged(int docPos, int docLen) {
        waitForWorker();

        synchronized (lock) {
            synchronized (this) {
                spans.addRange(docPos, docLen);
            }

            Change newChange = new Change();
            newChange.type = Change.TYPE_REMOVE;
            newChange.offset = docPos;
            newChange.length = docLen;
            pendingChanges.add(newChange);
        }

        if (batchDepth == 0)
            wakeWorker();
    }

    /**
     * The worker reads this on its next free-layout pass, so layout moves to the range holding the
     * new position.
     */
    public void setCursor(int docPos) {
        cursor = docPos;

        if (listener != null)
            listener.refresh();
    }

    public void setListener(ContentLayout listener) {
        this.listener = listener;
    }

    /**
     * Closing the outermost batch wakes the worker; the end marker lets flushChanges apply the
     * batch's changes.
     */
    @Override
    public void endBatch() {
        synchronized (lock) {
            Change newChange = new Change();
            newChange.type = Change.TYPE_BATCH_END;
            pendingChanges.add(newChange);

            if (--batchDepth == 0)
                wakeWorker();
        }
    }

    /**
     * Pauses the worker and does not wake it, so edits in the batch pile up until the matching
     * endBatch.
     */
    @Override
    public void beginBatch() {
        synchronized (lock) {
            waitForWorker();

            Change newChange = new Change();
            newChange.type = Change.TYPE_BATCH_START;
            pendingChanges.add(newChange);

            ++batchDepth;
        }
    }

    /**
     * Each pass parks while busy, then applies any queued changes before doing free layout; free
     * layout runs only after a flush left the queue empty, and a pass with nothing to do sets busy
     * so the next pass parks.
     */
    private class LayoutWorker extends Thread {
        @Override
        public void run() {
            boolean freeLayout = false;
            boolean dirty = true;

            for (; ; ) {
                synchronized (lock) {
                    for (; busy; ) {
                        // Parking clears waiting and notifies, which is what releases a caller
                        // blocked in waitForWorker.
                        waiting = false;
                        lock.notifyAll();

                        if (!running)
                            return;

                        try {
                            lock.wait();
                        } catch (Throwable e) {
                        }
                    }

                    if (!running) {
                        waiting = false;
                        lock.notifyAll();
                        return;
                    }

                    // From here until the next park the worker counts as inside a pass, so callers
                    // of waitForWorker wait for it.
                    waiting = true;
                }

                synchronized (lock) {
                    if (!pendingChanges.isEmpty())
                        freeLayout = false;
                }

                boolean idle;
                if (freeLayout) {
                    Span cur = spans.findRange(cursor);

                    if ((cur != null) && (cur.getLength() > 0)) {
                        int docPos = cursor;
                        int startPos = cur.getStart();
                        int endPos = cur.getEnd();

                        // The cursor can lie outside the chosen range; it is clamped into it.
                        // Example: range 10 to 20 with cursor 25 gives 19, with cursor 3 gives 10.
                        if (!cur.contains(docPos)) {
                            if (docPos < startPos)
                                docPos = startPos;
                            if (docPos >= endPos)
                                docPos = endPos - 1;
                        }

                        // The listener returns the range it actually laid out, which is the range
                        // then taken out of spans.
                        cur = listener.layout(docPos, startPos, endPos);

                        synchronized (PieceTable.this) {
                            spans.removeRange(cur.getStart(), cur.getLength());
                        }

                        dirty |= listener.dirty;

                        int l = cur.getEnd();
                        // While dirty, the reported end is moved by adjustPosition and dirty stays
                        // set until that end reaches the laid-out length, clamped there.
                        if (dirty) {
                            l = spans.adjustPosition(l);
                            if (l >= length) {
                                l = length;
                                dirty = false;
                            }
                        }

                        notifyLayoutChanged(cur.getStart(), l);

                        synchronized (lock) {
                            lock.notifyAll();
                        }
                        idle = false;
                    } else {
                        idle = true;
                        freeLayout = false;
                    }
                } else
                    idle = true;

                synchronized (lock) {
                    // The flush runs while lock is held, so edit callbacks wait for it to finish.
                    if (!pendingChanges.isEmpty()) {
                        dirty |= flushChanges();

                        // Changes left after flushing mean an unclosed batch, so free layout stays
                        // off until it ends.
                        if (!pendingChanges.isEmpty())
                            freeLayout = false;
                        else {
                            idle = false;
                            freeLayout = true;
                        }
                    }

                    if (idle)
                        busy = true;
                }
            }
        }
    }

    /**
     * Lets the worker out of its parking loop; it then runs at least one pass.
     */
    private void wakeWorker() {
        synchronized (lock) {
            busy = false;
            lock.notifyAll();
        }
    }

    /**
     * Sets busy so the worker parks after its current pass, then blocks until it has parked.
     * lock.wait releases lock entirely even for callers that already hold it, so the worker can
     * enter its synchronized blocks and clear waiting.
     */
    private void waitForWorker() {
        synchronized (lock) {
            busy = true;

            if (listener != null)
                listener.refresh();
        }

        synchronized (lock) {
            while (waiting) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Applies the queue to the tree in order and returns whether the insert or delete handlers
     * reported a change. relayoutFrom tracks the lowest offset needing layout again; once any
     * handler has reported a change, each later insert or delete offset also lowers it.
     */
    public boolean flushChanges() {
        boolean dirty = false;
        boolean changed = false;
        int relayoutFrom = Integer.MAX_VALUE;

        synchronized (this) {
            ArrayList<Change> changes = pendingChanges;
            int n = changes.size();

            for (int i = 0; i < n; ++i) {
                Change change = changes.get(i);

                switch (change.type) {
                    case Change.TYPE_INSERT:
                        insertHandler.layoutTable(this, change.offset, change.length);

                        length = root.getCrossSize();

                        dirty = true;
                        changed |= insertHandler.changed;
                        if (changed)
                            relayoutFrom = Math.min(relayoutFrom, change.offset);
                        break;

                    case Change.TYPE_DELETE:
                        deleteHandler.erase(this, change.offset, change.length);

                        length = root.getCrossSize();

                        dirty = true;
                        changed |= deleteHandler.changed;
                        if (changed)
                            relayoutFrom = Math.min(relayoutFrom, change.offset);
                        break;

                    case Change.TYPE_REMOVE:
                        relayoutFrom = Math.min(relayoutFrom, change.offset);
                        // falls through

                    case Change.TYPE_REQUEST:
                        int l = change.length;
                        // Example: laid-out length 100 and a request for 120 add boxes for
                        // positions 100 to 120, mark them in spans and relayout from 100 at the
                        // latest.
                        if (l > length) {
                            insertHandler.layoutTable(this, length, l - length);
                            spans.addRange(length, l - length);
                            relayoutFrom = Math.min(relayoutFrom, length);

                            length = root.getCrossSize();
                        }

                        dirty = true;
                        break;
                    case Change.TYPE_BATCH_START:
                        boolean batchEnd = false;

                        // A batch start with no end marker after it in the queue means the batch
                        // is still open, so processing stops there and returns without clearing
                        // the queue or relaying out.
                        for (int j = i + 1; j < n && !batchEnd; ++j) {
                            Change sub = changes.get(j);

                            batchEnd |= (sub.type == Change.TYPE_BATCH_END);
                        }

                        if (!batchEnd)
                            return changed;
                        break;
                }
            }

            // Drops pending ranges past the laid-out end; the count is chosen so the range ends
            // exactly at Integer.MAX_VALUE without overflow.
            spans.removeRange(length, Integer.MAX_VALUE - length);
            pendingChanges.clear();

            if (relayoutFrom < Integer.MAX_VALUE)
                dirty |= resizeHandler.layout(this, relayoutFrom, length - relayoutFrom);

            if (dirty)
                layoutUpdater.scheduleUpdate();

            return changed;
        }
    }

    /**
     * Takes the range out of spans, the same call the worker makes after laying a range out;
     * unlike the other span updates it does not take the table's monitor.
     */
    public void invalidateRange(int position, int length) {
        spans.removeRange(position, length);
    }
}
