package com.lanrobex.metafile.wmf.records;

import android.graphics.Point;

import com.lanrobex.drawing.shape.PathShape;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.EmrRecordType;

import java.io.IOException;

/**
 * EMR_POLYPOLYLINE: several open figures of 32-bit points.
 */
public class PolyPolylineRecord extends PathShape {

	public PolyPolylineRecord() {
		super(EmrRecordType.EMR_POLYPOLYLINE.getValue());
	}

	@Override
	protected Point[] readPathPoints(RecordReader in, int count) throws IOException {
		return readDirectPoints(in, count);
	}
}
