package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Rect;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_FILLPATH: fills the path of the bracket with the brush and drops it.
 */
public class FillCurrentPathRecord extends AbstractRecord {

	private Rect bounds;

	public FillCurrentPathRecord() {
		super(EmrRecordType.EMR_FILLPATH.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		Path path = g.getPath();
		if (path != null) {
			g.fillPath(path, true);
			g.setClipPath(null);
		}
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		bounds = reader.readRect();
	}
}
