package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.PolylineShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYDRAW: lines and Bezier curves of 32-bit points, each with its point type.
 */
public class PolyDrawRecord extends PolylineShape {

	private static final int PT_CLOSEFIGURE = 0x01;
	private static final int PT_LINETO = 0x02;
	private static final int PT_BEZIERTO = 0x04;
	private static final int PT_MOVETO = 0x06;

	private byte[] types;

	public PolyDrawRecord() {
		super(EmrRecordType.EMR_POLYDRAW.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		Path path = new Path();
		path.setFillType(g.getFillType());
		for (int i = 0; i < count; i++) {
			int type = types[i] & 0xFF;
			Point p = points[i];
			if ((type & PT_MOVETO) == PT_MOVETO) {
				path.moveTo(p.x, p.y);
			} else if ((type & PT_BEZIERTO) != 0 && i + 2 < count) {
				path.cubicTo(p.x, p.y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
				i += 2;
				type = types[i] & 0xFF;
			} else {
				path.lineTo(p.x, p.y);
			}
			if ((type & PT_CLOSEFIGURE) != 0) {
				path.close();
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
		types = reader.readBytes(count);
	}
}
