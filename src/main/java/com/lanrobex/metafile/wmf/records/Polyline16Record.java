package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.PolylineShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYLINE16: connected lines of 16-bit points.
 */
public class Polyline16Record extends PolylineShape {

	public Polyline16Record() {
		super(EmrRecordType.EMR_POLYLINE16.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		Path path = new Path();
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				path.moveTo(points[i].x, points[i].y);
			} else {
				path.lineTo(points[i].x, points[i].y);
			}
		}
		if (g.isPathOpen()) {
			appendToPath(g, path);
		} else {
			g.strokePath(path, true);
		}
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		readIndexedPoints(reader, recordSize);
	}
}
