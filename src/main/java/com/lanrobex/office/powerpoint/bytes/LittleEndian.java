/*
 * Static helpers convert primitives to and from little-endian bytes, lowest byte first, in three
 * forms: get and set methods index into a byte array at an offset, write methods emit bytes to an
 * OutputStream, and read methods pull them from an InputStream. Array methods do no bounds checks
 * of their own, so a too-short array raises ArrayIndexOutOfBoundsException, while stream readers
 * throw BufferUnderrunException when the stream ends early. The float and double forms reuse the
 * int and long forms through the raw-bit conversions of Float and Double.
 */
package com.lanrobex.office.powerpoint.bytes;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LittleEndian implements Flags {

	/**
	 * Thrown by the stream readers when the stream ends before all bytes of a value are read; its
	 * constructor is package-private, so only code in this package creates it.
	 */
	public final static class BufferUnderrunException extends IOException {

		private static final long serialVersionUID = 8736973884877006145L;

		BufferUnderrunException() {
			super("buffer underrun");
		}
	}

	/**
	 * Returns a new array of size bytes from src starting at offset; a negative size fails at
	 * allocation and a range past the end of src fails in arraycopy.
	 */
	public static byte[] copyRange(byte[] src, int offset, int size) {
		byte[] result = new byte[size];
		System.arraycopy(src, offset, result, 0, size);
		return result;
	}

	public static double getDouble(byte data[]) {
		// Reinterprets the eight bytes as the raw bits of an IEEE 754 double, so no rounding or
		// range check takes place.
		return Double.longBitsToDouble(getLong(data, 0));
	}

	public static double getDouble(byte[] buffer, int offset) {
		return Double.longBitsToDouble(getLong(buffer, offset));
	}

	public static float getFloat(byte[] data) {
		return getFloat(data, 0);
	}

	public static float getFloat(byte data[], int offset) {
		return Float.intBitsToFloat(getInt(data, offset));
	}

	public static int getInt(byte[] data) {
		return getInt(data, 0);
	}

	/**
	 * get the little endian int starting from "offset"
	 * 
	 * @param data
	 * @param offset
	 */
	public static int getInt(byte[] data, int offset) {
		// Each byte is masked to 0..255 before shifting, so a byte such as 0x80 does not
		// sign-extend into higher bits; the shifted parts cover disjoint bits, so adding equals
		// OR. Bytes 78 56 34 12 give 0x12345678, and a top byte of 0x80 or more makes the result
		// negative.
		return (unsignedByte(data[offset++]) << 0) + (unsignedByte(data[offset++]) << 8) + (unsignedByte(data[offset++]) << 16)
				+ (unsignedByte(data[offset++]) << 24);
	}
	
	public static long getLong(byte[] data) {
		return getLong(data, 0);
	}

	/**
	 * get the little endian long starting from "offset"
	 *
	 * @param data
	 * @param offset
	 * @see #getInt(byte[], int)
	 */
	public static long getLong(byte[] data, int offset) {
		// Starts at the most significant byte, offset + 7 since a long has eight bytes, and works
		// down to offset, shifting the running value left by eight before adding each lower byte.
		int index = offset + Long.SIZE / Byte.SIZE - 1;
		long ret = unsignedByte(data[index]);

		--index;
		while (index >= offset) {
			// Example: bytes 01 02 00 00 00 00 00 00 stay 0 down to index 1, which gives 0x02, and
			// index 0 gives 0x0201, so the result is 513.
			ret = (ret << 8) | unsignedByte(data[index]);
			--index;
		}

		return ret;
	}

	public static short getShort(byte[] data) {
		return getShort(data, 0);
	}

	public static short getShort(byte data[], int offset) {
		// The two bytes form a 16-bit value that the cast makes signed, so bytes FF FF give -1
		// here while getUnsignedShort returns 65535.
		return (short) ((unsignedByte(data[offset + 0]) << 0) + (unsignedByte(data[offset + 1]) << 8));
	}

	/**
	 * Returns an array of short ints parsed from the byte array.
	 */
	public static short[] getShortArray(byte[] data, int offset, int size) {
		// size counts bytes, so size / 2 shorts are read and an odd last byte is ignored; six
		// bytes yield three shorts.
		short[] result = new short[size / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = getShort(data, (i * 2) + offset);
		}
		return result;
	}
	
	public static short getUnsignedByte(byte data[]) {
		// Masking with 0xff turns a stored -1 into 255 before widening.
		return (short) (data[0] & 0xff);
	}

	public static short getUnsignedByte(byte data[], int offset) {
		return (short) (data[offset] & 0xff);
	}

	
	public static long getUnsignedInt(final byte data[]) {
		return getUnsignedInt(data, 0);
	}

	public static long getUnsignedInt(final byte data[], final int offset) {
		// getInt may be negative; the cast sign-extends it and the mask clears the upper 32 bits,
		// so bytes FF FF FF FF give 4294967295 rather than -1.
		return (long) getInt(data, offset) & 0xffffffffL;
	}

	public static int getUnsignedByte2(byte data[], int offset) {
		return data[offset] & 0xff;
	}

	public static int getUnsignedShort(final byte[] data) {
		return getUnsignedShort(data, 0);
	}

	public static int getUnsignedShort(final byte[] data, final int offset) {
		final int result = (data[offset + 0] & 0x000000FF) << 0;
		return result + ((data[offset + 1] & 0x000000FF) << 8);
	}

	/**
	 * Sets a byte in the byte array at the given offset with the given value.
	 * 
	 * @param data
	 *            the data to modify
	 * @param offset
	 *            the offset into the data
	 * @param value
	 *            the value to set
	 */
	public static void setByte(byte[] data, int offset, int value) {
		// The cast keeps only the low eight bits of value, so 0x1FF stores 0xFF.
		data[offset] = (byte) value;
	}

	public static void setDouble(byte[] data, int offset, double value) {
		setLong(data, offset, Double.doubleToLongBits(value));
	}

	public static void writeDouble(final double value, final OutputStream out) throws IOException {
		writeLong(Double.doubleToLongBits(value), out);
	}

	public static void setFloat(final byte[] data, final int offset, final float value) {
		setInt(data, offset, Float.floatToIntBits(value));
	}

	public static void writeFloat(final float value, final OutputStream out) throws IOException {
		writeInt(Float.floatToIntBits(value), out);
	}

	/**
	 * Puts an int into the given byte array.
	 *
	 * @param data the byte array to place the int into.
	 * @param value
	 *            the int value to convert to little endian
	 */
	public static void setInt(byte[] data, int value) {
		setInt(data, 0, value);
	}

	public static void setInt(byte[] data, int offset, int value) {
		// Unsigned shifts and masks take one byte at a time, lowest first, making this the inverse
		// of getInt(byte[], int).
		data[offset++] = (byte) ((value >>> 0) & 0x00FF);
		data[offset++] = (byte) ((value >>> 8) & 0x00FF);
		data[offset++] = (byte) ((value >>> 16) & 0x00FF);
		data[offset++] = (byte) ((value >>> 24) & 0x00FF);
	}
	
	public static void writeInt(final int value, final OutputStream out) throws IOException {
		// OutputStream.write keeps only the low eight bits of its argument, so the byte cast,
		// widened back to int, still writes the intended byte.
		out.write((byte) ((value >>> 0) & 0x00FF));
		out.write((byte) ((value >>> 8) & 0x00FF));
		out.write((byte) ((value >>> 16) & 0x00FF));
		out.write((byte) ((value >>> 24) & 0x00FF));
	}
	
	public static void setLong(byte[] data, int offset, long value) {
		data[offset + 0] = (byte) ((value >>> 0) & 0xffL);
		data[offset + 1] = (byte) ((value >>> 8) & 0xffL);
		data[offset + 2] = (byte) ((value >>> 16) & 0xffL);
		data[offset + 3] = (byte) ((value >>> 24) & 0xffL);
		data[offset + 4] = (byte) ((value >>> 32) & 0xffL);
		data[offset + 5] = (byte) ((value >>> 40) & 0xffL);
		data[offset + 6] = (byte) ((value >>> 48) & 0xffL);
		data[offset + 7] = (byte) ((value >>> 56) & 0xffL);
	}
	
	public static void writeLong(final long value, final OutputStream out) throws IOException {
		out.write((byte) ((value >>> 0) & 0xffL));
		out.write((byte) ((value >>> 8) & 0xffL));
		out.write((byte) ((value >>> 16) & 0xffL));
		out.write((byte) ((value >>> 24) & 0xffL));
		out.write((byte) ((value >>> 32) & 0xffL));
		out.write((byte) ((value >>> 40) & 0xffL));
		out.write((byte) ((value >>> 48) & 0xffL));
		out.write((byte) ((value >>> 56) & 0xffL));
	}

	public static void setShort(final byte[] data, final int offset, final short value) {
		int pos = offset;
		// The short is sign-extended to int before >>>, and the 0xFF mask removes those extra
		// bits, so -1 writes FF FF.
		data[pos++] = (byte) ((value >>> 0) & 0x00FF);
		data[pos++] = (byte) ((value >>> 8) & 0x00FF);
	}

	/**
	 * Writes the short at the start of the array.
	 */
	public static void setShort(final byte[] data, final short value) {
		setShort(data, 0, value);
	}

	public static void writeShort(final OutputStream out, final short s) throws IOException {
		out.write((byte) ((s >>> 0) & 0x00FF));
		out.write((byte) ((s >>> 8) & 0x00FF));
	}

	/**
	 * Writes the given values into the array at the given offset as a series of
	 * shorts.
	 * 
	 * @param data
	 *            the data to write to
	 * @param offset
	 *            the offset into the data
	 * @param values
	 *            the values to write
	 */
	public static void setShortArray(byte[] data, int offset, short[] values) {
		// offset advances by two per value, so data needs room for offset + 2 * values.length
		// bytes.
		for (short value : values) {
			setShort(data, offset, value);
			offset += 2;
		}
	}

	public static void setByte(final byte[] data, final int offset, final short value) {
		// Only the low byte of value is stored, so 0x0180 stores 0x80.
		data[offset] = (byte) (value & 0x00FF);
	}
	
	public static void setUnsignedInt(final byte[] data, final int offset, final long value) {
		int pos = offset;
		// Only the low 32 bits of value are written and higher bits are dropped, so 0x100000001L
		// stores 01 00 00 00.
		data[pos++] = (byte) ((value >>> 0) & 0xffL);
		data[pos++] = (byte) ((value >>> 8) & 0xffL);
		data[pos++] = (byte) ((value >>> 16) & 0xffL);
		data[pos++] = (byte) ((value >>> 24) & 0xffL);
	}
	
	/**
	 * Writes the unsigned int at the start of the array.
	 */
	public static void setUnsignedInt(final byte[] data, final long value) {
		setUnsignedInt(data, 0, value);
	}
	
	public static void writeUnsignedInt(final long value, final OutputStream out) throws IOException {
		out.write((byte) ((value >>> 0) & 0xffL));
		out.write((byte) ((value >>> 8) & 0xffL));
		out.write((byte) ((value >>> 16) & 0xffL));
		out.write((byte) ((value >>> 24) & 0xffL));
	}

	public static void setShort(final byte[] data, final int offset, final int value) {
		int pos = offset + 0;
		data[pos++] = (byte) ((value >>> 0) & 0x00FF);
		data[pos++] = (byte) ((value >>> 8) & 0x00FF);
	}

	public static void writeShort(final int value, final OutputStream out) throws IOException {
		out.write((byte) ((value >>> 0) & 0x00FF));
		out.write((byte) ((value >>> 8) & 0x00FF));
	}

	public static int readInt(final InputStream in) throws IOException, BufferUnderrunException {
		final int b0 = in.read();
		final int b1 = in.read();
		final int b2 = in.read();
		final int b3 = in.read();
		// Each successful read is 0..255 and end of stream is -1, so the OR is negative exactly
		// when some read hit the end; all four reads happen before the check, so a short stream is
		// left consumed.
		if ((b0 | b1 | b2 | b3) < 0) {
			throw new BufferUnderrunException();
		}
		// b3 << 24 can set the sign bit, so a top byte of 0x80 or more gives a negative int.
		return (b0 << 0) + (b1 << 8) + (b2 << 16) + (b3 << 24);
	}

	public static long readLong(final InputStream in) throws IOException, BufferUnderrunException {
		final int b0 = in.read();
		final int b1 = in.read();
		final int b2 = in.read();
		final int b3 = in.read();
		final int b4 = in.read();
		final int b5 = in.read();
		final int b6 = in.read();
		final int b7 = in.read();
		if ((b0 | b1 | b2 | b3 | b4 | b5 | b6 | b7) < 0) {
			throw new BufferUnderrunException();
		}
		// b3 and above are widened to long before shifting, since an int b3 << 24 could turn
		// negative and sign-extend into the upper half, and an int shift of 32 or more would wrap
		// its distance.
		return (b0 << 0) + (b1 << 8) + (b2 << 16) + (((long)b3) << 24) + (((long)b4) << 32) + (((long)b5) << 40) + (((long)b6) << 48)
				+ (((long)b7) << 56);
	}

	public static short readShort(InputStream stream) throws IOException, BufferUnderrunException {
		// The unsigned 0..65535 value is narrowed, so 0xFFFF becomes -1.
		return (short) readUnsignedShort(stream);
	}
	
	public static int readUnsignedShort(final InputStream in) throws IOException, BufferUnderrunException {
		final int b0 = in.read();
		final int b1 = in.read();
		if ((b0 | b1) < 0) {
			throw new BufferUnderrunException();
		}
		return (b0 << 0) + (b1 << 8);
	}

	/** Same as {@link #getInt(byte[], int)}. */
	public static int readInt(final byte[] data, final int offset) {
		return getInt(data, offset);
	}

	/** Same as {@link #getShort(byte[], int)}. */
	public static short readShort(final byte[] data, final int offset) {
		return getShort(data, offset);
	}

	/** Same as {@link #getUnsignedInt(byte[], int)}. */
	public static long getUInt(final byte[] data, final int offset) {
		return getUnsignedInt(data, offset);
	}

	/** Same as {@link #getUnsignedShort(byte[], int)}. */
	public static int getUShort(final byte[] data, final int offset) {
		return getUnsignedShort(data, offset);
	}

	/** Same as {@link #setInt(byte[], int)}. */
	public static void putInt(final byte[] data, final int value) {
		setInt(data, value);
	}

	public static int unsignedByte(byte b) {
		return b & 0x000000FF;
	}

	/** Not allowed. */
	private LittleEndian() {
		// The private constructor keeps the class from being instantiated; every member is static.
		super();
	}
}
