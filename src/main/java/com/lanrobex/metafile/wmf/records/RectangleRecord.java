package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.BoundsShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_RECTANGLE: a rectangle, outlined with the pen and filled with the brush.
 */
public class RectangleRecord extends BoundsShape {

	public RectangleRecord() {
		super(EmrRecordType.EMR_RECTANGLE.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		Path path = new Path();
		path.setFillType(g.getFillType());
		path.addRect(new RectF(bounds), Path.Direction.CW);
		g.drawPath(path, false);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		super.read(reader, recordSize);
	}
}
