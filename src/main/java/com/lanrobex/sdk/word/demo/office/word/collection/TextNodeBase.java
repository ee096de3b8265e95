package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.collect.ArrayUtils;
import com.lanrobex.sdk.word.demo.office.word.layout.TextElement;

import java.io.Serializable;

/**
 * Base class for TextTree and TextNode. Implements an abstract array of variable-size objects. Used as
 * a building block for the three-level TextTree structure.
 */
public abstract class TextNodeBase implements TextElement, Serializable {
    private static final long SERIAL_ID = 2514352320551658240L;

    /**
     * ends[i] is the total length of pieces 1..i, so ends[i] - ends[i-1] is the length of piece i;
     * slot 0 holds a 0 end and no piece, which lets every lookup read ends[i-1] without a bounds
     * check.
     */
    int[] ends;
    TextElement[] pieces;
    int count;

    protected abstract int initialCapacity();
    protected abstract int maxCapacity();
    protected abstract TextElement[] newPieceArray(int n);

    public TextNodeBase() {
        // allocate initial arrays
        ends = new int[initialCapacity()];
        pieces = newPieceArray(initialCapacity());
        // set initial state
        ends[0] = 0; pieces[0] = null; count = 1;
    }

    /** append a piece to the end of the structure, assuming we have enough capacity */
    protected void appendUnchecked(TextElement piece) {
        // Needs a free slot; callers must run ensureCapacity or reserve first, or this throws
        // ArrayIndexOutOfBoundsException.
        ends[count] = ends[count-1] + piece.length(); pieces[count] = piece; count++;
    }

    protected void append(TextElement piece) {
        ensureCapacity(); appendUnchecked(piece);
    }

    protected int appendAll(TextElement pieces[]) {
        return appendRange(pieces, 0, pieces.length);
    }

    protected int appendAllFrom(TextElement pieces[], int start) {
        return appendRange(pieces, start, pieces.length - start);
    }

    protected int appendRange(TextElement pieces[], int start, int count) {
        // Appends at most up to maxCapacity; the return value tells the caller how many pieces
        // were taken, and the rest are left for it to place elsewhere.
        int appendCnt = Math.min(remainingCapacity(), count);
        // ensure capacity for all pieces
        while (appendCnt > freeSlots()) expand();
        // simply copy all
        for (int i = start; i < start + appendCnt; i++) {
            TextElement piece = pieces[i];
            this.ends[this.count] = this.ends[this.count - 1] + piece.length();
            this.pieces[this.count] = piece;
            this.count++;
        }
        return appendCnt;
    }

    public void checkInvariants() {
        // Only runs the checks when slot 0 holds its sentinel; invalid states are printed, not
        // thrown.
        if (pieces[0] == null && ends[0] == 0) {
            // main array
            int i = 1; while (i < count && ends[i] > ends[i - 1] && pieces[i] != null) i++;
            if (i == count) {
                // rest of the array
                int j = count; while (j < pieces.length && ends[j] == 0 && pieces[j] == null) j++;
                if (j != pieces.length) System.out.println("Invalid TextNodeBase");
            } else
                if (i != pieces.length) System.out.println("Invalid TextNodeBase");
        }
    }

    private void resize(int newSize) {
        int ends2[] = new int[newSize];
        TextElement pieces2[] = newPieceArray(newSize);
        // Only the first count slots are copied; the new slots past count stay 0 and null, as
        // checkInvariants expects.
        System.arraycopy(ends, 0, ends2, 0, count);
        System.arraycopy(pieces, 0, pieces2, 0, count);
        ends = ends2;
        pieces = pieces2;
    }

    /**
     * Finds a piece based on offset.
     * Returns the piece containing 'offset'.
     */
    protected TextElement pieceAt(int offset) {
        return pieces[findIndex(offset)];
    }

    /**
     * Finds the idx of the piece containing the given offset. If the offset is the end of
     * some piece, the index of the next piece is returned.
     * Returns -1 if the offset is negative or beyond ends[count-1].
     */
    protected int findIndex(int offset) {
        // An offset equal to the total length is accepted; findIndex then returns count, which is
        // past the last used slot.
        if ((offset < 0) || (offset > ends[count-1])) return -1;
        int i = ArrayUtils.binarySearch(ends, offset, 0, count);
        // Ends are exclusive, so an offset on a boundary belongs to the next piece; with ends
        // {0,5,9}, offset 5 gives index 2.
        if (ends[i] == offset) i++;
        return i;
    }

    /** return the number of unused slots in the arrays */
    protected int freeSlots() {
        return ends.length - count;
    }

    /** return the remaining capacity of our storage */
    public int remainingCapacity() {
        return maxCapacity() - count;
    }

    /** returns the node at the given index */
    protected TextElement pieceAtIndex(int idx) {
        return pieces[idx];
    }

    /** return the total length of the nodes stored in this node */
    @Override
    public int length() {
        return ends[count - 1];
    }

    /** expand the backing store */
    protected void expand() {
        resize(ends.length + initialCapacity());
    }

    /** ensure we have some free slots */
    protected void ensureCapacity() {
        if (count == ends.length) expand();
    }

    /** reserve storage for at least cnt elements */
    protected void reserve(int cnt) {
        // Requests above maxCapacity, or not above count, leave the arrays unchanged.
        if (cnt <= maxCapacity() && count < cnt) {
          int unit = initialCapacity();
          // Rounds up to a multiple of initialCapacity: with unit 64, cnt 65 gives 128.
          int newSize = unit * ((cnt + unit - 1) / unit);
          // allocate new arrays of requested size
          resize(newSize);
        }
    }

    /**
     * Shift all ends after (including) pieceIdx by delta.
     */
    protected void shiftEnds(int pieceIdx, int delta) {
        for (int i = pieceIdx; i < count; i++) ends[i] += delta;
    }

    public boolean isFull() {
        return count == maxCapacity();
    }

    /** drop the last element by decrementing the count field */
    protected void removeLast() {
        // Slot 0 is the sentinel and is never removed.
        if (count > 1) {
            count--;
            ends[count] = 0; pieces[count] = null;
        }
    }

    /**
     * Starting at idx, shift elements back by a certain count, and decrease the end of
     * each of them by the gapLen.
     */
    protected void compact(int indx, int count, int gapLen) {
        // check bounds
        if (indx < 0 || indx - count < 0) return;
        // shift
        while (indx < this.count) {
            // Moves each element count slots toward the front; an end that would go negative is
            // not written, and then indx does not advance.
            pieces[indx - count] = pieces[indx];
            if ((ends[indx] - gapLen) >= 0)
              ends[indx - count] = ends[indx++] - gapLen;
        }
        // fill the gap
        for (int i = this.count - count; i < this.count; i++) {
            pieces[i] = null;
            ends[i] = 0;
        }
    }

    /**
     * Insert room for (count) pieces at idx by moving the pieces from idx on (count) slots
     * towards the end, adding gapLen to the end of each moved piece.
     */
    protected void insertGap(int indx, int count, int gapLen) {
        // check capacity
        if (freeSlots() < count) return;
        // now push
        int src = this.count - 1, target = src + count;
        // Walks from the back so no element is overwritten before it is moved; slots
        // indx..indx+count-1 keep their old values for the caller to fill.
        while (src >= indx) {
            this.ends[target] = this.ends[src] + gapLen;
            this.pieces[target] = this.pieces[src];
            src--; target--;
        }
    }
}
