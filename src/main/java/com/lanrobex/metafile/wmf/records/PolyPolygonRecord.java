package com.lanrobex.metafile.wmf.records;

import android.graphics.Point;

import com.lanrobex.drawing.shape.ClosedPathShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYPOLYGON: several closed figures of 32-bit points.
 */
public class PolyPolygonRecord extends ClosedPathShape {

	public PolyPolygonRecord() {
		super(EmrRecordType.EMR_POLYPOLYGON.getValue());
	}

	@Override
	protected Point[] readPathPoints(RecordReader in, int count) throws IOException {
		return readDirectPoints(in, count);
	}
}
