/*
 * Stores text as a piece table: the characters live in the store's buffers, and the document is a
 * two-level tree whose slots hold TextRope objects, each holding TextSlice pieces, with cumulative
 * end offsets kept at both levels. ends[i - 1] is where rope i starts, and slot 0 is never a real
 * rope or piece. Appends go to the primary buffer and inserts to the secondary one. Inserts return
 * a PendingEdit and deletions return a TextTreeEdit that keeps the removed pieces for undo.
 * TextView2 reads a range as a CharSequence by walking the pieces.
 */
package com.lanrobex.office.powerpoint.io2;

import android.text.GetChars;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.command.Command;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class TextTree extends TextNodeBase implements EditableText {
    /**
     * Upper bound on the characters in one TextSlice; append, toPieces and insertAt cut or grow
     * pieces to stay within it. For example, 1200 new characters become pieces of 512, 512 and
     * 176.
     */
    private static final int MAX_PIECE_LENGTH = 512;

    /**
     * Delegating to resize makes the base class hold a TextRope array, which the (TextRope) casts
     * on nodes throughout this class rely on.
     */
    @Override
    protected Lengthed[] allocateNodes(int num) {
        return resize(num);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("-----TextTree------\n");
        // Both loops start at 1 to skip the reserved slot 0 of the tree and of each rope; each
        // line shows a cumulative end offset.
        for (int i = 1; i < count; ++i) {
            TextRope rope = (TextRope)nodes[i];
            builder.append("TextNode " + i + " " + ends[i] + "\n");
            for (int j = 1; j < rope.count; ++j) {
                TextSlice piece = rope.nodes[j];
                builder.append("TextPiece " + j + " " + rope.ends[j] + " "
                    + piece.substring(0, piece.length) + "\n");
            }
        }
        return builder.toString();
    }

    // 0 is a reserved slot so that findNodeIndex() can always return a valid
    // non-zero index
    private static final int INITIAL_NODES = 2;
    
    private static final long serialVersionUID6 = -941767502102427885L;

    /**
     * Holds the primary buffer that append writes to and the secondary buffer that insertAt and
     * toPieces write to; every TextSlice refers to a range in one of them.
     */
    protected TextContainer store;

    public TextTree(String text, boolean isUnicode) throws IOException {
        store = new TextContainer(text, isUnicode);
        // Adds one empty rope, so length2, append and appendPiece always have a last rope to work
        // on.
        addNode(newNode());
    }
        
    @Override
    protected int getMinNodes() {
        return INITIAL_NODES;
    }

    /**
     * Returns a fresh, empty array of the requested size; nothing is copied into it here.
     */
    protected TextRope[] resize(int size) {
        Preconditions.checkArgument(size <= getMaxNodes());
        return new TextRope[size];
    }
    
    @Override
    protected int getMaxNodes() {
        return Integer.MAX_VALUE;
    }

    /**
     * Read-only view of a range of the tree that copies nothing. It keeps a cursor (position,
     * rope, piece and offset in piece), so reading in order costs one step per character and only
     * a jump to another index searches the tree again.
     */
    private class TextView2 implements GetChars {
        int start;
        int length;
        TextSlice piece;

        // position within view
        int position;

        // offset of position in piece
        int offsetInPiece;

        // index of the piece within its rope
        int nodeIndex;

        // index of the rope within the tree
        int pieceIndex;

        public TextView2(int start, int length) {
            // start may equal length2(), so a zero-length view can begin at the end of the
            // text.
            Preconditions.checkPositionIndex(start, length2());
            Preconditions.checkArgument(length >= 0);
            Preconditions.checkArgument(start + length <= length2());
            this.start = start;
            this.length = Math.min(length, length2() - start);
            // An empty view never places its cursor; charAt then rejects every index and getChars
            // copies nothing.
            if (this.length > 0)
                seekTo(0);
        }

        /**
         * Finds the rope that holds the absolute offset start + position, then the piece inside
         * that rope using the offset relative to the rope's start. For example, with tree ends [0,
         * 600, 1000], piece ends [0, 200, 400] in rope 2, start 100 and position 750: the absolute
         * offset is 850, so rope 2, relative offset 250, piece 2, and offsetInPiece = 100 - 600 -
         * 200 + 750 = 50.
         */
        private void seekTo(int position) {
            this.position = position;
            pieceIndex  = findNodeIndex(start + position);
            TextRope rope = (TextRope) nodes[pieceIndex];
            nodeIndex = rope.findNodeIndex(start + position
                    - ends[pieceIndex - 1]);
            piece = rope.nodes[nodeIndex];
            offsetInPiece = start - ends[pieceIndex - 1]
                    - rope.ends[nodeIndex - 1] + position;
        }

        /**
         * Moves to slot 1, the first piece of the next rope; it fails if the current rope is the
         * last one.
         */
        private void nextPiece() {
            Preconditions.checkState(pieceIndex + 1 < count);
            ++pieceIndex;
            nodeIndex = 1;
            offsetInPiece = 0;
            piece = ((TextRope) nodes[pieceIndex]).nodes[nodeIndex];
        }

        /**
         * Steps only while the view has characters left, so reading the view's last character
         * never moves past the final piece of the text. Past a rope's last piece it continues in
         * the next rope.
         */
        private void advance() {
            if (position < length) {
                ++nodeIndex;
                offsetInPiece = 0;
                if (nodeIndex != ((TextRope) nodes[pieceIndex]).count) {
                    piece = ((TextRope) nodes[pieceIndex]).
                                nodes[nodeIndex];
                } else {
                    nextPiece();
                }
            }
        }

        @Override
        public int length() {
            return length;
        }

        @Override
        public char charAt(int index) {
            Preconditions.checkElementIndex(index, length);
            // Any index other than the cursor's costs a new search; reading in order does not.
            if (position != index)
                seekTo(index);
            TextSlice tmp = piece;
            char cc = tmp.charAt(offsetInPiece);
            ++offsetInPiece;
            ++position;
            // Once the piece is used up, the cursor moves on so that the next read starts at
            // offset 0 of the following piece.
            if (offsetInPiece == tmp.length2()) {
                advance();
            }
            return cc;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            Preconditions.checkPositionIndexes(start, end, length);
            // The new view's start is absolute in the tree, so this view's own start is added.
            return new TextView2(this.start + start, end - start);
        }

        @Override
        public void getChars(int start, int end, char[] buf, int off) {
            // Copies piece by piece, each chunk bounded by what is left of the request and of the
            // current piece. For example, at offset 500 of a 512-character piece, a request for 20
            // characters copies 12, advances, then copies 8 from the next piece.
            Preconditions.checkArgument(buf.length - off >= end - start);
            Preconditions.checkPositionIndexes(start, end, length);
            if (position != start)
                seekTo(start);
            while (start < end) {
                int count = Math.min(end - start,
                        piece.length - offsetInPiece);
                piece.copyChars(offsetInPiece, offsetInPiece + count, buf, off);
                offsetInPiece += count;
                position += count;
                start += count;
                off += count;
                if (offsetInPiece == piece.length2()) {
                    advance();
                }
            }
        }

        @Override
        public String toString() {
            // Always rereads from position 0 and leaves the cursor at the view's end, so a later
            // charAt searches again.
            StringBuilder sb = new StringBuilder(length);
            if (position != 0)
                seekTo(0);
            while (position < length) {
                TextSlice tmp = piece;
                int count = Math.min(tmp.length2() - offsetInPiece, 
                        length - position);
                sb.append(tmp.substring(offsetInPiece, offsetInPiece + count));
                offsetInPiece += count;
                position += count;
                if (offsetInPiece == tmp.length2()) {
                    advance();
                }
            }
            return sb.toString();
        }
    }

    @Override
    public CharSequence subSequence2(int start, int length) {
        return new TextView2(start, length);
    }

    @Override
    public void append(CharSequence seq) {
        Preconditions.checkArgument(seq.length() != 0);
        TextBuffer buffer = store.getPrimary();
        int position = buffer.length2();
        buffer.append(seq);
        int totalLength = seq.length();
        int amount = 0;
        TextSlice piece = lastPiece();
        // Only a piece that ends where the primary buffer ended can grow over the new text.
        if (piece != null && piece.buffer == buffer
                && piece.offset + piece.length2() == position) {
            amount = Math.min(MAX_PIECE_LENGTH - piece.length2(), totalLength);
            // The piece, its rope's total and the tree's last end change together under the tree's
            // lock, the same lock length2 and appendPiece take.
            synchronized(this) {
                piece.extend(amount);
                ((TextRope) nodes[count-1]).extendTotal(amount);
                ends[count-1] += amount;
            }
            position += amount;
        }
        while (amount < totalLength) {
            int pieceLength = Math.min(MAX_PIECE_LENGTH, totalLength - amount);
            piece = new TextSlice(buffer, position, pieceLength);
            position += pieceLength;
            amount += pieceLength;
            appendPiece(piece);
        }
    }

    @Override
    public Command replaceRange(int offset, int length, Command cmd) {
        TextTreeEdit edit;
        if (cmd == null || !(cmd instanceof TextTreeEdit)) {
            edit = createRangeEdit(offset, length);
        } else {
            edit = (TextTreeEdit) cmd;
            Preconditions.checkState(edit.endsAt(offset, length));
            edit.merge(createRangeEdit(offset, length));
        }
        return edit;
    }

    protected void insertNodes(int totalStart, int totalLength, int length,
            Vector<TextSlice> pieces) {
        Preconditions.checkArgument(pieces.size() > 0);
        TextSlice[] splice = new TextSlice[pieces.size()];
        pieces.toArray(splice);
        if (totalLength <= 0) {
            insertPieces(totalStart, length, splice);
        } else {
            replacePieces(totalStart, totalLength, length, splice);
        }
    }

    @Override
    public int length2() {
        synchronized(this) {
            return ends[count - 1];
        }
    }

    /**
     * Inserts the pieces at start and returns a pending edit that covers
     * the inserted range.
     */
    protected Command newEdit(int start, int length, TextSlice[] pieces) {
        PendingEdit edit = new PendingEdit(this, start, length);
        insertPieces(start, length, pieces);
        return edit;
    }

    @Override
    public Command insertAt(int offset, CharSequence seq, Command cmd) {
        Preconditions.checkArgument(seq.length() != 0);
        Command result;
        if (cmd == null || !(cmd instanceof PendingEdit)) {
            TextSlice[] pieces = toPieces(seq);
            result = newEdit(offset, seq.length(), pieces);
        } else {
            PendingEdit edit = (PendingEdit) cmd;
            result = edit;
            Preconditions.checkState(edit.endsAt(offset));
            TextBuffer buffer = store.getSecondary();
            int pieceOffset = buffer.length2();
            buffer.append(seq);
            // Extend the previous piece if the text fits, else insert a new one.
            TextSlice piece = getPiece(offset - 1);
            int totalLength = piece.length2() + seq.length();
            if (totalLength <= MAX_PIECE_LENGTH) {
                extendPiece(offset, seq.length(), edit);
            } else {
                // A continued insert longer than MAX_PIECE_LENGTH makes this check throw.
                Preconditions.checkState(seq.length() <= MAX_PIECE_LENGTH);
                piece = new TextSlice(buffer, pieceOffset, seq.length());
                insertPiece(offset, piece, edit);
            }
        }
        return result;
    }

    /**
     * Used by TextTreeEdit.redo; it removes the range without collecting its pieces.
     */
    protected void deleteRange(int start, int length) {
        Preconditions.checkArgument(start >= 0);
        Preconditions.checkState(start + length <= length2());
        int nodeIndex = findNodeIndex(start);
        removeRange2(start, nodeIndex, length);
    }

    /**
     * Collects, in order, every piece overlapping start to start + length, beginning with the
     * piece that contains start, then removes the range and returns the collected pieces as a
     * TextTreeEdit.
     */
    protected TextTreeEdit createRangeEdit(int start, int length) {
        Preconditions.checkArgument(start >= 0);
        Preconditions.checkArgument(start + length <= length2());
        Preconditions.checkArgument(length > 0);
        int nodeIndex = findNodeIndex(start);
        TextRope rope = (TextRope) nodes[nodeIndex];
        // A full rope is split first; start may then belong to the second half, which the next
        // check picks.
        if (rope.isFull()) {
            splitNode(nodeIndex);
            if (start >= ends[nodeIndex])
                ++nodeIndex;
            rope = (TextRope) nodes[nodeIndex];
        }
        TextTreeEdit edit = new TextTreeEdit(this, start, length);
        // totalLength is the offset where the first affected piece starts.
        int totalLength = getPieceOffset(nodeIndex, start);
        edit.setStart(totalLength);
        int pieceIndex = rope.findNodeIndex(start - ends[nodeIndex - 1]);
        TextSlice piece = rope.nodes[pieceIndex];
        edit.addPieces(piece);
        // Characters of the range not covered by the first piece. For example, with the first
        // piece spanning 90 to 100, start 95 and length 30: 30 + 95 - 90 - 10 = 25, so more pieces
        // are added until 25 more characters are covered.
        int remaining = length + start - totalLength - piece.length2();
        int ropeIndex = nodeIndex;
        while (remaining > 0) {
            ++pieceIndex;
            // After a rope's last piece the walk continues at slot 1 of the next rope.
            if (pieceIndex >= rope.count) {
                pieceIndex = 1;
                ++ropeIndex;
                Preconditions.checkState(ropeIndex < count);
                rope = (TextRope) nodes[ropeIndex];
            }
            piece = rope.nodes[pieceIndex];
            edit.addPieces(piece);
            remaining -= piece.length2();
        }
        removeRange2(start, nodeIndex, length);
        return edit;
    }

    /**
     * Uses the rope that holds the character just before pieceStart, so an insert at a rope's end
     * joins that rope; an insert at 0 uses rope 1. If the rope lacks room, it is rebuilt from the
     * pieces before the insert point, the new pieces and the pieces after it, possibly as several
     * ropes; otherwise the pieces go in place and the tree's later offsets move by pieceLength.
     */
    protected void insertPieces(int pieceStart, int pieceLength,
            TextSlice[] pieces) {
        int ropeIndex;
        if (pieceStart != 0)
            ropeIndex = findNodeIndex(pieceStart - 1);
        else
            ropeIndex = 1;
        TextRope rope = (TextRope) nodes[ropeIndex];
        int insertPoint = pieceStart - ends[ropeIndex - 1];
        if (rope.freeCapacity() <= pieces.length) {
            spliceNodes(ropeIndex, 1, buildNodes(rope.prefix(insertPoint),
                    pieces, rope.suffix(insertPoint)), pieceLength);
        } else {
            rope.insertNodes(insertPoint, pieceLength, pieces);
            shiftOffsets(ropeIndex, pieceLength);
        }
    }

    /**
     * The head rope holds the range's first character and the tail rope its last; both are
     * rebuilt, together with any ropes between them, from the head's part before the range, the
     * new pieces and the tail's part after it, and the text grows by length.
     */
    protected void replacePieces(int totalStart, int totalLength,
            int length, TextSlice[] pieces) {
        int headIndex = findNodeIndex(totalStart);
        TextRope head = (TextRope) nodes[headIndex];
        int start = totalStart - ends[headIndex - 1];
        int tailIndex = findNodeIndex(totalStart + totalLength - 1);
        TextRope tail = (TextRope) nodes[tailIndex];
        int end = totalStart + totalLength - ends[tailIndex - 1];
        spliceNodes(headIndex, tailIndex - headIndex + 1, buildNodes(
                head.prefix(start), pieces, tail.suffix(end)), length);
    }

    public void write(DataOutputStream stream, String encoding) {
    }

    /**
     * Returns the piece that holds offset, searching the rope with the offset relative to the
     * rope's start.
     */
    protected TextSlice getPiece(int offset) {
        int ropeIndex = findNodeIndex(offset);
        TextRope rope = (TextRope) nodes[ropeIndex];
        return rope.nodeAtOffset(offset - ends[ropeIndex - 1]);
    }

    private TextSlice lastPiece() {
        TextSlice piece;
        // Returns null when there are no ropes or the last rope holds only its sentinel slot,
        // as it does after construction.
        if (count == 0) {
            piece = null;
        } else {
            TextRope rope = (TextRope) nodes[count - 1];
            if (rope.count <= 1)
                piece = null;
            else
                piece = rope.nodes[rope.count - 1];
        }
        return piece;
    }

    @Override
    public void validate() {
        super.validate();
        for (int i = 1; i < count; ++i)
            ((TextRope) nodes[i]).validate();
    }

    protected TextRope newNode() {
        return new TextRope();
    }

    /**
     * Puts pieces index to end into the last rope of the list and adds a new rope after each
     * chunk; addRange reports how many pieces it took, and the loop resumes from there.
     */
    private void fillNodes(Vector<TextRope> ropes, TextSlice[] pieces,
            int index, int end, int groupSize) {
        TextRope rope = ropes.lastElement();
        for (int i = index; i < end;) {
            int added = rope.addRange(pieces, i, Math.min(end - i, groupSize));
            i += added;
            rope = new TextRope();
            ropes.add(rope);
        }
    }

    /**
     * Moves every rope at index and after up one slot, puts the two halves at index and index + 1,
     * and sets the first half's end; the second half keeps the old end. For example, if rope 2
     * spans 600 to 1000 and its halves hold 250 and 150, ends[2] becomes 850 and ends[3] stays
     * 1000.
     */
    private void splitNode(int index) {
        TextRope node = (TextRope) nodes[index];
        Preconditions.checkState(node.isFull());
        growIfFull();
        TextRope[] result = node.split();
        for (int i = count - 1; i >= index; --i) {
            ends[i + 1] = ends[i];
            nodes[i + 1] = nodes[i];
        }
        nodes[index] = result[0];
        nodes[index + 1] = result[1];
        ends[index] = ends[index - 1] + result[0].length2();
        ++count;
    }

    /**
     * Walks the ropes from ropeIndex, taking from each the part of the range it holds. Ropes
     * covered entirely are only counted and then removed in one step; only ropes that are cut
     * partly are edited. Only the first rope visited may need to grow for a partial delete, which
     * the check enforces.
     */
    private void removeRange2(int start, int ropeIndex, int length) {
        int totalLength = length;
        int position = start;
        int fullRopes = 0;
        int ropeNo = ropeIndex;
        while (totalLength > 0) {
            int rstart = position - ends[ropeNo - 1];
            int clength = Math.min(ends[ropeNo] - position, totalLength);
            if (clength == ends[ropeNo] - ends[ropeNo - 1])
                ++fullRopes;
            else {
                if (((TextRope) nodes[ropeNo]).freeSlots() < 1) {
                    Preconditions.checkState(ropeNo == ropeIndex);
                    ((TextRope) nodes[ropeNo]).grow();
                }
                ((TextRope) nodes[ropeNo]).deleteRange(rstart, clength);
            }
            position += clength;
            totalLength -= clength;
            ++ropeNo;
        }
        // If we break a node in the middle we need to adjust it the number of
        // entries to account for removed range.
        if (ends[ropeIndex - 1] != start
            && start + length >= ends[ropeIndex]) {
            // For example, if rope 1 spans 0 to 600 and 500 to 700 is deleted, ends[1] becomes 500
            // and later adjustments start at the next rope.
            ends[ropeIndex] = start;
            ++ropeIndex;
        }
        // With no whole rope dropped, only the later end offsets move back by length; otherwise
        // the dropped ropes leave the arrays and count shrinks by that many.
        if (fullRopes <= 0)
            shiftOffsets(ropeIndex, -length);
        else {
            removeRange(ropeIndex + fullRopes, fullRopes, length);
            count -= fullRopes;
        }
    }

    // find offset to left of the piece containing targetOffset
    // (returned offset is total length of prior pieces)
    private int getPieceOffset(int index, int targetOffset) {
        // For example, if rope 2 starts at 600 with piece ends [0, 200, 400], target 850 lies in
        // piece 2 and the result is 200 + 600 = 800.
        Preconditions.checkArgument(targetOffset >= ends[index - 1]
            && targetOffset < ends[index]);
        Preconditions.checkElementIndex(index, count);
        TextRope rope = (TextRope) nodes[index];
        int totalStart = ends[index - 1];
        int pieceNo = rope.findNodeIndex(targetOffset - totalStart);
        return rope.ends[pieceNo - 1] + totalStart;
    }

    /**
     * Counts the pieces to place (the count - 1 leaves out each rope's slot 0) and spreads them
     * evenly over the fewest ropes that can hold them, each rope taking at most getMaxNodes() - 1
     * pieces. For example, if getMaxNodes() returned 8 and there were 20 pieces: groups = (20 + 6)
     * / 7 = 3 and groupSize = (20 + 2) / 3 = 7.
     */
    private Vector<TextRope> buildNodes(TextRope prefix, TextSlice[] pieces,
            TextRope suffix) {
        Vector<TextRope> result = new Vector<TextRope>();
        TextRope rope = new TextRope();
        result.add(rope);
        int length = pieces.length;
        if (prefix != null)
            length += prefix.count - 1;
        if (suffix != null)
            length += suffix.count - 1;
        Preconditions.checkState(length > 0);
        int groupSize = rope.getMaxNodes();
        int groups = (length + groupSize - 2) / (groupSize - 1);
        groupSize = (length + groups - 1) / groups;
        if (prefix != null)
            fillNodes(result, prefix.nodes, 1, prefix.count,
                    groupSize);
        fillNodes(result, pieces, 0, pieces.length, groupSize);
        if (suffix != null)
            fillNodes(result, suffix.nodes, 1, suffix.count,
                    groupSize);
        return result;
    }

    /**
     * Copies seq to the end of the secondary buffer and cuts it into ceil(length /
     * MAX_PIECE_LENGTH) slices of that buffer; for 1200 characters that is 3 slices.
     */
    private TextSlice[] toPieces(CharSequence seq) {
        TextSlice[] result = new TextSlice[(seq.length() + MAX_PIECE_LENGTH - 1)
            / MAX_PIECE_LENGTH];
        TextBuffer buffer = store.getSecondary();
        int position = buffer.length2();
        buffer.append(seq);
        int totalLength = seq.length();
        for (int i = 0; i < result.length; ++i) {
            int length = Math.min(MAX_PIECE_LENGTH, totalLength);
            result[i] = new TextSlice(buffer, position, length);
            position += length;
            totalLength -= length;
        }
        return result;
    }

    /**
     * Replaces number ropes starting at index with the replacement ropes. The arrays grow when
     * more ropes come in than go out, a gap opens after the replaced block, or surplus slots are
     * removed, and then the new ropes are written over the slots in order.
     */
    private void spliceNodes(int index, int number,
            Vector<TextRope> replacement, int length) {
        Preconditions.checkArgument(length > 0);
        Preconditions.checkElementIndex(index, count);
        Preconditions.checkArgument(number > 0 && index + number <= count);
        int delta = replacement.size() - number;
        if (delta >= 0) {
            while (freeSlots() < delta) {
                grow();
            }
            openGap(index + number, delta, length);
        } else {
            Preconditions.checkArgument(length >= 0);
            removeRange(index + number, -delta, -length);
        }
        for (int i = 0; i < replacement.size(); ++i) {
            TextRope rope = replacement.elementAt(i);
            nodes[index] = rope;
            ++index;
        }
        count += delta;
    }

    /**
     * Resets the store before writing the fields with default serialization.
     */
    private void writeCompacted(ObjectOutputStream out) throws IOException {
        store.reset();
        out.defaultWriteObject();
    }

    /**
     * Starts a new rope once the last one is half full, so appending alone never fills a rope;
     * taking the lock keeps length2 consistent.
     */
    protected void appendPiece(TextSlice piece) {
        synchronized(this) {
            TextRope rope = (TextRope) nodes[count - 1];
            if (rope.isHalfFull()) {
                rope = newNode();
                addNode(rope);
            }
            rope.addNode(piece);
            ends[count - 1] += piece.length2();
        }
    }

    /**
     * Inserts one new piece at offset, which must fall on a piece boundary inside the rope that
     * holds offset - 1; otherwise it throws. A full rope is split first, and start is recomputed
     * when offset falls in the second half. The tree's offsets and the edit's length then grow by
     * the piece's length.
     */
    protected void insertPiece(int offset, TextSlice piece, PendingEdit edit) {
        int length = piece.length2();
        Preconditions.checkState(length != 0);
        Preconditions.checkArgument(offset != 0);
        int ropeIndex = findNodeIndex(offset - 1);
        TextRope rope = (TextRope) nodes[ropeIndex];
        int start = offset - ends[ropeIndex - 1];
        int pieceNo = rope.findNodeIndex(start);
        if (rope.ends[pieceNo - 1] != start) {
            throw new IllegalStateException("Not continual insert!");
        }
        if (rope.isFull()) {
            splitNode(ropeIndex);
            if (start > ((TextRope) nodes[ropeIndex]).length2())
                ++ropeIndex;
            rope = (TextRope) nodes[ropeIndex];
            start = offset - ends[ropeIndex - 1];
        }
        pieceNo = rope.findNodeIndex(start);
        rope.insertNode(piece, pieceNo);
        shiftOffsets(ropeIndex, length);
        edit.extend(length);
    }

    /**
     * Grows the piece that holds offset - 1 by length characters, then moves the rope's later
     * piece ends, the tree's later rope ends and the edit's length by the same amount.
     */
    protected void extendPiece(int offset, int length, PendingEdit edit) {
        Preconditions.checkState(length != 0);
        Preconditions.checkArgument(offset != 0);
        int ropeIndex = findNodeIndex(offset - 1);
        TextRope rope = (TextRope) nodes[ropeIndex];
        int pieceEnd = offset - ends[ropeIndex - 1];
        Preconditions.checkState(pieceEnd != 0);
        --pieceEnd;
        int pieceNo = rope.findNodeIndex(pieceEnd);
        TextSlice piece = rope.nodes[pieceNo];
        piece.extend(length);
        rope.shiftOffsets(pieceNo, length);
        shiftOffsets(ropeIndex, length);
        edit.extend(length);
    }

}
