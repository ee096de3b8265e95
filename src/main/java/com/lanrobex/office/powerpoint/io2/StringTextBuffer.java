/*
 * A text buffer backed by a growable StringBuffer, with each operation forwarding to it after
 * converting offset-and-length arguments where needed.
 */
package com.lanrobex.office.powerpoint.io2;

public class StringTextBuffer implements TextBuffer {
	private static final long serialVersionUID = -8107169115261145593L;
	StringBuffer buffer = new StringBuffer();

	@Override
	public int length2() {
		return buffer.length();
	}

	@Override
	public void append(CharSequence s) {
		buffer.append(s);
	}

	@Override
	public char charAt(int index) {
		return buffer.charAt(index);
	}

	@Override
	public void copyChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {

		buffer.getChars(srcBegin, srcEnd, dst, dstBegin);
	}

	@Override
	public String substring(int offset, int length) {
		// Takes a start and a length, so the exclusive end is offset plus length; substring(2, 3)
		// returns characters 2 to 4.
		return buffer.substring(offset, offset + length);
	}

	@Override
	public void appendFrom(CharSequence source, int offset) {
		buffer.append(source, offset, source.length());
	}
}
