package com.lanrobex.office.powerpoint.property;

/**
 * Four edge offsets of a picture's source or fill rectangle, in 1/100000 of the width or height
 * (srcRect, fillRect). 0 on every edge means no crop or stretch.
 */
public class RectInsets implements Property {

	private static final long serialVersionUID = 1L;

	private final int left;
	private final int top;
	private final int right;
	private final int bottom;

	public RectInsets(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	/**
	 * Equal when the other value is a RectInsets with the same four offsets.
	 */
	@Override
	public boolean matches(Property otherValue) {
		if (!(otherValue instanceof RectInsets)) {
			return false;
		}
		RectInsets other = (RectInsets) otherValue;
		return left == other.left && top == other.top && right == other.right
				&& bottom == other.bottom;
	}
}
