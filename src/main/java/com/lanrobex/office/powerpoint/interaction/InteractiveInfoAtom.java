/*
 * Decodes a fixed atom body of 16 bytes that follows the 8-byte header: two little-endian ints,
 * five single bytes and three reserved bytes. Getters and setters expose each field. The flag
 * helpers read and write bits of the one-byte flags field through getFlags and setFlags.
 */
package com.lanrobex.office.powerpoint.interaction;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.binary.ppt.records.roles.RecordRole;
import com.lanrobex.office.powerpoint.binary.ppt.records.roles.RecordAspect;
import com.lanrobex.office.powerpoint.binary.ppt.records.roles.RecordFeature;
import com.lanrobex.office.powerpoint.binary.ppt.records.roles.RecordTrait;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class InteractiveInfoAtom extends Atom implements RecordRole, RecordAspect, RecordFeature, RecordTrait {
	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	public static final int RECORD_TYPE = 0x0FF3;

	public static final int NONE = 0;

	/**
	 * Masks for the low four bits of the flags byte, and each name gives its numeric value, so
	 * FLAG_8 is 0x08.
	 */
	public static final int FLAG_1 = 1 << 0;
	public static final int FLAG_2 = 1 << 1;
	public static final int FLAG_4 = 1 << 2;
	public static final int FLAG_8 = 1 << 3;

	private int soundId;

	private int exHyperlinkId;

	private byte action;
	/** OLE verb */
	private byte oleVerb;
	private byte jump;

	private byte flags;
	private byte hyperlinkType;
	/** reserved */
	private byte[] reserved;

	public InteractiveInfoAtom(byte[] bs, int offset, int size) {
		readHeader(bs, offset);

		// field offsets follow the 8-byte record header
		this.soundId = LittleEndian.getInt(bs, offset + 0 + 8);
		this.exHyperlinkId = LittleEndian.getInt(bs, offset + 4 + 8);
		this.action = bs[offset + 8 + 8];
		this.oleVerb = bs[offset + 9 + 8];
		this.jump = bs[offset + 10 + 8];
		this.flags = bs[offset + 11 + 8];
		this.hyperlinkType = bs[offset + 12 + 8];

		// The reserved bytes are copied into their own array rather than shared with bs, and
		// reading them needs bs to hold at least offset plus 24 bytes.
		this.reserved = new byte[3];
		System.arraycopy(bs, offset + 13 + 8, reserved, 0, reserved.length);
	}

	public int getSoundId() {
		return soundId;
	}

	public void setSoundId(int soundId) {
		this.soundId = soundId;
	}

	public int getExHyperlinkId() {
		return exHyperlinkId;
	}

	public void setExHyperlinkId(int exHyperlinkId) {
		this.exHyperlinkId = exHyperlinkId;
	}

	public byte getAction() {
		return action;
	}

	public void setAction(byte action) {
		this.action = action;
	}

	public byte getOleVerb() {
		return oleVerb;
	}

	public void setOleVerb(byte oleVerb) {
		this.oleVerb = oleVerb;
	}

	public byte getJump() {
		return jump;
	}

	public void setJump(byte jump) {
		this.jump = jump;
	}

	public byte getFlags() {
		return flags;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	/**
	 * The byte is widened to int before masking, and because the declared masks touch only the low
	 * four bits, sign extension does not change the result.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	public void setFlag(int flag, boolean value) {
		int flags = getFlags();
		// The update is done in an int and then narrowed back to a byte, which keeps the low eight
		// bits: with flags 0x03, setFlag(FLAG_2, false) stores 0x01 and setFlag(FLAG_8, true)
		// stores 0x0B.
		setFlags((byte) (value ? flags |= flag : (flags &= ~flag)));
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

	public byte getHyperlinkType() {
		return hyperlinkType;
	}

	public void setHyperlinkType(byte hyperlinkType) {
		this.hyperlinkType = hyperlinkType;
	}

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}

}
