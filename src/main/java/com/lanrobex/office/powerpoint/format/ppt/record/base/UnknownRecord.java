/*
 * Keeps the body bytes of a record that has no dedicated class, and can carry a separately
 * supplied child array.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.base;

public class UnknownRecord extends PptRecordItem
{
	private byte[] data;
	private PptRecordItem[] children;

	@Override
	public boolean isLeaf()
	{
		return !isContainer();
	}

	public UnknownRecord(final byte[] source, final int startPos, final int len)
	{
		// Set up the header
		readHeader(source, startPos);

		// len counts the 8-byte header, so a len below 8 makes the array size negative and throws.
		data = new byte[len - 8];
		System.arraycopy(source, startPos + 8, data, 0, data.length);
	}

	@Override
	public long getRecordType()
	{
		return 0;
	}

	/**
	 * This always returns null; an array set through setChildArray is reachable only through
	 * getChildArray.
	 */
	@Override
	public PptRecordItem[] getChildren()
	{
		return null;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(final byte[] data)
	{
		this.data = data;
	}

	public PptRecordItem[] getChildArray()
	{
		return children;
	}

	public void setChildArray(final PptRecordItem[] children)
	{
		this.children = children;
	}
}
