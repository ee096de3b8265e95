package com.lanrobex.metafile.wmf.records;

import com.lanrobex.drawing.shape.PaintedShape;
import com.lanrobex.metafile.emf.objects.Utf16String;
import com.lanrobex.metafile.EmrRecordType;

/**
 * EMR_EXTTEXTOUTW: a string of UTF-16 characters.
 */
public class ExtTextOutWRecord extends PaintedShape {

	public ExtTextOutWRecord() {
		super(EmrRecordType.EMR_EXTTEXTOUTW.getValue());
		text = new Utf16String();
	}
}
