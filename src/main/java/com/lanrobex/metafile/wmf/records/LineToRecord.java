package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_LINETO: a line from the current position; outside a path bracket it is drawn at once.
 */
public class LineToRecord extends AbstractRecord {

	private Point point;

	public LineToRecord() {
		super(EmrRecordType.EMR_LINETO.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		Path figure = g.getCurrentPath();
		if (figure == null) {
			figure = new Path();
			figure.setFillType(g.getFillType());
			figure.moveTo(0, 0);
			g.setCurrentPath(figure);
		}
		figure.lineTo(point.x, point.y);
		if (!g.isPathOpen()) {
			g.strokePath(new Path(figure));
		}
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		point = reader.readPoint();
	}
}
