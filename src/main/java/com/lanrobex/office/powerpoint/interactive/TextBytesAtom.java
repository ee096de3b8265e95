/*
 * Copies the record body after the 8-byte header into data and decodes it once through UnicodeText
 * into text during construction.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.ppt.util.UnicodeText;

/**
 * 以字节数组保存的字符串信息。
 */
public class TextBytesAtom extends Atom {

	public static final int VERSION = 0;
	public static final int TYPE = 4000;

	@Override
	public long getRecordType() {
		return TYPE;
	}
	
	private byte[] data;
	private String text;
	
	public TextBytesAtom(byte[] data, int offset, int size) {
		readHeader(data, offset);
		this.data = new byte[getRecordLength()];
		System.arraycopy(data, offset + 8, this.data, 0, this.data.length);
		text = decodeText();
	}
	
	/**
	 * decodeText decodes whatever data currently holds, while getText returns the string stored by
	 * the constructor.
	 */
	public String decodeText() {
		return UnicodeText.decode(this.data);
	}
	
	public void setText(String text) {
		// Two bytes are reserved per char, so "ab" gives a 4-byte buffer, and the record length is
		// set to match.
		this.data = new byte[text.length() * 2];
		UnicodeText.encode(text, this.data, 0);
		setRecordLength(this.data.length);
	}
	
	public String getText() {
		return text;
	}

}
