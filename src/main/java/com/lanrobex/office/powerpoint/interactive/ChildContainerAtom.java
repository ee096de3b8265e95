/*
 * Parses the whole body as a single ShapeProperties, passing it the position after the 8-byte
 * header and the record length from that header.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class ChildContainerAtom extends Atom {

	public static final int VERSION = 0;
	public static final int TYPE = 4004;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	private ShapeProperties child;
	
	public ChildContainerAtom(byte[] data, int offset, int size) {
		readHeader(data, offset);
		// getRecordLength depends on readHeader, so the header must be read first.
		child = new ShapeProperties(data, offset + 8, getRecordLength());
	}

	public ShapeProperties getChild() {
		return child;
	}

	public void setChild(ShapeProperties child) {
		this.child = child;
	}

}
