/*
 * Type and size of one record; WmfReader stores the size without the 8 header bytes.
 */
package com.lanrobex.b.a;

public class RecordHeader {

	int type;
	long size;

	public RecordHeader(int type, long size) {
		this.type = type;
		this.size = size;
	}

	public long getSize() {
		return size;
	}

	public int getType() {
		return type;
	}
}
