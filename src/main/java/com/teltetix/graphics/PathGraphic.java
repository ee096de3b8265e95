package com.teltetix.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;

/**
 * A stroke: the points a finger went through, drawn as one line.
 */
public class PathGraphic extends Graphic {
	private final Path path = new Path();
	private float[] points = new float[32];
	private int count;

	public PathGraphic(float x, float y, Paint paint) {
		super(paint);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeJoin(Paint.Join.ROUND);
		path.moveTo(x, y);
		store(x, y);
	}

	PathGraphic(Parcel in) {
		super(in);
		count = in.readInt();
		points = new float[Math.max(32, count * 2)];
		in.readFloatArray(points);
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				path.moveTo(points[0], points[1]);
			} else {
				path.lineTo(points[i * 2], points[i * 2 + 1]);
			}
		}
	}

	public void addPoint(float x, float y) {
		path.lineTo(x, y);
		store(x, y);
	}

	private void store(float x, float y) {
		if (count * 2 + 2 > points.length) {
			float[] bigger = new float[points.length * 2];
			System.arraycopy(points, 0, bigger, 0, count * 2);
			points = bigger;
		}
		points[count * 2] = x;
		points[count * 2 + 1] = y;
		count++;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(count);
		float[] used = new float[Math.max(32, count * 2)];
		System.arraycopy(points, 0, used, 0, count * 2);
		out.writeFloatArray(used);
	}
}
