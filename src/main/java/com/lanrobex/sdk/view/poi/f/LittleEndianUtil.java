package com.lanrobex.sdk.view.poi.f;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Little-endian reads and writes of the values stored in OLE2 streams.
 */
public class LittleEndianUtil {

	private LittleEndianUtil() {
	}

	/** Reads a 4-byte signed int. */
	public static int readInt(InputStream stream) throws IOException {
		int b0 = readByte(stream);
		int b1 = readByte(stream);
		int b2 = readByte(stream);
		int b3 = readByte(stream);
		return (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
	}

	/** Reads an 8-byte signed long. */
	public static long readLong(InputStream stream) throws IOException {
		long low = readInt(stream) & 0xFFFFFFFFL;
		long high = readInt(stream) & 0xFFFFFFFFL;
		return (high << 32) | low;
	}

	/** Reads a 2-byte unsigned short. */
	public static int readUShort(InputStream stream) throws IOException {
		int b0 = readByte(stream);
		int b1 = readByte(stream);
		return (b1 << 8) | b0;
	}

	/** Gets the 4-byte signed int at the offset. */
	public static int getInt(byte[] data, int offset) {
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8)
				| ((data[offset + 2] & 0xFF) << 16) | ((data[offset + 3] & 0xFF) << 24);
	}

	/** Puts the int into the first 4 bytes of the array. */
	public static void putInt(byte[] data, int value) {
		data[0] = (byte) value;
		data[1] = (byte) (value >>> 8);
		data[2] = (byte) (value >>> 16);
		data[3] = (byte) (value >>> 24);
	}

	private static int readByte(InputStream stream) throws IOException {
		int value = stream.read();
		if (value < 0) {
			throw new EOFException();
		}
		return value;
	}
}
