package com.lanrobex.office.drawing.records.shapes;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A drawing record: an 8-byte header (version and instance, record id, length) and its data. This
 * class holds the data of a record no subclass stands for.
 */
public class PropertySet
{
	/** The header is 8 bytes long. */
	public static final int HEADER_SIZE = 8;

	private short options;
	private short recordId;
	private byte[] data = new byte[0];
	private PropertySet parent;

	/**
	 * Reads the header at the offset and gives the length of the data after it.
	 */
	protected int readHeader(final byte[] source, final int offset)
	{
		this.options = LittleEndian.getShort(source, offset);
		this.recordId = LittleEndian.getShort(source, offset + 2);
		return LittleEndian.getInt(source, offset + 4);
	}

	/**
	 * Reads the record at the offset and gives the number of bytes it takes, header included.
	 */
	public int readFields(final byte[] source, final int offset, final PropertyParser parser)
	{
		final int length = readHeader(source, offset);
		this.data = new byte[length];
		System.arraycopy(source, offset + HEADER_SIZE, this.data, 0, length);
		return HEADER_SIZE + length;
	}

	/**
	 * The size of the record, header included.
	 */
	public int getSize()
	{
		return HEADER_SIZE + this.data.length;
	}

	public byte[] getData()
	{
		return this.data;
	}

	/**
	 * The record id as a signed short, e.g. -4092 for 0xF004.
	 */
	public short getTypeCode()
	{
		return this.recordId;
	}

	/**
	 * The record id as its callers compare it: signed, e.g. -4092 for a shape container (0xF004).
	 */
	public int getRecordId()
	{
		return this.recordId;
	}

	public short getInstance()
	{
		return (short) ((this.options & 0xFFFF) >>> 4);
	}

	public boolean isContainer()
	{
		return (this.options & 0x0F) == 0x0F;
	}

	public List<PropertySet> getChildren()
	{
		return Collections.emptyList();
	}

	public PropertySet getChild(final int index)
	{
		return getChildren().get(index);
	}

	public Iterator<PropertySet> getChildIterator()
	{
		return getChildren().iterator();
	}

	public PropertySet getParent()
	{
		return this.parent;
	}

	public void setParent(final PropertySet parent)
	{
		this.parent = parent;
	}
}
