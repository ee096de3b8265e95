/*
 * Holds four immutable int edge values, left, top, right and bottom, set once by the constructor.
 */
package com.lanrobex.sdk.word.demo.office.word.model;

/**
 * 矩形边框
 */
public class Insets {
	public final int left;
	public final int top;
	public final int right;
	public final int bottom;

	public Insets(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

}
