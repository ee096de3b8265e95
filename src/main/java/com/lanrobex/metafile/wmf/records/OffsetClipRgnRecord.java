package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_OFFSETCLIPRGN: moves the clipping path by an offset.
 */
public class OffsetClipRgnRecord extends AbstractRecord {

	private Point offset;

	public OffsetClipRgnRecord() {
		super(EmrRecordType.EMR_OFFSETCLIPRGN.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		Path clip = g.getPath();
		if (clip != null) {
			clip.offset(offset.x, offset.y);
		}
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		offset = reader.readPoint(false);
	}
}
