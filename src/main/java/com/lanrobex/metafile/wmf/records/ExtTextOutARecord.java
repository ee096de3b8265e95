package com.lanrobex.metafile.wmf.records;

import com.lanrobex.drawing.shape.PaintedShape;
import com.lanrobex.metafile.emf.objects.AsciiString;

/**
 * EMR_EXTTEXTOUTA: a string of 8-bit characters.
 */
public class ExtTextOutARecord extends PaintedShape {

	public ExtTextOutARecord() {
		super(83);
		text = new AsciiString();
	}
}
