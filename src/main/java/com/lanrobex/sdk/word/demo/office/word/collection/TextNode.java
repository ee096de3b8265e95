package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.layout.TextElement;

import java.io.DataOutputStream;

/**
 * A node of the TextTree, holding a sequence of TextPieces.
 */
public class TextNode extends TextNodeBase {
        // constants
        public static final int INITIAL_CAPACITY = 64;
        /**
         * A piece is also capped at MAX_CAPACITY chars by TextTree.append and toPieces.
         */
        public static final int MAX_CAPACITY = 512;
        /**
         * TextTree starts a new node when the last one reaches this count, leaving room for
         * inserts before a split.
         */
        public static final int HALF_CAPACITY = 256;

        private static final long SERIAL_ID = -3297025517406294565L;

        protected TextPiece[] createPieceArray(int newSize) {
            return new TextPiece[newSize];
        }

        @Override
        protected TextElement[] newPieceArray(int newSize) {
            return createPieceArray(newSize);
        }

        /**
         * Support method for split: copies the pieces indx to end - 1 of node.
         */
        private TextNode(TextNode node, int indx, int end) {
            // Copies node slots indx..end-1 into slots 1..end-indx; slot 0 is the sentinel.
            if (indx < 1 || end > node.count) return;
            count = end - indx + 1;
            this.ends = new int[count]; this.pieces = new TextPiece[count];
            ends[0] = 0; pieces[0] = null;
            System.arraycopy(node.ends, indx, this.ends, 1, end - indx);
            int offset = node.ends[indx - 1];
            // Rebases ends so the copy starts at 0: with node ends {0,4,9,15} and indx 2, the
            // copied ends 9 and 15 become 5 and 11.
            if (offset > 0)
                for (int i = 1; i < count; i++) ends[i] -= offset;
            System.arraycopy(node.pieces, indx, this.pieces, 1, end - indx);
        }

        /** constructor */
        public TextNode() {
        }

        /** calls the super class method. then checks the pieces contained herein. */
        @Override
        public void checkInvariants() {
            super.checkInvariants();
            // slot 0 is always empty
            for (int i = 1; i < count; i++) {
              ((TextPiece)pieces[i]).checkInvariants();
            }
        }

        /**
         * Deletes endPos chars starting at startPos.
         * Pieces cut by the start or the end of the range are shortened; when the range lies inside
         * a single piece, that piece is split into a left and a right part.
         */
        public void deleteRange(int startPos, int endPos) {
            // Here endPos is a length, not a position; it is turned into an end position below.
            if (startPos < 0 || endPos <= 0 || startPos >= length() || (startPos + endPos) > length()) return;
            // locate startPos
            int i = findIndex(startPos), leftEnd = ends[i-1];
            TextPiece leftPiece = null;
            // check to create LeftPiece
            if (startPos > leftEnd) leftPiece = new TextPiece((TextPiece)pieces[i], 0, startPos - leftEnd);
            // locate endPos
            endPos = startPos + endPos; int endIdx;
            TextPiece rightPiece = null;
            if (endPos >= length()) {
                // clear till the end
                endIdx = count - 1;
            } else {
                // endPos - 1 is the last deleted char, so findIndex picks the piece holding it
                // rather than the one after a boundary.
                endIdx = findIndex(endPos - 1);
                // check to create RightPiece
                if (endPos < ends[endIdx]) {
                    // The kept tail of the end piece starts endPos - ends[endIdx-1] chars into it.
                    rightPiece = new TextPiece((TextPiece)pieces[endIdx], endPos - ends[endIdx - 1]);
                }
            }
            // check to make a gap
            if (i == endIdx && leftPiece != null && rightPiece != null) {
                // insert a gap
                insertGap(i, 1, -(endPos - startPos));
                pieces[i] = leftPiece; ends[i] = startPos;
                pieces[i + 1] = rightPiece;
                count++;
            } else {
                // just fill and compact if necessary
                int j = i; int delta = endPos - startPos;
                // fill LP
                int compactCnt = endIdx - i + 1;
                if (leftPiece != null) {
                  pieces[j] = leftPiece; ends[j] = startPos;
                  compactCnt--; j++;
                }
                // fill RP
                if (rightPiece != null) {
                  pieces[j] = rightPiece; ends[j] = startPos + rightPiece.length();
                  compactCnt--; j++;
                }
                // compact the rest of the array
                compact(endIdx + 1, compactCnt, delta);
                count -= compactCnt;
            }
        }

        /**
         * dump the textnode to stream
         */
        public void dump(DataOutputStream out, String offset) throws Exception {
            out.writeChars(offset + "Length : " + count + "\r\n");
            out.writeChars(offset + "Ends :");
            for (int i = 0; i < count; i++)
                out.writeChars(" " + ends[i]);
            out.writeChars("\r\n");
            out.writeChars(offset + "Pieces :\r\n");
            for (int i = 0; i < count; i++) {
                TextPiece ptb = (TextPiece) pieces[i];
                out.writeChars(offset + "Piece" + i + " : \r\n");
                if (ptb != null) {
                    ptb.dump(out, offset + "\t");
                } else {
                    out.writeChars(offset + "\t" + "null" + "\r\n");
                }
            }
        }

        /** return the number of slots left below HALF_CAPACITY */
        public int freeSpace() {
            // Returns 0 once the node has HALF_CAPACITY or more slots.
            return (count < HALF_CAPACITY) ? HALF_CAPACITY - count : 0;
        }

        /**
         * Override base class.
         */
        @Override
        protected int initialCapacity() {
            return INITIAL_CAPACITY;
        }

        /**
         * Returns a new node holding the text before the given position, or null if pos is 0.
         * 1. Find Idx which contains pos - 1
         * 2. Copy all pieces[1 -> Idx - 1] and add the part of pieces[Idx] that lies before pos
         */
        public TextNode prefix(int pos) {
            TextNode result = null;
            if (pos != 0) {
                result = new TextNode();
                // Looks up pos - 1 so a pos on a piece boundary takes the piece ending there, not
                // the next one.
                int i = findIndex(pos - 1);
                // i + 1 covers the sentinel, pieces 1..i-1 and the cut last piece.
                result.reserve(i + 1);
                // copy
                for (int k = 1; k < i ; k++) {
                    result.appendUnchecked(pieces[k]);
                }
                // last slot
                int start = ends[i - 1];
                // When pos is the end of piece i this spans that whole piece.
                result.appendUnchecked(new TextPiece((TextPiece)pieces[i], 0, pos - start));
            }
            return result;
        }

        /**
         * Override base class.
         */
        @Override
        protected int maxCapacity() {
            return MAX_CAPACITY;
        }

        /**
         * Returns a new node holding the text from the given position on, or null if pos is the end.
         * Algorithm:
         *   1. Find the piece that contains the position
         *   2. Add the part of that piece that starts at the position
         *   3. Copy all following pieces
         */
        public TextNode suffix(int pos) {
            TextNode sm = null;

            // A pos equal to the length gives null, as there is no text after it.
            if (pos != length()) {
                sm = new TextNode();

                // check the piece containing the position
                int i = findIndex(pos);

                // add splitPiece to the collection, and copy all remaining ones
                sm.reserve(count - i + 1);
                // splitPiece
                sm.appendUnchecked(new TextPiece((TextPiece)pieces[i], pos - ends[i - 1], ends[i] - pos));
                // copy
                for (int k = i + 1; k < count; k++) sm.appendUnchecked(pieces[k]);
            }
            return sm;
        }

        /**
         * Extend the end of the last piece.
         */
        public void extendLast(int count) {
            // Only moves the end of the last slot; the piece's own length is changed by the
            // caller.
            ends[this.count - 1] += count;
        }

        /**
         * Insert a piece at the given index, moving the following pieces back by one.
         */
        public void insertPiece(TextPiece what, int indx) {
            // Returns without inserting when the node is at MAX_CAPACITY or indx is past count.
            if (1 > remainingCapacity() || indx > count) return;

            if (1 > freeSlots()) { expand(); }

            // now push
            int gap = what.length();
            insertGap(indx, 1, gap);
            // ends[indx] is rebuilt from the previous end; the gap has already shifted the
            // following ends by the piece length.
            ends[indx] = ends[indx - 1] + gap;
            pieces[indx] = what;
            count++;
        }

        /**
         * Inserts the provided pieces at pos into this node, splitting the piece at pos if
         * necessary, and shifts the ends of the following pieces by len.
         * Algorithm:
         * 1. Find piece i that contains pos
         * 2. Create LPiece if needed
         * 3. Create RPiece if needed
         * 4. Make room
         * 5. Insert LPiece, the pieces and RPiece
         */
        public void insertPieces(int pos, int len, TextPiece[] pieces) {
            int extraLen = 0;

            // Needs room for the pieces plus one more slot for a split piece.
            if ((pieces.length + 1) > remainingCapacity()) return;

            // see if we should append
            if (pos == length()) {
                // push just in case
                while (freeSlots() < pieces.length) expand();
                // append
                for (int i = 0; i < pieces.length; i++) {
                    appendUnchecked(pieces[i]);
                }
            } else {
                int i = findIndex(pos); TextPiece lPiece = null, rPiece = null;
                int start = ends[i - 1];

                // pos inside piece i: the head before pos becomes the left piece.
                if (pos > start) {
                    // grab pieces
                    lPiece = new TextPiece((TextPiece)this.pieces[i], 0, pos - start);
                    extraLen++;
                }
                // pos before the end of piece i: the tail from pos on becomes the right piece.
                if (pos < ends[i]) {
                    rPiece = new TextPiece((TextPiece)this.pieces[i], pos - start);
                    extraLen++;
                }
                // make room
                while (freeSlots() < (pieces.length - 1 + extraLen)) expand();
                // shift elements, by (pieces.length - 1) because slot i is reused
                insertGap(i + 1, pieces.length - 1 + extraLen, len);
                // LP
                if (lPiece != null) {
                    ends[i] = pos; this.pieces[i] = lPiece;
                    i++;
                }
                // POST
                for (int j = 0; j < pieces.length; j++) {
                    ends[i] = ends[i - 1] + pieces[j].length();
                    this.pieces[i] = pieces[j]; i++;
                }
                // RP
                if (rPiece != null) {
                    ends[i] = ends[i - 1] + rPiece.length();
                    this.pieces[i] = rPiece;
                }
                // With a split in the middle, pieces.length + 1 elements replace one slot, a net
                // gain of pieces.length + 1.
                count += (pieces.length - 1 + extraLen);
            }
        }

        /** returns true if this TextNode holds exactly HALF_CAPACITY slots */
        public boolean isHalfFull() {
            return count == HALF_CAPACITY;
        }

        /**
         * Splits a node at MAX_CAPACITY into two new TextNodes; returns null for any other node.
         */
        public TextNode[] split() {
            TextNode[] results = null;
            if (count == MAX_CAPACITY) {
                results = new TextNode[2];
                int firstCount = count / 2;
                // The halves are slots 1..firstCount-1 and firstCount..count-1, so slot
                // firstCount-1 is not split.
                results[0] = new TextNode(this, 1, firstCount);
                results[1] = new TextNode(this, firstCount, count);
            }
            return results;
        }
}
