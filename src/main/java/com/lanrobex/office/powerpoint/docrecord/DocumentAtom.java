/*
 * Decodes the document-wide settings record. After the 8-byte header come eight little-endian ints
 * (slide and notes sizes, zoom fraction, notes master id, flags), two shorts (size type and hint)
 * and four single bytes, 40 bytes in all, so the fixed fields end 48 bytes past the offset.
 * Anything the record holds beyond that is copied into extraData, so it is kept rather than lost.
 * The getters and setters only hold values, except that setSizeTypeHint filters its input and the
 * four follow/display getters turn a byte into a boolean.
 */
package com.lanrobex.office.powerpoint.docrecord;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.records.types.DocumentProperties;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Record Type: {@value #RECORD_TYPE}<br>
 * <br>
 * Version: {@value #EMPTY_VERSION}
 * 
 */
public class DocumentAtom extends Atom implements DocumentProperties
{
	/**
	 * The record type for this record.
	 */
	public static final int RECORD_TYPE = 1001;

	/**
	 * Possible version for this record.
	 */
	public static final int EMPTY_VERSION = 0;

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	private int slideSizeX;
	private int slideSizeY;
	private int notesSizeX;
	private int notesSizeY;
	private int zoomNumerator;
	private int zoomDenominator;
	private int notesMasterId;
	private int flags;
	private short slideSizeType;
	private short sizeTypeHint;
	private byte followMasterObjects;
	private byte followMasterScheme;
	private byte followMasterBackground;
	private byte displayComments;
	private byte[] extraData;

	public DocumentAtom(final byte[] recordData, final int offset, final int recordLengthWithHeader)
	{
		// The length is raised to at least 48, the size of the header plus the fixed fields, so a
		// shorter declared length yields no extra data rather than a negative count.
		final int recordLength = recordLengthWithHeader < 48 ? 48 : recordLengthWithHeader;

		this.readHeader(recordData, offset);

		int pos = offset + 0 + 8;

		this.slideSizeX = LittleEndian.getInt(recordData, pos);

		pos += 4;

		this.slideSizeY = LittleEndian.getInt(recordData, pos);

		pos += 4;

		this.notesSizeX = LittleEndian.getInt(recordData, pos);

		pos += 4;

		this.notesSizeY = LittleEndian.getInt(recordData, pos);

		pos += 4;

		this.zoomNumerator = LittleEndian.getInt(recordData, pos);

		pos += 4;

		this.zoomDenominator = LittleEndian.getInt(recordData, pos);

		pos += 4;

		this.notesMasterId = LittleEndian.getInt(recordData, pos);

		pos += 4;

		this.flags = LittleEndian.getInt(recordData, pos);

		pos += 4;

		this.slideSizeType = LittleEndian.getShort(recordData, pos);

		pos += 2;

		this.sizeTypeHint = LittleEndian.getShort(recordData, pos);

		pos += 2;

		this.followMasterObjects = recordData[pos];

		pos += 1;

		this.followMasterScheme = recordData[pos];

		pos += 1;

		this.followMasterBackground = recordData[pos];

		pos += 1;

		this.displayComments = recordData[pos];

		pos += 1;

		// Extra bytes are bounded both by the declared length and by what the array really holds
		// past offset, minus the 48 bytes already read. For example, a declared length of 60 with
		// a long enough array gives 12 bytes; if only 52 bytes remain from offset, it gives 4.
		final int available = Math.min(recordLength, recordData.length - offset) - (pos - offset);

		// Clamped at zero, giving an empty array rather than a negative size.
		this.extraData = new byte[Math.max(0, available)];

		System.arraycopy(recordData, pos, this.extraData, 0, this.extraData.length);
	}

	public int getSlideSizeX()
	{
		return this.slideSizeX;
	}

	public void setSlideSizeX(final int slideSizeX)
	{
		this.slideSizeX = slideSizeX;
	}

	public int getSlideSizeY()
	{
		return this.slideSizeY;
	}

	public void setSlideSizeY(final int slideSizeY)
	{
		this.slideSizeY = slideSizeY;
	}

	public int getNotesSizeX()
	{
		return this.notesSizeX;
	}

	public void setNotesSizeX(final int notesSizeX)
	{
		this.notesSizeX = notesSizeX;
	}

	public int getNotesSizeY()
	{
		return this.notesSizeY;
	}

	public void setNotesSizeY(final int notesSizeY)
	{
		this.notesSizeY = notesSizeY;
	}

	public int getZoomNumerator()
	{
		return this.zoomNumerator;
	}

	public void setZoomNumerator(final int zoomNumerator)
	{
		this.zoomNumerator = zoomNumerator;
	}

	public int getZoomDenominator()
	{
		return this.zoomDenominator;
	}

	public void setZoomDenominator(final int zoomDenominator)
	{
		this.zoomDenominator = zoomDenominator;
	}

	public int getNotesMasterId()
	{
		return this.notesMasterId;
	}

	public void setNotesMasterId(final int notesMasterId)
	{
		this.notesMasterId = notesMasterId;
	}

	public int getFlags()
	{
		return this.flags;
	}

	public void setFlags(final int flags)
	{
		this.flags = flags;
	}

	/**
	 * Widened from the stored short; the setter takes a short.
	 */
	public int getSlideSizeType()
	{
		return this.slideSizeType;
	}

	public void setSlideSizeType(final short slideSizeType)
	{
		this.slideSizeType = slideSizeType;
	}

	public int getSizeTypeHint()
	{
		return this.sizeTypeHint;
	}

	/**
	 * For example, passing 7 or -1 leaves the previous hint unchanged and throws nothing.
	 */
	public void setSizeTypeHint(final short sizeTypeHint)
	{
		// Only size types 0 to 6 are accepted; other values are ignored
		if (sizeTypeHint == 0 || 1 == sizeTypeHint
				|| 2 == sizeTypeHint || 3 == sizeTypeHint
				|| 4 == sizeTypeHint || 5 == sizeTypeHint
				|| 6 == sizeTypeHint)
			this.sizeTypeHint = sizeTypeHint;
	}

	public boolean isFollowMasterObjects()
	{
		// Any non-zero byte counts as true, so both 0x01 and 0xFF read as true; the same holds for
		// the other three follow/display getters.
		return this.followMasterObjects != 0;
	}

	public void setFollowMasterObjects(final byte followMasterObjects)
	{
		this.followMasterObjects = followMasterObjects;
	}

	public boolean isFollowMasterScheme()
	{
		return this.followMasterScheme != 0;
	}

	public void setFollowMasterScheme(final byte followMasterScheme)
	{
		this.followMasterScheme = followMasterScheme;
	}

	public boolean isFollowMasterBackground()
	{
		return this.followMasterBackground != 0;
	}

	public void setFollowMasterBackground(final byte followMasterBackground)
	{
		this.followMasterBackground = followMasterBackground;
	}

	public boolean isDisplayComments()
	{
		return this.displayComments != 0;
	}

	public void setDisplayComments(final byte displayComments)
	{
		this.displayComments = displayComments;
	}

	/**
	 * Returns the stored array itself, so a caller's changes to it change this record's data;
	 * setExtraData likewise keeps the given reference.
	 */
	public byte[] getExtraData()
	{
		return this.extraData;
	}

	public void setExtraData(final byte[] extraData)
	{
		this.extraData = extraData;
	}
}
