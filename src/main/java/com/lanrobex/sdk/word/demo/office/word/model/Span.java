/*
 * A mutable half-open integer interval held as start and length, so end is start plus length and
 * that end position itself is excluded.
 */
package com.lanrobex.sdk.word.demo.office.word.model;

/**
 * 范围,用于偏移量,起始位置，长度
 */
public final class Span {

	private int start;
	private int length;

	public Span() {
	}

	public Span(int start, int length) {
		this.start = start;
		this.length = length;
	}

	public final boolean contains(int pos) {
		return start <= pos && pos < start + length;
	}

	public final int getEnd() {
		return start + length;
	}

	public final int getLength() {
		return length;
	}

	public final int getStart() {
		return start;
	}

	/**
	 * Grows this span to the smallest one covering both spans; for example, start 5 length 3
	 * including start 10 length 2 becomes start 5 length 7. This span's current start is always
	 * part of the union, even when its length is zero.
	 */
	public final void include(int start, int length) {
		int end = start + length;
		int newstart = Math.min(start, this.start);
		int newend = Math.max(end, this.start + this.length);
		this.start = newstart;
		this.length = newend - newstart;
	}

	public final void include(Span other) {
		include(other.start, other.length);
	}

	public final void set(int start, int length) {
		this.start = start;
		this.length = length;
	}

	public final void set(Span other) {
		this.start = other.start;
		this.length = other.length;
	}

	public void shift(int delta) {
		this.start += delta;
	}

	@Override
	public String toString() {
		return "[start=" + this.start + "]" + "&&" + "[end=" + (start + length) + "] ";
	}
}
