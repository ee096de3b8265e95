/*
 * Holds one typed value read from a record. The byte right after the 8-byte header selects whether
 * the next bytes are a boolean, a little-endian int, a float or a byte run, and only the matching
 * field is filled. An entry is built from a buffer either by the three-argument constructor or by
 * the empty constructor followed by readValue, which also reports how many bytes it consumed.
 * getStringValue decodes the byte run through UnicodeText.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.ppt.record.api.PropertyRecord;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.util.UnicodeText;

public class PropertyEntry extends Atom implements PropertyRecord {

	public final static int RECORD_TYPE = 61762;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}

	private byte propertyType;

	private boolean booleanValue;
	private int intValue;
	private float floatValue;
	private byte[] bytesValue;

	public PropertyEntry() {
	}
	/**
	 * Returns the bytes consumed, counting the 8-byte header, the type byte and the value. For a
	 * boolean that is 8+1+1=10, for an int or float 8+1+4=13, for a byte run the copied length
	 * plus 9, and for an unknown type 9.
	 */
	public int readValue(byte[] readBuf, int readOffset) {
		int read = 0;
		readHeader(readBuf, readOffset);
		this.propertyType=readBuf[readOffset+8];
		// value kind: 0 boolean, 1 int, 2 float, 3 raw bytes
		switch (propertyType) {
		case 0:
			if (readBuf[readOffset + 8 + 1] != 0) {
				this.booleanValue = true;
			} else {
				this.booleanValue = false;
			}
			read = 10;
			break;
		case 1:
			this.intValue = LittleEndian.getInt(readBuf, readOffset + 8 + 1);
			read = 13;
			break;
		case 2:
			this.floatValue = LittleEndian.getFloat(readBuf, readOffset + 8 + 1);
			read = 13;
			break;
		case 3:
			// The run length is the header length minus 1 for the type byte. copyValue clips it to
			// what the buffer still holds, so the returned count can be smaller than the header
			// length plus 8.
			this.bytesValue = copyValue(readBuf, readOffset + 8 + 1, getLength() - 1);
			read = bytesValue.length + 9;
			break;
		default:
			read = 9;
			break;
		}
		return read;
	}

	/**
	 * Parses the same layout as readValue but returns no byte count. recLen is not used.
	 */
	public PropertyEntry(byte[] buf, int offset, int recLen) {
		readHeader(buf, offset);

		this.propertyType=buf[offset+8+0];
		switch (propertyType) {
		case 0:
			if (buf[offset + 8 + 1] != 0) {
				this.booleanValue = true;
			} else {
				this.booleanValue = false;
			}
			break;
		case 1:
			this.intValue = LittleEndian.getInt(buf, offset + 8 + 1);
			break;
		case 2:
			this.floatValue = LittleEndian.getFloat(buf, offset + 8 + 1);
			break;
		case 3:
			this.bytesValue = copyValue(buf, offset + 8 + 1, getLength() - 1);
			break;
		default:break;

		}
	}

	/**
	 * @return the propertyType
	 */
	public byte getPropertyType() {
		return propertyType;
	}

	/**
	 * @param propertyType
	 *            the propertyType to set
	 */
	public void setPropertyType(byte propertyType) {
		this.propertyType = propertyType;
	}

	/**
	 * @return the booleanValue
	 */
	public boolean getBooleanValue() {
		return booleanValue;
	}

	/**
	 * @param booleanValue
	 *            the booleanValue to set
	 */
	public void setBooleanValue(boolean booleanValue) {
		this.booleanValue = booleanValue;
	}

	/**
	 * @return the intValue
	 */
	public int getIntValue() {
		return intValue;
	}

	/**
	 * @param intValue
	 *            the intValue to set
	 */
	public void setIntValue(int intValue) {
		this.intValue = intValue;
	}

	/**
	 * @return the floatValue
	 */
	public float getFloatValue() {
		return floatValue;
	}

	/**
	 * @param floatValue
	 *            the floatValue to set
	 */
	public void setFloatValue(float floatValue) {
		this.floatValue = floatValue;
	}

	/**
	 * @return the bytesValue
	 */
	public byte[] getBytesValue() {
		return bytesValue;
	}

	/**
	 * @param bytesValue
	 *            the bytesValue to set
	 */
	public void setBytesValue(byte[] bytesValue) {
		this.bytesValue = bytesValue;
	}

	public String getStringValue() {
		return UnicodeText.getText(bytesValue);
	}

	/**
	 * Copies min(declared, bytes left after start) and never less than zero. For example, with
	 * src.length 20, start 9 and declared 30, n is 11. A negative start or a negative declared
	 * length gives an empty array instead of an exception.
	 */
	private static byte[] copyValue(byte[] src, int start, long declared) {
		long available = (start < 0) ? 0 : Math.max(0L, (long) src.length - start);
		int n = (int) Math.max(0L, Math.min(declared, available));
		byte[] out = new byte[n];
		if (n > 0) {
			System.arraycopy(src, start, out, 0, n);
		}
		return out;
	}

}
