package com.lanrobex.office.powerpoint.format.ppt.util;

import java.nio.charset.Charset;

/**
 * Reads and writes the UTF-16LE text of the records: two bytes a character, low byte first.
 */
public final class UnicodeText
{
	private static final Charset UTF_16LE = Charset.forName("UTF-16LE");

	private UnicodeText()
	{
	}

	/**
	 * Decodes len bytes from the offset; an odd last byte is left out.
	 */
	public static String readString(final byte[] data, final int offset, final int len)
	{
		return new String(data, offset, len & ~1, UTF_16LE);
	}

	/**
	 * Decodes a text field of len bytes that ends at its first zero character.
	 */
	public static String readFixedString(final byte[] data, final int offset, final int len)
	{
		int end = 0;
		while (end + 1 < len && (data[offset + end] != 0 || data[offset + end + 1] != 0))
			end += 2;
		return readString(data, offset, end);
	}

	/**
	 * Decodes the whole array.
	 */
	public static String decode(final byte[] data)
	{
		return readString(data, 0, data.length);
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
