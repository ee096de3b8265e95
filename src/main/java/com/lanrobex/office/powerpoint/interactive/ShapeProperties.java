/*
 * Parses a variable-length property block: a 32-bit little-endian flag word, then a style short
 * and a series of optional fields, each present only when its flag bit is set. The int flags say
 * which properties are given, while the style short holds the values of the on/off ones, so
 * isBoldSet tests the int flags and isBold tests the short. The constructor and read parse the
 * same layout; read also returns the byte count, so a caller can step to the next structure.
 * Fields whose bit is clear keep their earlier values.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.geometry.records.ByteQuad;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ShapeProperties {
	public static final int FLAG_1 = 1 << 0;
	public static final int FLAG_2 = 1 << 1;
	public static final int FLAG_4 = 1 << 2;
	public static final int FLAG_8 = 1 << 3;
	public static final int FLAG_16 = 1 << 4;
	public static final int FLAG_32 = 1 << 5;
	public static final int FLAG_64 = 1 << 6;
	public static final int FLAG_128 = 1 << 7;
	public static final int FLAG_256 = 1 << 8;
	public static final int FLAG_512 = 1 << 9;
	/**
	 * Covers bits 10 to 13; shifting right by 10 gives a value from 0 to 15.
	 */
	public static final int MASK_ROTATION = 0x3c00;

	public static final int FLAG_65536 = 1 << 16;
	public static final int FLAG_131072 = 1 << 17;
	public static final int FLAG_262144 = 1 << 18; // 4 bytes -> ByteQuad
	public static final int FLAG_524288 = 1 << 19;
	public static final int FLAG_1048576 = 1 << 20;
	public static final int FLAG_2097152 = 1 << 21;
	public static final int FLAG_4194304 = 1 << 22;
	public static final int FLAG_8388608 = 1 << 23;
	public static final int FLAG_16777216 = 1 << 24;
	public static final int FLAG_33554432 = 1 << 25;
	public static final int FLAG_67108864 = 1 << 26;
	/**
	 * Same bits as MASK_ROTATION, but this one is applied to the style short, while MASK_ROTATION
	 * is applied to the int flags.
	 */
	public static final int MASK_ROTATION_ALT = 0x3c00;

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * True when any bit of flag is set in the int flags; setFlag changes only the given bits.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	public void setFlag(int flag, boolean value) {
		final int flags = getFlags();
		this.setFlags(value ? flags | flag : flags & ~flag);
	}
	public short getShortFlags() {
		return shortFlags;
	}

	public void setShortFlags(short shortFlags) {
		this.shortFlags = shortFlags;
	}
	public boolean hasShortFlag(int flag) {
		return (shortFlags & flag) != 0;
	}

	/**
	 * The result is cast back to short, so only the low 16 bits of flag have any effect.
	 */
	public void setShortFlag(int flag, boolean value) {
		final short flags = getShortFlags();
		setShortFlags(value ? (short) (flags | flag) : (short) (flags & ~flag));
	}

	public boolean hasShortBit1() {
		return hasShortFlag(FLAG_1);
	}

	public boolean hasShortBit2() {
		return hasShortFlag(FLAG_2);
	}

	public boolean hasShortBit4() {
		return hasShortFlag(FLAG_4);
	}

	public boolean hasShortBit16() {
		return hasShortFlag(FLAG_16);
	}

	public boolean hasShortBit32() {
		return hasShortFlag(FLAG_32);
	}

	public boolean hasShortBit128() {
		return hasShortFlag(FLAG_128);
	}

	public boolean hasShortBit512() {
		return hasShortFlag(FLAG_512);
	}

	
	/**
	 * Presence test for the bullet style index: true if any of bits 10 to 13 is set in the int
	 * flags. The value itself comes from the style short through getRotation.
	 */
	public boolean hasRotationBits() {
		final int f = flags;
		final int rotation = (f & MASK_ROTATION) >> 10;
		return rotation != 0;
	}

	/**
	 * Extracts bits 10 to 13 of the style short, so 0x0C00 gives 3. The short is promoted to int
	 * first, but the mask keeps only those four bits, so a negative short still gives a value from
	 * 0 to 15.
	 */
	public short getRotation() {
		return (short) ((shortFlags & MASK_ROTATION_ALT) >> 10);
	}
	/**
	 * Optional shorts filled during parsing; each is 0 on a new instance until its bit is found
	 * set.
	 */
	private short value2;
	private short value3;
	private short value4;
	private short value5;
	private short value6;
	private ByteQuad child;// Used by FLAG_262144;
	private short value7;
	public short getValue2() {
		return value2;
	}

	public void setValue2(short value2) {
		this.value2 = value2;
	}

	public short getValue3() {
		return value3;
	}

	public void setValue3(short value3) {
		this.value3 = value3;
	}

	public short getValue4() {
		return value4;
	}

	public void setValue4(short value4) {
		this.value4 = value4;
	}

	public short getValue5() {
		return value5;
	}

	public void setValue5(short value5) {
		this.value5 = value5;
	}

	public short getValue6() {
		return value6;
	}

	public void setValue6(short value6) {
		this.value6 = value6;
	}

	public ByteQuad getChild() {
		return child;
	}

	public void setChild(ByteQuad child) {
		this.child = child;
	}

	public short getValue7() {
		return value7;
	}

	public void setValue7(short value7) {
		this.value7 = value7;
	}
	/**
	 * The int flag word and the style short, set by parsing or by the setters; every has and is
	 * accessor reads one of these two.
	 */
	private int flags;
	private short shortFlags;

	public boolean hasBit1() {
		return hasFlag(FLAG_1);
	}

	public boolean hasBit2() {
		return hasFlag(FLAG_2);
	}

	public boolean hasBit4() {
		return hasFlag(FLAG_4);
	}

	public boolean hasBit128() {
		return hasFlag(FLAG_128);
	}

	public boolean hasBit131072() {
		return hasFlag(FLAG_131072);
	}

	public boolean hasBit524288() {
		return hasFlag(FLAG_524288);
	}

	public boolean hasBit262144() {
		return hasFlag(FLAG_262144);
	}

	public boolean hasBit65536() {
		return hasFlag(FLAG_65536);
	}

	public boolean hasBit2097152() {
		return hasFlag(FLAG_2097152);
	}

	public boolean hasBit4194304() {
		return hasFlag(FLAG_4194304);
	}

	public boolean hasBit8388608() {
		return hasFlag(FLAG_8388608);
	}

	/**
	 * The run properties by name: the style short holds bold (1), italic (2), underline (4),
	 * shadow (16) and the bullet style index (bits 10-13); then follow font (FLAG_65536), east
	 * Asian font (FLAG_2097152), ANSI font (FLAG_4194304), symbol font (FLAG_8388608), size
	 * (FLAG_131072), color (FLAG_262144) and position (FLAG_524288).
	 */
	public boolean isBoldSet() {
		return hasBit1();
	}

	public boolean isBold() {
		return hasShortBit1();
	}

	public boolean isItalicSet() {
		return hasBit2();
	}

	public boolean isItalic() {
		return hasShortBit2();
	}

	public boolean isUnderlineSet() {
		return hasBit4();
	}

	public boolean isUnderline() {
		return hasShortBit4();
	}

	/**
	 * Tests bit 4 of the int flags directly, as the other Set tests do through the hasBit helpers.
	 */
	public boolean isShadowSet() {
		return hasFlag(FLAG_16);
	}

	public boolean isShadow() {
		return hasShortBit16();
	}

	public boolean isBulletStyleIndexSet() {
		return hasRotationBits();
	}

	public short getBulletStyleIndex() {
		return getRotation();
	}

	public boolean isFontSet() {
		return hasBit65536();
	}

	public short getFontIndex() {
		return value2;
	}

	public boolean isAsianFontSet() {
		return hasBit2097152();
	}

	public short getAsianFontIndex() {
		return value3;
	}

	public boolean isAnsiFontSet() {
		return hasBit4194304();
	}

	public short getAnsiFontIndex() {
		return value4;
	}

	public boolean isSymbolFontSet() {
		return hasBit8388608();
	}

	public short getSymbolFontIndex() {
		return value5;
	}

	public boolean isFontSizeSet() {
		return hasBit131072();
	}

	public short getFontSize() {
		return value6;
	}

	public boolean isColorSet() {
		return hasBit262144();
	}

	public ByteQuad getColor() {
		return child;
	}

	public boolean isPositionSet() {
		return hasBit524288();
	}

	public short getPosition() {
		return value7;
	}

	public ShapeProperties() {
	}

	/**
	 * Parses the layout starting at off. len is not consulted, and the number of bytes read is not
	 * reported, so use read when the size is needed.
	 */
	public ShapeProperties(final byte[] data, int off, final int len) {
		int cur = off;

		{
			flags = LittleEndian.getInt(data, cur);
			cur += 4;
		}
		final int f = flags;

		boolean has1 = false, has2 = false, has4 = false, has16 = false, has32 = false, has128 = false, has512 = false;

		has1 = this.hasFlag(FLAG_1);
		has2 = this.hasFlag(FLAG_2);
		has4 = this.hasFlag(FLAG_4);
		has16 = this.hasFlag(FLAG_16);
		has32 = this.hasFlag(FLAG_32);
		has128 = this.hasFlag(FLAG_128);
		has512 = this.hasFlag(FLAG_512);

		// Bits 10 to 13 count toward the style short test, but bits 3, 6 and 8 do not.
		final int rotation = (f & MASK_ROTATION) >> 10;

		final boolean hasR = rotation != 0;
		// The short flags follow only when one of these bits or a rotation bit is set
		if (has1 || has2 || has4 || has16 || has32 || has128 || has512 || hasR) {
			shortFlags = LittleEndian.getShort(data, cur);
			cur += 2;
		}

		boolean has65536 = false, has131072 = false, has262144 = false, has524288 = false, has2097152 = false, has4194304 = false, has8388608 = false;
		has65536 = this.hasFlag(FLAG_65536);
		has2097152 = this.hasFlag(FLAG_2097152);
		has4194304 = this.hasFlag(FLAG_4194304);
		has8388608 = this.hasFlag(FLAG_8388608);
		has131072 = this.hasFlag(FLAG_131072);
		has262144 = this.hasFlag(FLAG_262144);
		has524288 = this.hasFlag(FLAG_524288);

		// The optional fields follow in a fixed order that is not bit order: bits 16, 21, 22, 23
		// and 17, then the 4-byte ByteQuad for bit 18, and finally bit 19. Changing this order
		// misplaces every later field.
		if (has65536) {
			value2 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (has2097152) {
			value3 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (has4194304) {
			value4 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (has8388608) {
			value5 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (has131072) {
			value6 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (has262144) {
			// The four bytes are copied into a new array, so the ByteQuad gets its own array
			// rather than the caller's buffer.
			final byte[] tmp = new byte[4];
			System.arraycopy(data, cur, tmp, 0, tmp.length);
			cur += tmp.length;
			final ByteQuad P = new ByteQuad(tmp);
			child = P;
		}
		if (has524288) {
			value7 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
	}

	/**
	 * Parses the same way as the constructor and returns the bytes consumed. Flags of 0x00030001
	 * set bits 0, 16 and 17, giving 4 + 2 (style short) + 2 (value2) + 2 (value6) = 10 bytes. Flag
	 * bits 20 and 24 to 26 add no bytes here.
	 */
	public int read(final byte[] data, int off) {
		int cur = off;

		{
			flags = LittleEndian.getInt(data, cur);
			cur += 4;
		}
		final int f = flags;

		boolean has1 = false, has2 = false, has4 = false, has16 = false, has32 = false, has128 = false, has512 = false;

		has1 = this.hasFlag(FLAG_1);
		has2 = this.hasFlag(FLAG_2);
		has4 = this.hasFlag(FLAG_4);
		has16 = this.hasFlag(FLAG_16);
		has32 = this.hasFlag(FLAG_32);
		has128 = this.hasFlag(FLAG_128);
		has512 = this.hasFlag(FLAG_512);

		final int rotation = (f & MASK_ROTATION) >> 10;

		final boolean hasR = rotation != 0;
		// The short flags follow only when one of these bits or a rotation bit is set
		if (has1 || has2 || has4 || has16 || has32 || has128 || has512 || hasR) {
			shortFlags = LittleEndian.getShort(data, cur);
			cur += 2;
		}

		boolean has65536 = false, has131072 = false, has262144 = false, has524288 = false, has2097152 = false, has4194304 = false, has8388608 = false;
		has65536 = this.hasFlag(FLAG_65536);
		has2097152 = this.hasFlag(FLAG_2097152);
		has4194304 = this.hasFlag(FLAG_4194304);
		has8388608 = this.hasFlag(FLAG_8388608);
		has131072 = this.hasFlag(FLAG_131072);
		has262144 = this.hasFlag(FLAG_262144);
		has524288 = this.hasFlag(FLAG_524288);

		// This order has to match the constructor's, since both read one layout.
		if (has65536) {
			value2 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (has2097152) {
			value3 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (has4194304) {
			value4 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (has8388608) {
			value5 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (has131072) {
			value6 = LittleEndian.getShort(data, cur);
			cur += 2;
		}
		if (has262144) {
			final byte[] tmp = new byte[4];
			System.arraycopy(data, cur, tmp, 0, tmp.length);
			cur += tmp.length;
			final ByteQuad P = new ByteQuad(tmp);
			child = P;
		}
		if (has524288) {
			value7 = LittleEndian.getShort(data, cur);
			cur += 2;
		}

		return cur - off;
	}
}
