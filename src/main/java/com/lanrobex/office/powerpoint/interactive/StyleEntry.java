package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * The special information of a run of text: a 4-byte mask, then the fields the mask names, in
 * this order: spelling (2 bytes), language (2), alternate language (2), direction (2), extension
 * (4) and smart tags (a 4-byte count, then 4 bytes each).
 */
public class StyleEntry {
	private static final int FLAG_SPELL = 1;
	private static final int FLAG_LANGUAGE = 1 << 1;
	private static final int FLAG_ALT_LANGUAGE = 1 << 2;
	private static final int FLAG_EXTENSION = 1 << 5;
	private static final int FLAG_BIDI = 1 << 6;
	private static final int FLAG_SMART_TAG = 1 << 9;

	private int flags;
	private short spellInfo;
	private short language;
	private short altLanguage;
	private short bidi;
	private int extension;
	private int[] smartTags = new int[0];

	public StyleEntry() {
	}

	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	/**
	 * Reads the entry at the offset and gives the number of bytes it takes.
	 */
	public int read(final byte[] data, int off) {
		int cur = off;
		flags = LittleEndian.getInt(data, cur);
		cur += 4;
		if (hasFlag(FLAG_SPELL)) {
			spellInfo = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (hasFlag(FLAG_LANGUAGE)) {
			language = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (hasFlag(FLAG_ALT_LANGUAGE)) {
			altLanguage = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (hasFlag(FLAG_BIDI)) {
			bidi = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (hasFlag(FLAG_EXTENSION)) {
			extension = LittleEndian.getInt(data, cur);
			cur += 4;
		}
		if (hasFlag(FLAG_SMART_TAG)) {
			final int count = LittleEndian.getInt(data, cur);
			cur += 4;
			smartTags = new int[count];
			for (int i = 0; i < count; i++) {
				smartTags[i] = LittleEndian.getInt(data, cur);
				cur += 4;
			}
		}
		return cur - off;
	}

	public int getFlags() {
		return flags;
	}

	public short getLanguage() {
		return language;
	}
}
