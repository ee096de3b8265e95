/*
 * Reads a META_ARC record as a bounding rectangle plus start and end points, and hands all three
 * to setShape.
 */
package com.lanrobex.office.records;

import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.metafile.base.records.RectPointsShapeRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class RectPointsRecord extends RectPointsShapeRecord {

	public RectPointsRecord() {
		// The shape parts start as null and are set only once read has run.
		super(RecordType.META_ARC.getId(), null, null, null);
	}

	@Override
	public void read(RecordReader reader, int remainingLength) throws IOException {
		// The eight coordinates come in reverse order: end point, start point, then bottom, right,
		// top, left.
		int endY = reader.readCoordinate();
		int endX = reader.readCoordinate();
		int startY = reader.readCoordinate();
		int startX = reader.readCoordinate();
		int bottom = reader.readCoordinate();
		int right = reader.readCoordinate();
		int top = reader.readCoordinate();
		int left = reader.readCoordinate();

		// For example, values read as 5,6,7,8,40,30,20,10 give the rectangle (10,20,30,40), start
		// point (8,7) and end point (6,5).
		setShape(new RectF(left, top, right, bottom), new Point(startX, startY), new Point(endX, endY));
	}
}
