package com.lanrobex.sdk.word.demo.office.word.loader;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

/**
 * Reads one stream of a Word file held in memory. A pushed limit makes the stream end early
 * until it is popped; reset goes back to the position saved by the last seek from the start.
 */
public class StreamReader extends LittleEndianInput {

	protected byte[] data;
	protected int position;
	private int mark;
	private final Stack<Integer> limits = new Stack<Integer>();

	public StreamReader(byte[] data) {
		this.data = data;
	}

	public StreamReader(InputStream in) throws IOException {
		this(readAll(in));
	}

	static byte[] readAll(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) > 0)
			out.write(buffer, 0, count);
		return out.toByteArray();
	}

	private int limit() {
		return limits.isEmpty() ? data.length : limits.peek();
	}

	@Override
	public int read() throws IOException {
		if (position >= limit())
			return -1;
		return data[position++] & 0xFF;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		int count = Math.min(length, limit() - position);
		if (count <= 0)
			return length == 0 ? 0 : -1;
		System.arraycopy(data, position, buffer, offset, count);
		position += count;
		return count;
	}

	@Override
	public long getPosition() {
		return position;
	}

	@Override
	public void seekTo(long position) throws IOException {
		if (position < 0 || position > data.length)
			throw new EOFException();
		this.position = (int) position;
	}

	@Override
	public void seek(Anchor anchor, long offset) throws IOException {
		super.seek(anchor, offset);
		if (anchor == Anchor.begin)
			mark = this.position;
	}

	/** Goes back to the position of the last seek from the start. */
	public void reset() {
		position = mark;
	}

	@Override
	public boolean isAtEnd() {
		return position >= limit();
	}

	/** Ends the stream at the given position until popLimit. */
	public void pushLimit(long end) {
		limits.push((int) Math.min(end, limit()));
	}

	public void popLimit() {
		limits.pop();
	}

	public int length() {
		return data.length;
	}
}
