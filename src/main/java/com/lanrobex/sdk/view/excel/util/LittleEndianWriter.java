/*
 * Writes char, short, int and float values into byte arrays in little-endian order, with the
 * lowest byte at the given offset. Each writer checks only that the buffer is non-null and that
 * the starting offset lies inside it.
 */
package com.lanrobex.sdk.view.excel.util;

import java.util.Arrays;

public class LittleEndianWriter {
	static final boolean ENABLE_CHECKS = false;

	protected static void fill(byte[] buffer) {
		// Sets every byte of the buffer to 0xFF.
		Arrays.fill(buffer, (byte) -1);
	}

	public static void writeChar(byte[] buffer, int offset, char value) {
		if (buffer == null) {
			throw new AssertionError();
		}
		if (offset < 0) {
			throw new AssertionError();
		}
		if (offset >= buffer.length) {
			throw new AssertionError();
		}
		buffer[offset] = (byte) (value & 0xFF);
		buffer[offset + 1] = (byte) ((value >> 8) & 0xFF);
	}

	public static void writeFloat(byte[] buffer, int offset, float value) {
		if (buffer == null) {
			throw new AssertionError();
		}
		if (offset < 0) {
			throw new AssertionError();
		}
		if (offset >= buffer.length) {
			throw new AssertionError();
		}
		// The whole part goes into the upper two bytes and the fraction times 65536 into the lower
		// two. For example, 1.5 gives bytes 2 and 3 as 0x01 and 0x00, and 0.5 times 65536, which
		// is 32768 and narrows to -32768, gives bytes 0 and 1 as 0x00 and 0x80.
		short tmp = (short) value;
		buffer[offset + 2] = (byte) (tmp & 0xFF);
		buffer[offset + 3] = (byte) ((tmp >> 8) & 0xFF);
		tmp = (short) ((value - tmp) * 65536);
		buffer[offset] = (byte) (tmp & 0xFF);
		buffer[offset + 1] = (byte) ((tmp >> 8) & 0xFF);
	}

	public static void writeInt(byte[] buffer, int offset, int value) {
		if (buffer == null) {
			throw new AssertionError();
		}
		if (offset < 0) {
			throw new AssertionError();
		}
		if (offset >= buffer.length) {
			throw new AssertionError();
		}
		buffer[offset] = (byte) (value & 0xFF);
		// Each shift brings the next byte down. For example, 0x12345678 is stored as 0x78, 0x56,
		// 0x34, 0x12.
		value >>= 8;
		buffer[offset + 1] = (byte) (value & 0xFF);
		value >>= 8;
		buffer[offset + 2] = (byte) (value & 0xFF);
		buffer[offset + 3] = (byte) ((value >> 8) & 0xFF);
	}

	public static void writeShort(byte[] buffer, int offset, short value) {
		if (buffer == null) {
			throw new AssertionError();
		}
		if (offset < 0) {
			throw new AssertionError();
		}
		if (offset >= buffer.length) {
			throw new AssertionError();
		}
		buffer[offset] = (byte) (value & 0xFF);
		buffer[offset + 1] = (byte) ((value >> 8) & 0xFF);
	}
}
