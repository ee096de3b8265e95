package com.lanrobex.metafile.wmf.records;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.ClipShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_INTERSECTCLIPRECT: narrows the clip to a rectangle.
 */
public class IntersectClipRectRecord extends ClipShape {

	private Rect bounds;

	public IntersectClipRectRecord() {
		super(EmrRecordType.EMR_INTERSECTCLIPRECT.getValue(), Region.Op.INTERSECT);
	}

	@Override
	public void attach(GraphicsSink g) {
		Path path = new Path();
		path.addRect(new RectF(bounds), Path.Direction.CW);
		clipTo(g, path);
	}

	@Override
	public void read(RecordReader reader, int recordSize) throws IOException {
		bounds = reader.readRect();
	}
}
