package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.BoundsShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_ROUNDRECT: a rectangle with rounded corners, outlined with the pen and filled with the brush.
 */
public class RoundRectRecord extends BoundsShape {

	private int cornerWidth;
	private int cornerHeight;

	public RoundRectRecord() {
		super(EmrRecordType.EMR_ROUNDRECT.getValue());
	}

	@Override
	public void attach(GraphicsSink g) {
		Path path = new Path();
		path.setFillType(g.getFillType());
		path.addRoundRect(new RectF(bounds), cornerWidth / 2f, cornerHeight / 2f, Path.Direction.CW);
		g.drawPath(path, false);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		super.read(reader, recordSize);
		cornerWidth = reader.readInt();
		cornerHeight = reader.readInt();
	}
}
