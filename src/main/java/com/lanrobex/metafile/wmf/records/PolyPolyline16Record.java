package com.lanrobex.metafile.wmf.records;

import android.graphics.Point;

import com.lanrobex.drawing.shape.PathShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYPOLYLINE16: several open figures of 16-bit points.
 */
public class PolyPolyline16Record extends PathShape {

	public PolyPolyline16Record() {
		super(EmrRecordType.EMR_POLYPOLYLINE16.getValue());
	}

	@Override
	protected Point[] readPathPoints(RecordReader in, int count) throws IOException {
		return readIndexedPoints(in, count);
	}
}
