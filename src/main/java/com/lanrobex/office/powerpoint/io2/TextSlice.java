/*
 * A view of length characters starting at offset in a shared text buffer; sub-slices reuse the
 * buffer and only shift offset and length, and reads add offset before delegating.
 */
package com.lanrobex.office.powerpoint.io2;

import com.google.common.base.Preconditions;

import java.io.DataOutputStream;
import java.io.Serializable;

public class TextSlice implements Lengthed, Serializable {
	private static final long serialVersionUID = -8101319518237753064L;
	protected TextBuffer buffer;
	protected int offset;
	protected int length;

	public TextSlice(TextBuffer buf, int offset, int length) {
		this.buffer = buf;
		this.offset = offset;
		this.length = length;
	}

	/**
	 * Takes the tail from first on: a slice at offset 10 of length 8 cut at 3 gives offset 13 and
	 * length 5.
	 */
	public TextSlice(TextSlice slice, int first) {
		Preconditions.checkPositionIndex(first, slice.length);
		buffer = slice.buffer;
		offset = slice.offset + first;
		length = slice.length - first;
	}

	public TextSlice(TextSlice slice, int first, int length) {
		Preconditions.checkPositionIndex(first, slice.length);
		// Unlike the tail constructor, a zero length is rejected here.
		Preconditions.checkArgument(length > 0 && first + length <= slice.length, "length");
		buffer = slice.buffer;
		offset = slice.offset + first;
		this.length = length;
	}

	public char charAt(int idx) {
		Preconditions.checkPositionIndex(idx, length, "index");
		return buffer.charAt(offset + idx);
	}

	public void release() {
	}

	public void dump(final DataOutputStream out, final String indent)
			throws Exception {
		out.writeChars(indent + "Length : " + length + "\r\n");
		out.writeChars(indent + this.substring(0, length) + "\r\n");
	}

	public void copyChars(int start, final int srcEnd, final char[] dst,
			final int dstStart) {
		Preconditions.checkPositionIndex(dstStart, dst.length);
		Preconditions.checkPositionIndexes(start, srcEnd, length);
		Preconditions.checkArgument(srcEnd - start <= dst.length - dstStart);
		buffer.copyChars(offset + start, offset + srcEnd, dst, dstStart);
	}

	public String substring(final int start, final int end) {
		Preconditions.checkPositionIndexes(start, end, length);
		// The buffer takes a start and a length, hence end - start as the second argument.
		return buffer.substring(offset + start, end - start);
	}

	@Override
	public int length2() {
		return length;
	}

	/**
	 * Only the recorded length grows; the buffer must already hold the extra characters for reads
	 * to stay in range.
	 */
	public void extend(final int amount) {
		length += amount;
	}

	@Override
	public String toString() {
		return this.substring(0, length);
	}
}
