/*
 * Decodes a block of four little-endian ints into two points. The ints at offsets 0 and 4 form the
 * start point, and those at 8 and 12 form the end point.
 */
package com.lanrobex.office.powerpoint.geometry.records;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.source.Point2;

public class PointPair {
	private Point2 start;
	private Point2 end;

	/**
	 * There is no length check, unlike in ShortOctet, so the array should hold at least 16 bytes.
	 * Nothing reads bytes past index 15.
	 */
	public PointPair(byte[] value) {
		start = new Point2(LittleEndian.readInt(value, 0), LittleEndian.readInt(value, 4));
		end = new Point2(LittleEndian.readInt(value, 8), LittleEndian.readInt(value, 12));
	}

	public Point2 getStart() {
		return start;
	}

	public void setStart(Point2 start) {
		this.start = start;
	}

	public Point2 getEnd() {
		return end;
	}

	public void setEnd(Point2 end) {
		this.end = end;
	}

}
