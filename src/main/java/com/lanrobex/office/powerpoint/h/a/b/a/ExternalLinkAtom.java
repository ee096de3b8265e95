/*
 * Parses a fixed-layout record whose body holds one little-endian int, which is kept as shapeId
 * once the header has been read. The getter and setter read and replace that value.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.ppt.record.api.ClientRecord;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ExternalLinkAtom extends Atom implements ClientRecord{
	public final static int RECORD_VERSION = 0;
	public final static int RECORD_TYPE = 11009;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	
	private int shapeId;

	public ExternalLinkAtom(byte[] buf, int offset, int recLen) {
		this.readHeader(buf, offset);
		// The body starts 8 bytes after offset, just past the header that readHeader consumed.
		// recLen is not used.
		shapeId = LittleEndian.getInt(buf, offset + 8);
	}

	/**
	 * @return the shapeId
	 */
	public int getShapeId() {
		return shapeId;
	}

	/**
	 * @param shapeId
	 *            the shapeId to set
	 */
	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

}
