package com.lanrobex.office.records;

import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.metafile.base.records.RectPointsShapeRecord;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.types.RecordType;

import java.io.IOException;

public class RectPointsRecord extends RectPointsShapeRecord {

	public RectPointsRecord() {
		super(RecordType.META_ARC.getId(), null, null, null);
	}

	@Override
	public void read(RecordReader p_input, int remainingLength) throws IOException {
		// The eight coordinates come in reverse order: end point, start point, then bottom, right,
		// top, left.
		int endY = p_input.readCoordinate();
		int endX = p_input.readCoordinate();
		int startY = p_input.readCoordinate();
		int startX = p_input.readCoordinate();
		int bottom = p_input.readCoordinate();
		int right = p_input.readCoordinate();
		int top = p_input.readCoordinate();
		int left = p_input.readCoordinate();

		setShape(new RectF(left, top, right, bottom), new Point(startX, startY), new Point(endX, endY));
	}
}
