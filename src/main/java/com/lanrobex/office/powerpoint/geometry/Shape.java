package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import java.util.List;

/**
 * Basic class representing derivable shape
 */
public abstract class Shape implements Cloneable {
	protected double x, y;
	/**
	 * The same size as x and y, under the names some presets read.
	 */
	protected double width, height;

	/**
	 * Shallow copy: fields holding objects are shared between the original and the clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Sets shape position
	 */
	public void setPosition(double x, double y) {
		// Both coordinates are set before update runs, so update always sees a consistent
		// position.
		this.x = x;
		this.y = y;
		this.width = x;
		this.height = y;
		update();
	}

	/**
	 * @return x coordinate of shape position
	 */
	public double getX() {
		return x;
	}

	/**
	 * @return y coordinate of shape position
	 */
	public double getY() {
		return y;
	}

	/**
	 * Called after the position changed
	 */
	protected abstract void update();

	public abstract Rect2 getPath();

	/**
	 * @return shape paths
	 */
	public abstract List<Path2> getPaths();

}
