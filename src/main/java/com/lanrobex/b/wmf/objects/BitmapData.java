/*
 * Holds a header, a raw byte block and an int table parsed from a record stream, and exposes them
 * through two sets of accessors: bitmap-style getters and text-style ones (getPosition, getText,
 * getDx) that return the same fields. read fills most fields in stream order. Subclasses only
 * supply the byte width of each entry through getEntrySize, which sizes both the byte block and
 * the count check.
 */
package com.lanrobex.b.wmf.objects;

import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public abstract class BitmapData
{
	private int height;
	private Point size;
	private Rect clipRect;
	private String label;
	private byte[] bytes;
	/**
	 * Running total of the int table, reset to zero by read before summing.
	 */
	private int sum;
	private float scale = 1f;
	private int[] colors;
	private int flags;

	private int planes;

	private Rect bounds;
	private boolean compressed = false;

	public int getHeight()
	{
		return this.height;
	}

	public Point getSize()
	{
		return this.size;
	}

	public Rect getClipRect()
	{
		return this.clipRect;
	}

	public String getLabel()
	{
		return this.label;
	}


	public byte[] getBytes()
	{
		return this.bytes;
	}

	public int getSum()
	{
		return this.sum;
	}


	public int[] getColors()
	{
		return this.colors;
	}
	
	
	public boolean isCompressed()
	{
		return this.compressed;
	}

	/**
	 * Bytes per table entry; read multiplies it by the entry count to size the byte block and its
	 * padding.
	 */
	protected abstract int getEntrySize();


	public BitmapData()
	{
		super();
		this.clipRect=null;
	}

	public void read(RecordReader reader, int recordSize) throws IOException
	{
		this.size = reader.readPoint();
		int entryCount = reader.readInt();// count of colors
		planes=reader.readInt();
		height=reader.readInt();
		bounds=reader.readRect();
		setFlags(reader.readInt());
		// Each entry costs getEntrySize bytes plus one 4-byte int, so with entry size 2 and
		// recordSize 100 a count of 16 (96 bytes) passes and 17 (102) throws; the long cast keeps
		// a huge count from wrapping past the check.
		if (entryCount < 0 || ((long) getEntrySize() + 4L) * entryCount > recordSize)
		{
			throw new IOException("Invalid entry count: " + entryCount);
		}
		bytes = reader.readBytes(getEntrySize()*entryCount);
		//alignment
		if ((getEntrySize() * entryCount) % 4 != 0)
		{
			// Pads the byte block to a 4-byte boundary: 3 entries of 2 bytes give 6 bytes, 6 % 4
			// is 2, so 2 more bytes are skipped.
			for (int i = 0; i < 4 - (getEntrySize() * entryCount) % 4; i++)
			{
				reader.readByte();
			}
		}
		
		colors = new int[entryCount];
		this.sum=0;
		for (int i = 0; i < entryCount; i++)
		{
			colors[i] = reader.readInt();
			sum += colors[i];
		}
		setColors(colors);
	}
	
	

	public void setCompressed(boolean compressed)
	{
		this.compressed = compressed;
	}

	

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}


	public void setSize(Point size)
	{
		this.size = size;
	}

	
	public void setClipRect(Rect clipRect)
	{
		this.clipRect = clipRect;
	}


	public void setLabel(String label)
	{
		this.label = label;
	}


	public void setBytes(byte[] bytes)
	{
		this.bytes = bytes;
	}


	public void setColors(int[] colors)
	{
		this.colors = colors;
	}
	


	/**
	 * @return the reference point of the text
	 */
	public Point getPosition()
	{
		return getSize();
	}
	
	public String getText()
	{
		return getLabel();
	}
	
	public void setText(String text)
	{
		setLabel(text);
	}
	
	/**
	 * @return the distances between the origins of adjacent characters
	 */
	public int[] getDx()
	{
		return getColors();
	}
	
	/**
	 * Gives 0 while colors is still null, such as before read.
	 */
	public int getDxCount()
	{
		return getColors() == null ? 0 : getColors().length;
	}
	
	public Rect getBounds()
	{
		return this.bounds;
	}
	
	/**
	 * @return whether the text is scaled down to fit its bounds
	 */
	public boolean isFitToBounds()
	{
		return false;
	}
}
