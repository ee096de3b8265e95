package com.lanrobex.metafile.wmf.objects;

import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

/**
 * A colour (COLORREF) of a WMF record.
 */
public class ShapeData {

	private int color;

	public ShapeData(RecordReader reader) throws IOException {
		color = reader.readColor();
	}

	public int getColor() {
		return color;
	}
}
