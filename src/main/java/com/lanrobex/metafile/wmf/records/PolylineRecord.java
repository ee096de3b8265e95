package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.PolylineShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYLINE: connected lines of 32-bit points.
 */
public class PolylineRecord extends PolylineShape {

	public PolylineRecord() {
		super(EmrRecordType.EMR_POLYLINE.getValue());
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
		readDirectPoints(reader, recordSize);
	}
}
