/*
 * Parses a fixed-layout record from a byte array: after the 8-byte header come a 16-bit
 * little-endian flag word and two 16-byte blocks, each wrapped in a ShortOctet. The flag word can
 * be read or changed whole through getFlags and setFlags, or bit by bit through hasFlag and
 * setFlag. Both of those go through the getter and setter, so the isFlagN accessors reflect any
 * later edit.
 */
package com.lanrobex.office.powerpoint.binary.ppt.record.docrecord.slide;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.geometry.records.ShortOctet;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ShapeFlagsAtom extends Atom {
	public static final int NONE = 0;
	public static final int RECORD_TYPE = 6015;
	/**
	 * Single-bit masks for the low twelve bits of the flag word; the top four bits of the short
	 * have no named constant.
	 */
	public static final int FLAG_0 = 0x0001;
	public static final int FLAG_1 = 0x0002;
	public static final int FLAG_2 = 0x0004;
	public static final int FLAG_3 = 0x0008;
	public static final int FLAG_4 = 0x0010;
	public static final int FLAG_5 = 0x0020;
	public static final int FLAG_6 = 0x0040;
	public static final int FLAG_7 = 0x0080;
	public static final int FLAG_8 = 0x0100;
	public static final int FLAG_9 = 0x0200;
	public static final int FLAG_10 = 0x0400;
	public static final int FLAG_11 = 0x0800;
	private short flags;
	private ShortOctet guid1;
	private ShortOctet guid2;
	
	public ShapeFlagsAtom(byte[] stream, int index, int size) {
		readHeader(stream, index);
		// Field data begins after the 8-byte header; the body takes 2 + 16 + 16 = 34 bytes, so the
		// record ends at index + 42.
		int offset = index + 8;
		
		this.flags = LittleEndian.getShort(stream, offset);
		offset += 2;
		// System.arraycopy throws IndexOutOfBoundsException if fewer than 16 bytes remain in
		// stream from offset.
		byte[] bytes1 = new byte[16];
		System.arraycopy(stream, offset, bytes1, 0, bytes1.length);
		offset += bytes1.length;
		this.guid1 = new ShortOctet(bytes1);
		byte[] bytes2 = new byte[16];
		System.arraycopy(stream, offset, bytes2, 0, bytes2.length);
		offset += bytes2.length;
		this.guid2 = new ShortOctet(bytes2);
	}
	@Override
	public long recordType() {
		return RECORD_TYPE;
	}
	public short getFlags() {
		return this.flags;
	}
	public void setFlags(short value) {
		this.flags = value;
	}
	public boolean isFlag0() {
		return hasFlag(FLAG_0);
	}
	public boolean isFlag1() {
		return hasFlag(FLAG_1);
	}
	public boolean isFlag2() {
		return hasFlag(FLAG_2);
	}
	public boolean isFlag3() {
		return hasFlag(FLAG_3);
	}
	public boolean isFlag4() {
		return hasFlag(FLAG_4);
	}
	public boolean isFlag5() {
		return hasFlag(FLAG_5);
	}
	public boolean isFlag6() {
		return hasFlag(FLAG_6);
	}
	public boolean isFlag7() {
		return hasFlag(FLAG_7);
	}
	public boolean isFlag8() {
		return hasFlag(FLAG_8);
	}
	public boolean isFlag9() {
		return hasFlag(FLAG_9);
	}
	public boolean isFlag10() {
		return hasFlag(FLAG_10);
	}
	public boolean isFlag11() {
		return hasFlag(FLAG_11);
	}
	/**
	 * True when any bit of flag is set, so a combined mask such as FLAG_0 | FLAG_1 matches if
	 * either bit is on, not only when both are.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}
	/**
	 * The compound |= and &= narrow the int result back to short, so only the low 16 bits of flag
	 * have effect; for example, setFlag(FLAG_3, false) on 0x000F clears bit 3 and leaves 0x0007.
	 */
	public void setFlag(int flag, boolean on) {
		short flags = getFlags();
		if (on) {
			flags |= flag;
		} else {
			flags &= ~flag;
		}
		setFlags(flags);
	}
	public ShortOctet getGuid1() {
		return this.guid1;
	}
	public void setGuid1(ShortOctet value) {
		this.guid1 = value;
	}
	public ShortOctet getGuid2() {
		return this.guid2;
	}
	public void setGuid2(ShortOctet value) {
		this.guid2 = value;
	}
}
