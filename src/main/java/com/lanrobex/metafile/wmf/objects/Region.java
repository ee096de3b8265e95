package com.lanrobex.metafile.wmf.objects;

import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

/**
 * A colour (COLORREF) of a WMF record.
 */
public class Region {

	private int color;

	public Region(RecordReader reader) throws IOException {
		color = reader.readColor();
	}

	public int getColor() {
		return color;
	}
}
