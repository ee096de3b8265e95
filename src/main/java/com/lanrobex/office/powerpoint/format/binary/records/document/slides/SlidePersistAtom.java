package com.lanrobex.office.powerpoint.format.binary.records.document.slides;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * One slide of a {@link SlideListContainer}: the persist id of the slide's record, its flags, the
 * number of its placeholder texts and its slide id.
 */
public class SlidePersistAtom extends Atom
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 1011;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	private final int persistId;
	private final int flags;
	private final int textCount;
	private final int slideId;

	public SlidePersistAtom(final byte[] recordData, final int offset, final int recordLength)
	{
		this.readHeader(recordData, offset);

		final int pos = offset + 8;
		this.persistId = LittleEndian.getInt(recordData, pos);
		this.flags = LittleEndian.getInt(recordData, pos + 4);
		this.textCount = LittleEndian.getInt(recordData, pos + 8);
		this.slideId = LittleEndian.getInt(recordData, pos + 12);
	}

	public int getPersistId()
	{
		return this.persistId;
	}

	public int getFlags()
	{
		return this.flags;
	}

	public int getTextCount()
	{
		return this.textCount;
	}

	public int getSlideId()
	{
		return this.slideId;
	}
}
