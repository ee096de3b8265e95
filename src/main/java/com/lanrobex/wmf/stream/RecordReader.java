/*
 * Contract for reading the fields of one record: raw bytes, integers of several widths, colors,
 * points, rectangles, matrices and strings, plus skipping. Many methods differ only in name; in
 * BinaryReader they forward to a few shared decoders, so their byte order follows one flag.
 */
package com.lanrobex.wmf.stream;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public interface RecordReader {
	/**
	 * BinaryReader treats the first argument as the number of bytes to read and off as where they
	 * start in b.
	 */
	void readBytes(int offset, byte[] b, int off) throws IOException;

	int readRawByte() throws IOException;

	/**
	 * Returns how many bytes were read; AbstractRecordReader adds that count to its position.
	 */
	int readBytes(byte[] buffer) throws IOException;

	void skip(int i) throws IOException;

	/**
	 * After this call, BinaryReader's readPoint and readShortPoints feed transformed points into
	 * its bounds.
	 */
	public void setMatrix(Matrix matrix);

	boolean readBoolean() throws IOException;

	byte readByte() throws IOException;

	byte[] readByteArray(int count) throws IOException;

	public byte[] readSignedBytes(int count) throws IOException;

	int readColor() throws IOException;

	int readUInt() throws IOException;

	float readFloat() throws IOException;

	int readInt32() throws IOException;

	Matrix readMatrix() throws IOException;

	Point readPoint() throws IOException;

	/**
	 * With false, the point bypasses the bounds tracking.
	 */
	Point readPoint(boolean b) throws IOException;

	Point[] readPoints(int count) throws IOException;

	Point[] readShortPoints(int count) throws IOException;
	
	Rect readRectShort() throws IOException;

	public Rect readRect() throws IOException;

	short readShort() throws IOException;

	int readUnsignedByte() throws IOException;

	int readUnsignedShort() throws IOException;

	Rect readSizeRect() throws IOException;

	int readDwordAsInt() throws IOException;

	int readDwordValue() throws IOException;

	long readLong() throws IOException;

	int readUShort() throws IOException;

	String readString(int count) throws IOException;

	int readWord() throws IOException;

	/**
	 * BinaryReader fills each element from a single byte.
	 */
	int[] readIntArray(int i) throws IOException;

	int readInt() throws IOException;

	int readDWord() throws IOException;

	int readSignedInt() throws IOException;

	long readUnsignedInt() throws IOException;

	int readULong() throws IOException;

	void skipPadding() throws IOException;

	void fillMatrix(Matrix matrix) throws IOException;

	Rect readBounds() throws IOException;

	int readUnsignedWord() throws IOException;

	int readInt16() throws IOException;

	int readUInt16() throws IOException;

	int readValue() throws IOException;

	int readCoordinate() throws IOException;

	int readTrailingValue() throws IOException;

	int readFlags() throws IOException;

	int readOffset() throws IOException;

	byte[] readBlock(int count) throws IOException;

	int[] readInts(int count) throws IOException;

	byte[] readBytes(int count) throws IOException;
}
