/*
 * Reads an atom of type 0xF137 whose body is eight consecutive little-endian ints: flags, followed
 * by seven values for id, spec, pos, rot, text, group and size. The FLAG constants are single bits
 * over the flags int. The isFlag helpers, hasFlag and setFlag all go through getFlags and
 * setFlags.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class ShapeLockRecord extends Atom   
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE 		= 0x0000F137;

	public static final int FLAG_1			= 1 << 0;
	public static final int FLAG_2			= 1 << 1;
	public static final int FLAG_4			= 1 << 2;
	public static final int FLAG_8			= 1 << 3;
	public static final int FLAG_16			= 1 << 4;
	/**
	 * Bit 5 (value 32) has no constant here, so FLAG_64 is bit 6 and FLAG_128 is bit 7.
	 */
	public static final int FLAG_64			= 1 << 6;
	public static final int FLAG_128		= 1 << 7;
	
	private int flags;
	private int lockedId;
	private int lockedSpec;
	private int lockedPos;
	private int lockedRot;
	private int lockedText;
	private int lockedGroup;
	private int lockedSize;

	public ShapeLockRecord(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		// Ints are read at body offsets 0 through 28 in steps of 4, so data must reach offset +
		// 40; length is not checked.
		this.flags = LittleEndian.getInt(data, offset + 0 + 8);
		this.lockedId = LittleEndian.getInt(data, offset + 4 + 8);
		this.lockedSpec = LittleEndian.getInt(data, offset + 8 + 8);
		this.lockedPos = LittleEndian.getInt(data, offset + 12 + 8);
		this.lockedRot = LittleEndian.getInt(data, offset + 16 + 8);
		this.lockedText = LittleEndian.getInt(data, offset + 20 + 8);
		this.lockedGroup = LittleEndian.getInt(data, offset + 24 + 8);
		this.lockedSize = LittleEndian.getInt(data, offset + 28 + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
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
		return hasFlag(FLAG_2);
	}
	
	public boolean isFlag4() {
		return hasFlag(FLAG_4);
	}
	
	public boolean isFlag8() {
		return hasFlag(FLAG_8);
	}
	
	public boolean isFlag16() {
		return hasFlag(FLAG_16);
	}

	public boolean isFlag64() {
		return hasFlag(FLAG_64);
	}
	
	public boolean isFlag128() {
		return hasFlag(FLAG_128);
	}
	
	/**
	 * True if any bit of the mask is set: flags 0x41 gives isFlag1 and isFlag64 true, and
	 * hasFlag(FLAG_2 | FLAG_128) false.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	/**
	 * Sets or clears only the masked bits: flags 0xC0 with setFlag(FLAG_64, false) becomes 0x80,
	 * and setFlag(FLAG_16, true) on that result gives 0x90.
	 */
	public void setFlag(int flag, boolean state) {
		int flags = getFlags();
		flags = state ? flags |  flag : flags & ~flag;
		setFlags(flags);
	}

	public int getLockedId() {
		return lockedId;
	}

	public void setLockedId(int lockedId) {
		this.lockedId = lockedId;
	}

	public int getLockedSpec() {
		return lockedSpec;
	}

	public void setLockedSpec(int lockedSpec) {
		this.lockedSpec = lockedSpec;
	}

	public int getLockedPos() {
		return lockedPos;
	}

	public void setLockedPos(int lockedPos) {
		this.lockedPos = lockedPos;
	}

	public int getLockedRot() {
		return lockedRot;
	}

	public void setLockedRot(int lockedRot) {
		this.lockedRot = lockedRot;
	}

	public int getLockedText() {
		return lockedText;
	}

	public void setLockedText(int lockedText) {
		this.lockedText = lockedText;
	}

	public int getLockedGroup() {
		return lockedGroup;
	}

	public void setLockedGroup(int lockedGroup) {
		this.lockedGroup = lockedGroup;
	}

	public int getLockedSize() {
		return lockedSize;
	}

	public void setLockedSize(int lockedSize) {
		this.lockedSize = lockedSize;
	}
}
