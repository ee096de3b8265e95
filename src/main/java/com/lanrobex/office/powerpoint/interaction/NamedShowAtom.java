/*
 * Decodes an 80-byte atom body that follows the 8-byte header: a 4-byte color wrapped in ByteQuad,
 * a little-endian int id, two little-endian shorts, a 64-byte name field and a little-endian int
 * of flags. The name is decoded from the raw bytes with UnicodeText once, during construction, and
 * kept in name. The flag helpers test or change bits of the int flags through getFlags and
 * setFlags.
 */
package com.lanrobex.office.powerpoint.interaction;

import com.lanrobex.office.powerpoint.geometry.records.ByteQuad;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.util.UnicodeText;
import com.lanrobex.office.powerpoint.h.a.exception.PowerPointException;

public class NamedShowAtom extends Atom {

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public static final int RECORD_TYPE = 0x0401;

	public static final int FLAG_1 = 1 << 0;
	public static final int FLAG_2 = 1 << 1;
	public static final int FLAG_4 = 1 << 2;
	public static final int FLAG_8 = 1 << 3;
	public static final int FLAG_16 = 1 << 4;
	public static final int FLAG_32 = 1 << 5;
	public static final int FLAG_64 = 1 << 6;
	public static final int FLAG_128 = 1 << 7;
	public static final int FLAG_256 = 1 << 8;

	private ByteQuad penColor;
	
	private int showId;
	
	private short recordCount;
	
	private short startIndex;
	
	/** the show name as 64 raw bytes */
	private byte[] nameBytes;
	
	private String name;
	
	/** a bit field of flag settings */
	private int flags;

	public NamedShowAtom(byte[] bs, int offset, int size) {
		readHeader(bs, offset);
		
		// The four color bytes are copied into their own array before wrapping, so the ByteQuad
		// gets an array separate from bs.
		byte[] bytes = new byte[4];
		System.arraycopy(bs, offset + 0 + 8, bytes, 0, bytes.length);
		this.penColor = new ByteQuad(bytes);	
		this.showId = LittleEndian.getInt(bs, offset + 4 + 8);
		this.recordCount = LittleEndian.getShort(bs, offset + 8 + 8);
		this.startIndex = LittleEndian.getShort(bs, offset + 10 + 8);
		this.nameBytes = new byte[64];
		System.arraycopy(bs, offset + 12 + 8, nameBytes, 0, 64);
		// nameBytes must already be filled at this point, because decodeName reads that field.
		this.name = decodeName();
		// The flags follow the 12 bytes of fixed fields and the 64 name bytes, at body offset 76,
		// so bs must hold at least offset plus 88 bytes.
		this.flags = LittleEndian.getInt(bs, offset + 12 + 64 + 8);
	}

	public ByteQuad getPenColor() {
		return penColor;
	}

	public void setPenColor(ByteQuad penColor) {
		this.penColor = penColor;
	}

	public int getShowId() {
		return showId;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	public short getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(short recordCount) {
		this.recordCount = recordCount;
	}

	public short getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(short startIndex) {
		this.startIndex = startIndex;
	}

	public byte[] getNameBytes() {
		return nameBytes;
	}
	
	/**
	 * Decodes the current nameBytes on every call and returns null when the array is null; unlike
	 * getName, it reflects an array stored later by setNameBytes.
	 */
	public String decodeName() {
		return nameBytes != null ? UnicodeText.decode(nameBytes) : null;
	}

	/**
	 * Rejects any length other than 64 with a PowerPointException. It does not refresh the cached
	 * name, so getName keeps the old text until setName is called.
	 */
	public void setNameBytes(byte[] nameBytes) {
		if (64 != nameBytes.length) {
			throw new PowerPointException("the length of the NamedShow MUST be 64!");
		}
		this.nameBytes = nameBytes;
	}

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
		int flags = getFlags();
		setFlags(value ? flags |= flag : (flags &= ~flag));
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

	/**
	 * Browse and kiosk modes are bits 0x10 and 0x20 of flags, so flags 0x30 makes both true.
	 */
	public boolean isBrowseMode() {
		return hasFlag(FLAG_16);
	}

	public boolean isKioskMode() {
		return hasFlag(FLAG_32);
	}

	public boolean isFlag64() {
		return hasFlag(FLAG_64);
	}

	public boolean isFlag128() {
		return hasFlag(FLAG_128);
	}

	public boolean isFlag256() {
		return hasFlag(FLAG_256);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}



}
