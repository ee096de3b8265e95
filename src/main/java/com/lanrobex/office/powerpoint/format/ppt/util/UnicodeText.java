package com.lanrobex.office.powerpoint.format.ppt.util;

import com.lanrobex.office.powerpoint.util.convert.StringUtils;

/**
 * Reads and writes the text of the records: UTF-16LE, two bytes a character, low byte first; the
 * read methods taking an offset and a length read the 8-bit text, one byte a character.
 */
public final class UnicodeText
{
	private UnicodeText()
	{
	}

	/**
	 * Decodes len bytes of 8-bit text from the offset.
	 */
	public static String readString(final byte[] data, final int offset, final int len)
	{
		return StringUtils.decodeLatin1(data, offset, len);
	}

	/**
	 * Decodes an 8-bit text field of len bytes that ends at its first zero byte.
	 */
	public static String readFixedString(final byte[] data, final int offset, final int len)
	{
		int end = 0;
		while (end < len && data[offset + end] != 0)
			end++;
		return readString(data, offset, end);
	}

	/**
	 * Decodes the whole array as UTF-16LE; an odd last byte is left out.
	 */
	public static String decode(final byte[] data)
	{
		return StringUtils.decodeUtf16(data, 0, data.length / 2);
	}

	public static String getText(final byte[] data)
	{
		return decode(data);
	}

	public static String getString(final byte[] data)
	{
		return decode(data);
	}

	/**
	 * Writes the text at the offset, two bytes a character.
	 */
	public static void encode(final String text, final byte[] data, final int offset)
	{
		StringUtils.writeUtf16At(text, data, offset);
	}

	public static void putText(final String text, final byte[] data, final int offset)
	{
		encode(text, data, offset);
	}

	public static void putString(final String text, final byte[] data, final int offset)
	{
		encode(text, data, offset);
	}
}
