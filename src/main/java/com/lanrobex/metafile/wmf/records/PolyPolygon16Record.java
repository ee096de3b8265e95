package com.lanrobex.metafile.wmf.records;

import android.graphics.Point;

import com.lanrobex.drawing.shape.ClosedPathShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYPOLYGON16: several closed figures of 16-bit points.
 */
public class PolyPolygon16Record extends ClosedPathShape {

	public PolyPolygon16Record() {
		super(EmrRecordType.EMR_POLYPOLYGON16.getValue());
	}

	@Override
	protected Point[] readPathPoints(RecordReader in, int count) throws IOException {
		return readIndexedPoints(in, count);
	}
}
