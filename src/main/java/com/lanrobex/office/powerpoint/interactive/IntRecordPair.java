/*
 * Reads a little-endian int length followed directly by a ShapeProperties four bytes later.
 * readFrom returns the bytes consumed so callers can advance their offset; the constructor does
 * the same parse without returning a count.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class IntRecordPair {
	private int length;
	private ShapeProperties child;
	
	public IntRecordPair() {
		
	}
	
	public IntRecordPair( byte[] data, int offset, int size ) {
		length = LittleEndian.getInt(data, offset);
		child = new ShapeProperties();
		child.read(data, offset + 4);
	}
	
	public int readFrom( byte[] data, int offset ) {
		length = LittleEndian.getInt(data, offset);
		child = new ShapeProperties();
		// The 4 covers the length int; if the child reports 12 bytes, 16 is returned.
		return child.read(data, offset + 4) + 4;
	}
	
	public int getLength() {
		return length;
	}
	
	public void setLength(int length) {
		this.length = length;
	}
	
	public ShapeProperties getChild() {
		return child;
	}
	
	public void setChild(ShapeProperties child) {
		this.child = child;
	}
}
