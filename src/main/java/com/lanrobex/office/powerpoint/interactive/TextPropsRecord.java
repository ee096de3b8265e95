/*
 * Holds one record of type 0xFA5 whose body, after the 8-byte header, is a 2-byte options short
 * followed by one CharacterProperties block.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class TextPropsRecord extends Atom {

	public static final int VERSION = 0;
	public static final int TYPE = 0xFA5;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	private short options;
	private CharacterProperties props;

	public TextPropsRecord(byte[] data, int pos, int length) {
		this.readHeader(data, pos);

		// skip the 8-byte record header
		pos += 8;
		this.options = LittleEndian.getShort(data,pos);
		pos += 2;
		// The properties get the record length less the 2 options bytes; a record length of 12
		// leaves 10.
		this.props = new CharacterProperties(data, pos, this.getRecordLength() - 2);
	}

	public short getOptions() {
		return options;
	}

	public void setOptions(short options) {
		this.options = options;
	}

	public CharacterProperties getProps() {
		return props;
	}

	public void setProps(CharacterProperties props) {
		this.props = props;
	}

}
