package com.lanrobex.metafile.wmf.objects;

import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

/**
 * A palette entry: red, green, blue and flags.
 */
public class ColorEntry {

	private int color;

	public ColorEntry(RecordReader reader) throws IOException {
		color = reader.readColor();
	}

	public int getColor() {
		return color;
	}
}
