package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * A 4-byte character count, a 2-byte indent level, then one CharacterProperties block.
 */
public class LineMetric {

	private int length;
	private short indentLevel;
	private CharacterProperties props;

	public LineMetric() {
	}

	public LineMetric(byte[] data, int pos, int length) {
		this.length = LittleEndian.getInt(data, pos);
		pos += 4;
		this.indentLevel = LittleEndian.getShort(data,pos);
		pos += 2;
		this.props = new CharacterProperties();
		// The byte count returned by readFrom is not kept here.
		this.props.readFrom(data, pos);
	}

	// Returns the number of bytes read.
	public int readFrom(byte[] data, int pos) {
		this.length = LittleEndian.getInt(data, pos);
		pos += 4;
		this.indentLevel = LittleEndian.getShort(data,pos);
		pos += 2;
		this.props = new CharacterProperties();
		// The 6 covers the length and the indent level, so a properties block of 8 bytes gives 6 + 8 = 14.
		return 6 + this.props.readFrom(data, pos);
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public short getIndentLevel() {
		return indentLevel;
	}

	public void setIndentLevel(short indentLevel) {
		this.indentLevel = indentLevel;
	}

	public CharacterProperties getProperties() {
		return props;
	}

	public void setProperties(CharacterProperties props) {
		this.props = props;
	}

}
