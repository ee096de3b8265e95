/*
 * Mutable rectangle of four short edges, set only through the constructor or the setters. Unlike
 * ShortTriple and ShortOctet, it has no byte-array constructor, and it neither orders nor
 * validates its edges.
 */
package com.lanrobex.office.powerpoint.geometry.records;

public class ShortRect {
	private short left;
	private short top;
	private short right;
	private short bottom;

	/**
	 * Edges are stored as passed. A caller holding int coordinates must cast them, which keeps
	 * only the low 16 bits, so 40000 becomes -25536.
	 */
	public ShortRect(short left, short top, short right, short bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public short getLeft() {
		return left;
	}

	public void setLeft(short left) {
		this.left = left;
	}

	public short getTop() {
		return top;
	}

	public void setTop(short top) {
		this.top = top;
	}

	public short getRight() {
		return right;
	}

	public void setRight(short right) {
		this.right = right;
	}

	public short getBottom() {
		return bottom;
	}

	public void setBottom(short bottom) {
		this.bottom = bottom;
	}

}
