/*
 * Little-endian conversions between primitives and byte arrays or streams: reads take the least
 * significant byte first from the given offset, and writes store it first. Floats and doubles
 * travel as their raw IEEE bit patterns through the int and long helpers. The array methods do no
 * bounds checks of their own, so a short array throws ArrayIndexOutOfBoundsException. The stream
 * readers instead throw BufferUnderrunException when any needed byte is past the end of the
 * stream. All members are static, and the private constructor prevents instances.
 */
package com.lanrobex.sdk.word.demo.office.units;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteReader implements Flags {
	/**
	 * len is a count, not an end index: this copies src[start, start + len) and throws if that
	 * range runs past src.
	 */
	public static byte[] copyOfRange(byte[] src, int start, int len) {
		byte[] ret = new byte[len];
		System.arraycopy(src, start, ret, 0, len);
		return ret;
	}
	public static double readDouble(byte[] b) {
		return Double.longBitsToDouble(readLong(b, 0));
	}
	public static double readDouble(byte[] b, int offset) {
		return Double.longBitsToDouble(readLong(b, offset));
	}
	public static float readFloat(byte[] b) {
		return readFloat(b, 0);
	}
	public static float readFloat(byte[] b, int offset) {
		return Float.intBitsToFloat(readInt(b, offset));
	}
	public static int readInt(byte[] b) {
		return readInt(b, 0);
	}
	/**
	 * Bytes 78 56 34 12 give 0x12345678. A top byte of 0x80 or more makes the result negative,
	 * which matches how signed ints are stored.
	 */
	public static int readInt(byte[] b, int offset) {
		int a = toUnsigned(b[offset + 0]);
	    int b2 = toUnsigned(b[offset + 1]);
	    int c = toUnsigned(b[offset + 2]);
	    int d = toUnsigned(b[offset + 3]);
	    return (a << 0) + (b2 << 8) + (c << 16) + (d << 24);
	}
	public static long readLong(byte[] b) {
		return readLong(b, 0);
	}
	/**
	 * Starts from the top byte and then the loop reads it again; the eight 8-bit shifts push that
	 * first copy out of the 64 bits. What remains is b[offset + 7] as the high byte and b[offset]
	 * as the low one, so 01 followed by seven 00 bytes gives 1.
	 */
	public static long readLong(byte[] b, int offset) {
		long result = toUnsigned(b[offset + 8 - 1]);
	    for (int i = offset + 8 - 1; i >= offset; i--) {
	    	result = (result << 8L) | (toUnsigned(b[i]) & 0xFF);
	    }
	    return result;
	}
	public static short readShort(byte[] b) {
		return readShort(b, 0);
	}
	/**
	 * The cast to short keeps the sign, so FF FF reads as -1.
	 */
	public static short readShort(byte[] b, int offset) {
		int a = toUnsigned(b[offset + 0]);
		int b2 = toUnsigned(b[offset + 1]);
		return (short) ((a << 0) + (b2 << 8));
	}
	/**
	 * count is in bytes and yields count / 2 shorts; with count 5, only four bytes are read and
	 * the odd byte is dropped.
	 */
	public static short[] readShorts(byte[] b, int offset, int count) {
		short[] ret = new short[count / 2];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = readShort(b, offset + i * 2);
		}
		return ret;
	}
	/**
	 * Range 0 to 255, returned as a short so the value never reads as negative.
	 */
	public static short readUnsignedByte(byte[] b) {
		int a = toUnsigned(b[0]);
		return (short) a;
	}
	public static short readUnsignedByte(byte[] b, int offset) {
		int a = toUnsigned(b[offset]);
		return (short) a;
	}
	public static long readUnsignedInt(byte[] b) {
		return readUnsignedInt(b, 0);
	}
	/**
	 * The mask undoes the sign extension of the int read, so FF FF FF FF gives 4294967295 rather
	 * than -1.
	 */
	public static long readUnsignedInt(byte[] b, int offset) {
		return readInt(b, offset) & 0XFFFFFFFFL;
	}
	@Deprecated
	public static int readByteAsInt(byte[] b, int offset) {
		return b[offset] & 255;
	}
	public static int readUnsignedShortFromStart(byte[] data) {
		return readUnsignedShort(data, 0);
	}
	/**
	 * Range 0 to 65535; FF FF gives 65535.
	 */
	public static int readUnsignedShort(byte[] b, int offset) {
		int first = toUnsigned(b[offset]);
		int second = b[offset + 1] & 255;
		return (first << 0) + (second << 8);
	}
	public static int toUnsigned(byte b) {
		return b & 0xFF;
	}
	/**
	 * Only the low 8 bits of val are stored, so 0x1FF writes FF.
	 */
	public static void writeByte(byte[] b, int offset, int val) {
		b[offset] = (byte) (val);
	}
	public static void writeDouble(byte[] b, int offset, double val) {
		writeLong(b, offset, Double.doubleToLongBits(val));
	}
	public static void writeDouble(double val, OutputStream out) throws IOException {
		writeLong(Double.doubleToLongBits(val), out);
	}
	public static void writeFloat(byte[] b, int offset, float i) {
		writeInt(b, offset, Float.floatToIntBits(i));
	}
	public static void writeFloat(float i, OutputStream out) throws IOException {
		writeInt(Float.floatToIntBits(i), out);
	}
	@Deprecated
	public static void writeInt(byte[] b, int val) {
		writeInt(b, 0, val);
	}
	/**
	 * The increments change only the local offset, so callers must advance by 4 themselves;
	 * 0x12345678 is stored as 78 56 34 12.
	 */
	public static void writeInt(byte[] b, int offset, int val) {
		b[offset++] = (byte) ((val >>> 0) & 0xFF);
	    b[offset++] = (byte) ((val >>> 8) & 0xFF);
	    b[offset++] = (byte) ((val >>> 16) & 0xFF);
	    b[offset++] = (byte) ((val >>> 24) & 0xFF);
	}
	/**
	 * OutputStream.write(int) writes only the low 8 bits of its argument, so the sign extension of
	 * the byte cast does no harm.
	 */
	public static void writeInt(int val, OutputStream out) throws IOException {
		out.write((byte) ((val >>> 0) & 0xFF));
	    out.write((byte) ((val >>> 8) & 0xFF));
	    out.write((byte) ((val >>> 16) & 0xFF));
	    out.write((byte) ((val >>> 24) & 0xFF));
	}
	/**
	 * Writes eight bytes from offset, low byte first, in the order readLong reads them back.
	 */
	public static void writeLong(byte[] b, int offset, long val) {
		b[offset++] = (byte) ((val >>> 0L) & 0xFFL);
	    b[offset++] = (byte) ((val >>> 8L) & 0xFFL);
	    b[offset++] = (byte) ((val >>> 16L) & 0xFFL);
	    b[offset++] = (byte) ((val >>> 24L) & 0xFFL);
	    b[offset++] = (byte) ((val >>> 32L) & 0xFFL);
	    b[offset++] = (byte) ((val >>> 40L) & 0xFFL);
	    b[offset++] = (byte) ((val >>> 48L) & 0xFFL);
	    b[offset++] = (byte) ((val >>> 56L) & 0xFFL);
	}
	public static void writeLong(long val, OutputStream out) throws IOException {
		out.write((byte) ((val >>> 0L) & 0xFFL));
	    out.write((byte) ((val >>> 8L) & 0xFFL));
	    out.write((byte) ((val >>> 16L) & 0xFFL));
	    out.write((byte) ((val >>> 24L) & 0xFFL));
	    out.write((byte) ((val >>> 32L) & 0xFFL));
	    out.write((byte) ((val >>> 40L) & 0xFFL));
	    out.write((byte) ((val >>> 48L) & 0xFFL));
	    out.write((byte) ((val >>> 56L) & 0xFFL));
	}
	/**
	 * On a short, >>> works on the sign-extended int, but the 0xFF masks keep only the two wanted
	 * bytes, so -1 is stored as FF FF.
	 */
	public static void writeShort(byte[] b, int offset, short val) {
		b[offset++] = (byte) ((val >>> 0) & 0xFF);
	    b[offset++] = (byte) ((val >>> 8) & 0xFF);
	}
	@Deprecated
	public static void writeShort(byte[] b, short val) {
		writeShort(b, 0, val);
	}
	public static void writeShort(OutputStream out, short val) throws IOException {
		out.write((byte) ((val >>> 0) & 0xFF));
	    out.write((byte) ((val >>> 8) & 0xFF));
	}
	/**
	 * Each short takes two bytes, so data needs offset + 2 * shorts.length bytes; the offset
	 * change stays local.
	 */
	public static void writeShorts(byte[] data, int offset, short[] shorts) {
		for (short s : shorts) {
			writeShort(data, offset, s);
			offset += 2;
		}
	}
	public static void writeByte(byte[] b, int offset, short i) {
		b[offset] = (byte) (i & 0xFF);
	}
	/**
	 * Only the low 32 bits are written, so 0x100000002L is stored as 02 00 00 00.
	 */
	public static void writeLongAsInt(byte[] b, int offset, long val) {
		b[offset++] = (byte) ((val >>> 0L) & 0xFFL);
	    b[offset++] = (byte) ((val >>> 8L) & 0xFFL);
	    b[offset++] = (byte) ((val >>> 16L) & 0xFFL);
	    b[offset++] = (byte) ((val >>> 24L) & 0xFFL);
	}
	@Deprecated
	public static void writeLongAsInt(byte[] b, long val) {
		writeLongAsInt(b, 0, val);
	}
	public static void writeLongAsInt(long val, OutputStream out) throws IOException {
		out.write((byte) ((val >>> 0L) & 0xFFL));
	    out.write((byte) ((val >>> 8L) & 0xFFL));
	    out.write((byte) ((val >>> 16L) & 0xFFL));
	    out.write((byte) ((val >>> 24L) & 0xFFL));
	}
	/**
	 * Writes the low 16 bits of val, so 65535 and -1 both give FF FF.
	 */
	public static void writeShortFromInt(byte[] b, int offset, int val) {
		b[offset++] = (byte) ((val >>> 0) & 0xFF);
	    b[offset++] = (byte) ((val >>> 8) & 0xFF);
	}
	public static void writeShortFromInt(int val, OutputStream out) throws IOException {
		out.write((byte) ((val >>> 0) & 0xFF));
	    out.write((byte) ((val >>> 8) & 0xFF));
	}
	public static int readIntFrom(InputStream in) throws IOException,
	    ByteReader.BufferUnderrunException {
		int a = in.read();
			int b = in.read();
			int c = in.read();
			int d = in.read();
			// InputStream.read returns 0 to 255, or -1 at end of stream, so the OR is negative
			// only when a read hit the end. All four reads run before this check, so bytes are
			// consumed even when it throws.
			if ((a | b | c | d) < 0) {
				throw new ByteReader.BufferUnderrunException();
			}
			return (a << 0) + (b << 8) + (c << 16) + (d << 24);
	}
	public static long readLongFrom(InputStream in) throws IOException,
	    ByteReader.BufferUnderrunException {
		int a = in.read();
			int b = in.read();
			int c = in.read();
			int d = in.read();
			int e = in.read();
			int f = in.read();
			int g = in.read();
			int h = in.read();
			if ((a | b | c | d | e | f | g | h) < 0) {
				throw new ByteReader.BufferUnderrunException();
			}
			// The int terms are safe up to c << 16. From d on, each byte is widened first: an int
			// d << 24 is negative for d >= 0x80 and would spread into the high bits when added,
			// and int shifts of 32 or more wrap modulo 32.
			return (a << 0) + (b << 8) + (c << 16) + ((long) d << 24)
			    + ((long) e << 32) + ((long) f << 40) + ((long) g << 48) + ((long) h << 56);
	}
	public static short readShortFrom(InputStream in) throws IOException,
	    ByteReader.BufferUnderrunException {
		// Narrows the unsigned value, so FF FF gives -1.
		return (short) readUnsignedShortFrom(in);
	}
	public static int readUnsignedShortFrom(InputStream in)
	    throws IOException, ByteReader.BufferUnderrunException {
		int a = in.read();
			int b = in.read();
			if ((a | b) < 0) {
				throw new ByteReader.BufferUnderrunException();
			}
			return (a << 0) + (b << 8);
	}
	/**
	 * As an IOException, it is caught by any IOException handler; its package-private constructor
	 * limits creation to this package.
	 */
	public static final class BufferUnderrunException extends IOException {
		BufferUnderrunException() {
			super("buffer underrun");
		}
		private static final long serialVersionUID = 8736973884877006145L;
	}
	private ByteReader() {
		
	}
}
