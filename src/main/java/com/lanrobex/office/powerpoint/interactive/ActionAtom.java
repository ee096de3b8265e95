package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Marks where the generic date field stands in the text of a shape: the date the header/footer
 * settings give.
 */
public class ActionAtom extends Atom {

	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x0FF8;

	@Override
	public long getType() {
		return TYPE;
	}

	public ActionAtom(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		position = LittleEndian.getInt(buff, off + 8);
	}

	/** the character position of the field in the text */
	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
