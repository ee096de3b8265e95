/*
 * Reads a META_SETPIXEL record: ShapeData consumes its part of the content first, and then width
 * and height follow.
 */
package com.lanrobex.office.records;

import com.lanrobex.metafile.base.MetafileRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.objects.ShapeData;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class StyleRecord extends MetafileRecord {

	private ShapeData data;
	private int width;
	private int height;

	public StyleRecord() {
		super(RecordType.META_SETPIXEL.getId());
	}

	@Override
	public void read(RecordReader reader, int size)
			throws IOException {

		// Order matters because the reader is sequential, so width and height are read only after
		// ShapeData's content.
		data = new ShapeData(reader);
		width = reader.readValue();
		height = reader.readValue();
	}
}
