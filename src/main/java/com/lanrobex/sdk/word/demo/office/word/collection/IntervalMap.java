/*
 * Keeps lists of values (IdentityList) for integer positions in two RangeStore trees: mainTree
 * holds runs, and the optional sparseTree holds lists pinned to single positions. The code reads
 * the list stored at a boundary index as covering the positions from the previous boundary + 1
 * through that index. Values are attached with setRange, setAt and addValueAt and detached with
 * removeFrom and removeValueAt. Edits move entries through insertSpace, removeRange and the
 * Snapshot that extract returns and mergeInto replays. Lookups such as spans, findMatch,
 * locateRun, valuesAt and rangeIterator read both trees, and the inner iterators compare against
 * modCount, which setRange, setAt, removeRange, removeValueAt and insertSpace bump.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.collect.IntList;
import com.lanrobex.sdk.word.demo.office.units.AbstractIterator;
import com.lanrobex.sdk.word.demo.office.word.property.ShapeIds;
import com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeMap;
import com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.NoSuchElementException;

public class IntervalMap implements Serializable {
    /**
     * Shared placeholder lists used where a position has no list; nonEmptyFirst and nonEmptySecond
     * return them only while they are still empty, and null otherwise.
     */
    private static final IdentityList emptyFirst = new IdentityList();
    private static final IdentityList emptySecond = new IdentityList();
    /**
     * Null unless the constructor got sparse = true, and each method checks it before use. The
     * code treats a point entry as present at index exactly when sparseTree.nextBoundary(index) ==
     * index.
     */
    private RangeStore sparseTree;
    /**
     * Holds the runs. A run ending at 9 that follows one ending at 4 covers positions 5 through 9.
     */
    private RangeStore mainTree;
    /**
     * The inner iterators return this from computeModCount, so their inherited checkModCount can
     * compare against it.
     */
    private int modCount;
    /**
     * Read only by insertSpace: when false, the inserted positions get only the values shared by
     * the runs on both sides.
     */
    private boolean autoExtend;
    private static final long serialVersionUID = 616337074825428505L;

    private static IdentityList nonEmptyFirst() {
        return emptyFirst.isEmpty() ? emptyFirst : null;
    }

    private static IdentityList nonEmptySecond() {
        return emptySecond.isEmpty() ? emptySecond : null;
    }

    /**
     * Defaults autoExtend to true.
     */
    public IntervalMap(boolean sparse) {
        this(sparse, true);
    }

    public IntervalMap(boolean sparse, boolean autoExtend) {
        if(sparse) {
            this.sparseTree = new RangeMap();
        }

        this.mainTree = new RangeMap();
        this.autoExtend = autoExtend;
    }

    /**
     * Inserts values.get(i) at positions.get(i) for each i, so the two lists must be parallel and
     * positions at least as long as values.
     */
    private void fillTree(RangeStore tree, ArrayList values, IntList positions) {
        int i = 0;

        for(int count = values.size(); i < count; ++i) {
            tree.insertValue((IdentityList)values.get(i), positions.get(i));
        }

    }

    /**
     * Adds cid to the point list at index, creating a one-element list when no point entry sits
     * there yet; without a sparse tree nothing happens.
     */
    private void addValueAt(int index, Serializable cid) {
        if(this.sparseTree != null) {
            if(this.sparseTree.nextBoundary(index) != index) {
                IdentityList list = new IdentityList();
                list.add(cid);
                this.sparseTree.insertValue(list, index);
            } else {
                IdentityList node = (IdentityList)this.sparseTree.get(index);
                node.add(cid);
            }
        }

    }

    /**
     * Replays lists in the form copyRange collects them: sparse values and positions go into the
     * sparse tree (ignored when there is none), and main ones go into mainTree.
     */
    public void insertAll(ArrayList sparseValues, IntList sparsePositions, ArrayList mainValues, IntList mainPositions) {
        if(this.sparseTree != null) {
            this.fillTree(this.sparseTree, sparseValues, sparsePositions);
        }

        this.fillTree(this.mainTree, mainValues, mainPositions);
    }

    public void copyRange(IntervalMap from, int start, int end, int offset) {
        this.copyRange(from, start, end, offset, null, null, null, null);
    }

    /**
     * Copies the entries of from whose boundaries lie in [start, end) into this map, shifted so
     * that start lands on offset. When the collectors are non-null, it records each copied list
     * and its new position for insertAll.
     */
    public void copyRange(IntervalMap from, int start, int end, int offset, ArrayList sparsevalues, IntList sparsePositions, ArrayList values, IntList positions) {
        if(this.sparseTree != null) {
            this.copyRangeTo(from.sparseTree, this.sparseTree, start, end, offset, sparsevalues, sparsePositions);
        }

        this.copyRangeTo(from.mainTree, this.mainTree, start, end, offset, values, positions);
    }

    /**
     * Adds cid to every position in [start, end) through the main runs, or, when start == end, to
     * the point entry at start. Empty spans without a sparse tree, reversed bounds and negative
     * starts are ignored without bumping modCount.
     */
    void setRange(int start, int end, Serializable cid) {
        if((start != end || this.sparseTree != null) && start <= end && start >= 0) {
            ++this.modCount;
            if(start != end) {
                IdentityList node;
                // If one run covers both start - 1 and start, a copy of its list is stored at
                // start - 1. The boundary this creates splits the run there, so positions before
                // start are left unchanged.
                if(start > 0 && this.nextBoundary(start - 1) >= start) {
                    node = this.nodeAt(start);
                    this.mainTree.insertValue(node.copy(), start - 1);
                }

                com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeIterator node2;
                if(end > 0) {
                    // Same split at end - 1, so the last run reached ends exactly at end - 1.
                    if(this.nextBoundary(end - 1) >= end) {
                        node = this.nodeAt(end);
                        this.mainTree.insertValue(node.copy(), end - 1);
                    }

                    // Walks the runs from the one holding start, adding cid to each, and stops
                    // after the run whose boundary is end - 1. Example: with one run ending at 9,
                    // setRange(3, 6, x) splits at 2 and 5, then adds x only to the run 3..5.
                    node2 = this.mainTree.iteratorAt(start);

                    int i;
                    do {
                        if(!node2.hasNext()) {
                            return;
                        }

                        i = node2.currentIndex();
                        IdentityList list = (IdentityList)node2.next();
                        list.add(cid);
                    } while(i < end - 1);
                }
            } else {
                this.addValueAt(start, cid);
            }
        }

    }

    /**
     * Adds cid from position through Integer.MAX_VALUE - 1, and acts only when the run holding
     * position reaches at least that far. It splits before position and at Integer.MAX_VALUE - 1.
     * It then adds cid only if the list at position is the same object as the list at
     * Integer.MAX_VALUE - 1. modCount is bumped even when nothing changes.
     */
    public void setAt(int position, Serializable cid) {
        synchronized(this) {
            ++this.modCount;
            if(position >= 0 && position < 2147483647 && this.nextBoundary(position) >= 2147483646) {
                IdentityList node1;
                if(position > 0 && this.nextBoundary(position - 1) >= position) {
                    node1 = this.nodeAt(position);
                    this.mainTree.insertValue(node1.copy(), position - 1);
                }

                if(this.nextBoundary(2147483646) == Integer.MAX_VALUE) {
                    node1 = this.nodeAt(2147483647);
                    this.mainTree.insertValue(node1.copy(), 2147483646);
                }

                IdentityList node2 = (IdentityList)this.mainTree.get(position);
                if(node2 == this.mainTree.get(2147483646)) {
                    node2.add(cid);
                }
            }
        }

    }

    /**
     * Entries are taken in boundary order, and the loop stops at the first boundary at or past
     * end, so a run that starts inside the range but ends after it is not copied. Example: with
     * start 10, offset 0, end 15 and boundaries 12 and 20, 12 goes to 2 and 20 is skipped.
     */
    private void copyRangeTo(RangeStore from, RangeStore to, int start, int end, int offset, ArrayList values, IntList positions) {
        com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeIterator i = from.iteratorAt(start);

        while(i.hasNext()) {
            int pos = i.currentIndex();
            if(pos >= end) {
                break;
            }

            IdentityList list = (IdentityList)i.next();
            int newPos = pos + offset - start;
            to.insertValue(list, newPos);
            if(values != null) {
                values.add(list);
                positions.add(newPos);
            }
        }

    }

    /**
     * Records the entries in [start, start + len), then removes that range. With previous, the new
     * range must end where previous starts, or else null is returned. The two ranges are merged
     * into one snapshot starting at start. Positions stay absolute: the old ones all lie at or
     * past start + len, which holds again once mergeInto restores the whole length.
     */
    public IntervalMap.Snapshot extract(int start, int len, IntervalMap.Snapshot previous) {
        IntList oldPositions = null;
        ArrayList oldItems = null;
        int oldCount = 0;
        if(previous != null) {
            if(start + len != previous.start) {
                return null;
            }

            previous.start = start;
            previous.length += len;
            oldItems = previous.items;
            oldPositions = previous.positions;
            oldCount = previous.count;
            // The fresh lists are filled with the new entries first, so positions in each tree's
            // block stay ascending. The items list keeps the sparse block of count entries before
            // the main block.
            previous.items = new ArrayList<IdentityList>();
            previous.positions = new IntList();
        } else {
            previous = new IntervalMap.Snapshot();
            previous.start = start;
            previous.length = len;
        }

        int end = start + len;
        int i;
        if(this.sparseTree != null) {
            previous.collect(this.sparseTree, start, end);
            if(oldItems != null) {
                for(i = 0; i < oldCount; ++i) {
                    previous.items.add(oldItems.get(i));
                    previous.positions.add(oldPositions.get(i));
                }
            } else if(this.sparseTree.nextBoundary(end) == end) {
                IdentityList node = (IdentityList)this.sparseTree.get(end);
                previous.items.add(node.copy());
                previous.positions.add(end);
            }

            // count marks where the sparse block ends and the main block begins in items and
            // positions.
            previous.count = previous.items.size();
        }

        previous.collect(this.mainTree, start, end);
        if(oldItems != null) {
            i = oldItems.size();

            // Old main entries start at index oldCount of the old lists.
            for(int i1 = oldCount; i1 < i; ++i1) {
                previous.items.add(oldItems.get(i1));
                previous.positions.add(oldPositions.get(i1));
            }
        }

        this.removeRange(start, len);
        return previous;
    }

    /**
     * Prepares the join around the span, then passes [start, end) to insertRange of each tree. The
     * run before start is made to end exactly at start - 1. When its list equals the list at end,
     * the entry at start - 1 is dropped so the two sides form one run.
     */
    void removeRange(int start, int len) {
        int end = start + len;
        ++this.modCount;
        boolean remove = true;
        IdentityList node;
        if(start > 0) {
            int boundary = this.nextBoundary(start);
            // This step is needed only when a boundary falls inside the span; boundary is the
            // first one at or after start.
            if(boundary < end) {
                // With no boundary at start - 1, the run covering start - 1 reaches into the span,
                // so its list is stored at start - 1 to end it there. If no further boundary
                // follows inside the span, the join check below is skipped.
                if(this.nextBoundary(start - 1) == boundary) {
                    node = this.nodeAt(boundary);
                    this.mainTree.insertValue(node, start - 1);
                    ++boundary;
                    if(this.nextBoundary(boundary) >= end) {
                        remove = false;
                    }
                }

                if(remove) {
                    if(this.nextBoundary(start - 1) != start - 1) {
                        throw new AssertionError();
                    }

                    // Equal lists on both sides of the span would be adjacent runs with the same
                    // values, so the entry at start - 1 is dropped to merge them.
                    if(this.nodeAt(start - 1).equals(this.nodeAt(end))) {
                        this.mainTree.removeRange(start - 1, start);
                    }
                }
            }
        }

        this.mainTree.insertRange(start, end);
        if(this.sparseTree != null) {
            // A point entry at start is saved before the sparse tree changes and put back
            // afterwards. Its values are appended to whatever point entry then sits at start, or a
            // copy is inserted if none does.
            if(this.sparseTree.nextBoundary(start) != start) {
                node = null;
            } else {
                node = (IdentityList)this.sparseTree.get(start);
            }

            this.sparseTree.insertRange(start, end);
            if(node != null) {
                if(this.sparseTree.nextBoundary(start) == start) {
                    IdentityList list = (IdentityList)this.sparseTree.get(start);

                    for(int i = 0; i < node.size(); ++i) {
                        list.add(node.get(i));
                    }
                } else {
                    this.sparseTree.insertValue(node.copy(), start);
                }
            }
        }

    }

    /**
     * Takes cid off the run that ends at Integer.MAX_VALUE - 1, from position on. It acts only
     * when position lies in that run and the run's list contains cid.
     */
    public void removeValueAt(int position, Serializable cid) {
        IdentityList prev;
        synchronized(this) {
            ++this.modCount;
            if(position >= 0 && this.nextBoundary(position) == 2147483646) {
                IdentityList node = (IdentityList)this.mainTree.get(position);
                if(!node.contains(cid)) {
                    return;
                }

                if(position != 0) {
                    // The run also covers position - 1, so a copy stored there keeps cid for the
                    // earlier positions, and only the part from position on loses it.
                    if(this.mainTree.nextBoundary(position - 1) >= position) {
                        this.mainTree.insertValue(node.copy(), position - 1);
                        node.remove(cid);
                    } else {
                        node.remove(cid);
                        // With a boundary at position - 1: if the run before did not hold cid
                        // either, cid is recorded as a point entry at position, and the two runs
                        // merge when their lists are now equal.
                        prev = (IdentityList)this.mainTree.get(position - 1);
                        if(!prev.contains(cid)) {
                            this.addValueAt(position, cid);
                            if(prev.equals(node)) {
                                this.mainTree.removeRange(position - 1, position);
                            }
                        }
                    }
                } else {
                    // At position 0, cid is added to the point entry at 0 (when a sparse tree
                    // exists) and removed from the run.
                    this.addValueAt(0, cid);
                    node.remove(cid);
                }

                // A run left empty has its entry at Integer.MAX_VALUE - 1 dropped.
                if(node.isEmpty()) {
                    this.mainTree.removeRange(2147483646, Integer.MAX_VALUE);
                }

                return;
            }
        }

    }

    /**
     * Returns one Span per distinct value, keyed by equals and hashCode. For a value in runs, the
     * Span reaches from the start of the first run holding it to the end of the last, even across
     * runs without it. Example: v in runs 0..4 and 7..9 only gives start 0 and end 10. Point
     * values get start == end. Returns null when a point value was already seen in a run or in
     * another point.
     */
    public Collection<IntervalMap.Span> spans() {
        HashMap node = new HashMap();
        com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeIterator iter = this.mainTree.iteratorAt(0);

        int pos;
        int len;
        for(pos = 0; iter.hasNext(); pos = len) {
            len = iter.currentIndex() + 1;
            IdentityList values = (IdentityList)iter.next();

            int i;
            for(i = 0; i < values.size(); ++i) {
                Serializable id = values.get(i);
                IntervalMap.Span currentNode = (IntervalMap.Span)node.get(id);
                if(currentNode == null) {
                    currentNode = new IntervalMap.Span();
                    node.put(id, currentNode);
                    currentNode.props = id;
                    currentNode.start = pos;
                }

                currentNode.end = len;
            }
        }

        if(this.sparseTree != null) {
            iter = this.sparseTree.iteratorAt(0);

            while(iter.hasNext()) {
                pos = iter.currentIndex();
                IdentityList list = (IdentityList)iter.next();

                for(int n = 0; n < list.size(); ++n) {
                    Serializable cid = list.get(n);
                    IntervalMap.Span is = (IntervalMap.Span)node.get(cid);
                    if(is != null) {
                        return null;
                    }

                    is = new IntervalMap.Span();
                    node.put(cid, is);
                    is.props = cid;
                    is.start = pos;
                    is.end = pos;
                }
            }
        }

        return node.values();
    }

    /**
     * Maps the tree's negative no-boundary result to Integer.MAX_VALUE, so comparisons such as >=
     * position treat a missing boundary as lying past every position.
     */
    private int nextBoundary(int position) {
        int boundary = this.mainTree.nextBoundary(position);
        return boundary < 0?Integer.MAX_VALUE:boundary;
    }

    /**
     * Scans the runs in position order, then the point entries. It returns the first value the
     * predicate accepts, with the bounds of that single run (end exclusive), or start == end for a
     * point; null if nothing matches.
     */
    public IntervalMap.Span findMatch(IntervalMap.Predicate predicate) {
        com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeIterator iter = this.mainTree.iteratorAt(0);

        int pos;
        int end;
        for(pos = 0; iter.hasNext(); pos = end) {
            end = iter.currentIndex() + 1;
            IdentityList values = (IdentityList)iter.next();

            for(int s = 0; s < values.size(); ++s) {
                Serializable value = values.get(s);
                if(predicate.matches(value)) {
                    IntervalMap.Span span = new IntervalMap.Span();
                    span.props = value;
                    span.start = pos;
                    span.end = end;
                    return span;
                }
            }
        }

        if(this.sparseTree != null) {
            iter = this.sparseTree.iteratorAt(0);

            while(iter.hasNext()) {
                pos = iter.currentIndex();
                IdentityList list = (IdentityList)iter.next();

                for(int i = 0; i < list.size(); ++i) {
                    Serializable value = list.get(i);
                    if(predicate.matches(value)) {
                        IntervalMap.Span span = new IntervalMap.Span();
                        span.props = value;
                        span.start = pos;
                        span.end = pos;
                        return span;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Wraps the result of locateRun as an IntervalMap.Span whose props is engineId. If the run at
     * index lacks engineId, the bounds are whatever a fresh model Span reports.
     */
    public IntervalMap.Span spanOf(Serializable engineId, int index) {
        com.lanrobex.sdk.word.demo.office.word.model.Span range = new com.lanrobex.sdk.word.demo.office.word.model.Span();
        this.locateRun(engineId, index, range);
        IntervalMap.Span span = new IntervalMap.Span();
        span.start = range.getStart();
        span.end = range.getEnd();
        span.props = engineId;
        return span;
    }

    /**
     * Falls back to the shared placeholder where mainTree has no list.
     */
    private IdentityList nodeAt(int position) {
        IdentityList node = (IdentityList)this.mainTree.get(position);
        return node == null?nonEmptyFirst():node;
    }

    /**
     * Iterates the values of the run at index, then the values of a point entry at exactly index.
     */
    public BidiCursor valuesAt(int index) {
        IdentityList node = this.nodeAt(index);
        IdentityList list = this.sparseTree != null && this.sparseTree.nextBoundary(index) == index?(IdentityList)this.sparseTree.get(index):nonEmptySecond();
        return new IntervalMap.ValueIterator(node, list);
    }

    /**
     * Each step of the returned iterator covers one segment, as RangeIterator describes.
     */
    public CursorIterator rangeIterator() {
        return new IntervalMap.RangeIterator(0, Integer.MAX_VALUE);
    }

    public CursorIterator rangeIterator(int start, int end) {
        return new IntervalMap.RangeIterator(start, end);
    }

    /**
     * When the run holding index contains engineId, widens it over the adjacent runs that also
     * contain it and sets span to the first position and the length; otherwise span is left
     * untouched. The forward walk leaves the cursor just past the last matching run, so one
     * previous() reaches that run's boundary. The backward walk's next() lands on the first
     * matching run, whose start is the boundary before it + 1.
     */
    public void locateRun(Serializable engineId, int index, com.lanrobex.sdk.word.demo.office.word.model.Span span) {
        com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeIterator i = this.mainTree.iteratorAt(index);
        if(i.hasNext() && ((IdentityList)i.next()).contains(engineId)) {
            while(i.hasNext()) {
                if(!((IdentityList)i.next()).contains(engineId)) {
                    i.previous();
                    break;
                }
            }

            i.previous();
            int last = i.currentIndex();
            i = this.mainTree.iteratorAt(index);

            while(i.hasPrevious()) {
                if(!((IdentityList)i.previous()).contains(engineId)) {
                    i.next();
                    break;
                }
            }

            int first = this.mainTree.previousBoundary(i.currentIndex()) + 1;
            span.set(first, last - first + 1);
        }

    }

    /**
     * Returns the first position of the segment holding index. Without a sparse tree this is the
     * run start. At a point entry it is index itself. Otherwise it is one past the later of the
     * two trees' previous boundaries, so points also cut segments.
     */
    public int depthAt(int index) {
        if(this.sparseTree == null) {
            index = this.mainTree.previousBoundary(index) + 1;
        } else if(this.sparseTree.nextBoundary(index) != index) {
            int sparse = this.sparseTree.previousBoundary(index);
            int main = this.mainTree.previousBoundary(index);
            index = Math.max(sparse, main) + 1;
        }

        return index;
    }

    /**
     * Shifts mainTree by len from start. Without autoExtend, the new positions then take only
     * values found on both sides of the insertion point.
     */
    public void insertSpace(int start, int len) {
        ++this.modCount;
        this.mainTree.adjustOffset(start, len);
        if(!this.autoExtend) {
            if(start != 0) {
                if(this.nextBoundary(start - 1) < start) {
                    IdentityList prev = this.nodeAt(start - 1);
                    IdentityList next = this.nodeAt(start);
                    // If the run before already holds every value of the list at start, the block
                    // keeps that list. If the list at start holds all of prev, the entry at start
                    // - 1 is dropped so that prev's run stretches over the block. Otherwise the
                    // block gets the intersection. Example: prev {a, b} and next {b, c} give {b}
                    // on the inserted positions.
                    if(!prev.containsAll(next)) {
                        if(!next.containsAll(prev)) {
                            prev = prev.intersect(next);
                        } else {
                            this.mainTree.removeRange(start - 1, start);
                        }

                        this.mainTree.insertValue(prev, start + len - 1);
                    }
                }
            } else if(!this.nodeAt(0).isEmpty()) {
                // The inserted positions [0, len) get an empty list of their own.
                this.mainTree.insertValue(new IdentityList(), len - 1);
            }
        }

        if(this.sparseTree != null) {
            // Point entries are shifted from start + 1, one position later than mainTree.
            this.sparseTree.adjustOffset(start + 1, len);
        }

    }

    /**
     * Returns how many positions from start the segment holding start spans, or -1 if no boundary
     * follows. A point entry at start gives 1; otherwise the segment ends at the run end or just
     * before the next point. Example: with a run boundary at 9, a point at 6 and start 3, the
     * result is min(6, 10) - 3 = 3.
     */
    public int spanLength(int start) {
        int length = -1;
        int val;
        if(this.sparseTree == null) {
            val = this.mainTree.nextBoundary(start);
            if(val >= 0) {
                length = val - start + 1;
            }
        } else {
            val = this.sparseTree.nextBoundary(start);
            if(val != start) {
                int next = this.mainTree.nextBoundary(start);
                if(next >= 0) {
                    if(val < 0) {
                        length = next + 1 - start;
                    } else {
                        length = Math.min(val, next + 1) - start;
                    }
                } else if(val >= 0) {
                    length = val - start;
                }
            } else {
                length = 1;
            }
        }

        return length;
    }

    public boolean isEmpty() {
        return this.mainTree.isEmpty() && (this.sparseTree == null || this.sparseTree.isEmpty());
    }

    /**
     * Returns true at a point entry. At index > 0 where a run ends at index - 1, it builds a
     * MatchIterator with the list before index as filter. It returns true when that iterator
     * starts on a filter value that the list at index lacks, and false when the iterator has
     * nothing to give. Without such a run end it returns false.
     */
    public boolean isBoundary(int index) {
        boolean isBoundary = true;
        if(this.sparseTree == null || this.sparseTree.nextBoundary(index) != index) {
            if(index != 0 && this.mainTree.nextBoundary(index - 1) < index) {
                IdentityList next = this.nodeAt(index);
                IdentityList prev = this.nodeAt(index - 1);
                MatchIterator i = new IntervalMap.MatchIterator(prev, next, nonEmptySecond());

                do {
                    if(!i.hasNext()) {
                        return false;
                    }
                } while(!i.hasMarker());

                return isBoundary;
            }

            isBoundary = false;
        }

        return isBoundary;
    }

    /**
     * True when the run at index has values or a point entry sits at index.
     */
    public boolean isUnmarked(int index) {
        return !this.nodeAt(index).isEmpty() || this.sparseTree != null && this.sparseTree.nextBoundary(index) == index;
    }

    /**
     * True only when the run that locateRun finds for engineId from start reports exactly start
     * and end as its bounds.
     */
    private boolean containsAt(int start, int end, Serializable engineId) {
        com.lanrobex.sdk.word.demo.office.word.model.Span range = new com.lanrobex.sdk.word.demo.office.word.model.Span();
        this.locateRun(engineId, start, range);
        return range.getStart() == start && range.getEnd() == end;
    }

    /**
     * With start != end, it removes engineId from every run in [start, end), but only if its run
     * is exactly that range; otherwise nothing changes. With start == end, it edits the point
     * entry at start: engineId is removed from a longer list, and a list holding only that same
     * object is dropped entirely.
     */
    void removeFrom(int start, int end, Serializable engineId) {
        // Running out of ranges before the end goes on to the point entries below.
        runs: {
            if(start != end) {
                if(this.containsAt(start, end, engineId)) {
                    com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeIterator node = this.mainTree.iteratorAt(start);

                    int i;
                    do {
                        if(!node.hasNext()) {
                            break runs;
                        }

                        i = node.currentIndex();
                        IdentityList list = (IdentityList)node.next();
                        list.remove(engineId);
                    } while(i < end - 1);

                    // Both merges apply only when a run ends at end - 1. The first joins the
                    // range's last run with the following run when their lists are equal.
                    if(end > 0 && this.nextBoundary(end - 1) == end - 1) {
                        if(this.nodeAt(end - 1).equals(this.nodeAt(end))) {
                            this.mainTree.removeRange(end - 1, end);
                        }

                        // Merges before start only for start > 0, with a run ending at start - 1
                        // whose list equals the one at start.
                        if((start == 0 || this.nextBoundary(start - 1) == start - 1) && start > 0 && this.nodeAt(start - 1).equals(this.nodeAt(start))) {
                            this.mainTree.removeRange(start - 1, start);
                        }

                    }
                }

                return;
            }
        }

        if(this.sparseTree != null && this.sparseTree.nextBoundary(start) == start) {
            IdentityList node = (IdentityList)this.sparseTree.get(start);
            // A one-entry list is dropped only when that entry is engineId itself (same
            // reference); larger lists just lose engineId.
            if(node.size() <= 1) {
                if(node.size() == 1 && node.get(0) == engineId) {
                    this.sparseTree.removeRange(start, start + 1);
                }
            } else {
                node.remove(engineId);
            }

        }
    }

    /**
     * Holds what extract removed. items and positions are parallel, with absolute positions: the
     * first count pairs are point entries and the rest are runs. applyTo removes the range again,
     * and mergeInto puts the entries back.
     */
    public static class Snapshot implements Serializable {
        /**
         * Total number of positions covered, grown by each merged extract.
         */
        private int length;
        private int start;
        private int count;
        private IntList positions;
        private ArrayList items;
        private static final long serialVersionUID = 3201168036614433341L;

        private Snapshot() {
            this.positions = new IntList();
            this.items = new ArrayList();
        }

        /**
         * Empties the entry lists but keeps start, length and count.
         */
        public void clear() {
            this.positions.clear();
            this.items.clear();
        }

        /**
         * Removes [start, start + length) from map again through removeRange.
         */
        public void applyTo(IntervalMap map) {
            map.removeRange(this.start, this.length);
        }

        /**
         * Appends each entry whose boundary index lies in [start, end), storing the tree's value
         * objects as returned.
         */
        private void collect(RangeStore tree, int start, int end) {
            com.lanrobex.sdk.word.demo.office.word.layout.rangemap.RangeIterator iter = tree.iteratorAt(start);

            while(iter.hasNext()) {
                int pos = iter.currentIndex();
                if(pos >= end) {
                    break;
                }

                this.items.add(iter.next());
                this.positions.add(pos);
            }

        }

        /**
         * Shifts each tree by length from start and reinserts the recorded entries, after first
         * removing any point entry already at start. Without a sparse tree, a snapshot holding
         * point entries is not applied at all.
         */
        public void mergeInto(IntervalMap map) {
            if(map.sparseTree != null) {
                map.sparseTree.removeRange(this.start, this.start + 1);
                map.sparseTree.adjustOffset(this.start, this.length);

                for(int i = 0; i < this.count; ++i) {
                    map.sparseTree.insertValue(this.items.get(i), this.positions.get(i));
                }
            } else if(this.count != 0) {
                return;
            }

            map.mainTree.adjustOffset(this.start, this.length);

            for(int i = this.count; i < this.items.size(); ++i) {
                map.mainTree.insertValue(this.items.get(i), this.positions.get(i));
            }

            // The run before the restored block is made to end at start - 1 by storing there a
            // copy of the list found after the block. It is then merged with the first restored
            // run when both lists are equal.
            if(this.start > 0 && this.count < this.items.size()) {
                if(map.mainTree.nextBoundary(this.start - 1) >= this.start) {
                    IdentityList node = map.nodeAt(this.start + this.length);
                    map.mainTree.insertValue(node.copy(), this.start - 1);
                }

                IdentityList node1 = (IdentityList)map.mainTree.get(this.start - 1);
                if(node1.equals(this.items.get(this.count))) {
                    map.mainTree.removeRange(this.start - 1, this.start);
                }

            }
        }
    }

    /**
     * Bounds and value reported by spans and findMatch; end is exclusive for runs and equals start
     * for point entries.
     */
    public static class Span implements Serializable {
        int end;
        Object props;
        int start;
        private static final long serialVersionUID = 3070219821302809956L;

        /**
         * Two spans are equal when their props are the same object. Bounds are ignored, and obj
         * must be a Span.
         */
        public boolean equals(Object obj) {
            IntervalMap.Span it = (IntervalMap.Span)obj;
            return it.props == this.props;
        }

        public int getEnd() {
            return this.end;
        }

        public Object getProps() {
            return this.props;
        }

        public int getStart() {
            return this.start;
        }

        /**
         * Expects props to be a ShapeIds.
         */
        public String toString() {
            return "startPos: " + this.start + " endPos: " + this.end + " props: " + ((ShapeIds)this.props).toString();
        }
    }

    /**
     * Test that findMatch applies to each stored value in turn.
     */
    public interface Predicate {
        boolean matches(Object value);
    }

    /**
     * Iterator over one segment, used by RangeIterator and isBoundary. It first yields the filter
     * values that primary lacks, then primary, then secondary. Passing the same object as filter
     * and first turns the filter off.
     */
    private class MatchIterator extends IntervalMap.ValueIterator implements CheckedIterator {
        private IdentityList filter;

        public Object next() {
            return this.nextValue();
        }

        /**
         * Starts on the filter only when some filter value is missing from primary; otherwise it
         * stays where ValueIterator placed it.
         */
        public MatchIterator(IdentityList filter, IdentityList first, IdentityList second) {
            super(first, second);
            if(filter != first) {
                this.filter = filter;
                int i = this.nextMatch(0);
                if(i < this.filter.size()) {
                    this.current = this.filter;
                    this.index = i;
                }
            } else {
                this.filter = null;
            }

        }

        // Skips the filter entries that the primary list already holds.
        private int nextMatch(int i) {
            if(this.filter != null) {
                while(i < this.filter.size()) {
                    Serializable val = this.filter.get(i);
                    if(!this.primary.contains(val)) {
                        break;
                    }

                    ++i;
                }
            } else {
                i = -1;
            }

            return i;
        }

        /**
         * True while the values come from the filter or from secondary rather than primary; throws
         * when nothing is left.
         */
        public boolean hasMarker() {
            this.checkModCount();
            if(this.index >= this.current.size()) {
                throw new NoSuchElementException();
            } else {
                return this.current != this.primary;
            }
        }

        /**
         * Returns false on the filter and true on secondary. On primary it returns true when a
         * filter exists and lacks the current value.
         */
        public boolean isExhausted() {
            this.checkModCount();
            if(this.index >= this.current.size()) {
                throw new NoSuchElementException();
            } else if(this.current != this.primary) {
                return this.current == this.secondary;
            } else {
                Serializable val = this.primary.get(this.index);
                return this.filter != null && !this.filter.contains(val);
            }
        }

        /**
         * After a filter value, skips to the next filter value absent from primary. Once none
         * remain, it continues at the start of primary, or of secondary if primary is empty.
         */
        public Serializable nextValue() {
            Serializable val = super.nextValue();
            if(this.current == this.filter) {
                this.index = this.nextMatch(this.index);
                if(this.index == this.filter.size()) {
                    this.current = this.primary.isEmpty()?this.secondary:this.primary;
                    this.index = 0;
                }
            }

            return val;
        }
    }

    /**
     * Walks primary then secondary as one sequence, in both directions; the modifying methods
     * throw UnsupportedOperationException.
     */
    private class ValueIterator extends AbstractIterator implements BidiCursor {
        protected IdentityList primary;
        protected IdentityList secondary;
        protected IdentityList current;
        protected int index;

        public Object next() {
            return this.nextValue();
        }

        public Object previous() {
            return this.previousValue();
        }

        /**
         * An empty primary is skipped from the start.
         */
        public ValueIterator(IdentityList primary, IdentityList secondary) {
            this.primary = primary;
            this.secondary = secondary;
            this.current = this.primary.isEmpty()?this.secondary:this.primary;
        }

        public void add(Object value) {
            this.addValue((Serializable)value);
        }

        public void addValue(Serializable value) {
            throw new UnsupportedOperationException();
        }

        protected int computeModCount() {
            return IntervalMap.this.modCount;
        }

        public boolean hasNext() {
            this.checkModCount();
            return this.index < this.current.size();
        }

        public boolean hasPrevious() {
            this.checkModCount();
            // Moving back from the start of secondary is allowed when primary has values.
            return this.index > 0 || this.current == this.secondary && !this.primary.isEmpty();
        }

        /**
         * Tells whether the next value comes from secondary; throws when nothing is left.
         */
        public boolean hasPreviousCursor() {
            if(!this.hasNext()) {
                throw new NoSuchElementException();
            } else {
                return this.current == this.secondary;
            }
        }

        public Serializable nextValue() {
            this.checkModCount();
            if(this.index >= this.current.size()) {
                throw new NoSuchElementException();
            } else {
                Serializable val = this.current.get(this.index);
                ++this.index;
                // Leaving primary switches to secondary at index 0, so hasNext then reflects the
                // size of secondary.
                if(this.current == this.primary && this.index == this.primary.size()) {
                    this.current = this.secondary;
                    this.index = 0;
                }

                return val;
            }
        }

        public int nextIndex() {
            throw new UnsupportedOperationException();
        }

        public Serializable previousValue() {
            this.checkModCount();
            Serializable val;
            // At index 0 of secondary, steps back to the last value of primary.
            if(this.index <= 0) {
                if(this.current != this.secondary || this.primary.isEmpty()) {
                    throw new NoSuchElementException();
                }

                this.current = this.primary;
                this.index = this.primary.size() - 1;
                val = this.current.get(this.index);
            } else {
                --this.index;
                val = this.current.get(this.index);
            }

            return val;
        }

        public int previousIndex() {
            throw new UnsupportedOperationException();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        public void set(Object value) {
            this.setValue((Serializable)value);
        }

        public void setValue(Serializable value) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Yields one MatchIterator per segment from position to end, with segments as spanLength
     * measures them.
     */
    private class RangeIterator extends AbstractIterator implements CursorIterator {
        private int position;
        private final int end;

        public Object next() {
            return this.nextRange();
        }

        /**
         * A negative start, or an end below start, sets both fields to -1, so hasNext is false.
         */
        public RangeIterator(int start, int end) {
            if(start >= 0 && end >= start) {
                this.position = start;
                this.end = end;
            } else {
                this.position = -1;
                this.end = -1;
            }

        }

        protected int computeModCount() {
            return IntervalMap.this.modCount;
        }

        /**
         * First position of the segment that the next nextRange call returns.
         */
        public int currentIndex() {
            this.checkModCount();
            if(!this.hasNext()) {
                throw new NoSuchElementException();
            } else {
                return this.position;
            }
        }

        public boolean hasNext() {
            this.checkModCount();
            return this.position < this.end;
        }

        /**
         * Builds the iterator from three lists: the list at position, the point list at position,
         * and, as filter, the list at position - 1 (the placeholder at 0). Values that ended just
         * before position therefore come first. It then advances by spanLength, or jumps to end
         * when spanLength is -1. Example: with runs ending at 4 and 9 and no points, positions go
         * 0, then 5, then 10.
         */
        public CheckedIterator nextRange() {
            this.checkModCount();
            if(!this.hasNext()) {
                throw new NoSuchElementException();
            } else {
                IdentityList node = IntervalMap.this.nodeAt(this.position);
                IdentityList list = IntervalMap.this.sparseTree != null && IntervalMap.this.sparseTree.nextBoundary(this.position) == this.position?(IdentityList)IntervalMap.this.sparseTree.get(this.position):IntervalMap.nonEmptySecond();
                IdentityList nodeAt = this.position <= 0?IntervalMap.nonEmptyFirst():IntervalMap.this.nodeAt(this.position - 1);
                int spanLength = IntervalMap.this.spanLength(this.position);
                if(spanLength < 0) {
                    this.position = this.end;
                } else {
                    this.position += spanLength;
                }

                return new IntervalMap.MatchIterator(nodeAt, node, list);
            }
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
