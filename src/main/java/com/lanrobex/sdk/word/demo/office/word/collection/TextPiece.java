package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.layout.TextBuffer;
import com.lanrobex.sdk.word.demo.office.word.layout.TextElement;

import java.io.DataOutputStream;
import java.io.Serializable;

/**
* This class represents a sub-sequence of the chars stored in a TextBuffer.
*/
public class TextPiece implements TextElement, Serializable {
    private static final long SERIAL_ID = -5843134402193177389L;

    TextBuffer buffer;
    int offset;
    int length;

    /** Construct a piece describing a subsequence of the given buffer */
    public TextPiece(TextBuffer buffer, int offset, int length) {
      this.buffer = buffer; this.offset = offset; this.length = length;
    }

    /** creates the part of the given piece that starts at builderOffset. */
    public TextPiece(TextPiece p, int builderOffset) {
        // An offset outside the piece returns early, leaving buffer null and length 0.
        if (builderOffset < 0 || builderOffset >= p.length) return;
        this.buffer = p.buffer; this.offset = p.offset + builderOffset;
        this.length = p.length - builderOffset;
    }

    /** creates the part of the given piece from offset to offset + gapLen */
    public TextPiece(TextPiece p, int offset, int gapLen) {
        // An out-of-range part returns early with a null buffer and length 0, so callers get an
        // empty piece rather than an error.
        if (offset < 0 || offset >= p.length || gapLen <= 0 || ((offset + gapLen) > p.length)) return;
        this.buffer = p.buffer; this.offset = p.offset + offset; this.length = gapLen;
    }

    /** Return the char at the given offset */
    public char charAt(int offset) {
        // Offsets at or past the length give '\0' instead of throwing; negative offsets are not
        // checked.
        return (offset < length)? buffer.charAt(this.offset + offset) : '\0';
    }

    /** pieces have nothing to check */
    public void checkInvariants() {
    }

    /**
     * Write the piece to the specified stream.
     */
    public void dump(DataOutputStream out, String offset) throws Exception {
        out.writeChars(offset + "Length : " + length + "\r\n");
        out.writeChars(offset + substring(0, this.length) + "\r\n");
    }

    /** Copy a substring into the specified result array */
    public void copyChars(int from, int to, char[] result, int resultOffset) {
        // Any bad bound returns without copying; from == to copies nothing.
        if ((resultOffset < 0 || resultOffset >= result.length) ||
            from < 0 || from > to || to > length ||
            (to - from) > (result.length - resultOffset)) return;
        // move
        buffer.getChars(offset + from, offset + to, result, resultOffset);
    }

    /** Return a substring of the piece, starting at the given offset,
     * and extending to but not including the endOffset.
     */
    public String substring(int from, int to) {
        // Returns null for from at or past the length, so an empty piece prints as "null" in dump.
        if (from >= length || to > length) return null;
        return buffer.substring(offset + from, to - from);
    }

    /** Return the length of the piece */
    @Override
    public int length() {
        return length;
    }

    /** Set the length of the piece to some different size */
    public void extend(int delta) {
        length += delta;
    }

}
