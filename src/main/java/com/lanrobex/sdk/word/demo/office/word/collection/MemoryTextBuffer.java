/*
 * Keeps the text in memory in a StringBuffer and passes each call to it, so out-of-range indexes
 * throw instead of returning 0 or being ignored.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.layout.TextBuffer;

public class MemoryTextBuffer implements TextBuffer {
	private static final long serialVersionUID = -4206392273808299614L;
	StringBuffer buffer;

	public MemoryTextBuffer() {
		this.buffer = new StringBuffer();
	}

	public void append(CharSequence s) {
		buffer.append(s);
	}

	/**
	 * Appends the chars of s from index from to its end.
	 */
	public void append(CharSequence s, int from) {
		buffer.append(s, from, s.length());
	}

	public char charAt(int i) {
		return buffer.charAt(i);
	}

	public void getChars(int start, int end, char[] cbuf, int off) {
		buffer.getChars(start, end, cbuf, off);
	}

	/**
	 * The second argument is a length, turned into an end index.
	 */
	public String substring(int start, int len) {
		return buffer.substring(start, start + len);
	}

	public int length() {
		return buffer.length();
	}
}
