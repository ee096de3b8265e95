/*
 * Decodes primitive values, colors, points, rectangles, matrices and strings, built on the raw
 * operations readRawByte, readBytes(byte[]) and skip that a subclass supplies. The bigEndian flag
 * chooses how two- and four-byte values are assembled. Point reads can pass through a matrix set
 * by setMatrix and then widen the running minX, minY, maxX and maxY bounds. Many interface methods
 * are aliases that forward to the same few decoders.
 */
package com.lanrobex.wmf.stream;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public abstract class BinaryReader implements RecordReader {

	/**
	 * When true, the first byte read is least significant; when false, it is the most significant.
	 */
	protected boolean bigEndian;
	protected InputStream stream;
	/**
	 * Row-major 3x3 values as Android's Matrix.getValues writes them, starting as identity;
	 * updateBounds uses only indices 0 to 5.
	 */
	protected float matrixValues[] = new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 };
	protected boolean hasMatrix = false;

	/**
	 * The returned Point keeps the raw coordinates; only the bounds see the transformed ones.
	 */
	private Point toPoint(int x, int y) {
		updateBounds(x, y);
		return new Point(x, y);
	}

	public void updateBounds(float px, float py) {
		// Example: with values 2, 0, 10 and 0, 1, 0 in the first two rows, the point (5, 3) is
		// counted as (20, 3).
		if (hasMatrix) {
			float ox = px * matrixValues[0] + py * matrixValues[1]
					+ matrixValues[2];
			float oy = px * matrixValues[3] + py * matrixValues[4]
					+ matrixValues[5];
			px = ox;
			py = oy;
		}
		if (px > maxX) {
			maxX = px;
		}
		if (py > maxY) {
			maxY = py;
		}
		if (px < minX) {
			minX = px;
		}
		if (py < minY) {
			minY = py;
		}
	}

	/**
	 * Maxima start very low and minima very high, so the first point replaces all four.
	 */
	public float maxY = -9.223372E18F;
	public float maxX = -9.223372E18F;
	public float minY = 9.223372E18F;
	public float minX = 9.223372E18F;

	public InputStream getStream() {
		return stream;
	}

	@Override
	public boolean readBoolean() throws IOException {
		return readByte() != 0;
	}

	@Override
	public byte readByte() throws IOException {
		int b = readRawByte();
		if (b < 0) {
			throw new IOException();
		} else
			return (byte) b;
	}

	@Override
	public byte[] readByteArray(int count) throws IOException {
		if (count < 0)
			throw new IOException("Invalid byte count: " + count);
		byte[] tmp = new byte[count];
		readBytes(count, tmp, 0);
		return tmp;
	}

	@Override
	public void readBytes(int count, byte[] b, int off) throws IOException {
		final int bufSize = 2048;
		byte[] buffer = null;
		// Example: count 3000 reads 2048 bytes, then p = 2048 exceeds 952 and a 952-byte buffer
		// takes the rest; a count below 2048 allocates exactly count bytes on the first pass.
		if (count - bufSize > -1)
			buffer = new byte[bufSize];
		for (int p = 0; p < count; p += bufSize) {
			if (p > count - bufSize)
				buffer = new byte[count % bufSize];
			int c = readBytes(buffer);
			if (c > 0)
				System.arraycopy(buffer, 0, b, p + off, c);
		}
	}

	@Override
	public byte[] readSignedBytes(int length) throws IOException {
		byte[] buffer = new byte[length];
		for (int i = 0; i < buffer.length; i++)
			buffer[i] = readByte();
		return buffer;
	}

	@Override
	public int readColor() throws IOException {
		// Four bytes: red, green, blue, then one that is read and dropped; Color.rgb makes the
		// result fully opaque.
		int red = readUnsignedByte();
		int green = readUnsignedByte();
		int blue = readUnsignedByte();
		readByte();
		return Color.rgb(red, green, blue);
	}

	@Override
	public int readUInt() throws IOException {
		// Cast to int, so a value at or above 2^31 comes back negative.
		return (int) readLong();
	}

	@Override
	public float readFloat() throws IOException {
		return Float.intBitsToFloat(readInt());
	}

	@Override
	public int readInt() throws IOException {
		int b1 = readUnsignedByte();
		int b2 = readUnsignedByte();
		int b3 = readUnsignedByte();
		int b4 = readUnsignedByte();
		// Example: bytes 01 02 03 04 give 0x01020304 when bigEndian is false and 0x04030201 when
		// it is true.
		if (!bigEndian)
			return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
		else
			return b1 + (b2 << 8) + (b3 << 16) + (b4 << 24);
	}

	@Override
	public int readInt32() throws IOException {
		return readInt();
	}

	@Override
	public Matrix readMatrix() throws IOException {
		Matrix matrix = new Matrix();
		// Traced: the six floats r0 to r5 end up as scaleX r0, skewX r2, transX r4, skewY r1,
		// scaleY r3 and transY r5, with the last row fixed at 0, 0, 1.
		float v[] = new float[] {
				readFloat(), readFloat(), readFloat(), readFloat(),
				readFloat(), readFloat(), 0, 0, 1 };
		float tmp = v[1];
		v[1] = v[2];
		v[2] = v[4];
		v[4] = v[3];
		v[3] = tmp;
		matrix.setValues(v);
		return matrix;
	}

	@Override
	public Point readPoint() throws IOException {
		return readPoint(true);
	}

	@Override
	public Point readPoint(boolean useMatrix) throws IOException {
		int x = readInt32();
		int y = readInt32();
		if (useMatrix) {
			return toPoint(x, y);
		} else {
			return new Point(x, y);
		}
	}

	@Override
	public Point[] readPoints(int count) throws IOException {
		Point[] p = new Point[count];
		for (int i = 0; i < p.length; i++) {
			p[i] = readPoint();
		}
		return p;
	}

	public Point readShortPoint() throws IOException {
		return readShortPoint(true);
	}

	public Point readShortPoint(boolean useMatrix) throws IOException {
		short x = readShort();
		short y = readShort();
		if (useMatrix) {
			return toPoint(x, y);
		} else {
			return new Point(x, y);
		}
	}

	@Override
	public Point[] readShortPoints(int count) throws IOException {
		Point[] p = new Point[count];
		for (int i = 0; i < p.length; i++) {
			p[i] = readShortPoint();
		}
		return p;
	}

	@Override
	public Rect readRectShort() throws IOException {
		// Each edge is an unsigned 16-bit value, so coordinates range from 0 to 65535.
		return new Rect(readUShort(), readUShort(), readUShort(), readUShort());
	}

	@Override
	public Rect readRect() throws IOException {
		return new Rect(readInt32(), readInt32(), readInt32(), readInt32());
	}

	@Override
	public short readShort() throws IOException {
		int b1 = readUnsignedByte();
		int b2 = readUnsignedByte();
		if (!bigEndian)
			return (short) ((b1 << 8) + b2);
		else
			return (short) (b1 + (b2 << 8));
	}

	@Override
	public int readUnsignedByte() throws IOException {
		int b = readRawByte();
		if (b < 0) {
			throw new EOFException();
		} else {
			return b;
		}
	}

	@Override
	public int readUnsignedShort() throws IOException {
		final int b1;
		final int b2;
		// Both branches read the same two bytes; only the combining below differs.
		if (!bigEndian) {
			b1 = readUnsignedByte();
			b2 = readUnsignedByte();
		} else {
			b1 = readUnsignedByte();
			b2 = readUnsignedByte();
		}
		if (!bigEndian)
			return (b1 << 8) | b2;
		else
			return b1 | (b2 << 8);
	}

	/**
	 * This is essentially similar to the normal Rect type with the exception
	 * that the left and top being 0.
	 */
	@Override
	public Rect readSizeRect() throws IOException {
		return new Rect(0, 0, readInt32(), readInt32());
	}

	@Override
	public int readDwordAsInt() throws IOException {
		return (int) readLong();
	}

	@Override
	public int readDwordValue() throws IOException {
		return (int) readLong();
	}

	@Override
	public long readLong() throws IOException {
		// Same assembly as readInt but in a long, so the result always lies between 0 and 2^32 -
		// 1.
		long b1 = readUnsignedByte();
		long b2 = readUnsignedByte();
		long b3 = readUnsignedByte();
		long b4 = readUnsignedByte();
		if (!bigEndian)
			return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
		else
			return b1 + (b2 << 8) + (b3 << 16) + (b4 << 24);
	}

	@Override
	public int readUShort() throws IOException {
		final int b1 = readUnsignedByte();
		final int b2 = readUnsignedByte();
		if (!bigEndian)
			return (b1 << 8) + b2;
		else
			return b1 + (b2 << 8);
	}

	@Override
	public String readString(int length) throws IOException {
		byte[] b = readByteArray(length * 2);
		int j = length * 2;
		// Each character takes two bytes and the scan stops at the first aligned zero pair;
		// example: length 4 with bytes 41 00 42 00 00 00 43 00 gives "AB", yet all 8 bytes are
		// consumed.
		for (int i = 0; i < length * 2; i += 2)
			if (b[i] == 0 && b[i + 1] == 0) {
				j = i;
				break;
			}

		return new String(b, 0, j, "UTF-16LE");
	}

	@Override
	public int readWord() throws IOException {
		return readUShort();
	}

	@Override
	public int[] readIntArray(int count) throws IOException {
		// Each element is one unsigned byte, not a four-byte int; readInts reads four-byte values.
		int[] tmp = new int[count];
		for (int i = 0; i < count; i++) {
			int b = readRawByte();
			if (b < 0) {
				throw new EOFException();
			} else {
				tmp[i] = b;
			}
		}
		return tmp;
	}

	@Override
	public void setMatrix(Matrix matrix) {
		// Copies the nine values, so later changes to the passed Matrix do not reach the bounds;
		// nothing in this class sets hasMatrix back to false.
		matrix.getValues(matrixValues);
		hasMatrix = true;
	}

	@Override
	public int readDWord() throws IOException {
		return readInt();
	}

	@Override
	public int readSignedInt() throws IOException {
		return readInt();
	}

	@Override
	public long readUnsignedInt() throws IOException {
		return readLong();
	}

	@Override
	public int readULong() throws IOException {
		return (int) readLong();
	}

	/**
	 * Skips the two bytes that pad a 10-byte structure to a 4-byte boundary.
	 */
	@Override
	public void skipPadding() throws IOException {
		skip(2);
	}

	@Override
	public void fillMatrix(Matrix matrix) throws IOException {
		// Overwrites every value of the passed matrix with the one decoded by readMatrix.
		matrix.set(readMatrix());
	}

	@Override
	public Rect readBounds() throws IOException {
		return readRect();
	}

	@Override
	public int readUnsignedWord() throws IOException {
		return readUShort();
	}

	@Override
	public int readInt16() throws IOException {
		return readShort();
	}

	@Override
	public int readUInt16() throws IOException {
		return readUShort();
	}

	/**
	 * A signed 16-bit value of a WMF record: a coordinate, a count, an index or a mode.
	 */
	@Override
	public int readValue() throws IOException {
		return readShort();
	}

	@Override
	public int readCoordinate() throws IOException {
		return readShort();
	}

	@Override
	public int readTrailingValue() throws IOException {
		return readShort();
	}

	@Override
	public int readFlags() throws IOException {
		return readInt();
	}

	/**
	 * A COLORREF of a WMF record.
	 */
	@Override
	public int readOffset() throws IOException {
		return readColor();
	}

	@Override
	public byte[] readBlock(int count) throws IOException {
		return readByteArray(count);
	}

	@Override
	public int[] readInts(int count) throws IOException {
		// A negative count is rejected before the array is allocated, as in readByteArray.
		if (count < 0)
			throw new IOException("Invalid int count: " + count);
		int[] tmp = new int[count];
		for (int i = 0; i < count; i++) {
			tmp[i] = readInt();
		}
		return tmp;
	}

	@Override
	public byte[] readBytes(int count) throws IOException {
		return readByteArray(count);
	}
}
