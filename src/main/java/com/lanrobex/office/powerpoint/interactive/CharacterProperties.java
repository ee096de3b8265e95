/*
 * Decodes a text-properties block from a little-endian byte array: a 4-byte mask, then the
 * optional fields whose bits are set, in a fixed order that is not bit order. The constructor and
 * readFrom follow the identical order, and readFrom also sums the bytes consumed so a containing
 * record can step to the next block. The mask is the shared state behind hasFlag and every
 * is...Set and hasFlag... query. The bullet-flags short and the wrap-flags short each stand for
 * several mask bits and carry their own inner bits.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.geometry.records.ByteQuad;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.TextPropertyMasks;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.TextLayoutMasks;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.TextStyleMasks;

public class CharacterProperties implements TextPropertyMasks, TextLayoutMasks, TextStyleMasks {
	
	/**
	 * Each BIT_n constant equals 1 << n; for example BIT_20 is 0x100000, or 1048576, the value
	 * that hasFlag1048576 tests.
	 */
	public static final int BIT_19 = 0x080000;
	public static final int BIT_20 = 0x100000;
	public static final int BIT_21 = 0x200000;
	public static final int BIT_22 = 0x400000;
	public static final int BIT_23 = 0x800000;
	public static final int BIT_24 = 0x1000000;
	public static final int BIT_25 = 0x02000000;
	
	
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
	public static final int BIT_13 = 0x02000;
	public static final int BIT_14 = 0x04000;
	public static final int BIT_15 = 0x08000;
	public static final int BIT_16 = 0x10000;
	public static final int BIT_17 = 0x20000;
	public static final int BIT_18 = 0x40000;
	
	
	/**
	 * Read first during parsing; every later read depends on it, so it must be set before any
	 * optional field is taken from the data.
	 */
	private int flags;
	/**
	 * One short serves all four mask bits BIT_0 to BIT_3, and stays 0 when none of them is set.
	 */
	private short bulletFlags;
	private short bulletChar;
	private short bulletFont;
	private short bulletSize;
	/**
	 * Four raw bytes, unlike the 2-byte fields around it; null unless BIT_5 was set or the setter
	 * was called.
	 */
	private ByteQuad bulletColor;
	private short alignment;
	private short lineSpacing;
	private short spaceBefore;
	private short spaceAfter;
	private short margin;
	private short indent;
	private short defaultTabSize;
	/**
	 * Null unless BIT_20 was set during parsing or setTabStops was called.
	 */
	private PairArray tabStops;
	private short fontAlign;
	/**
	 * Built from one short that stands for BIT_17, BIT_18 and BIT_19 together.
	 */
	private ShortBitSet wrapFlags;
	private short textDirection;

	public CharacterProperties() {
	}

	// The flag mask decides which of the optional fields follow it.
	public CharacterProperties(byte[] data, int pos, int length) {
		// Destination index into the new 4-byte array for the bullet color copy; it stays 0.
		int offset = 0;
		this.flags = LittleEndian.getInt(data, pos);
		pos += 4;
		
		boolean hasFlag1 = hasFlag(BIT_0);
		boolean hasFlag2 = hasFlag(BIT_1);
		boolean hasFlag4 = hasFlag(BIT_2);
		boolean hasFlag8 = hasFlag(BIT_3);
		
		// Example: a mask of 0x5 (BIT_0 and BIT_2) still reads just one short, not two.
		if (hasFlag1 || hasFlag2 || hasFlag4 || hasFlag8) {
			this.bulletFlags = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		
		// From here the read order is BIT_7, BIT_4, BIT_6, BIT_5, not ascending; the bytes must
		// appear in this order, and readFrom must match it.
		if (hasFlag(BIT_7)) {
			this.bulletChar = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (hasFlag(BIT_4)) {
			this.bulletFont = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (hasFlag(BIT_6)) {
			this.bulletSize = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		// This field takes 4 bytes, not 2, and its bytes are copied into a new array for
		// ByteQuad.
		if (hasFlag(BIT_5)) {
			byte[] headerArray = new byte[4];
			System.arraycopy(data, pos, headerArray, offset, 4);
			pos += 4;
			this.bulletColor = new ByteQuad(headerArray);
		}
		// BIT_11 to BIT_14 come before BIT_8 and BIT_10 in the data, so this order must not be
		// sorted by bit.
		if (hasFlag(BIT_11)) {
			this.alignment = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (hasFlag(BIT_12)) {
			this.lineSpacing = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (hasFlag(BIT_13)) {
			this.spaceBefore = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (hasFlag(BIT_14)) {
			this.spaceAfter = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (hasFlag(BIT_8)) {
			this.margin = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (hasFlag(BIT_10)) {
			this.indent = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if (hasFlag(BIT_15)) {
			this.defaultTabSize = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		// Tab stops are a count short followed by that many pairs of shorts, 4 bytes per pair; a
		// count of 3 takes 2 + 12 = 14 bytes.
		if (hasFlag(BIT_20)) {
			short len = LittleEndian.getShort(data,pos);
			pos += 2;
			// Checked before the array is made, so a negative count or one needing more bytes than
			// remain throws IllegalArgumentException instead of failing on allocation or on a read
			// past the end.
			checkTabStopCount(len, data, pos);
			ShortPair[] array = new ShortPair[len];
			// A count of 0 skips the loop and yields an empty PairArray.
			for (int i = 0; i != len; ++i) {
				short temp = LittleEndian.getShort(data,pos);
				pos += 2;
				// The first short is read into temp before the second so the pair keeps the order
				// of the bytes.
				array[i] = new ShortPair(temp, LittleEndian.getShort(data,pos));
				pos += 2;
			}

			this.tabStops = new PairArray(len, array);
		}
		if (hasFlag(BIT_16)) {
			this.fontAlign = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		boolean hasFlag17 = hasFlag(BIT_17);
		boolean hasFlag18 = hasFlag(BIT_18);
		boolean hasFlag19 = hasFlag(BIT_19);
		// Like the boolean short, one wrapFlags short covers three flag bits.
		if (hasFlag17 || hasFlag18 || hasFlag19) {
			this.wrapFlags = new ShortBitSet(LittleEndian.getShort(data,pos));
			pos += 2;
		}
		// Text direction is the last field read, so the block ends here when BIT_21 is set.
		if (hasFlag(BIT_21)) {
			this.textDirection = LittleEndian.getShort(data,pos);
			 pos += 2;
		}
	}

	// Returns the number of bytes read.
	public int readFrom(byte[] data, int pos) {
		// Example: a mask of 0x1801 sets BIT_0, BIT_11 and BIT_12, so the method reads the mask,
		// the bullet-flags short, alignment and line spacing and returns 4 + 2 + 2 + 2 = 10.
		int size = 0;
		this.flags = LittleEndian.getInt(data, pos);
		pos += 4;
		size += 4;
		
		boolean hasFlag1 = hasFlag(BIT_0);
		boolean hasFlag2 = hasFlag(BIT_1);
		boolean hasFlag4 = hasFlag(BIT_2);
		boolean hasFlag8 = hasFlag(BIT_3);
		
		if (hasFlag1 || hasFlag2 || hasFlag4 || hasFlag8) {
			this.bulletFlags = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		
		if (hasFlag(BIT_7)) {
			this.bulletChar = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_4)) {
			this.bulletFont = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_6)) {
			this.bulletSize = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_5)) {
			byte[] headerArray = new byte[4];
			System.arraycopy(data, pos, headerArray, 0, 4);
			pos += 4;
			size += 4;
			this.bulletColor = new ByteQuad(headerArray);
		}
		if (hasFlag(BIT_11)) {
			this.alignment = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_12)) {
			this.lineSpacing = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_13)) {
			this.spaceBefore = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_14)) {
			this.spaceAfter = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_8)) {
			this.margin = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_10)) {
			this.indent = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_15)) {
			this.defaultTabSize = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_20)) {
			short len = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
			checkTabStopCount(len, data, pos);
			ShortPair[] array = new ShortPair[len];
			for (int i = 0; i != len; ++i) {
				short temp = LittleEndian.getShort(data,pos);
				pos += 2;
				array[i] = new ShortPair(temp, LittleEndian.getShort(data,pos));
				pos += 2;
				// Each tab stop adds 4 bytes, on top of the 2 already counted for the count short.
				size += 2;
				size += 2;
			}

			this.tabStops = new PairArray(len, array);
		}
		if (hasFlag(BIT_16)) {
			this.fontAlign = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		boolean hasFlag17 = hasFlag(BIT_17);
		boolean hasFlag18 = hasFlag(BIT_18);
		boolean hasFlag19 = hasFlag(BIT_19);
		if (hasFlag17 || hasFlag18 || hasFlag19) {
			this.wrapFlags = new ShortBitSet(LittleEndian.getShort(data,pos));
			pos += 2;
			size += 2;
		}
		if (hasFlag(BIT_21)) {
			this.textDirection = LittleEndian.getShort(data,pos);
			 pos += 2;
			 size += 2;
		}
		return size;
	}

	private static void checkTabStopCount(short len, byte[] data, int pos) {
		// Compares in long arithmetic and measures the remaining bytes from pos to the end of the
		// array, not to the end of this block; with 10 bytes left, a count of 3 needs 12 and
		// throws.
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
	 * True when any bit of the argument is set, which is how isBulletFlagsSet tests four bits at
	 * once.
	 */
	public boolean hasFlag(int bit) {
		return (this.getFlags() & bit) != 0;
	}

	/**
	 * Changes only the mask; fields already read or set keep their values.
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
	
	/**
	 * These read the shared bullet-flags short, which parsing takes from the data only when one
	 * of BIT_0 to BIT_3 is set.
	 */
	public boolean isBooleanFlagOne() {
		return (bulletFlags & 0x1) != 0;
	}
	
	public boolean isBooleanFlagTwo () {
		return (bulletFlags & 0x2) != 0;
	}
	
	public boolean isBooleanFlagFour() {
		return(bulletFlags & 0x4) != 0;
	}
	
	public boolean isBooleanFlagEight() {
		return (bulletFlags &0x8) != 0;
	}

	/**
	 * Tests the same bit as isBulletCharSet.
	 */
	public boolean hasFlag128() {
		return this.hasFlag(BIT_7);
	}

	/**
	 * True when any of BIT_0 to BIT_3, BIT_7 or BIT_5 is set; BIT_4 and BIT_6 are not part of this
	 * test.
	 */
	public boolean hasLegacyFlags() {
		return this.hasFlag(BIT_0) ||
				this.hasFlag(BIT_1) ||
				this.hasFlag(BIT_2) ||
				this.hasFlag(BIT_3) ||
				this.hasFlag(BIT_7) ||
				this.hasFlag(BIT_5);
	}

	public boolean hasFlag16() {
		return this.hasFlag(BIT_4);
	}

	public boolean hasFlag32() {
		return this.hasFlag(BIT_5);
	}
	
	public boolean hasFlag64() {
		return this.hasFlag(BIT_6);
	}

	public boolean hasFlag2048() {
		return this.hasFlag(BIT_11);
	}

	public boolean hasFlag65536() {
		return this.hasFlag(BIT_16);
	}

	public boolean hasFlag256() {
		return this.hasFlag(BIT_8);
	}
	
	public boolean hasFlag1024() {
		return this.hasFlag(BIT_10);
	}
	
	public boolean hasFlag32768() {
		return this.hasFlag(BIT_15);
	}
	
	public boolean hasFlag2097152() {
		return this.hasFlag(BIT_21);
	}
	
	public boolean hasFlag131072() {
		return this.hasFlag(BIT_17);	      
	}

	public boolean hasFlag262144() {
		return this.hasFlag(BIT_18);
	}

	public boolean hasFlag524288() {
		return this.hasFlag(BIT_19);
	}
	
	public boolean hasFlag4096() {
		return this.hasFlag(BIT_12);
	}
	
	public boolean hasFlag8192() {
		return this.hasFlag(BIT_13);
	}
	
	public boolean hasFlag16384() {
		return this.hasFlag(BIT_14);
	}
	
	public boolean hasFlag1048576() {
		return this.hasFlag(BIT_20);
	}

	/**
	 * The mask bits name the fields that follow it: BIT_0..BIT_3 the bullet-flags short, BIT_4
	 * bullet font, BIT_5 bullet color, BIT_6 bullet size, BIT_7 bullet char, BIT_8 left margin,
	 * BIT_10 indent, BIT_11 alignment, BIT_12 line spacing, BIT_13 space before, BIT_14 space
	 * after, BIT_15 default tab size, BIT_16 font alignment, BIT_17..BIT_19 char wrap, word wrap
	 * and overflow (one wrap-flags short), BIT_20 tab stops, BIT_21 text direction.
	 */
	public boolean isBulletFlagsSet() {
		// The combined mask is 0xF, so one set bit among the four is enough.
		return this.hasFlag(BIT_0 | BIT_1 | BIT_2 | BIT_3);
	}

	public boolean isBulletFontSet() {
		return this.hasFlag(BIT_4);
	}

	public boolean isBulletColorSet() {
		return this.hasFlag(BIT_5);
	}

	public boolean isBulletSizeSet() {
		return this.hasFlag(BIT_6);
	}

	public boolean isBulletCharSet() {
		return this.hasFlag(BIT_7);
	}

	public boolean isMarginSet() {
		return this.hasFlag(BIT_8);
	}

	public boolean isIndentSet() {
		return this.hasFlag(BIT_10);
	}

	public boolean isAlignmentSet() {
		return this.hasFlag(BIT_11);
	}

	public boolean isLineSpacingSet() {
		return this.hasFlag(BIT_12);
	}

	public boolean isSpaceBeforeSet() {
		return this.hasFlag(BIT_13);
	}

	public boolean isSpaceAfterSet() {
		return this.hasFlag(BIT_14);
	}

	public boolean isDefaultTabSizeSet() {
		return this.hasFlag(BIT_15);
	}

	public boolean isFontAlignSet() {
		return this.hasFlag(BIT_16);
	}

	public boolean isCharWrapSet() {
		return this.hasFlag(BIT_17);
	}

	public boolean isWordWrapSet() {
		return this.hasFlag(BIT_18);
	}

	public boolean isOverflowSet() {
		return this.hasFlag(BIT_19);
	}

	public boolean isTabStopsSet() {
		return this.hasFlag(BIT_20);
	}

	public boolean isTextDirectionSet() {
		return this.hasFlag(BIT_21);
	}

	/**
	 * The bits of the bullet-flags short: 1 has a bullet, 2 the bullet has its own font, 4 its
	 * own color, 8 its own size.
	 */
	public boolean hasBullet() {
		// Same bit as isBooleanFlagOne; while no bullet-flags short was parsed or set, the short
		// is 0 and all four tests are false.
		return (bulletFlags & 0x1) != 0;
	}

	public boolean bulletHasFont() {
		return (bulletFlags & 0x2) != 0;
	}

	public boolean bulletHasColor() {
		return (bulletFlags & 0x4) != 0;
	}

	public boolean bulletHasSize() {
		return (bulletFlags & 0x8) != 0;
	}

	public short getBulletFlags() {
		return bulletFlags;
	}

	public void setBulletFlags(short bulletFlags) {
		this.bulletFlags = bulletFlags;
	}

	public short getBulletChar() {
		return bulletChar;
	}

	public void setBulletChar(short bulletChar) {
		this.bulletChar = bulletChar;
	}

	public short getBulletFont() {
		return bulletFont;
	}

	public void setBulletFont(short bulletFont) {
		this.bulletFont = bulletFont;
	}

	public short getBulletSize() {
		return bulletSize;
	}

	public void setBulletSize(short bulletSize) {
		this.bulletSize = bulletSize;
	}

	/**
	 * Null unless BIT_5 was set during parsing or setBulletColor was called.
	 */
	public ByteQuad getBulletColor() {
		return bulletColor;
	}

	public void setBulletColor(ByteQuad bulletColor) {
		this.bulletColor = bulletColor;
	}

	public short getAlignment() {
		return alignment;
	}

	public void setAlignment(short alignment) {
		this.alignment = alignment;
	}

	public short getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(short lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	public short getSpaceBefore() {
		return spaceBefore;
	}

	public void setSpaceBefore(short spaceBefore) {
		this.spaceBefore = spaceBefore;
	}

	public short getSpaceAfter() {
		return spaceAfter;
	}

	public void setSpaceAfter(short spaceAfter) {
		this.spaceAfter = spaceAfter;
	}

	public short getMargin() {
		return margin;
	}

	public void setMargin(short margin) {
		this.margin = margin;
	}

	public short getIndent() {
		return indent;
	}

	public void setIndent(short indent) {
		this.indent = indent;
	}

	public short getDefaultTabSize() {
		return defaultTabSize;
	}

	public void setDefaultTabSize(short defaultTabSize) {
		this.defaultTabSize = defaultTabSize;
	}

	/**
	 * Null unless BIT_20 was set during parsing or setTabStops was called.
	 */
	public PairArray getTabStops() {
		return tabStops;
	}

	public void setTabStops(PairArray tabStops) {
		this.tabStops = tabStops;
	}

	public short getFontAlign() {
		return fontAlign;
	}

	public void setFontAlign(short fontAlign) {
		this.fontAlign = fontAlign;
	}

	public ShortBitSet getWrapFlags() {
		return wrapFlags;
	}

	public void setWrapFlags(ShortBitSet wrapFlags) {
		this.wrapFlags = wrapFlags;
	}

	/**
	 * Parsing sets the wrap flags only when one of BIT_17 to BIT_19 is set; otherwise only
	 * setWrapFlags sets them. While they are null, these calls throw NullPointerException.
	 */
	public boolean isCharWrap() {
		return this.wrapFlags.hasBit1();
	}
	
	public boolean isWordWrap() {
		return this.wrapFlags.hasBit2();
	}
	
	public boolean isOverflow() {
		return this.wrapFlags.hasBit4();
	}

	public short getTextDirection() {
		return textDirection;
	}

	public void setTextDirection(short textDirection) {
		this.textDirection = textDirection;
	}

}
