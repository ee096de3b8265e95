/*
 * Property that carries a byte block, with the value field holding the block's length; its total
 * size counts the six-byte entry plus the block.
 */
package com.lanrobex.office.h.b.property;

import java.util.Arrays;

/**
 * Property whose value is a block of bytes; the property value holds the length of that block.
 */
public class ByteArrayProperty extends Property
{

	/**
	 * PropertyParser does not test this code; it creates this class for any entry with the 0x8000
	 * bit set whose type is not handled earlier.
	 */
	public static final byte TYPE_CODE = 5;

	protected byte[] data;

	public ByteArrayProperty(final short code, final int size)
	{

		super(code, size);
		this.data = new byte[size];
	}

	public ByteArrayProperty(final short code, final byte[] data)
	{
		super(code, data.length);
		this.data = data;
	}

	public ByteArrayProperty(final short code, final boolean addSize, final int size)
	{
		// Always sets the 0x8000 bit, while the addSize argument sets the 0x4000 bit.
		super(code, true, addSize, size);
		this.data = new byte[size];
	}

	public byte[] getData()
	{
		return this.data;
	}

	public void setData(final byte[] data)
	{
		this.data = data;
	}

	@Override
	public int getTotalSize()
	{
		return this.getData().length + super.getTotalSize();
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if (!(obj instanceof ByteArrayProperty))
		{
			return false;
		}

		ByteArrayProperty prop = (ByteArrayProperty) obj;
		// Compares data contents, code and type; the int value is not compared.
		if (!Arrays.equals(this.getData(), prop.getData()))
		{
			return false;
		}
		else if (this.getCode() != prop.getCode())
		{
			return false;
		}
		else if (this.getType() != prop.getType())
		{
			return false;
		}
		return true;
	}
}
