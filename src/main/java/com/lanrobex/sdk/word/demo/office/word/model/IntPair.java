/*
 * Holds an immutable pair of int values, x and y.
 */
package com.lanrobex.sdk.word.demo.office.word.model;

/**
 * 两个int值
 */
public class IntPair {

	public final int x, y;

	public IntPair(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
