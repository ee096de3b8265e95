/*
 * Decodes little-endian primitives from a byte array, either in sequence through the public offset
 * cursor or at an explicit index. Each read method copies the bytes it needs from data at offset,
 * moves offset past them and builds the value with the lowest-addressed byte as least significant.
 * readFloat and readDouble reuse readInt and readLong. The ...At methods take their own array and
 * index and never touch offset. The no-argument constructor leaves data null until it is assigned.
 */
package com.lanrobex.office.h.b.binary;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ByteReader
{

	/**
	 * Holds the caller's own array when one is passed to the constructor, since the constructor
	 * does not copy it; reads never change its contents.
	 */
	public byte[] data;

	/**
	 * Cursor for the sequential reads; each read moves it past the bytes it consumed, and callers
	 * may set it directly to seek.
	 */
	public int offset = 0;

	public ByteReader()
	{
	}

	/*
	 * Gets data from a file.
	 */
	public ByteReader(String fileName) throws IOException
	{
		File file = new File(fileName);

		// The buffer is sized from the file length cast to int and filled with a single read call.
		int bufferSize = (int) file.length();
		FileInputStream bis = new FileInputStream(file);
		this.data = new byte[bufferSize];

		bis.read(this.data);
		bis.close();
	}

	public ByteReader(byte[] inputData) throws IOException
	{
		data = inputData;

	}

	/*
	 * Read int.
	 */
	public int readInt() throws IOException
	{
		byte[] buffer = new byte[4];
		// If fewer than four bytes remain, arraycopy throws before offset is advanced, so the
		// cursor stays where the failed read began; the other read methods behave the same way.
		System.arraycopy(data, offset, buffer, 0, 4);
		offset += 4;

		// Little-endian: bytes 01 02 00 00 give 0x0201 = 513, and masking each shifted byte drops
		// the sign extension of negative bytes.
		return (0XFF & buffer[0]) | (0XFF00 & (buffer[1] << 8)) | (0XFF0000 & (buffer[2] << 16))
				| (0XFF000000 & (buffer[3] << 24));
	}

	/*
	 * Read short.
	 */
	public short readShort() throws IOException
	{
		byte[] buffer = new byte[2];
		System.arraycopy(data, offset, buffer, 0, 2);
		offset += 2;

		// Bytes 34 12 give 0x1234; a second byte of 0x80 or more gives a negative short.
		return (short) (0XFF00 & (buffer[1] << 8) | 0XFF & buffer[0]);
	}

	/*
	 * Read Byte.
	 */
	public byte readByte() throws IOException
	{
		byte[] buffer = new byte[1];
		System.arraycopy(data, offset, buffer, 0, 1);
		offset += 1;

		return buffer[0];
	}

	/*
	 * Read Boolean.
	 */
	public boolean readBoolean() throws IOException
	{
		byte[] buffer = new byte[1];
		System.arraycopy(data, offset, buffer, 0, 1);
		offset += 1;

		// Any non-zero byte counts as true, not only 1.
		if (buffer[0] != 0)
			return true;
		else
			return false;
	}

	/*
	 * Read Long.
	 */
	public long readLong() throws IOException
	{
		byte[] buffer = new byte[8];

		System.arraycopy(data, offset, buffer, 0, 8);
		offset += 8;

		// The eight masked bytes occupy separate bit ranges, so the additions act as OR; buffer[7]
		// is the most significant byte.
		return (((long) (buffer[7] & 0xFF) << 56) + ((long) (buffer[6] & 0xFF) << 48) + ((long) (buffer[5] & 0xFF) << 40)
				+ ((long) (buffer[4] & 0xFF) << 32) + ((long) (buffer[3] & 0xFF) << 24) + ((long) (buffer[2] & 0xFF) << 16)
				+ ((long) (buffer[1] & 0xFF) << 8) + ((long) (buffer[0] & 0xFF) << 0));
	}

	/*
	 * Read Float.
	 */
	public float readFloat() throws IOException
	{

		return Float.intBitsToFloat(this.readInt());
	}

	/*
	 * Read Double.
	 */
	public double readDouble() throws IOException
	{

		return Double.longBitsToDouble(this.readLong());
	}

	/*
	 * Read Char
	 */
	public char[] readChars(final int byteCount) throws IOException
	{
		// Each byte becomes one char by a direct cast, so byteCount bytes give byteCount chars
		// with no charset decoding.
		byte[] buffer = new byte[byteCount];
		System.arraycopy(data, offset, buffer, 0, byteCount);
		offset += byteCount;
		char[] c = new char[byteCount];
		for (int i = 0; i < byteCount; i++)
		{
			c[i] = (char) buffer[i];
		}
		return c;

	}

	/*
	 * Read Shorts
	 */
	public short[] readShorts(final int byteCount) throws IOException
	{
		// byteCount is the number of shorts, so twice that many bytes are consumed.
		byte[] buffer = new byte[byteCount * 2];
		System.arraycopy(data, offset, buffer, 0, byteCount * 2);
		offset += byteCount * 2;

		short[] shortNums = new short[byteCount];

		for (int x = 0; x < byteCount * 2; x += 2)
		{
			byte a = buffer[x];
			byte b = buffer[x + 1];

			short shortInt = toShort(a, b);
			shortNums[x / 2] = shortInt;
		}

		return shortNums;
	}

	/*
	 * Read Int many.
	 */
	public int[] readInts(final int byteCount) throws IOException
	{
		// byteCount is the number of ints, so byteCount * 4 bytes are consumed and offset advances
		// by that amount.
		byte[] buffer = new byte[byteCount * 4];
		System.arraycopy(data, offset, buffer, 0, byteCount * 4);
		offset += byteCount * 4;

		int[] intNums = new int[byteCount];
		for (int x = 0; x < byteCount * 4; x += 4)
		{
			byte a = buffer[x];
			byte b = buffer[x + 1];
			byte c = buffer[x + 2];
			byte d = buffer[x + 3];

			int intInt = toInt(a, b, c, d);
			intNums[x / 4] = intInt;
		}

		return intNums;
	}

	public byte[] readBytes(int count) throws IOException
	{

		byte[] byteArr = new byte[count];
		System.arraycopy(data, offset, byteArr, 0, count);
		offset += count;

		return byteArr;
	}
	
	
	
	
	/*
	 * Convert to int.
	 */
	public int toInt(byte b0, byte b1, byte b2, byte b3)
	{
		return (((int) (b0) & 0xff) << 0) + (((int) (b1) & 0xff) << 8) + (((int) (b2) & 0xff) << 16) + (((int) (b3) & 0xff) << 24);
	}

	/*
	 * Convert to short.
	 */
	public short toShort(byte b0, byte b1)
	{
		// Uses the same byte order as readShort, but on two given bytes, with no offset involved.
		return (short) ((((int) (b0) & 0xff) << 0) + (((int) (b1) & 0xff) << 8));
	}

	/*
	 * Get one unsigned short from byte array.
	 */
	public int unsignedShortAt(byte a[], int idx)
	{

		byte byte0 = a[idx];
		byte byte1 = a[idx + 1];

		// Unlike toShort the result is not narrowed, so bytes FF FF give 65535 instead of -1.
		return ((int) (byte0) & 0xff) << 0 | ((int) (byte1) & 0xff) << 8;
	}

	
	/*
	 * Get one int from byte array.
	 */
	public int intAt(byte a[], int idx)
	{
		int byte0 = a[idx++] & 0xff;
		int byte1 = a[idx++] & 0xff;
		int byte2 = a[idx++] & 0xff;
		int byte3 = a[idx++] & 0xff;

		return (byte0 << 0) + (byte1 << 8) + (byte2 << 16) + (byte3 << 24);
	}
	
	public long longAt(byte[] a, int idx){
		long l = 0;

		// Walks from the highest-addressed byte down and shifts the total left at each step, so
		// a[idx] ends up in the lowest eight bits.
		for (int x = idx + 7; x >= idx; --x)
		{
			l <<= 8;
			l |= a[x] & 0xff;
		}

		return l;
	}
	
	
	public float floatAt(byte[] a,int idx){
		return Float.intBitsToFloat(this.intAt(a, idx));
	}
	
	public double doubleAt(byte[] a,int idx){
		return Double.longBitsToDouble(this.longAt(a, idx));
	}



}
