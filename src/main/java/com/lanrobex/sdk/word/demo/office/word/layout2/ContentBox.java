/*
 * Leaf box whose sizes, baseline, positions and span info are set by the caller. Returning null
 * from both cursor methods marks it as a leaf for Box.validate, which then calls its empty clear.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

import junit.framework.Assert;

public class ContentBox extends Box {

	protected int index;
	protected int mainSize;
	protected int crossSize;
	protected int baseline;
	protected int rowIndex;
	protected int offset;
	/**
	 * Span info passed in through setSpan; this class only stores and returns it.
	 */
	protected SpanInfo span;

	@Override
	public BoxIterator cursorAt(int offset) {
		return null;
	}

	public int getIndex() {
		return index;
	}

	public int getOffset() {
		return offset;
	}

	public SpanInfo getSpan() {
		return span;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	@Override
	public int getCrossSize() {
		return crossSize;
	}

	@Override
	public int getMainSize() {
		return mainSize;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setMainSize(int mainSize) {
		this.mainSize = mainSize;
	}

	public void setCrossSize(int crossSize) {
		this.crossSize = crossSize;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setSpan(SpanInfo span) {
		this.span = span;
	}

	@Override
	public int getBaseline() {
		return baseline;
	}

	public void setBaseline(int baseline) {
		this.baseline = baseline;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	@Override
	public BoxIterator cursorAtSpan(int mainOffset, int crossOffset) {
		return null;
	}

	@Override
	public int getKind() {
		return Box.KIND_CONTENT;
	}

	/**
	 * Main size may be zero, but cross size must be positive; a violation fails a JUnit assertion.
	 */
	@Override
	public void verify() {
		Assert.assertTrue(mainSize >= 0 && crossSize > 0);
	}

	@Override
	protected void clear() {
	}
}
