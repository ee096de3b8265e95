package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.PolylineShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYGON: a closed figure of 32-bit points, outlined and filled.
 */
public class PolygonRecord extends PolylineShape {

	public PolygonRecord() {
		super(EmrRecordType.EMR_POLYGON.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		Path path = new Path();
		path.setFillType(g.getFillType());
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				path.moveTo(points[i].x, points[i].y);
			} else {
				path.lineTo(points[i].x, points[i].y);
			}
		}
		path.close();
		if (g.isPathOpen()) {
			appendToPath(g, path);
		} else {
			g.drawPath(path, true);
		}
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		readDirectPoints(reader, recordSize);
	}
}
