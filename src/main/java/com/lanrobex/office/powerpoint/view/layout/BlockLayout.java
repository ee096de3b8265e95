/*
 * Keeps a sequence of layout nodes in groups, so a position can be found by text length or by
 * summed height without visiting every line. Each Group caches the summed length and height of its
 * lines, and the layout caches the totals, so seekLength and seekRange skip whole groups and then
 * walk the lines inside one. Both return a BlockIterator that keeps running sums of everything
 * before its cursor. All edits go through that iterator, which updates line, group and layout
 * totals together under the layout's monitor. Each iterator snapshots the totals, and getLength or
 * getWidth throws ConcurrentModificationException once another edit has changed them.
 */
package com.lanrobex.office.powerpoint.view.layout;

import com.lanrobex.office.powerpoint.source.NodeList;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.ListIterator;

import junit.framework.Assert;

/**
 * Manages a collection of lines as a linear structure split into groups
 * and provides access by text length or accumulated height.
 */
public class BlockLayout extends LayoutNode
{
	
    /**
     * A group is split only when an insert finds more than this many lines in the current group,
     * so a group can reach 101 lines before the next insert splits it.
     */
    static public final int MAX_GROUP_SIZE = 100;

    /**
     * Bucket of consecutive lines: width is the sum of its lines' getHeight values and length the
     * sum of their getLength values. The iterator keeps both in step, and validate checks them.
     */
    static protected class Group
    {
        int width;
        int length;
        NodeList<LayoutNode> lines = new NodeList<LayoutNode>();

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append(getClass().getSimpleName());
            int i = 0;
            for (LayoutNode l : lines)
            {
                sb.append("\n\t\t").append(i).append("-");
                sb.append(l.toString());
                i++;
            }
            return sb.toString();
        }
    }

    /**
     * The constructor puts in one group, and remove never drops the last group even when it is
     * empty; seekLength and seekRange need at least one group to enter.
     */
    protected List<Group> groups;

    /**
     * Sum of all group lengths.
     */
    protected int totalLength;

    /**
     * Sum of all group widths, that is, of every line's height.
     */
    protected int totalHeight;

    /**
     * Largest line width, or -1 when stale; edits that may shrink it reset it to -1, and getWidth
     * then recomputes it.
     */
    protected int cachedWidth = -1;

    public BlockLayout()
    {
        groups = new NodeList<Group>();
        Group group = new Group();
        groups.add(group);
    }

    @Override
    public LayoutNodeIterator iteratorAt(int start)
    {
        return seekLength(start);
    }

    @Override
    public LayoutNodeIterator iteratorRange(int startPosition, int maxWidth)
    {
        return seekRange(startPosition, maxWidth);
    }

    protected BlockIterator newIterator(ListIterator<Group> gi, Group currentGroup, ListIterator<LayoutNode> li, int prevWidth, int prevLength)
    {
        return new BlockIterator(gi, currentGroup, li, prevWidth, prevLength);
    }

    /**
     * Adds whole group lengths until it reaches the group holding the offset, then steps through
     * that group's lines and stops before the first line whose end passes the offset. Example:
     * with groups of length 50 and 30 and offset 60, the first group is skipped (prevLength 50);
     * in the second, lines of 5, 10 and 15 give 55, then 65 > 60, so next() returns the 10-length
     * line and prevLength is 55.
     */
    public BlockIterator seekLength(int length)
    {
        synchronized (this)
        {
            Group currentGroup = null;
            ListIterator<Group> gi = groups.listIterator();
            ListIterator<LayoutNode> li;
            int prevWidth = 0, prevLength = 0;

            while (gi.hasNext())
            {
                currentGroup = gi.next();
                // The !gi.hasNext() test stops at the last group without adding it, so an offset
                // at or past the total still walks that group's lines and ends at its end.
                if (currentGroup.length + prevLength > length || !gi.hasNext())
                {
                    break;
                }
                else
                {
                    prevLength += currentGroup.length;
                    prevWidth += currentGroup.width;
                }
            }
            li = currentGroup.lines.listIterator();

            while (li.hasNext())
            {
                LayoutNode line = li.next();
                int lineLength = line.getLength();
                if (lineLength + prevLength > length)
                {
                    // Steps back so the overshooting line is the one the next call to next()
                    // returns.
                    li.previous();
                    break;
                }
                prevLength += lineLength;
                // Width accumulates line heights here, the same way Group.width is built.
                prevWidth += line.getHeight();
            }
            return newIterator(gi, currentGroup, li, prevWidth, prevLength);
        }
    }

    /**
     * Same two-level walk as seekLength, but driven by summed heights against maxWidth, and it
     * leaves the iterator before the first line that would overflow. Example: with one group of
     * three 10-high lines and maxWidth 25, the group (30) overflows, the lines reach 20, the third
     * overflows, and next() returns it with width 20. When everything fits, the iterator stops
     * before the last line instead, so maxWidth 40 also gives 20.
     */
    public BlockIterator seekRange(int position, int maxWidth)
    {
        boolean allFit = true;
        synchronized (this)
        {
            Group currentGroup = null;
            int prevWidth, prevLength;
            ListIterator<Group> gi = groups.listIterator();
            ListIterator<LayoutNode> li;
            prevWidth = 0;
            prevLength = 0;

            while (gi.hasNext())
            {
                currentGroup = gi.next();
                if (currentGroup.width + prevWidth > maxWidth)
                {
                    allFit = false;
                    break;
                }
                else
                {
                    prevLength += currentGroup.length;
                    prevWidth += currentGroup.width;
                }
            }

            // When no group overflowed, the loop ran to the end and the last group's sums were
            // already added, so they are removed before its lines are walked one by one.
            if (allFit)
            {
                //we have overshot - correct for it by subtracting the last element
                prevLength -= currentGroup.length;
                prevWidth -= currentGroup.width;
            }
            li = currentGroup.lines.listIterator();
            // allFit is reused to track the line walk.
            allFit = true;
            LayoutNode line = null;
            int lineWidth = 0;
            while (li.hasNext())
            {
                line = li.next();
                lineWidth = line.getHeight();
                if (lineWidth + prevWidth > maxWidth)
                {
                    allFit = false;
                    break;
                }
                prevLength += line.getLength();
                prevWidth += lineWidth;
            }

            // All lines fit: the last line's sizes are backed off so the iterator points at it
            // rather than past the end.
            if (allFit && line != null)
            {
                // we have overshot - correct for it by subtracting the last element
                prevLength -= line.getLength();
                prevWidth -= lineWidth;
            }
            // Steps back over either the overflowing line or the last line; an empty group has
            // nothing to step over.
            if (line != null)
            {
                li.previous();
            }
            return newIterator(gi, currentGroup, li, prevWidth, prevLength);
        }
    }

    @Override
    public int getWidth()
    {
        synchronized (this)
        {
            // Computed lazily by walking every line through a fresh iterator. The nested locks
            // taken by seekLength and the iterator are on this same monitor, which is already
            // held.
            if (cachedWidth < 0)
            {
                computeCachedWidth();
            }
            return cachedWidth;
        }
    }

    /**
     * Caller holds the monitor; the result is the largest getWidth over all lines, or 0 when there
     * are none.
     */
    private void computeCachedWidth()
    {
        BlockIterator li = seekLength(0);
        cachedWidth = 0;
        while (li.hasNext())
        {
            LayoutNode layout = li.nextNode();
            int w = layout.getWidth();
            cachedWidth = Math.max(cachedWidth, w);
        }
    }

    @Override
    public int getHeight()
    {
        synchronized (this)
        {
            return totalHeight;
        }
    }

    @Override
    public int getLength()
    {
        synchronized (this)
        {
            return totalLength;
        }
    }

    @Override
    public int getDepth()
    {
        return 1;
    }

    /**
     * Recomputes each group's sums from its lines, validating every line first, and asserts that
     * they match the cached group and layout totals; a mismatch throws a JUnit assertion error.
     */
    @Override
    public void validate()
    {
        int totalWidth = 0;
        int totalLength = 0;
        for (Group g : groups)
        {
            int width = 0;
            int length = 0;
            for (LayoutNode l : g.lines)
            {
                l.validate();
                length += l.getLength();
                width += l.getHeight();
            }
            Assert.assertEquals(length, g.length);
            Assert.assertEquals(width, g.width);
            totalWidth += width;
            totalLength += length;
        }
        Assert.assertEquals(totalLength, this.totalLength);
        Assert.assertEquals(totalWidth, this.totalHeight);
    }

    /**
     * Empties each group's line list and then the group list itself, leaving no groups.
     */
    @Override
    protected void clear()
    {
        synchronized (this)
        {
            ListIterator<Group> gi = groups.listIterator();
            while (gi.hasNext())
            {
                gi.next().lines.clear();
            }
            groups.clear();
        }
    }

    /**
     * Cursor over the lines of all groups. The group iterator stays positioned just after
     * currentGroup, the line iterator moves inside it, and width and length hold the sums of all
     * lines before the cursor.
     */
    public class BlockIterator implements LayoutNodeIterator
    {
        /**
         * True after next() and false after previous(). It decides whether a replaced or resized
         * element lies before the cursor and so counts in the running sums.
         */
        protected boolean forward;

        /**
         * Start offset of the element last returned, or the seek position right after
         * construction. It is -1 after any edit, which makes getWidth and getLength throw until
         * the cursor moves.
         */
        protected int prevWidth = -1;

        protected int prevLength = -1;

        protected LayoutNode lastReturned = null;

        /**
         * Size of the element last returned by next(), which sits before the cursor and must come
         * off the running sums on remove or replace. It is zero after previous(), whose element is
         * already excluded from the sums.
         */
        protected int lastElementWidth = 0;

        protected int lastElementLength = 0;

        protected ListIterator<Group> groupIterator;

        protected Group currentGroup;

        protected ListIterator<LayoutNode> lineIterator;

        protected int length;

        protected int width;

        /**
         * Layout totals as this iterator last knew them. Edits through this iterator update both
         * the totals and this copy, so a mismatch means some other change.
         */
        protected int expectedHeight;

        protected int expectedLength;

        public BlockIterator(ListIterator<Group> gi, Group currentGroup, ListIterator<LayoutNode> lineIterator, int prevWidth, int prevLength)
        {
            // Taking the lock makes the snapshot of both totals consistent with each other.
            synchronized (BlockLayout.this)
            {
                groupIterator = gi;
                this.currentGroup = currentGroup;
                this.lineIterator = lineIterator;
                length = prevLength;
                width = prevWidth;
                this.prevLength = length;
                this.prevWidth = width;
                expectedHeight = BlockLayout.this.totalHeight;
                expectedLength = BlockLayout.this.totalLength;
            }
        }

        /**
         * Adds the line before the cursor and leaves the cursor after it, so the running sums
         * include it. Layout, group and expected totals all grow by its size, and the changed
         * totals make other iterators throw ConcurrentModificationException.
         */
        public void insert(LayoutNode e)
        {
            synchronized (BlockLayout.this)
            {
                // Splitting before the add keeps the new line out of a group that is already over
                // the limit.
                if (currentGroup.lines.size() > MAX_GROUP_SIZE)
                {
                    splitGroup();
                }
                Group g = currentGroup;
                lineIterator.add(e);
                int height = e.getHeight(), length = e.getLength();
                g.width += height;
                g.length += length;
                width += height;
                this.length += length;
                // The inserted line is neither the last returned element nor a start offset, so
                // getLength, getWidth, remove and replace need a move first.
                prevLength = -1;
                prevWidth = -1;
                lastReturned = null;
                totalHeight += height;
                // A stale cache stays stale and is recomputed in full later; a valid one can only
                // grow from an insert.
                if (cachedWidth >= 0)
                {
                    cachedWidth = Math.max(cachedWidth, e.getWidth());
                }
                totalLength += length;
                expectedHeight += height;
                expectedLength += length;
            }
        }

        /**
         * Builds a new group from the lines splitOff returns at the cursor. It recounts that
         * group's sums and subtracts them from the old group, so the layout totals are unchanged,
         * and the cursor continues at the start of the new group.
         */
        private void splitGroup()
        {
            Group newGroup = new Group();
            NodeList<LayoutNode> newLines = currentGroup.lines.splitOff(lineIterator);
            newGroup.lines = newLines;
            //reacquire the entire length/width of group
            recountGroup(newGroup);
            currentGroup.width -= newGroup.width;
            currentGroup.length -= newGroup.length;
            // The group iterator sits just after currentGroup, so add places the new group right
            // after it and leaves the cursor after the new group, the position the new
            // currentGroup needs.
            groupIterator.add(newGroup);
            currentGroup = newGroup;
            lineIterator = newLines.listIterator();
        }

        private void recountGroup(Group group)
        {
            ListIterator<LayoutNode> li = group.lines.listIterator();
            int length = 0, width = 0;
            while (li.hasNext())
            {
                LayoutNode line = li.next();
                width += line.getHeight();
                length += line.getLength();
            }
            group.width = width;
            group.length = length;
        }

        @Override
        public boolean hasNext()
        {
            synchronized (BlockLayout.this)
            {
                return groupIterator.hasNext() || lineIterator.hasNext();
            }
        }

        /**
         * Looks back one group without moving: previous() returns currentGroup, hasPrevious() asks
         * whether a group precedes it, and next() restores the position.
         */
        @Override
        public boolean hasPrevious()
        {
            synchronized (BlockLayout.this)
            {
                boolean result = lineIterator.hasPrevious();
                if (!result)
                {
                    groupIterator.previous();
                    result = groupIterator.hasPrevious();
                    groupIterator.next();

                }
                return result;
            }
        }

        @Override
        public LayoutNode next()
        {
            return nextNode();
        }

        /**
         * Saves the running sums before adding the line, so getLength and getWidth then report the
         * returned line's start; for example, after lines of 5 and 10, the third next() gives
         * prevLength 15. At the end of the last group, groupIterator.next() throws
         * NoSuchElementException.
         */
        public LayoutNode nextNode()
        {
            synchronized (BlockLayout.this)
            {
                // Crossing into the next group opens its lines from the start.
                if (!lineIterator.hasNext())
                {
                    currentGroup = groupIterator.next();
                    lineIterator = currentGroup.lines.listIterator();
                }
                prevLength = length;
                prevWidth = width;

                LayoutNode l = lineIterator.next();
                int il = l.getLength();
                int iw = l.getHeight();
                length += il;
                width += iw;
                lastElementLength = il;
                lastElementWidth = iw;
                lastReturned = l;
                forward = true;
                return l;
            }
        }

        @Override
        public LayoutNode previous()
        {
            return previousNode();
        }

        /**
         * Subtracts the returned line from the running sums, so they equal its start offset, which
         * also becomes prevLength and prevWidth.
         */
        public LayoutNode previousNode()
        {
            synchronized (BlockLayout.this)
            {
                // At the start of a group, the first previous() returns currentGroup and the
                // second returns the group before it. next() then returns that group again and
                // leaves the cursor just after it, the same position nextNode keeps.
                if (!lineIterator.hasPrevious())
                {
                    groupIterator.previous();
                    groupIterator.previous();
                    currentGroup = groupIterator.next();
                    lineIterator = currentGroup.lines.reverseIterator();
                }
                LayoutNode l = lineIterator.previous();
                width -= l.getHeight();
                length -= l.getLength();
                prevWidth = width;
                prevLength = length;
                // Zero because the line is already outside the running sums, so remove or replace
                // must not subtract it again.
                lastElementLength = 0;
                lastElementWidth = 0;
                lastReturned = l;
                forward = false;
                return l;
            }
        }

        @Override
        public int nextIndex()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public int previousIndex()
        {
            throw new UnsupportedOperationException();
        }

        /**
         * Removes the element last returned in either direction and takes its size off the group,
         * layout and expected totals. Only after next() does it also come off the running sums,
         * via lastElementWidth and lastElementLength. The removed line may have been the widest,
         * so cachedWidth is reset.
         */
        @Override
        public void remove()
        {
            synchronized (BlockLayout.this)
            {
                if (lastReturned == null)
                {
                    throw new IllegalStateException();
                }
                lineIterator.remove();
                width -= lastElementWidth;
                length -= lastElementLength;
                lastElementLength = 0;
                lastElementWidth = 0;
                prevLength = -1;
                prevWidth = -1;
                int il = lastReturned.getLength();
                currentGroup.length -= il;
                expectedLength -= il;
                totalLength -= il;
                int iw = lastReturned.getHeight();
                currentGroup.width -= iw;
                expectedHeight -= iw;
                totalHeight -= iw;
                cachedWidth = -1;
                lastReturned = null;
                // An emptied group is dropped unless it is the only one left.
                if (currentGroup.lines.size() == 0)
                {
                    if (groups.size() > 1)
                    {
                        groupIterator.remove();
                        // Prefers the start of the following group. When the removed group was the
                        // last, it moves to the end of the preceding group and calls next() so the
                        // group iterator stays after currentGroup.
                        if (groupIterator.hasNext())
                        {
                            currentGroup = groupIterator.next();
                            lineIterator = currentGroup.lines.listIterator();
                        }
                        else
                        {
                            currentGroup = groupIterator.previous();
                            lineIterator = currentGroup.lines.reverseIterator();
                            groupIterator.next();
                        }
                    }
                }
            }
        }

        /**
         * Swaps the element last returned and applies the size difference to the group and layout
         * totals; replacing a length-10 line with a length-14 one adds 4. After next(), the
         * running sums drop the old size and take the new one; after previous(), they exclude the
         * element and stay as they are.
         */
        public void replace(LayoutNode line)
        {
            synchronized (BlockLayout.this)
            {
                if (lastReturned == null)
                {
                    throw new IllegalStateException();
                }
                lineIterator.set(line);
                width -= lastElementWidth;
                length -= lastElementLength;
                if (forward)
                {
                    width += line.getHeight();
                    length += line.getLength();
                }
                lastElementLength = 0;
                lastElementWidth = 0;
                prevLength = -1;
                prevWidth = -1;
                int il = line.getLength() - lastReturned.getLength();
                currentGroup.length += il;
                expectedLength += il;
                totalLength += il;
                int iw = line.getHeight() - lastReturned.getHeight();
                currentGroup.width += iw;
                expectedHeight += iw;
                totalHeight += iw;
                cachedWidth = -1;
                lastReturned = null;
            }
        }

        @Override
        public void set(LayoutNode line)
        {
            replace(line);
        }

        @Override
        public void add(LayoutNode line)
        {
            insert(line);
        }

        /**
         * next() followed by previous() returns the element after the cursor and leaves the cursor
         * in place. The peeked line becomes the last returned element with forward false, and at
         * the end this throws like nextNode.
         */
        @Override
        public LayoutNode peek()
        {
            synchronized (BlockLayout.this)
            {
                nextNode();
                return previousNode();
            }
        }

        /**
         * Makes a fresh iterator with seekLength at the running length. With lines of 5 and 10 and
         * the cursor after the first, seekLength(5) stops before the second line, the same place;
         * the copy has no last returned element.
         */
        @Override
        public LayoutNodeIterator copy()
        {
            return seekLength(length);
        }

        /**
         * Checks the snapshot first, then returns the start of the element last returned, or the
         * seek position. It throws IllegalStateException after an edit until the next move.
         */
        @Override
        public int getLength()
        {
            checkExpectedLength();
            if (prevLength < 0)
            {
                throw new IllegalStateException();
            }
            return prevLength;
        }

        private void checkExpectedLength()
        {
            if (expectedLength != totalLength)
            {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public int getWidth()
        {
            checkExpectedHeight();
            if (prevWidth < 0)
            {
                throw new IllegalStateException();
            }
            return prevWidth;
        }

        private void checkExpectedHeight()
        {
            if (expectedHeight != totalHeight)
            {
                throw new ConcurrentModificationException();
            }
        }

        /**
         * Records that the element last returned changed height by delta; the caller has already
         * changed the line itself. Group and layout totals take the delta, but the running width
         * takes it only after next(), when the element lies before the cursor. A nonzero
         * clearCache invalidates cachedWidth.
         */
        @Override
        public void adjustSize(int clearCache, int delta)
        {
            synchronized (BlockLayout.this)
            {
                if (lastReturned == null)
                {
                    throw new IllegalStateException();
                }
                if (forward)
                {
                    width += delta;
                }
                lastElementLength = 0;
                lastElementWidth = 0;
                prevLength = -1;
                prevWidth = -1;
                currentGroup.width += delta;
                expectedHeight += delta;
                totalHeight += delta;
                if (clearCache != 0)
                {
                    cachedWidth = -1;
                }
                lastReturned = null;
            }
        }

        /**
         * Same bookkeeping for a length change; cachedWidth is untouched because no line width
         * changes.
         */
        @Override
        public void adjustLength(int delta)
        {
            synchronized (BlockLayout.this)
            {
                if (lastReturned == null)
                {
                    throw new IllegalStateException();
                }
                if (forward)
                {
                    length += delta;
                }
                lastElementLength = 0;
                lastElementWidth = 0;
                prevLength = -1;
                prevWidth = -1;
                currentGroup.length += delta;
                expectedLength += delta;
                totalLength += delta;
                lastReturned = null;
            }

        }
    }

    /**
     * getWidth may first run a full recompute of cachedWidth.
     */
    @Override
    public String toString()
    {
        StringBuilder ret = new StringBuilder();
        ret.append(getClass().getSimpleName()).append(" [Length = ").append(totalLength).append(',').append("Width = ")
                .append(getWidth()).append(',').append("Height = ").append(getHeight()).append(',').append("]");
        int i = 0;
        for (Group g : groups)
        {
            ret.append("\n\t").append(i).append("-");
            ret.append(g.toString());
            i++;
        }
        return ret.toString();
    }

}
