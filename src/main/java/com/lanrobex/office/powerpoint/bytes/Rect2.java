package com.lanrobex.office.powerpoint.bytes;

import java.io.Serializable;

/**
 * Coordinates are stored as float and returned widened to double.
 */
public class Rect2 {
	protected float x;
	protected float y;
	protected float width;
	protected float height;

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public com.lanrobex.office.powerpoint.drawing2.Rect2 toBounds() {
		com.lanrobex.office.powerpoint.drawing2.Rect2 bounds;
		// A negative width or height yields a default (empty) rectangle. A zero size still takes the
		// rounding branch.
		if (( width < 0.0F ) || ( height < 0.0F )) {
			// negative size: empty bounds
			bounds = new com.lanrobex.office.powerpoint.drawing2.Rect2();
		} else {
			// [x,y: smallest integer not greater than]
			// [right,bottom: rounded to next largest integer not less than]
			final double newx = Math.floor( x );
			final double newy = Math.floor( y );
			// Rounds outward so the integer bounds enclose the rectangle. x = 1.5 and width = 2.2
			// give left 1, right ceil(3.7) = 4, width 3.
			final double neww = Math.ceil( x + width );
			final double newh = Math.ceil( y + height );
			bounds = new com.lanrobex.office.powerpoint.drawing2.Rect2( (int) ( newx ), (int) ( newy ), (int) ( neww ), (int) ( newh ) );
		}
		return bounds;
	}

	
	public static class MutableRect extends Rect2 implements Serializable {

		public MutableRect(float x, float y, float width, float height) {
			setRect( x, y, width, height );
		}

		/**
		 * The doubles are narrowed to float, so precision beyond float is lost.
		 */
		public void setRect(double x, double y, double w, double h) {
			this.x = (float)x;
			this.y = (float)y;
			this.width = (float)w;
			this.height = (float)h;
		}
	}
	
}
