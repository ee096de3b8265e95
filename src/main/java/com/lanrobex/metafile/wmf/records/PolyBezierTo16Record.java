package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.PolylineShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYBEZIERTO16: Bezier curves of 16-bit points from the current position.
 */
public class PolyBezierTo16Record extends PolylineShape {

	public PolyBezierTo16Record() {
		super(EmrRecordType.EMR_POLYBEZIERTO16.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		Path figure = currentFigure(g);
		for (int i = 0; i + 2 < count; i += 3) {
			figure.cubicTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
		}
		if (!g.isPathOpen()) {
			g.strokePath(new Path(figure));
		}
	}

	/**
	 * The figure that starts at the current position.
	 */
	private Path currentFigure(GraphicsSink g) {
		Path figure = g.getCurrentPath();
		if (figure == null) {
			figure = new Path();
			figure.setFillType(g.getFillType());
			figure.moveTo(0, 0);
			g.setCurrentPath(figure);
		}
		return figure;
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		readIndexedPoints(reader, recordSize);
	}
}
