package com.lanrobex.sdk.word.demo.office.word.loader;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Reads little-endian numbers, bytes and strings from a seekable source.
 */
public abstract class LittleEndianInput {

	/**
	 * Origin of a seek: the start of the data or the current position.
	 */
	public enum Anchor {
		begin, current
	}

	/** Returns the next byte as 0-255, or -1 at the end. */
	public abstract int read() throws IOException;

	public abstract long getPosition() throws IOException;

	/** Sets the position, counted from the start of the data. */
	public abstract void seekTo(long position) throws IOException;

	public abstract boolean isAtEnd() throws IOException;

	public void seek(Anchor anchor, long offset) throws IOException {
		if (anchor == Anchor.current)
			offset += getPosition();
		seekTo(offset);
	}

	public int read(byte[] buffer, int offset, int length) throws IOException {
		int count = 0;
		while (count < length) {
			int value = read();
			if (value < 0)
				return count == 0 ? -1 : count;
			buffer[offset + count++] = (byte) value;
		}
		return count;
	}

	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	public void readFully(byte[] buffer) throws IOException {
		if (buffer.length > 0 && read(buffer, 0, buffer.length) != buffer.length)
			throw new EOFException();
	}

	public short readUnsignedByte() throws IOException {
		int value = read();
		if (value < 0)
			throw new EOFException();
		return (short) value;
	}

	public short readUByte() throws IOException {
		return readUnsignedByte();
	}

	public byte readByte() throws IOException {
		return (byte) readUnsignedByte();
	}

	public int readUnsignedShort() throws IOException {
		int low = readUnsignedByte();
		return (readUnsignedByte() << 8) | low;
	}

	public int readUShort() throws IOException {
		return readUnsignedShort();
	}

	public short readShort() throws IOException {
		return (short) readUnsignedShort();
	}

	/** A count stored as one short. */
	public short readCount() throws IOException {
		return readShort();
	}

	public char readChar() throws IOException {
		return (char) readUnsignedShort();
	}

	public int readInt() throws IOException {
		int low = readUnsignedShort();
		return (readUnsignedShort() << 16) | low;
	}

	/** Reads length bytes and decodes them in the given charset. */
	public String readString(int length, String charset) throws IOException {
		byte[] bytes = new byte[length];
		readFully(bytes);
		try {
			return new String(bytes, charset);
		} catch (UnsupportedEncodingException e) {
			throw new IOException(e);
		}
	}

	/** Reads count UTF-16 characters. */
	public String readString(int count) throws IOException {
		return readString(count * 2, "UTF-16LE");
	}
}
