/*
 * Reads a rectangle as four 16-bit values in left, top, right, bottom order.
 */
package com.lanrobex.metafile.emf.objects;

import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class Rect16 {
	private int left, top, right, bottom;

	public Rect16(RecordReader in) throws IOException {
		left = in.readShort();
		top = in.readShort();
		right = in.readShort();
		bottom = in.readShort();
	}

}
