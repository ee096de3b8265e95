package com.lanrobex.metafile.common.objects;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

/**
 * A logical palette: its first entry and its colours.
 */
public class Palette implements RenderObject {

	private int start;
	private int[] colors;

	public Palette(RecordReader reader) throws IOException {
		start = reader.readUInt16();
		int count = reader.readUInt16();
		colors = new int[count];
		for (int i = 0; i < count; i++) {
			colors[i] = reader.readColor();
		}
	}

	/**
	 * Colours are drawn as they are, so selecting a palette changes nothing.
	 */
	@Override
	public void attach(GraphicsSink painter) {
	}
}
