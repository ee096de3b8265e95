/*
 * Holds a record body as raw bytes and decodes it to text through UnicodeText. It also keeps a
 * copy of the text taken when the bytes were loaded. Parsing constructors and readFrom copy the
 * body that follows the 8-byte header. setText goes the other way, refilling the bytes and the
 * header length from a string.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.base;

import com.lanrobex.office.powerpoint.format.ppt.util.UnicodeText;

public class CStringRecord extends Atom
{
	/** Record type of the CStringRecord (4026). */
	public static final int TYPE_ID = 0xFBA;
	private byte[] rawBytes;
	/**
	 * Only the constructors and readFrom assign this, so after setText it still holds the earlier
	 * text while getText returns the new one.
	 */
	private String text;

	@Override
	public long getRecordType()
	{
		return TYPE_ID;
	}

	public CStringRecord()
	{
	}

	public CStringRecord(final byte[] source, final int startPos, final int len)
	{
		// Set up the header
		readHeader(source, startPos);

		// Grab the text
		rawBytes = new byte[getLength()];

		// The body starts after the 8-byte header, so source must hold startPos + 8 + getLength()
		// bytes or arraycopy throws.
		System.arraycopy(source, startPos + 8, rawBytes, 0, rawBytes.length);

		text = getText();
	}

	public int readFrom(final byte[] source, final int startPos)
	{
		// Set up the header
		readHeader(source, startPos);

		// Grab the text
		rawBytes = new byte[getLength()];

		System.arraycopy(source, startPos + 8, rawBytes, 0, rawBytes.length);

		// Bytes consumed, header included, so a caller can step to the next record: a body of 10
		// bytes gives 18.
		final int size = 8 + rawBytes.length;

		text = getText();

		return size;
	}

	public CStringRecord(final short paraVer, final short recInsta, final int recLen, final byte[] source)
	{
		// Set up the header
		setVersion(paraVer);
		setType(recInsta);
		setLength(recLen);

		// Grab the text
		rawBytes = new byte[recLen];

		rawBytes = source;

		text = getText();
	}

	/**
	 * Fetch the text we hold
	 * 
	 * @return string is text.
	 */
	public String getText()
	{
		return UnicodeText.getString(rawBytes);
	}

	/**
	 * Update the text we hold
	 */
	public void setText(final String newText)
	{
		// Two bytes per character: "abc" fills a 6-byte buffer, and the header length then becomes
		// 6.
		rawBytes = new byte[newText.length() * 2];

		UnicodeText.putString(newText, rawBytes, 0);

		setLength(rawBytes.length);
	}

	/**
	 * Fetch the cached text.
	 */
	public String getCachedText()
	{
		return text;
	}

}
