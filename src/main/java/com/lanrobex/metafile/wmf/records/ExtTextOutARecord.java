package com.lanrobex.metafile.wmf.records;

import com.lanrobex.drawing.shape.PaintedShape;
import com.lanrobex.metafile.emf.objects.AsciiString;
import com.lanrobex.metafile.EmrRecordType;

/**
 * EMR_EXTTEXTOUTA: a string of 8-bit characters.
 */
public class ExtTextOutARecord extends PaintedShape {

	public ExtTextOutARecord() {
		super(EmrRecordType.EMR_EXTTEXTOUTA.getValue());
		text = new AsciiString();
	}
}
