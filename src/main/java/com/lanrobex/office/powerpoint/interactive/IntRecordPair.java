package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class IntRecordPair {
	private int intValue;
	private ShapeProperties child;
	
	public IntRecordPair() {
		
	}
	
	public IntRecordPair( byte[] data, int offset, int size ) {
		intValue = LittleEndian.getInt(data, offset);
		child = new ShapeProperties();
		child.read(data, offset + 4);
	}
	
	public int readFrom( byte[] data, int offset ) {
		intValue = LittleEndian.getInt(data, offset);
		child = new ShapeProperties();
		return child.read(data, offset + 4) + 4;
	}
	
	public int getIntValue() {
		return intValue;
	}
	
	public void setIntValue(int intValue) {
		this.intValue = intValue;
	}
	
	public ShapeProperties getChild() {
		return child;
	}
	
	public void setChild(ShapeProperties child) {
		this.child = child;
	}
}
