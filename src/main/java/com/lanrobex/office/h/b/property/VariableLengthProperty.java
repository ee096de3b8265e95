/*
 * Block property laid out as a six-byte header, holding the element count, a size field and the
 * element type as shorts at offsets 0, 2 and 4, followed by the elements. elementSize derives the
 * element size from the type, and the setters resize the array to the header plus count times
 * element size. PropertyParser creates it with a buffer of the entry's value, then calls loadFrom
 * and advances by its result. Resizing never updates the inherited value.
 */
package com.lanrobex.office.h.b.property;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Property whose data is an array: a six-byte header (element count, size field and element type) followed by the
 * elements.
 * 
 * <p>
 * Use {@link #loadFrom(byte[] data,int offset)} to fill the data array after creating the instance.
 */
public class VariableLengthProperty extends ByteArrayProperty
{

	public static final byte TYPE_CODE = 6;

	public static final int HEADER_SIZE = 6;

	/**
	 * Cleared by loadFrom when the recorded length turned out to cover only the elements.
	 */
	private boolean sized = true;

	/**
	 * Set when the property is created with size 0 or no data; loadFrom then leaves an empty array
	 * and consumes no input.
	 */
	private boolean emptyValue = false;

	/**
	 * Creates a new property with the specified code and a length of <code>size</code>.
	 * 
	 * @param code
	 *            the numerical code that identifies the type of this property
	 * @param size
	 *            the size of this property's data
	 * @see Property#Property(short, int)
	 */
	public VariableLengthProperty(final short code, final int size)
	{
		super(code, size);
		this.sized = true;
		this.emptyValue = false;
	}

	/**
	 * Creates a new property with the specified code and a length of <code>size</code>.
	 * 
	 * @param code
	 *            the numerical code that identifies the type of this property
	 * @param addOne
	 *            whether the second flag bit is set in the code
	 * @param size
	 *            the size of this property's data; <code>0</code> marks the property as empty and reserves a header
	 * @see Property#Property(short, boolean, boolean, int)
	 */
	public VariableLengthProperty(final short code, final boolean addOne, final int size)
	{
		// A zero size becomes a header-sized array. The parent always sets the 0x8000 bit, and
		// addOne sets the 0x4000 bit.
		super(code, addOne, (size == 0 ? HEADER_SIZE : size));
		this.sized = true;
		if (size == 0)
		{
			this.emptyValue = true;
		}
	}

	/**
	 * Creates a new property with the specified code and a given data. If <code>data</code> is <code>null</code> or
	 * empty the data of this property will be six empty bytes and the property is marked as empty.
	 * 
	 * @param code
	 *            the numerical code that identifies the type of this property
	 * @param data
	 *            the data of this property
	 * @see #loadFrom(byte[], int)
	 */
	public VariableLengthProperty(final short code, final byte[] data)
	{
		super(code, VariableLengthProperty.defaultIfEmpty(data));
		this.sized = true;
		if (data == null || data.length == 0)
		{
			this.emptyValue = true;
		}
	}

	/**
	 * Null or empty input gets six zero bytes, so the header fields can still be read.
	 */
	private static byte[] defaultIfEmpty(final byte[] data)
	{
		if (data == null || data.length == 0)
		{
			return new byte[HEADER_SIZE];
		}
		return data;
	}

	public boolean isSized()
	{
		return this.sized;
	}

	public boolean isEmpty()
	{
		return this.emptyValue;
	}

	// A negative element type encodes the element size as -type >> 2
	public static int elementSize(final short type)
	{
		if (type < 0)
		{
			// Type -16 gives 16 >> 2 = 4 bytes per element; a non-negative type is itself the
			// size, so type 0 gives zero-length elements.
			return -type >> 2;
		}
		return type;
	}

	public int getCount()
	{
		return LittleEndian.getUnsignedShort(this.data, 0);
	}

	public void setCount(final int count)
	{
		// For element size 4 and count 3 the array becomes 18 bytes; existing bytes are kept up to
		// the shorter length and any new bytes are zero.
		int length = elementSize(this.getElementType()) * count + HEADER_SIZE;
		if (length != this.data.length)
		{
			byte[] newData = new byte[length];
			System.arraycopy(this.data, 0, newData, 0, Math.min(length, this.data.length));
			this.data = newData;
		}
		LittleEndian.setShort(this.data, 0, (short) count);
	}

	public int getSize()
	{
		return LittleEndian.getUnsignedShort(this.data, 2);
	}

	public void setSize(final int size)
	{
		// The array is sized from size rather than from the count field, then size is stored at
		// offset 2.
		int length = elementSize(this.getElementType()) * size + HEADER_SIZE;
		if (length != this.data.length)
		{
			byte[] newData = new byte[length];
			System.arraycopy(this.data, 0, newData, 0, Math.min(length, this.data.length));
			this.data = newData;
		}
		LittleEndian.setShort(this.data, 2, (short) size);
	}

	public short getElementType()
	{
		return LittleEndian.getShort(this.data, 4);
	}

	public void setType(final int type)
	{
		LittleEndian.setShort(this.data, 4, (short) type);
		// The new length uses the count already stored; on a resize only the header is kept, so
		// every element byte resets to zero.
		int length = this.getCount() * elementSize(this.getElementType()) + HEADER_SIZE;
		if (length != this.data.length)
		{
			byte[] newData = new byte[length];
			System.arraycopy(this.data, 0, newData, 0, HEADER_SIZE);
			this.data = newData;
		}
	}

	public byte[] getElementBytes(final int element)
	{
		int size = elementSize(this.getElementType());
		byte[] result = new byte[size];
		// Element 2 with 4-byte elements starts at 2 * 4 + 6 = 14; an index past the array makes
		// arraycopy throw.
		int offset = element * size + HEADER_SIZE;
		System.arraycopy(this.data, offset, result, 0, result.length);
		return result;
	}

	public void setElementBytes(final int element, final byte[] bytes)
	{
		int size = elementSize(this.getElementType());
		int offset = element * size + HEADER_SIZE;
		System.arraycopy(bytes, 0, this.data, offset, size);
	}

	/**
	 * Loads the data of this property from the buffer. An empty property gets an empty array; otherwise, when the
	 * current array only holds the elements, it is grown to include the header before the bytes are copied.
	 * 
	 * @param data
	 *            the data buffer
	 * @param offset
	 *            the offset in the the buffer to start reading from
	 * @return the size of the loaded data in bytes
	 */
	public int loadFrom(final byte[] data, final int offset)
	{
		if (this.emptyValue)
		{
			this.data = new byte[0];
		}
		else
		{
			// read in three fields from the header
			short count = LittleEndian.getShort(data, offset);
			short size = LittleEndian.getShort(data, offset + 2);
			short elementType = LittleEndian.getShort(data, offset + 4);
			// Counts only the elements. When value already includes the header, for example 18
			// with count 3 and 4-byte elements, no resize happens, 18 bytes are copied and sized
			// stays true.
			int length = count * elementSize(elementType);

			// the array holds only the elements, so make room for the header
			if (length == this.data.length)
			{
				// Example: value 12 with count 3 and 4-byte elements matches, so the array grows
				// to 18, and all 18 bytes, header included, are copied and returned.
				length += HEADER_SIZE;
				this.data = new byte[length];

				this.sized = false;
			}
			// copy the whole data array, header included, from the passed
			// array
			System.arraycopy(data, offset, this.data, 0, this.data.length);
		}
		// An empty property returns 0; otherwise the result is the full array length, which the
		// parser adds to its offset.
		return this.data.length;
	}
}
