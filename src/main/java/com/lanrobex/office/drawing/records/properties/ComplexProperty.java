package com.lanrobex.office.drawing.records.properties;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * A property with complex data after the property table; its value is the length of that data.
 * Array data start with the element count, the allocated count and the element size (2 bytes
 * each); a negative element size -n stands for n / 4 bytes.
 */
public class ComplexProperty extends ChartSeriesValue
{
	private static final int ARRAY_HEADER = 6;

	private final byte[] data;

	public ComplexProperty(final short id, final int value, final byte[] data)
	{
		super(id, value);
		this.data = data;
	}

	public byte[] getData()
	{
		return this.data;
	}

	/**
	 * The number of array elements.
	 */
	public int getCount()
	{
		if (this.data.length < ARRAY_HEADER)
			return 0;
		return LittleEndian.getUnsignedShort(this.data, 0);
	}

	public boolean isEmpty()
	{
		return getCount() == 0;
	}

	public int getElementSize()
	{
		if (this.data.length < ARRAY_HEADER)
			return 0;
		final short size = LittleEndian.getShort(this.data, 4);
		return size < 0 ? (-size) >> 2 : size;
	}

	/**
	 * The bytes of the array element at the index.
	 */
	public byte[] getElement(final int index)
	{
		final int size = getElementSize();
		final byte[] element = new byte[size];
		System.arraycopy(this.data, ARRAY_HEADER + index * size, element, 0, size);
		return element;
	}
}
