/*
 * Decodes a fixed atom body of 16 bytes that follows the 8-byte header: two little-endian ints,
 * two single bytes, a little-endian short of flags, one reserved byte and three trailing bytes.
 * Getters and setters expose each field. The flag helpers test or change single bits of the short
 * through getFlags and setFlags, so a value stored by setFlags is what hasFlag sees.
 */
package com.lanrobex.office.powerpoint.interaction;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class HyperlinkAtom extends Atom {

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public static final int RECORD_TYPE = 0x03F9;
	
	public static final int NONE = 0;
	
	/**
	 * Each constant is one bit of the 16-bit flags field, and its name gives its numeric value, so
	 * FLAG_1024 is 0x0400.
	 */
	public static final int FLAG_1 = 1 << 0;
	public static final int FLAG_4 = 1 << 2;
	public static final int FLAG_16 = 1 << 4;
	public static final int FLAG_64 = 1 << 6;
	public static final int FLAG_256 = 1 << 8;
	public static final int FLAG_1024 = 1 << 10;
	public static final int FLAG_4096 = 1 << 12;
	
	private int firstId;
	
	private int secondId;
	
	private byte type;
	
	private byte actionType;
	
	/** a bit field of flag settings */
	private short flags;
	
	/** reserved */
	private byte reserved;
	
	private byte[] data;

	public HyperlinkAtom(byte[] bs, int offset, int size) {
		readHeader(bs, offset);
		
		// field offsets follow the 8-byte record header
		this.firstId = LittleEndian.getInt(bs, offset + 0 + 8);
		this.secondId = LittleEndian.getInt(bs, offset + 4 + 8);
		this.type = bs[offset + 8 + 8];
		this.actionType = bs[offset + 9 + 8];
		this.flags = LittleEndian.getShort(bs, offset + 10 + 8);
		this.reserved = bs[offset + 12 + 8];
		// Body offsets 13 to 15 are copied into a new array, so data shares no storage with bs,
		// and bs must hold at least offset plus 24 bytes.
		this.data = new byte[3];
		System.arraycopy(bs, offset + 13 + 8, data, 0, data.length);
	}

	public int getFirstId() {
		return firstId;
	}

	public void setFirstId(int firstId) {
		this.firstId = firstId;
	}

	public int getSecondId() {
		return secondId;
	}

	public void setSecondId(int secondId) {
		this.secondId = secondId;
	}

	public long getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getActionType() {
		return actionType;
	}

	public void setActionType(byte actionType) {
		this.actionType = actionType;
	}

	public short getFlags() {
		return flags;
	}

	public void setFlags(short flags) {
		this.flags = flags;
	}

	public boolean isFlag1() {
		return hasFlag(FLAG_1);
	}
	
	public boolean isFlag4() {
		return hasFlag(FLAG_4);
	}
	
	public boolean isFlag16() {
		return hasFlag(FLAG_16);
	}
	
	public boolean isFlag64() {
		return hasFlag(FLAG_64);
	}
	
	public boolean isFlag256() {
		return hasFlag(FLAG_256);
	}
	
	public boolean isFlag1024() {
		return hasFlag(FLAG_1024);
	}
	
	public boolean isFlag4096() {
		return hasFlag(FLAG_4096);
	}

	/**
	 * True when any bit of the mask is set, so a combined mask such as FLAG_1 | FLAG_4 matches if
	 * either bit is on.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	/**
	 * Sets or clears only the mask bits and keeps the others: with flags 0x0005, setFlag(FLAG_4,
	 * false) stores 0x0001.
	 */
	public void setFlag(int flag, boolean value) {
		short flags = getFlags();
		setFlags(value ? flags |= flag : (flags &= ~flag));
	}

	public byte getReserved() {
		return reserved;
	}

	public void setReserved(byte reserved) {
		this.reserved = reserved;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

}
