package com.lanrobex.metafile.wmf.records;

import com.lanrobex.drawing.shape.PaintedShape;
import com.lanrobex.metafile.emf.objects.Utf16String;

/**
 * EMR_EXTTEXTOUTW: a string of UTF-16 characters.
 */
public class ExtTextOutWRecord extends PaintedShape {

	public ExtTextOutWRecord() {
		super(84);
		text = new Utf16String();
	}
}
