package com.lanrobex.office.powerpoint.records.diffinfo;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * The atom of a {@link DiffRecordContainer}: a date format number and the flags telling which
 * header and footer parts are shown.
 */
public class DiffFlagsAtom extends Atom {

	public static final int RECORD_TYPE = 4058;
	public static final int DEFAULT_INSTANCE = 0;

	public static final int FLAG_DATE = 0x01;
	public static final int FLAG_TODAY_DATE = 0x02;
	public static final int FLAG_USER_DATE = 0x04;
	public static final int FLAG_SLIDE_NUMBER = 0x08;
	public static final int FLAG_HEADER = 0x10;
	public static final int FLAG_FOOTER = 0x20;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	private short dateFormat;
	private short flags;

	public DiffFlagsAtom(byte[] src, int start, int recordLen) {
		readHeader(src, start);
		dateFormat = LittleEndian.getShort(src, start + 8);
		flags = LittleEndian.getShort(src, start + 10);
	}

	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	public boolean isFirstFlag() {
		return hasFlag(FLAG_DATE);
	}

	public boolean isSecondFlag() {
		return hasFlag(FLAG_TODAY_DATE);
	}

	public boolean isThirdFlag() {
		return hasFlag(FLAG_USER_DATE);
	}

	public boolean hasDateTime() {
		return hasFlag(FLAG_DATE);
	}

	public boolean hasTodayDate() {
		return hasFlag(FLAG_TODAY_DATE);
	}

	public boolean hasUserDate() {
		return hasFlag(FLAG_USER_DATE);
	}

	public boolean hasSlideNumber() {
		return hasFlag(FLAG_SLIDE_NUMBER);
	}

	public boolean hasHeaderFooter() {
		return hasFlag(FLAG_HEADER) || hasFlag(FLAG_FOOTER);
	}

	public boolean hasFooter() {
		return hasFlag(FLAG_FOOTER);
	}

	public short getDateFormat() {
		return dateFormat;
	}

	public short getFlags() {
		return flags;
	}
}
