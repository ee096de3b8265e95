/*
 * Parses a variable-length entry: a 32-bit little-endian option word whose bits 24, 25 and 26 say
 * whether a short, a second short and an int follow, in that order. read and the byte-array
 * constructor parse the same way. Only read reports how many bytes were taken, which
 * OptionListAtom needs to step to the next entry.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class OptionEntry {
	private static final int FLAG_16777216 = 1 << 24;
	private static final int FLAG_33554432 = 1 << 25;
	private static final int FLAG_67108864 = 1 << 26;
	public int getOptionId() {
		return optionId;
	}
	public void setOptionId(int optionId) {
		this.optionId = optionId;
	}
	/**
	 * True when any bit of flag is set in the option word; setOptionFlag changes only those bits
	 * and keeps the rest.
	 */
	public boolean hasOptionFlag(int flag) {
		return (getOptionId() & flag) != 0;
	}
	public void setOptionFlag(int flag, boolean value) {
		final int flags = getOptionId();
		this.setOptionId(value ? flags | flag : flags & ~flag);
	}
	/**
	 * @return the shortValue
	 */
	public short getShortValue() {
		return shortValue;
	}
	/**
	 * @param shortValue the shortValue to set
	 */
	public void setShortValue(short shortValue) {
		this.shortValue = shortValue;
	}
	/**
	 * @return the shortValue2
	 */
	public short getShortValue2() {
		return shortValue2;
	}
	/**
	 * @param shortValue2 the shortValue2 to set
	 */
	public void setShortValue2(short shortValue2) {
		this.shortValue2 = shortValue2;
	}
	/**
	 * @return the intValue
	 */
	public int getIntValue() {
		return intValue;
	}
	/**
	 * @param intValue the intValue to set
	 */
	public void setIntValue(int intValue) {
		this.intValue = intValue;
	}
	private int optionId;
	private short shortValue;
	private short shortValue2;
	private int intValue;
	/**
	 * Returns 4, plus 2, 2 and 4 for each part that is present. For example, an option word of
	 * 0x05000000 has bits 24 and 26 set, so 4 + 2 + 4 = 10 bytes are read. A field whose bit is
	 * clear keeps the value it had before the call.
	 */
	public int read(final byte[] buff, int off) {
		int cur = off;
		optionId = LittleEndian.getInt(buff, cur);
		cur += 4;
		final boolean hasOption1 = hasOptionFlag(FLAG_16777216);
		final boolean hasOption2 = hasOptionFlag(FLAG_33554432);
		final boolean hasOption3 = hasOptionFlag(FLAG_67108864);
		if (hasOption1) {
			shortValue = LittleEndian.getShort(buff, cur);
			cur += 2;
		}
		if (hasOption2) {
			shortValue2 = LittleEndian.getShort(buff, cur);
			cur += 2;
		}
		if (hasOption3) {
			intValue = LittleEndian.getInt(buff, cur);
			cur += 4;
		}
		return cur - off;
	}
	/**
	 * Parses the same layout as read, starting at off; len is not consulted.
	 */
	public OptionEntry(byte[] buff, int off, int len) {
		int cur = off;
		optionId = LittleEndian.getInt(buff, cur);
		cur += 4;
		final boolean hasOption1 = hasOptionFlag(FLAG_16777216);
		final boolean hasOption2 = hasOptionFlag(FLAG_33554432);
		final boolean hasOption3 = hasOptionFlag(FLAG_67108864);
		if (hasOption1) {
			shortValue = LittleEndian.getShort(buff, cur);
			cur += 2;
		}
		if (hasOption2) {
			shortValue2 = LittleEndian.getShort(buff, cur);
			cur += 2;
		}
		if (hasOption3) {
			intValue = LittleEndian.getInt(buff, cur);
			cur += 4;
		}
	}
	public OptionEntry() {
	}
}
