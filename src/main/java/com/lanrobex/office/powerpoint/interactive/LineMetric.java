package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * A 4-byte key, a 2-byte count, then one CharacterProperties block.
 */
public class LineMetric {

	private int key;
	private short count;
	private CharacterProperties props;

	public LineMetric() {
	}

	public LineMetric(byte[] data, int pos, int length) {
		this.key = LittleEndian.getInt(data, pos);
		pos += 4;
		this.count = LittleEndian.getShort(data,pos);
		pos += 2;
		this.props = new CharacterProperties();
		// The byte count returned by readFrom is not kept here.
		this.props.readFrom(data, pos);
	}

	// Returns the number of bytes read.
	public int readFrom(byte[] data, int pos) {
		this.key = LittleEndian.getInt(data, pos);
		pos += 4;
		this.count = LittleEndian.getShort(data,pos);
		pos += 2;
		this.props = new CharacterProperties();
		// The 6 covers the key and the count, so a properties block of 8 bytes gives 6 + 8 = 14.
		return 6 + this.props.readFrom(data, pos);
	}

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public short getCount() {
		return count;
	}

	public void setCount(short count) {
		this.count = count;
	}

	public CharacterProperties getProps() {
		return props;
	}

	public void setProps(CharacterProperties props) {
		this.props = props;
	}

}
