/*
 * Reads a fixed record body of two little-endian ints, x then y, following the 8-byte header. The
 * list records pair it with the atom that comes right after it.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.RecordMarker;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class PointAtom extends Atom implements RecordMarker {

	public PointAtom(byte[] bs, int startIndex, int dataSize) {
		super();
		readHeader(bs, startIndex);
		// x sits at body offset 0 and y at offset 4. ActionTargetList.findTarget matches on x
		// together with the header's instance.
		this.x = LittleEndian.readInt(bs, startIndex + 0 + 8);
		this.y = LittleEndian.readInt(bs, startIndex + 4 + 8);
	}

	public static final int TYPE = 4015;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	private int x;
	private int y;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

}
