package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.ArcShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_PIE: an arc of an ellipse closed through the centre, outlined and filled.
 */
public class PieSliceRecord extends ArcShape {

	public PieSliceRecord() {
		super(EmrRecordType.EMR_PIE.getValue(), null, null, null);
	}

	@Override
	public void attach(GraphicsSink g) {
		float[] angles = computeAngles(g);
		Path path = new Path();
		path.moveTo(bounds.centerX(), bounds.centerY());
		path.arcTo(bounds, (float) Math.toDegrees(angles[0]), (float) Math.toDegrees(angles[1]));
		path.close();
		g.drawPath(path, false);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		setArc(new RectF(reader.readRect()), reader.readPoint(), reader.readPoint());
	}
}
