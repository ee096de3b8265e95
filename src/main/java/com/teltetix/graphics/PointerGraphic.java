package com.teltetix.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;

/**
 * A pointer: a filled dot of the given radius where a finger rests.
 */
public class PointerGraphic extends Graphic {
	private final float radius;
	private float x;
	private float y;

	public PointerGraphic(Paint paint, float radius) {
		super(paint);
		this.paint.setStyle(Paint.Style.FILL);
		this.radius = radius;
	}

	PointerGraphic(Parcel in) {
		super(in);
		radius = in.readFloat();
		x = in.readFloat();
		y = in.readFloat();
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getRadius() {
		return radius;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawCircle(x, y, radius, paint);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeFloat(radius);
		out.writeFloat(x);
		out.writeFloat(y);
	}
}
