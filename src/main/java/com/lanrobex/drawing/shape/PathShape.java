/*
 * Reads and draws a set of polygons. read takes bounds, a polygon count, one discarded 32-bit
 * value, every polygon's point count, and then each polygon's points through the subclass's
 * readPathPoints. attach turns each polygon into its own sub-path of one Path. isClosed decides
 * whether every sub-path is closed and the whole path filled, or left open and stroked.
 */
package com.lanrobex.drawing.shape;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;

import java.io.IOException;

public abstract class PathShape extends AbstractRecord {

	protected Rect bounds;
	protected Point[][] points;
	protected int[] pointCounts;

	protected PathShape(int type) {
		super(type);
	}

	@Override
	public void attach(GraphicsSink renderer) {
		Path p = new Path();
		p.setFillType(renderer.getFillType());

		// Each polygon is built as a separate Path, so its first point begins a new contour rather
		// than joining the previous polygon.
		for (int i = 0; i < pointCounts.length; i++) {
			Path pp = new Path();
			pp.setFillType(renderer.getFillType());

			for (int j = 0; j < pointCounts[i]; j++) {
				Point pt = points[i][j];
				// j is never negative, so this is true only for the first point.
				if (j <= 0) {
					pp.moveTo(pt.x, pt.y);
				} else {
					pp.lineTo(pt.x, pt.y);
				}
			}
			if (isClosed()) {
				pp.close();
			}

			p.addPath(pp);
		}

		if (!isClosed()) {
			renderer.strokePath(p, true);
		} else {
			renderer.drawPath(p, true);
		}
	}

	protected boolean isClosed() {
		return false;
	}

	@Override
	public void read(RecordReader in, int size) throws IOException {
		bounds = in.readBounds();
		int count = in.readInt32();
		in.readInt32();

		// Rejects negative counts and counts whose 4 bytes each would pass the record size, before
		// any arrays are allocated. Example: size 40 allows at most 10 polygons, and 11 throws.
		// The long cast keeps count * 4 from overflowing int.
		if (count < 0 || (long) count * 4 > size) {
			throw new IOException("Invalid polygon count: " + count);
		}

		pointCounts = new int[count];
		points = new Point[count][];

		long totalPoints = 0;
		for (int i = 0; i < count; i++) {
			pointCounts[i] = in.readInt32();
			totalPoints += pointCounts[i];
			// The running total is checked, not each count alone. Example: in a 40-byte record,
			// polygons of 6 and 5 points fail on the second, because 11 * 4 = 44 > 40.
			if (pointCounts[i] < 0 || totalPoints * 4 > size) {
				throw new IOException("Invalid point count: " + pointCounts[i]);
			}
			points[i] = new Point[pointCounts[i]];
		}

		// All point counts come before any points in the record, so this second pass must follow
		// the first.
		for (int i = 0; i < count; i++) {
			points[i] = readPathPoints(in, pointCounts[i]);
		}
	}

	protected Point[] readDirectPoints(RecordReader in, int count) throws IOException {
		return in.readPoints(count);
	}

	protected Point[] readIndexedPoints(RecordReader in, int count) throws IOException {
		return in.readShortPoints(count);
	}

	/**
	 * Subclasses return readDirectPoints or readIndexedPoints here. attach indexes up to
	 * pointCounts[i], so the returned array must hold at least count points.
	 */
	protected abstract Point[] readPathPoints(RecordReader in, int count) throws IOException;
}
