/*
 * Collects bytes in memory in a growing list and writes them to fileName on save. Multi-byte
 * values are appended least significant byte first, the order ByteReader reads, and each write
 * method adds the number of bytes it appended to count. overwriteInt patches bytes already
 * written, so space can be reserved with writeInt and filled later. setFileName must be called
 * before save.
 */
package com.lanrobex.office.h.b.binary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ByteWriter
{

	/**
	 * Running total of bytes appended; setData and setCount change it apart from the list, so it
	 * matches data.size() only while bytes are added through the write methods.
	 */
	private int count = 0;

	private String fileName;

	private ArrayList<Byte> data = new ArrayList<Byte>();

	public ByteWriter() throws IOException
	{

	}

	public void save() throws IOException
	{
		//save to the file
		
		File f = new File(fileName);
		FileOutputStream stream = new FileOutputStream(f);
		// The Byte list is unboxed into a plain array so the whole content goes out in one write
		// call.
		byte[] content = new byte[data.size()];
		for (int x = 0; x < data.size(); x++)
		{
			content[x] = data.get(x);
		}

		stream.write(content);

		stream.close();
	}

	public ArrayList<Byte> getData()
	{
		return data;
	}

	public void setData(ArrayList<Byte> data)
	{
		this.data = data;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	/*
	 * Write the byte
	 */
	public void writeByte(byte n) throws IOException
	{
		data.add(n);
		count++;
	}

	/*
	 * Write the short.
	 */
	public void writeShort(short n) throws IOException
	{
		// An unsigned shift followed by a mask keeps only the wanted eight bits, so 0x1234 is
		// stored as 34 then 12.
		data.add((byte) ((n >>> 0) & 0xFF));
		data.add((byte) ((n >>> 8) & 0xFF));

		count = count + 2;
	}

	/*
	 * Write the integer.
	 */
	public void writeInt(int n) throws IOException
	{

		data.add((byte) ((n >>> 0) & 0xFF));
		data.add((byte) ((n >>> 8) & 0xFF));
		data.add((byte) ((n >>> 16) & 0xFF));
		data.add((byte) ((n >>> 24) & 0xFF));

		count = count + 4;
	}

	/*
	 * Write the long.
	 */
	public void writeLong(long n) throws IOException
	{

		// Writes the low 32 bits, then the high 32 bits, giving eight little-endian bytes; count
		// grows by 8 through the two writeInt calls.
		this.writeInt((int) (n >> 0));
		this.writeInt((int) (n >> 32));

	}

	/*
	 * Write the Float.
	 */
	public void writeFloat(float n) throws IOException
	{
		this.writeInt(Float.floatToIntBits(n));

	}

	/*
	 * Write the double.
	 */
	public void writeDouble(double d) throws IOException
	{

		this.writeLong(Double.doubleToLongBits(d));

	}

	/*
	 * Write the Boolean.
	 */
	public void writeBoolean(Boolean b)
	{
		int n = (b) ? 1 : 0;
		data.add((byte) n);

		count++;
	}

	/*
	 * Write the string of bytes.
	 */
	public void writeString(String s, String charset) throws IOException
	{

		// count grows by the encoded byte length, which can differ from the string's char count in
		// multi-byte charsets.
		byte[] b = s.getBytes(charset);
		for (byte bb : b)
		{
			data.add(bb);
		}
		count = count + b.length;

	}



	/*
	 * Write the shorts.
	 */
	public void writeShorts(short[] array) throws IOException
	{
		byte[] buf = new byte[array.length * 2];

		for (int x = 0; x < array.length; x++)
		{
			data.add((byte) ((array[x] >>> 0) & 0xFF));
			data.add((byte) ((array[x] >>> 8) & 0xFF));
		}

		// count grows by two bytes per element, taken from the length of buf.
		count = count + buf.length;
	}

	/*
	 * Write the Integers.
	 */
	public void writeIntegers(Integer[] array) throws IOException
	{

		byte[] buf = new byte[array.length * 4];

		for (int x = 0; x < array.length; x++)
		{
			data.add((byte) ((array[x] >>> 0) & 0xFF));
			data.add((byte) ((array[x] >>> 8) & 0xFF));
			data.add((byte) ((array[x] >>> 16) & 0xFF));
			data.add((byte) ((array[x] >>> 24) & 0xFF));

		}

		count = count + buf.length;
	}

	/*
	 * Write Bytes.
	 */
	public void writeBytes(byte[] bs) throws IOException
	{
		for (int x = 0; x < bs.length; x++)
		{
			data.add(bs[x]);
		}
		count = count + bs.length;
	}

	public void overwriteInt(int pos, int n) throws IOException
	{
		// pos must index four bytes already appended; the list size and count stay unchanged.
		data.set(pos, (byte) ((n >>> 0) & 0xFF));
		data.set(pos + 1, (byte) ((n >>> 8) & 0xFF));
		data.set(pos + 2, (byte) ((n >>> 16) & 0xFF));
		data.set(pos + 3, (byte) ((n >>> 24) & 0xFF));
	}

}
