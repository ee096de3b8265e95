package com.lanrobex.office.powerpoint.format.ppt.util;

import java.nio.charset.Charset;

/**
 * Reads and writes the text of the records: UTF-16LE, two bytes a character, low byte first; the
 * read methods taking an offset and a length read the 8-bit text, one byte a character.
 */
public final class UnicodeText
{
	private static final Charset UTF_16LE = Charset.forName("UTF-16LE");
	private static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

	private UnicodeText()
	{
	}

	/**
	 * Decodes len bytes of 8-bit text from the offset.
	 */
	public static String readString(final byte[] data, final int offset, final int len)
	{
		return new String(data, offset, len, ISO_8859_1);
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
		return new String(data, 0, data.length & ~1, UTF_16LE);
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
		final byte[] bytes = text.getBytes(UTF_16LE);
		System.arraycopy(bytes, 0, data, offset, bytes.length);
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
