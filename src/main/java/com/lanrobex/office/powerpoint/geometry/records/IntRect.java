/*
 * Mutable rectangle of four int edges, stored exactly as passed. Neither the constructor nor the
 * setters check or swap edges, so left may exceed right and top may exceed bottom.
 */
package com.lanrobex.office.powerpoint.geometry.records;

public class IntRect {

	private int left;
	private int top;
	private int right;
	private int bottom;

	public IntRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

}
