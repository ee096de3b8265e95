package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.word.model.Span;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Keeps a sorted list of spans; insertGap and addRange merge touching or overlapping spans, so
 * lookups can stop at the first span that starts past the position.
 */
public class RangeList {
    List<Span> ranges = new LinkedList<Span>();

    /**
     * Returns the range containing the given location. Otherwise returns the
     * nearer one of the ranges around the location, or the last range before
     * it when no range follows. Returns null when there are no ranges.
     */
    public Span findRange(int position) {
        // Tracks the last span starting at or before the position, used when the position falls in
        // a gap or past every span.
        Span lastSpan = null;
        for (Span span : ranges) {
            if (span.contains(position))
                return span;
            if (position >= span.getStart()) {
                lastSpan = span;
            } else {
                // Picks the span after the gap when it is strictly closer; on a tie the span
                // before wins. Example: spans 0-10 and 20-30, position 15 gives 15-10=5 vs
                // 20-15=5, so the earlier span is returned.
                if (lastSpan == null
                        || position - lastSpan.getEnd() > span.getStart()- position) {
                    return span;
                }
                return lastSpan;
            }
        }
        return lastSpan;
    }

    /**
     * Adjusts given position to applicable range.
     *
     * If the position is covered by one of the ranges, it is returned as is.
     * If it is before a range, the position just before that range's start is returned.
     * Otherwise Integer.MAX_VALUE is returned.
     */
    public int adjustPosition(int position) {
        for (Span span : ranges) {
            if (span.contains(position)) {
                return position;
            }
            if (position < span.getStart()) {
                // One before the next span's start, so the adjusted position stays outside that
                // span.
                return span.getStart()-1;
            }
        }
        // Also returned for an empty list or a position after every span.
        return Integer.MAX_VALUE;
    }

    /**
     * Inserts the new gap to the ranges.
     *
     * @param position
     *            position of the gap start
     * @param length
     *            length of the gap
     */
    public void insertGap(int position, int length) {
        ListIterator<Span> it = ranges.listIterator();
        // Stops with the cursor just past the first span ending after the position, or at the end
        // of the list.
        while (it.hasNext() && it.next().getEnd() <= position) {
        }
        // No previous element means the list is empty, so the gap becomes the only span.
        if (it.hasPrevious()) {
            Span span = it.previous();
            if (position >= span.getStart()) {
                // A gap inside a span grows that span by the gap length instead of splitting it.
                span.include(position, span.getEnd() + length - position);
            } else {
                it.add(new Span(position, length));
                span = it.previous();
            }
            // Folds earlier spans that now touch or overlap the merged span into it, removing them
            // from the list.
            while (it.hasPrevious()) {
                Span sp = it.previous();
                if (sp.getEnd() < span.getStart()) {
                    it.next();
                    break;
                }
                span.include(sp);
                it.remove();
            }

            // Steps back over the merged span so the following loop sees only later spans.
            it.next();
            while (it.hasNext()) {
                Span sp = it.next();
                // Later spans move right by the gap length before the overlap test, since the gap
                // pushes them along.
                sp.shift(length);
                if (sp.getStart() > span.getEnd())
                    break;
                span.include(sp);
                it.remove();
            }
            // Spans after the first non-overlapping one need only the shift.
            while (it.hasNext()) {
                it.next().shift(length);
            }
        } else {
            it.add(new Span(position, length));
        }
    }

    /**
     * Adds the range to the list of ranges.
     *
     * It tries to join the range to succeeding ranges when possible.
     *
     * @param position
     *            position of the range start
     * @param length
     *            length of the range
     */
    public void addRange(int position, int length) {
        ListIterator<Span> it = ranges.listIterator();
        while (it.hasNext() && it.next().getEnd() <= position) {
        }
        if (it.hasPrevious()) {
            Span span = it.previous();
            // Joins into the found span when the new range reaches up to its start, touching
            // included.
            if (position + length >= span.getStart()) {
                span.include(position, length);
            } else {
                it.add(new Span(position, length));
                span = it.previous();
            }
            while (it.hasPrevious()) {
                Span sp = it.previous();
                if (sp.getEnd() < span.getStart()) {
                    it.next();
                    break;
                }
                span.include(sp);
                it.remove();
            }

            it.next();
            // Unlike insertGap this loop does not stop at the first span past the merged end, so
            // it checks every remaining span.
            while (it.hasNext()) {
                Span sp = it.next();
                if (sp.getStart() <= span.getEnd()) {
                    span.include(sp);
                    it.remove();
                }
            }
        } else {
            it.add(new Span(position, length));
        }
    }

    /**
     * Finds closest free (unoccupied) range at the given position.
     *
     * Free space exists between the starts and ends of the used ranges.
     * If the given position is inside a used range and 'span' is given,
     * 'span' is set to that range and false is returned. Otherwise returns
     * true and fills 'span' (when given) with the found free range.
     * When the given position is after the end of the last used range the
     * returned free range has length of -1.
     */
    public boolean findGap(int position, Span span) {
        // Free space before the first span is taken to start at 0.
        int prevEnd = 0;
        for (Span sp : ranges) {
            // The used-range result is reported only when a span object is given; with null, a
            // covered position falls through to the gap search.
            if (sp.contains(position) && span != null) {
                span.set(sp);
                return false;
            }
            if (position >= sp.getStart()) {
                prevEnd = sp.getEnd();
            } else {
                if (span != null) {
                    span.set(prevEnd, sp.getStart() - prevEnd);
                }
                return true;
            }
        }
        if (span != null) {
            // A length of -1 marks free space open to the end.
            span.set(prevEnd, -1);
        }
        return true;
    }

    /**
     * Use this method to determine whether a region is available for the
     * element at the given position.
     * @param position position in layout space
     * @param length amount of space to fit the element
     * @return whether the element would fit in the given position
     */
    public boolean isFree(int position, int length) {
        for (Span span : ranges) {
            // Half-open overlap test: the element's [position, position+length) against the span's
            // [start, end).
            if (span.getStart() < position + length && position < span.getEnd()) {
                return false;
            }
            // Spans are sorted, so once one starts past the element's end no later span can
            // overlap it.
            if (position + length < span.getStart()) {
                return true;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        Iterator<Span> it = ranges.iterator();
        int index = 0;
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName()).append(" childs[");
        while (it.hasNext()) {
            Span span = it.next();
            sb.append(index).append("-(");
            sb.append(span).append(")");
            index++;
        }
        return sb.toString();
    }

    /**
     * Removes specified range from list.
     *
     * @param position position in layout space
     * @param length size of the region
     */
    public void removeRange(int position, int length) {
        ListIterator<Span> it = ranges.listIterator();
        while (it.hasNext()) {
            Span span = it.next();
            // A span touching the removed region at either edge is still handled below.
            if (position + length < span.getStart() || span.getEnd() < position) {
                continue;
            }
            if (position > span.getStart()) {
                if (span.getEnd() <= position + length) {
                    int pos = span.getStart();
                    span.set(pos, position - pos);
                    continue;
                } else { // break range in 2 parts
                    int pos = span.getStart();
                    int secondStart = position + length;
                    int secondLen = span.getEnd() - secondStart;
                    span.set(pos, position - pos);
                    it.add(new Span(secondStart, secondLen));
                }
            } else {
                if (span.getEnd() <= position + length) {
                    it.remove();
                    continue;
                } else {
                    // Trims the front of the span; position is changed here only because the loop
                    // ends right after.
                    position += length;
                    span.set(position, span.getEnd() - position);
                }
            }
            // Only the remove and shrink-head cases continue, so the range may cover several spans
            // only while they end inside it.
            break;
        }
    }
}
