/*
 * A mutable rectangle whose left and top edges are inclusive and whose right and bottom edges are
 * exclusive, and which can be clipped, shifted, copied and sized in place.
 */
package com.lanrobex.sdk.word.demo.office.word.model;

public class Rect2 {
	public int top;
	public int bottom;
	public int left;
	public int right;

	public Rect2() {
		top = 0;
		bottom = 0;
		left = 0;
		right = 0;
	}
	public Rect2(int left, int top, int right, int bottom) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}


	/**
	 * This is a half-open test: for 0,0,10,10 the point (9,9) is inside but (10,5) is not.
	 */
	public boolean contains(int x, int y) {
		return y >= top && y < bottom && x < right && x >= left;

	}

	public int getHeight() {
		return bottom - top;
	}

	/**
	 * Clips this rectangle to its overlap with other. A null other leaves it unchanged, and an
	 * empty overlap resets all four edges to zero, for example 0,0,5,5 with 10,10,20,20.
	 */
	public void intersect(Rect2 other) {
		if (other == null) {
			return;
		}

		if (left < other.left) {
			left = other.left;
		}
		if (top < other.top) {
			top = other.top;
		}
		if (right > other.right) {
			right = other.right;
		}
		if (bottom > other.bottom) {
			bottom = other.bottom;
		}
		if (!isValid()) {
			this.top = 0;
			this.bottom = 0;
			this.left = 0;
			this.right = 0;
		}
	}

	/**
	 * A rectangle of zero width or zero height counts as invalid.
	 */
	public boolean isValid() {
		return left < right && top < bottom;
	}

	public void offset(int x, int y) {
		this.left += x;
		this.right += x;
		this.top += y;
		this.bottom += y;
	}


	public void copyFrom(Rect2 src) {
		this.top = src.top;
		this.bottom = src.bottom;
		this.left = src.left;
		this.right = src.right;
	}

	public void setFromSize(int x, int y, int width, int height) {
		this.top = y;
		this.bottom = y + height;
		this.left = x;
		this.right = x + width;
	}


	@Override
	public String toString() {
		String str = "left=" + left;
		str += (",top=" + top);
		str += (",right=" + right);
		str += (",bottom=" + bottom);
		return "attributes(" + str;
	}

	public int getWidth() {
		return right - left;
	}

}
