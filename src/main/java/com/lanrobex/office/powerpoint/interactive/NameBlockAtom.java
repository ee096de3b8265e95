/*
 * Reads an atom whose data starts with a 32-bit little-endian int followed by a fixed 128-byte
 * text field, 132 bytes in all. The text is decoded with UnicodeText.readFixedString each time
 * getName is called.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.util.UnicodeText;

public class NameBlockAtom extends Atom {

	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x1015;

	@Override
	public long getType() {
		return 0x1015;
	}

	public NameBlockAtom(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		fontIndex = LittleEndian.getInt(buff, off + 0 + 8);
		// The text field is always copied as 128 bytes, whatever the header length says.
		nameBytes = new byte[128];
		System.arraycopy(buff, off + 4 + 8, nameBytes, 0, nameBytes.length);
	}

	/* [0x0000 - 0x0003] 32-bit integer. */
	private int fontIndex;
	/* [0x0004 - 0x0083, +128] text bytes */
	private byte[] nameBytes;

	public int getFontIndex() {
		return fontIndex;
	}

	public void setFontIndex(int fontIndex) {
		this.fontIndex = fontIndex;
	}

	public String getName() {
		return UnicodeText.readFixedString(nameBytes, 0, nameBytes.length);
	}

	/**
	 * Replaces the bytes that getName decodes; the length of the array set here becomes the length
	 * passed to readFixedString.
	 */
	public void setNameBytes(byte[] nameBytes) {
		this.nameBytes = nameBytes;
	}

}
