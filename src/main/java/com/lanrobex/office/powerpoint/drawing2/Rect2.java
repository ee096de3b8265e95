/*
 * Mutable integer rectangle stored as its four edges. Width, height and centers are computed on
 * each call, and offset and moveTo shift it without resizing.
 */
package com.lanrobex.office.powerpoint.drawing2;

import java.io.Serializable;

public class Rect2 implements Serializable {

	private static final long serialVersionUID = -6541388167087688656L;

	private int left;

	private int top;

	private int right;

	private int bottom;

	public Rect2() {
	}

	public Rect2(int left, int top, int right, int bottom) {
		this();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public Rect2(Rect2 rect) {
		this(rect.left, rect.top, rect.right, rect.bottom);
	}

	public int getLeft() {
		return left;
	}

	public int getCenterX() {
		// Integer division truncates, so left 1 and right 4 give center 2.
		return (left + right) / 2;
	}

	public int getTop() {
		return top;
	}

	public int getCenterY() {
		return (top + bottom) / 2;
	}

	public int getWidth() {
		return right - left;
	}

	public int getHeight() {
		return bottom - top;
	}
	
	public void setBounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	public void offset(int dx, int dy) {
		this.left += dx;
		this.right += dx;
		this.top += dy;
		this.bottom += dy;
	}
	
	public void moveTo(int x, int y) {
		// Right and bottom shift by the distance from the old corner, so they must change before
		// left and top are overwritten; moving (2,3)-(12,8) to (0,0) gives (0,0)-(10,5).
		this.right += x - this.left;
		this.bottom += y - this.top;
		this.left = x;
		this.top = y;
	}

	public boolean contains(int x, int y) {
		// Half-open test: (0,0,10,10) contains (9,9) but not (10,5).
		return x >= left && x < right && y >= top && y < bottom;
	}
	
	@Override
	public String toString() {
		return "(" + left + "," + top + ")[" + getWidth() + "," + getHeight() + "]";
	}
}
