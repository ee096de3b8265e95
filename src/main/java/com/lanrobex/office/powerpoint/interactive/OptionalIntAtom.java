/*
 * Parses a 32-bit little-endian flag word, followed by a 32-bit value only when bit 20 of the
 * flags is set. read reports the size, so callers such as TripleListAtom can advance past it.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class OptionalIntAtom {
	private static final int FLAG_1048576 = 1 << 20;
	private int flags;
	private int optionalValue;
	public int getFlags() {
		return flags;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}
	public void setFlag(int flag, boolean value) {
		final int flags = getFlags();
		this.setFlags(value ? flags | flag : flags & ~flag);
	}
	public int getOptionalValue() {
		return optionalValue;
	}
	public void setOptionalValue(int optionalValue) {
		this.optionalValue = optionalValue;
	}
	
	/**
	 * Keeps the low four bits of the value, so 0x2B gives 11; it is 0 on a new instance that has
	 * read no value.
	 */
	public short getLowNibble(){
		return (short) (optionalValue & 0xF);
	}

	/**
	 * Returns 4, or 8 when bit 20 is set; without that bit, optionalValue is left as it was.
	 */
	public int read(final byte[] data, int off) {
		int cur = off;
		flags = LittleEndian.getInt(data, cur);
		cur += 4;
		final boolean flag = hasFlag(FLAG_1048576);
		if (flag) {
			optionalValue = LittleEndian.getInt(data, cur);
			cur += 4;
		}
		return cur - off;
	}
	public OptionalIntAtom(byte[] data, int off, int len) {
		int cur = off;

		flags = LittleEndian.getInt(data, cur);
		cur += 4;
		final boolean flag = hasFlag(FLAG_1048576);
		if (flag) {
			optionalValue = LittleEndian.getInt(data, cur);
			cur += 4;
		}
	}
	public OptionalIntAtom() {
	}

}
