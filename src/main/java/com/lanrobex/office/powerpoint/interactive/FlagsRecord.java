/*
 * Splits the body into two leading bytes and a payload holding the rest of the declared length. A
 * PropertySet is parsed from the payload only when the short at payload offset 2 falls in the
 * listed values; otherwise properties stays null, but payload is always kept.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.drawing.records.shapes.PropertyParser;
import com.lanrobex.office.drawing.records.shapes.PropertySet;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class FlagsRecord extends Atom {

	public static final int TYPE = 2041;
	@Override
	public long getRecordType() {
		return TYPE;
	}
	public FlagsRecord(byte[] data, int start, int size) {
		readHeader(data, start);
		int offset = start + 8;
		firstByte = data[offset];
		offset += 1;
		secondByte = data[offset];
		offset += 1;
		// The payload is the record length minus the two single bytes. For example, a length of 20
		// gives an 18-byte payload copied from start + 10; a length below 2 gives a negative size
		// and the allocation throws.
		payload = new byte[getRecordLength()-2];
		System.arraycopy(data, offset, payload, 0, payload.length);
		offset += payload.length;
		
		// 仅当payload中的类型值落在这些取值内时才解析属性
		short flag = LittleEndian.getShort(payload, 2);
		if (-4089 == flag || (-4072 <= flag && flag <= -3817)) {
			// The same parser builds the record and then fills its fields, both starting at
			// payload offset 0.
			PropertyParser parser = new PropertyParser();
			properties = parser.createRecord(payload, 0);
			properties.readFields(payload, 0, parser);
		}
	}

	private byte firstByte;
	private byte secondByte;
	
	private byte[] payload;
	private PropertySet properties;

	public byte getFirstByte() {
		return firstByte;
	}

	public void setFirstByte(byte firstByte) {
		this.firstByte = firstByte;
	}

	public byte getSecondByte() {
		return secondByte;
	}

	public void setSecondByte(byte secondByte) {
		this.secondByte = secondByte;
	}

	public byte[] getPayload() {
		return payload;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public PropertySet getProperties() {
		return properties;
	}

	public void setProperties(PropertySet properties) {
		this.properties = properties;
	}

}
