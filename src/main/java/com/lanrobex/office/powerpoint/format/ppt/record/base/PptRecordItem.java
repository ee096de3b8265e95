package com.lanrobex.office.powerpoint.format.ppt.record.base;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Base of every record of a PowerPoint document stream. A record starts with an 8-byte header: a
 * 16-bit field holding the version (low 4 bits) and the instance (high 12 bits), the 16-bit record
 * type and the 32-bit length of the data that follows the header.
 */
public abstract class PptRecordItem implements java.io.Serializable
{
	/** The header is 8 bytes long. */
	public static final int HEADER_SIZE = 8;

	/** A version of 0xF marks a container. */
	public static final int CONTAINER_VERSION = 0xF;

	private int version;
	private int instance;
	private int headerType;
	private int length;

	/**
	 * Reads the 8-byte header at the given offset.
	 */
	public void readHeader(final byte[] source, final int offset)
	{
		final int options = LittleEndian.getUnsignedShort(source, offset);
		this.version = options & 0x0F;
		this.instance = options >>> 4;
		this.headerType = LittleEndian.getUnsignedShort(source, offset + 2);
		this.length = LittleEndian.getInt(source, offset + 4);
	}

	/**
	 * The record type this class stands for; by default the type read from the header.
	 */
	public long getRecordType()
	{
		return getType();
	}

	public long recordType()
	{
		return getRecordType();
	}

	/**
	 * The record type read from the header.
	 */
	public long getType()
	{
		return this.headerType;
	}

	public int getHeaderType()
	{
		return this.headerType;
	}

	public int getHeaderRecordType()
	{
		return this.headerType;
	}

	public int getRawRecordType()
	{
		return this.headerType;
	}

	public void setType(final int type)
	{
		this.headerType = type;
	}

	public void setVersion(final short version)
	{
		this.version = version;
	}

	public int getRecordVersion()
	{
		return this.version;
	}

	public void setRecordVersion(final int version)
	{
		this.version = version;
	}

	public short getInstance()
	{
		return (short) this.instance;
	}

	public int getRecordInstance()
	{
		return this.instance;
	}

	public int getHeaderInstance()
	{
		return this.instance;
	}

	public int getKind()
	{
		return this.instance;
	}

	public void setRecordInstance(final int instance)
	{
		this.instance = instance;
	}

	/**
	 * The length of the data after the header.
	 */
	public int getLength()
	{
		return this.length;
	}

	public int getRecordLength()
	{
		return this.length;
	}

	public int getDataLength()
	{
		return this.length;
	}

	public int getDataSize()
	{
		return this.length;
	}

	public int getSize()
	{
		return this.length;
	}

	public int getPayloadSize()
	{
		return this.length;
	}

	public void setLength(final int length)
	{
		this.length = length;
	}

	public void setRecordLength(final int length)
	{
		this.length = length;
	}

	public boolean isContainer()
	{
		return this.version == CONTAINER_VERSION;
	}

	public abstract boolean isLeaf();

	public abstract PptRecordItem[] getChildren();

	/**
	 * Creates the record that starts at the given offset.
	 */
	public static PptRecordItem createRecord(final byte[] source, final int offset)
	{
		return RecordFactory.createRecord(source, offset);
	}

	/**
	 * Creates the records that follow one another in len bytes from the given offset.
	 */
	public static PptRecordItem[] readRecords(final byte[] source, final int offset, final int len)
	{
		return RecordFactory.readRecords(source, offset, len);
	}

	public static PptRecordItem[] createRecords(final byte[] source, final int offset, final int len)
	{
		return readRecords(source, offset, len);
	}

	public static PptRecordItem[] createChildRecords(final byte[] source, final int offset, final int len)
	{
		return readRecords(source, offset, len);
	}

	public static PptRecordItem[] parseRecords(final byte[] source, final int offset, final int len)
	{
		return readRecords(source, offset, len);
	}

	public static PptRecordItem[] parseChildRecords(final byte[] source, final int offset, final int len)
	{
		return readRecords(source, offset, len);
	}

	public static PptRecordItem[] parseChildren(final byte[] source, final int offset, final int len)
	{
		return readRecords(source, offset, len);
	}

	public static PptRecordItem[] parse(final byte[] source, final int offset, final int len)
	{
		return readRecords(source, offset, len);
	}
}
