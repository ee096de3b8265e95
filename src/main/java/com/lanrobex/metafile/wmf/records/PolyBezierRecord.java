package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.PolylineShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYBEZIER: cubic Bezier curves of 32-bit points.
 */
public class PolyBezierRecord extends PolylineShape {

	public PolyBezierRecord() {
		super(EmrRecordType.EMR_POLYBEZIER.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		if (count < 1) {
			return;
		}
		Path path = new Path();
		path.moveTo(points[0].x, points[0].y);
		for (int i = 1; i + 2 < count; i += 3) {
			path.cubicTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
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
