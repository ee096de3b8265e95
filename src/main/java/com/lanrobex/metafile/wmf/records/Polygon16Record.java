package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.PolylineShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYGON16: a closed figure of 16-bit points, outlined and filled.
 */
public class Polygon16Record extends PolylineShape {

	public Polygon16Record() {
		super(EmrRecordType.EMR_POLYGON16.getValue());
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
		readIndexedPoints(reader, recordSize);
	}
}
