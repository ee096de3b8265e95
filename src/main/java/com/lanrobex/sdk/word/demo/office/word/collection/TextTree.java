package com.lanrobex.sdk.word.demo.office.word.collection;

import android.text.GetChars;

import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.word.layout.TextBuffer;
import com.lanrobex.sdk.word.demo.office.word.layout.TextElement;
import com.lanrobex.sdk.word.demo.office.word.layout.TextSequence;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * The text of a document, kept as a tree of TextNodes whose TextPieces point into the
 * buffers of a TextStorage.
 */
public class TextTree extends TextNodeBase implements TextSequence {

    private static final long SERIAL_ID = 1207464191728016398L;

    // constants for memory management
    private static final int INITIAL_CAPACITY = 64;
    private static final int MAX_CAPACITY = 512;

    protected TextStorage storage;

    protected TextNode[] createNodeArray(int newSize) {
        return new TextNode[newSize];
    }

    /** return a new array */
    @Override
    protected TextElement[] newPieceArray(int n) {
        return createNodeArray(n);
    }

    /** append the piece to the end of the tree */
    protected void appendPiece(TextPiece what) {
        // Slot count-1 always holds a node, since the constructor appends one.
        TextNode node = (TextNode) pieces[count - 1];

        // check if this node is full
        if (node.isHalfFull()) {
          node = newNode(); append(node);
        }
        node.append(what);
        // The tree end of the last node has to grow with it, or length() would be off.
        ends[count - 1] += what.length();
    }

    /** appends pieces[start] to pieces[count - 1] to the nodes of result, at most chunkSize per node */
    private void fillNodes(Vector result, TextPiece[] pieces, int start, int count, int chunkSize) {
        TextNode node = (TextNode) result.lastElement();
        while (true) {
            // fill
            start += node.appendRange(pieces, start, Math.min(count - start, chunkSize));
            if (start >= count) break; else {
            // next
            node = new TextNode(); result.add(node);
          }
        }
    }

    /**
     * Appends the character sequence 'str' to the end of the text.
     * The last piece is extended first, up to TextNode.MAX_CAPACITY chars, when it ends where
     * the text is stored; the rest goes into new pieces.
     */
    @Override
    public void append(CharSequence str) {
        // Empty input adds nothing and leaves the tree unchanged.
        if (str.length() == 0) return;

        // store the text in the append buffer
        TextBuffer buf = storage.getOriginalText();
        int insertOffset = buf.length();
        buf.append(str);

        int strLen = str.length();
        int charSet = 0;
        TextPiece tp = lastPiece();

        // does it exist, and does it end where the text was stored? If not, start a new piece.
        if (tp == null || tp.buffer != buf || tp.offset + tp.length != insertOffset) { tp = new TextPiece(buf, insertOffset, 0); appendPiece(tp); }

        // how many can we write?
        int cnt = Math.min(TextNode.MAX_CAPACITY - tp.length(), strLen);
        // extend the piece and the ends of its node
        tp.extend(cnt); ((TextNode)pieces[count - 1]).extendLast(cnt);
        // reflect same change in the value
        ends[count - 1] = ends[count - 1] + cnt;
        // remember
        charSet += cnt;
        // check if we still have remaining
        while (charSet < strLen) {
            // how much are we going to write? limit at max
            cnt = Math.min(TextNode.MAX_CAPACITY, strLen - charSet);
            // create the piece and append
            tp = new TextPiece(buf, insertOffset + charSet, cnt);
            // Each new piece holds at most MAX_CAPACITY chars: 1200 chars give pieces of 512, 512
            // and 176.
            charSet += cnt;
            // append
            appendPiece(tp);
        }
    }

    /**
     * Split the node at idx into two nodes when the node is full.
     */
    private void splitNode(int indx) {
        TextNode node = (TextNode)pieces[indx];
        if (!node.isFull()) return;

        // we need the capacity here to shift elements. If we don't have it, we make it.
        ensureCapacity();

        // copies the contents of this node into two new textNodes
        TextNode[] result = node.split();

        // shift all of the nodes from indx through count by one
        for (int k = count - 1; k >= indx; k--) {
            // Copies from the back so no node is overwritten before it is moved.
            ends[k + 1] = ends[k]; pieces[k + 1] = pieces[k];
        }
        // copy the elements into their new positions
        pieces[indx] = result[0]; pieces[indx + 1] = result[1];
        // reflect on the end of the node
        ends[indx] = ends[indx - 1] + result[0].length();
        // the two elements replace one, so we increment the count
        count++;
    }

    /**
     * call the super class method. then check the pieces contained herein.
     */
    @Override
    public void checkInvariants() {
        super.checkInvariants();
        for (int i = 1; i < count; i++) {
            ((TextNode) pieces[i]).checkInvariants();
        }
    }

    /** creates the storage for the given file and a tree holding one empty node */
    public TextTree(TempFilesManager filesManager, String fileName, boolean toCreate) throws IOException {
        storage = new TextStorage(filesManager, fileName, toCreate);
        append(newNode());
    }

    /** return a new empty node */
    protected TextNode newNode() {
       return new TextNode();
    }

    /**
     * Inserts the pieces at idx into the node holding it and shifts the ends from that node on
     * by delLen. When the node has no room, it is replaced by new nodes built from its prefix,
     * the pieces and its suffix.
     */
    protected void replaceInNode(int idx, int delLen, TextPiece[] newPieces) {
        // Looks up idx - 1 so an insert at a node boundary goes into the node ending there; idx 0
        // goes into the first real node.
        int indx = (idx == 0)? 1 : findIndex(idx - 1);
        // idx belongs to indx
        TextNode node = (TextNode)pieces[indx];
        int updateIdx = indx;
        int insertPos = idx - ends[indx - 1];

        // check for capacity
        if ((node.remainingCapacity()) > newPieces.length) {
            // append
            node.insertPieces(insertPos, delLen, newPieces);
            // shift from updateIdx to count by delLen
            shiftEnds(updateIdx, delLen);
            // Both ends are shifted by delLen, which replaceRange passes as the inserted length.
            return;
        }
        // just create the two remaining segments
        TextNode prefix = node.prefix(insertPos);
        TextNode suffix = node.suffix(insertPos);
        // compose everything
        Vector nodeVector = buildNodes(prefix, newPieces, suffix);
        // remove (indx) fill it with nodes that are in nodeVector
        spliceNodes(indx, 1, nodeVector, delLen);
    }

    /**
     * Replaces the nodes spanning idx to idx + delLen with new nodes built from the text before idx,
     * the new pieces and the text after the span.
     */
    protected void replaceSpan(int idx, int delLen, int insLen, TextPiece[] newPieces) {
        int startNodeIdx = findIndex(idx);
        int endNodeIdx, startLocalIdx, endLocalIdx;

        // 1. locate start index
        TextNode startNode = (TextNode) pieces[startNodeIdx];
        startLocalIdx = idx - ends[startNodeIdx - 1];
        // 2. locate end index
        endNodeIdx = findIndex(idx + delLen - 1);
        TextNode endNode = (TextNode) pieces[endNodeIdx];
        endLocalIdx = idx + delLen - ends[endNodeIdx - 1];
        // 3. take the prefix and suffix and compose the nodes
        TextNode prefix = startNode.prefix(startLocalIdx);
        TextNode suffix = endNode.suffix(endLocalIdx);
        Vector nodeVector = buildNodes(prefix, newPieces, suffix);
        // 4. replace the nodes from startNodeIdx through endNodeIdx with the new ones
        spliceNodes(startNodeIdx, (endNodeIdx - startNodeIdx + 1), nodeVector, insLen - delLen);
    }

    /**
     * dump the contents of the tree into stream
     */
    public void dump(DataOutputStream out, String offset) throws Exception {
        out.writeChars(offset + "TextTree:\r\n");
        out.writeChars(offset + "Length : " + count + "\r\n");
        out.writeChars(offset + "Ends :");

        for (int i = 0; i < count; i++) out.writeChars(" " + ends[i]);
            out.writeChars("\r\n");
            out.writeChars(offset + "\r\n");
            out.writeChars(offset + "Nodes :\r\n");

        for (int i = 0; i < count; i++) {
            TextNode ptb = (TextNode) pieces[i];
            out.writeChars(offset + "Node" + i + " : \r\n");
            if (ptb != null) {
                ptb.dump(out, offset + "\t");
            } else {
                out.writeChars(offset + "\t" + "null" + "\r\n");
            }
        }
    }

    /** Return a TextPiece that provides access to the text at the specified offset */
    protected TextPiece pieceAtOffset(int offset) {
        int nodeIndx = findIndex(offset);
        TextNode node = (TextNode)this.pieces[nodeIndx];
        return (TextPiece) node.pieceAt(offset - ends[nodeIndx - 1]);
    }

    /**
     * Override base class.
     */
    @Override
    protected int initialCapacity() {
        return INITIAL_CAPACITY;
    }

    /** returns the last piece of the last node, or null if that node has none */
    private TextPiece lastPiece() {
        if (count != 0) {
            TextNode ptb = (TextNode) pieces[count - 1];
            if (ptb.count != 0) return (TextPiece) ptb.pieces[ptb.count - 1];
        }
        return null;
    }

    /**
     * Override base class.
     */
    @Override
    protected int maxCapacity() {
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the text offset at which the piece containing txtOffset starts, or -1 if
     * txtOffset does not lie in the node at nodeIdx.
     */
    private int pieceEnd(int nodeIdx, int txtOffset) {
        int offset = -1;
        // Returns -1 when txtOffset is outside node nodeIdx.
        if (!(txtOffset >= ends[nodeIdx - 1] && (txtOffset < ends[nodeIdx])) || nodeIdx <= 0 || nodeIdx >= count) return offset;
        TextNode node = (TextNode) pieces[nodeIdx];
        int nodeOffset = ends[nodeIdx - 1];
        int pieceIdx = node.findIndex(txtOffset - nodeOffset);
        // ends[pieceIdx-1] is where the piece starts inside the node, so this gives its start in
        // the tree.
        return (node.ends[pieceIdx - 1] + nodeOffset);
    }

    /** Return a view of the text starting at start; the second argument is the length of the view. */
    @Override
    public CharSequence subSequence(int start, int end) {
        // The second argument is a length, not an end index.
        return new TextTreeCharSequence(start, end);
    }

    /**
     * Return the length of the tree
     */
    @Override
    public int length() {
        return ends[count - 1];
    }

    private Vector buildNodes(TextNode prefix, TextPiece[] pieces, TextNode suffix) {
        // compute the remaining amount
        int mCount = 0;
        Vector result = new Vector();
        int minNodes;

        TextNode node = new TextNode();
        // first node added to the vector no matter what
        result.add(node);
        // how many do we have
        mCount = pieces.length;
        // Slot 0 of a node is the sentinel, so each node holds count - 1 pieces.
        if (prefix != null) mCount += prefix.count - 1;
        if (suffix != null) mCount += suffix.count - 1;

        // do we have any to add?
        if (mCount > 0) {
            int mCap = node.maxCapacity();
            // Rounds up mCount / (mCap - 1): with mCap 512, 600 pieces need 2 nodes.
            minNodes = (mCap - 2 + mCount) / (mCap - 1);

            // how many each node should contain
            int fillPerNode = ((mCount / minNodes) + (((mCount % minNodes) != 0)? 1 : 0));

            // first fill the pieces of the prefix
            if (prefix != null) {
                fillNodes(result, (TextPiece[]) prefix.pieces, 1, prefix.count, fillPerNode);
            }
            // then fill from pieces
            fillNodes(result, pieces, 0, pieces.length, fillPerNode);
            // then fill the remainder from the suffix
            if (suffix != null) {
                fillNodes(result, (TextPiece[]) suffix.pieces, 1, suffix.count, fillPerNode);
            }
        } else result = null;
        return result;
    }

    /**
     * converts the char sequence into an array of text pieces to be used for bulk inserts.
     */
    private TextPiece[] toPieces(CharSequence str) {
        // Rounds up, so 1025 chars give 3 pieces.
        TextPiece[] result = new TextPiece[(str.length() + TextNode.MAX_CAPACITY - 1) / TextNode.MAX_CAPACITY];
        TextBuffer hCircular = storage.getEditText();
        int remainingLen = str.length();
        int idx = hCircular.length();
        hCircular.append(str);

        for (int i = 0; i < result.length; i++) {
            int cnt = Math.min(TextNode.MAX_CAPACITY, remainingLen);
            result[i] = new TextPiece(hCircular, idx, cnt);
            idx += cnt;
            remainingLen -= cnt;
        }

        return result;
    }

    /**
     * Replaces delCount nodes starting at delIdx with the nodes of nodeVector, and shifts the
     * ends of the following nodes by delta.
     */
    private void spliceNodes(int delIdx, int delCount, Vector nodeVector, int delta) {
        // Returns without change unless the replaced nodes lie within the tree.
        if (!(delIdx > 0 && delIdx < count && delCount > 0 && (delIdx + delCount) <= count)) return;
        int i = delIdx + delCount;

        // change in the number of nodes
        int newItems = (nodeVector.size() - delCount);

        // do we need to push, is there capacity?
        if (newItems >= 0) {
            while(freeSlots() < newItems) expand();
            // Opens newItems slots after the replaced run and shifts the following ends by delta.
            insertGap(i, newItems, delta);
        } else {
            // compact
            compact(i, -newItems, -delta);
        }

        // copy the new nodes into the freed slots
        for (int j = 0; j < nodeVector.size(); j++) {
            TextNode textNode = (TextNode) nodeVector.elementAt(j);
            // Each end comes from the previous one, so the new nodes are laid out in order from
            // delIdx.
            ends[delIdx] = ends[delIdx - 1] + textNode.length();
            pieces[delIdx] = textNode;
            delIdx++;
        }
        count += newItems;
    }

    /**
     * Inserts the pieces at idx; with delLen > 0 the span of delLen chars at idx is replaced.
     */
	protected void replaceRange(int idx, int delLen, int insLen, Vector<TextPiece> newPieces)  {
        if (newPieces.size() > 0) {
            // convert the newPieces from vector to array
            TextPiece[] pieces = new TextPiece[newPieces.size()];
            newPieces.toArray(pieces);
            // With no deletion only one node is touched; otherwise every node in the span is
            // rebuilt.
            if (delLen <= 0) {
                replaceInNode(idx, insLen, pieces); return;
            }
            replaceSpan(idx, delLen, insLen, pieces);
        }
    }

    /** implementation of the CharSequence interface */
    private class TextTreeCharSequence implements GetChars {
        int start, limit;
        int position;
        int pieceIndex;
        int pieceOffset;
        int node;
        TextPiece piece;

        /** construct a sub-CharSequence of the specified tree */
        public TextTreeCharSequence(int offset, int length) {
            // check for bounds
            if ((offset >= TextTree.this.length() || (offset + length) > TextTree.this.length()) || offset < 0 || length < 0) return;
            // With bad bounds the constructor returns early, leaving limit 0, so the view is
            // empty.
            this.start = offset; this.limit = Math.min(length, TextTree.this.length() - offset); seek(0);
        }

        @Override
        public char charAt(int offset) {
            if (offset >= limit) return '\0';
            // Reading in order needs no lookup; any other offset costs a seek through both tree
            // levels.
            if (position != offset) seek(offset);
            TextPiece p = piece;
            char ch = p.charAt(pieceOffset++); position++;
            // Moves on as soon as a piece is used up, so piece always points at the next char to
            // read.
            if (pieceOffset == p.length()) nextPiece();
            return ch;
        }

        /**
         * Moves to the node and piece holding the given offset.
         */
        private void seek(int offset) {
            position = offset;
            int pos = start + offset;
            // step into the node
            node = findIndex(pos);
            TextNode t = (TextNode) pieces[node];
            // step into the piece
            pieceIndex = t.findIndex(start + offset - ends[node - 1]);
            piece = (TextPiece) t.pieces[pieceIndex];
            // Offset of the position inside the piece: the tree position minus the node start
            // minus the piece start.
            pieceOffset = start - ends[node - 1] - t.ends[pieceIndex - 1] + offset;
        }

        /**
         * Copy a portion of the tree into a buffer.
         */
        @Override
        public void getChars(int start, int end, char[] buffer, int targetOffset) {
                // check for bounds
                if ((buffer.length - targetOffset) < (end - start) ||
                                start < 0 || start > end || end > limit) return;

                // copy
                if (position != start) seek(start);
                int offset = start;
                while (offset < end) {
                    int cnt = Math.min(end - offset, piece.length - pieceOffset);
                    piece.copyChars(pieceOffset, pieceOffset + cnt, buffer, targetOffset);

                    // make adjustments for the next piece
                    pieceOffset += cnt;
                    position += cnt; offset += cnt; targetOffset += cnt;
                    if (pieceOffset == piece.length()) {
                        nextPiece();
                    }
                }
        }

        @Override
        public int length() {
            return limit;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Arguments are start and end relative to this view; the new view is turned into start
            // and length.
            return (start > end || start >= limit || end > limit)? null : new TextTreeCharSequence(this.start + start, end - start);
        }

        /** make a new string and return it */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(limit);
            if (position != 0) seek(0);

            // copy
            while (position < limit) {
                TextPiece p = piece;

                // how much do we need, and how much free we have
                int avail = p.length() - pieceOffset;
                int needed = limit - position;

                // how much do we need to append?
                int cnt = Math.min(avail, needed);
                builder.append(p.substring(pieceOffset, pieceOffset + cnt));
                pieceOffset += cnt;
                position += cnt;
                if (pieceOffset == p.length()) {
                  nextPiece();
                }
            }

            return builder.toString();
        }

        /** move to the first piece of the next node */
        private void nextNode() {
            // At the last node the state stays as it is; callers stop at limit.
            if ((node + 1) < count) {
                node++; pieceIndex = 1; pieceOffset = 0;
                TextNode n = ((TextNode)pieces[node]);
                piece = (TextPiece)n.pieces[pieceIndex];
            }
        }

        /** move to the next piece, continuing in the next node at the end of this one */
        private void nextPiece() {
            // Stops at limit, so the cursor never moves past the view.
            if (position < limit) {
                pieceIndex++;
                pieceOffset = 0;
                if (pieceIndex != ((TextNode)pieces[node]).count) {
                    piece = (TextPiece)((TextNode)pieces[node]).pieces[pieceIndex];
                } else nextNode();
            }
        }
    }

    // hands the given file to the storage
    public void load(TempFilesManager filesManager, String fileName, boolean toCreate) throws IOException {
        if (storage != null) storage.reload(filesManager, fileName, toCreate);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("-----TextTree------\n");
        // Starts at 1 to skip the sentinel slot of both the tree and each node.
        for (int i = 1; i < count; i++) {
            TextNode n = (TextNode)pieces[i];
            sb.append("TextNode " + i + " " + ends[i] + "\n");
            for (int j = 1; j < n.count; j++) {
                TextPiece p = (TextPiece) n.pieces[j];
                sb.append("TextPiece " + j + " " + n.ends[j] + " " + p.substring(0, p.length) + "\n");
            }
        }
        return sb.toString();
    }

    private void writeWithStorage(ObjectOutputStream out) throws IOException {
        // The storage is committed before the fields are written.
        storage.flush();
        out.defaultWriteObject();
    }
}
