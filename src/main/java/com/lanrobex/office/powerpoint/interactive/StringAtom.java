/*
 * Reads an atom whose data, after the 8-byte header, is text. The text is decoded by
 * UnicodeText.readString once, in the constructor, and kept for getText.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.ppt.util.UnicodeText;

public class StringAtom extends Atom {

	public static final int VERSION = 0x0000;
	public static final int TYPE = 0x0FA8;

	@Override
	public long getType() {
		return 0x0FA8;
	}

	public StringAtom(byte[] buff, int off, int len) {
		readHeader(buff, off);
		// Record data starts after the 8-byte header
		data = new byte[getLength()];
		System.arraycopy(buff, off + 8, data, 0, data.length);
		text = decodeText();
	}

	private String text;
	public String decodeText() {
		return UnicodeText.readString(data, 0, data.length);
	} 
	
	private byte[] data;

	/**
	 * Also updates the header length, but not text; call decodeText to get the string for the new
	 * bytes.
	 */
	public void setData(byte[] data) {
		this.data = data;
		this.setLength(data.length);
	}

	public String getText() {
		return text;
	}
}
