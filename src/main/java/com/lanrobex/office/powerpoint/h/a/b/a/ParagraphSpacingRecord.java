/*
 * Reads an atom of type 0xF140 with five consecutive little-endian ints: align, indent level,
 * space before, space after and flags. The flag helpers test and change bits of the last of these
 * ints through getFlags and setFlags.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class ParagraphSpacingRecord extends Atom
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE 		= 0x0000F140;

	public static final int STYLE_0			= 0;
	public static final int STYLE_1			= 1;
	public static final int STYLE_2			= 2;

	public static final int OPTION_0		= 0;
	public static final int OPTION_1		= 1;

	/**
	 * FLAG_0 is 0, so hasFlag(FLAG_0) is always false; FLAG_1 and FLAG_ONE are both bit 0 (value
	 * 1).
	 */
	public static final int FLAG_0			= 0;
	public static final int FLAG_1			= 1;
	public static final int FLAG_ONE		= 1 << 0;
	public static final int FLAG_TWO		= 1 << 1;
	public static final int FLAG_FOUR		= 1 << 2;
	public static final int FLAG_EIGHT		= 1 << 3;

	private int align;
	private int indentLevel;
	private int spaceBefore;
	private int spaceAfter;
	private int flags;

	public ParagraphSpacingRecord(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		// The ints are read at body offsets 0, 4, 8, 12 and 16, so data must reach offset + 28;
		// length is not checked.
		this.align = LittleEndian.getInt(data, offset + 0 + 8);
		this.indentLevel = LittleEndian.getInt(data, offset + 4 + 8);
		this.spaceBefore = LittleEndian.getInt(data, offset + 8 + 8);
		this.spaceAfter = LittleEndian.getInt(data, offset + 12 + 8);
		this.flags = LittleEndian.getInt(data, offset + 16 + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public int getIndentLevel() {
		return indentLevel;
	}

	public void setIndentLevel(int indentLevel) {
		this.indentLevel = indentLevel;
	}

	public int getSpaceBefore() {
		return spaceBefore;
	}

	public void setSpaceBefore(int spaceBefore) {
		this.spaceBefore = spaceBefore;
	}

	public int getSpaceAfter() {
		return spaceAfter;
	}

	public void setSpaceAfter(int spaceAfter) {
		this.spaceAfter = spaceAfter;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public boolean isFlag1() {
		return hasFlag(FLAG_1);
	}

	public boolean isFlag2() {
		return hasFlag(FLAG_TWO);
	}

	public boolean isFlag4() {
		return hasFlag(FLAG_FOUR);
	}

	public boolean isFlag8() {
		return hasFlag(FLAG_EIGHT);
	}

	/**
	 * This is an any-bit test: for flags 0x6, hasFlag(FLAG_TWO) and hasFlag(FLAG_FOUR) are true,
	 * while isFlag1 is false.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	/**
	 * Example: flags 0x0 with setFlag(FLAG_EIGHT, true) becomes 0x8, and setFlag(FLAG_EIGHT,
	 * false) then returns it to 0x0.
	 */
	public void setFlag(int flag, boolean state) {
		int flags = getFlags();
		flags = state ? flags |  flag : flags & ~flag;
		setFlags(flags);
	}
}
