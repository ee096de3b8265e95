/*
 * Decodes a margin and tab block from a little-endian byte array: a 4-byte mask, then a level
 * count, a default tab size, tab stops and a margin and indent for each of five levels, each
 * present only when its mask bit is set. Parsing happens entirely in the constructor, which,
 * unlike the other property blocks here, has no readFrom and does not report how many bytes it
 * consumed. Margin bits are BIT_3 to BIT_7 and indent bits BIT_8 to BIT_12, so level n uses bit n
 * + 2 for its margin and bit n + 7 for its indent.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class MarginInfo {
	
	/**
	 * BIT_n equals 1 << n; BIT_12 is 0x1000, the highest bit this block reads.
	 */
	public static final int BIT_0 = 0x1;
	public static final int BIT_1 = 0x2;
	public static final int BIT_2 = 0x4;
	public static final int BIT_3 = 0x8;
	public static final int BIT_4 = 0x10;
	public static final int BIT_5 = 0x20;
	public static final int BIT_6 = 0x40;
	public static final int BIT_7 = 0x80;
	public static final int BIT_8 = 0x100;
	public static final int BIT_9 = 0x200;
	public static final int BIT_10 = 0x400;
	public static final int BIT_11 = 0x0800;
	public static final int BIT_12 = 0x01000;

	private int flags;
	/**
	 * Read only when BIT_1 is set; the level fields below are chosen by their own bits, not by
	 * this count.
	 */
	private short levelCount;
	private short defaultTabSize;
	private PairArray tabStops;
	private short level1Margin;
	private short level1Indent;
	private short level2Margin;
	private short level2Indent;
	private short level3Margin;
	private short level3Indent;
	private short level4Margin;
	private short level4Indent;
	private short level5Margin;
	private short level5Indent;

	// The flag mask decides which of the optional fields follow it.
	public MarginInfo(byte[] data, int pos, int length) {
		this.flags = LittleEndian.getInt(data, pos);
		pos += 4;
		
		// BIT_1 is read before BIT_0, so the level count precedes the default tab size in the
		// data.
		if (this.hasFlag(BIT_1)) {
			this.levelCount = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_0)) {
			this.defaultTabSize = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_2)) {
			short len = LittleEndian.getShort(data,pos);
			
			// pos still points at the count, so pos + 2 makes the check count only the bytes after
			// it; a count of 2 needs 8 bytes there.
			checkTabStopCount(len, data, pos + 2);
			ShortPair[] set = new ShortPair[len];
			pos += 2;
			for (int i = 0; i != len; ++i) {
				short temp = LittleEndian.getShort(data,pos);
				pos += 2;
				set[i] = new ShortPair(temp, LittleEndian.getShort(data,pos));
				pos += 2;
			}

			this.tabStops = new PairArray(len, set);
		}
		// Each level's margin is followed by its indent; for example a mask of 0x108 reads the
		// level-1 margin then the level-1 indent, 4 + 2 + 2 = 8 bytes in all.
		if (this.hasFlag(BIT_3)) {
			this.level1Margin = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_8)) {
			this.level1Indent = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_4)) {
			this.level2Margin = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_9)) {
			this.level2Indent = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_5)) {
			this.level3Margin = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_10)) {
			this.level3Indent = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_6)) {
			this.level4Margin = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_11)) {
			this.level4Indent = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_7)) {
			this.level5Margin = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (this.hasFlag(BIT_12)) {
			this.level5Indent = LittleEndian.getShort(data,pos);
			 pos += 2;
		}
	}

	private static void checkTabStopCount(short len, byte[] data, int pos) {
		// Compares in long arithmetic and measures to the end of the array, so a negative count or
		// one whose 4-byte pairs would run past it throws IllegalArgumentException before any
		// allocation.
		if (len < 0 || (long) len * 4 > (long) data.length - pos) {
			throw new IllegalArgumentException("Invalid tab stop count: " + len);
		}
	}

	public int getFlags() {
		return this.flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * True when any bit of the argument is set.
	 */
	public boolean hasFlag(int bit) {
		return (this.getFlags() & bit) != 0;
	}

	/**
	 * Changes only the mask; level values already parsed keep their values.
	 */
	public void setFlag(int bit, boolean value) {
		int flags = this.getFlags();
		if (value) {
			flags |= bit;
		} else {
			flags &= ~bit;
		}
		this.setFlags(flags);
	}

	public short getLevelCount() {
		return levelCount;
	}

	public void setLevelCount(short levelCount) {
		this.levelCount = levelCount;
	}

	public short getDefaultTabSize() {
		return defaultTabSize;
	}

	public void setDefaultTabSize(short defaultTabSize) {
		this.defaultTabSize = defaultTabSize;
	}

	/**
	 * Null unless BIT_2 was set during parsing or setTabStops was called.
	 */
	public PairArray getTabStops() {
		return tabStops;
	}

	public void setTabStops(PairArray tabStops) {
		this.tabStops = tabStops;
	}

	public short getLevel1Margin() {
		return level1Margin;
	}

	public void setLevel1Margin(short level1Margin) {
		this.level1Margin = level1Margin;
	}

	public short getLevel1Indent() {
		return level1Indent;
	}

	public void setLevel1Indent(short level1Indent) {
		this.level1Indent = level1Indent;
	}

	public short getLevel2Margin() {
		return level2Margin;
	}

	public void setLevel2Margin(short level2Margin) {
		this.level2Margin = level2Margin;
	}

	public short getLevel2Indent() {
		return level2Indent;
	}

	public void setLevel2Indent(short level2Indent) {
		this.level2Indent = level2Indent;
	}

	public short getLevel3Margin() {
		return level3Margin;
	}

	public void setLevel3Margin(short level3Margin) {
		this.level3Margin = level3Margin;
	}

	public short getLevel3Indent() {
		return level3Indent;
	}

	public void setLevel3Indent(short level3Indent) {
		this.level3Indent = level3Indent;
	}

	public short getLevel4Margin() {
		return level4Margin;
	}

	public void setLevel4Margin(short level4Margin) {
		this.level4Margin = level4Margin;
	}

	public short getLevel4Indent() {
		return level4Indent;
	}

	public void setLevel4Indent(short level4Indent) {
		this.level4Indent = level4Indent;
	}

	public short getLevel5Margin() {
		return level5Margin;
	}

	public void setLevel5Margin(short level5Margin) {
		this.level5Margin = level5Margin;
	}

	public short getLevel5Indent() {
		return level5Indent;
	}

	public void setLevel5Indent(short level5Indent) {
		this.level5Indent = level5Indent;
	}

}
