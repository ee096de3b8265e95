package com.lanrobex.office.powerpoint.view;

/**
 * A range within an integral line, represented by a start offset and a length.
 */
public final class IntRange {
    private int start;
    private int length;

    /**
     * Creates a new {@code IntRange} with a {@code start} and {@code length} of zero.
     */
    public IntRange() {

    }

    /**
     * Creates a new {@code IntRange} with the given {@code start} and {@code length}.
     */
    public IntRange(int start, int length) {
        this.start = start;
        this.length = length;
    }

    /**
     * Returns true if the index is located within the range.
     */
    public final boolean contains(int index) {
        // The end is exclusive, so a range of length zero contains no index.
        return start <= index && index < getEnd();
    }

    /**
     * Returns the lowest index included by the range.
     */
    public final int getStart() {
        return start;
    }

    /**
     * Returns one past the highest index included by the range.
     */
    public final int getEnd() {
        return start + length;
    }

    /**
     * Returns the length of the range.
     */
    public final int getLength() {
        return length;
    }

    /**
     * Extends this range to encompass the given {@code extendStart}, {@code extendLength} range,
     * and relocates the start to the minimal value.
     */
    public final void extend(int extendStart, int extendLength) {
        int newStart = Math.min(extendStart, start);
        int newEnd = Math.max(extendStart + extendLength, start + length);
        start = newStart;
        length = newEnd - newStart;
    }

    /**
     * Extends this range to encompass the given {@code range}.
     */
    public final void include(IntRange range) {
        extend(range.start, range.length);
    }

    /**
     * Sets the {@code start} and {@code length} of the range.
     */
    public final void set(int start, int length) {
        this.start = start;
        this.length = length;
    }

    /**
     * Copies the range from {@code src}.
     */
    public final void copyFrom(IntRange src) {
        start = src.start;
        length = src.length;
    }

    /**
     * Moves the range and keeps its length.
     */
    public void shift(int delta) {
        start = start + delta;
    }
}
