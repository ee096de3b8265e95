/*
 * Table cell box that adds grid position, spans, padding and optional explicit sizes on top of
 * ChunkBox. Searches shift the requested offsets back by the padding, and cursors report main
 * offsets shifted forward by paddingTop. The main size and baseline include padding unless an
 * explicit positive value overrides them.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

import java.util.ListIterator;

public class TableCellBox extends ChunkBox {
	int index;
	private int cellRow = 1, cellRowSpan = 1, cellColumn = 1,
			cellColSpan = 1;
	private int paddingLeft = 0, paddingRight = 0, paddingTop = 0,
			paddingBottom = 0;
	/**
	 * Only read and cleared here; when it is null, the row start and end getters return -1.
	 */
	protected TableBox.Span rowCursor = null;
	/**
	 * Values of zero or below mean not set, so getBaseline and getMainSize fall back to the
	 * computed values.
	 */
	int explicitBaseline = -1;
	int explicitMainSize = -1;

	/**
	 * Every cursor from the inherited searches is a CellIterator.
	 */
	@Override
	protected ChunkIterator newCursor(
			final ListIterator<ChunkBox.Chunk> chunkCursor,
			final Chunk chunk, final ListIterator<Box> boxCursor,
			final int offset, final int span) {
		return newCellCursor(chunkCursor, chunk, boxCursor, offset, span);
	}

	@Override
	protected void clear() {
		super.clear();
		rowCursor = null;
	}

	protected CellIterator newCellCursor(
			final ListIterator<ChunkBox.Chunk> chunkCursor,
			final Chunk chunk, final ListIterator<Box> boxCursor,
			final int offset, final int span) {
		return new CellIterator(chunkCursor, chunk, boxCursor, offset, span);
	}

	public int getCursorRowStart() {
		return rowCursor == null ? -1 : rowCursor.firstIndex();
	}

	public int getCursorRowEnd() {
		return rowCursor == null ? -1 : rowCursor.lastIndex();
	}

	public boolean hasCursor() {
		return rowCursor != null;
	}

	public int getCellRow() {
		return cellRow;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public int getCellRowSpan() {
		return cellRowSpan;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public int getCellColSpan() {
		return cellColSpan;
	}

	public int getPaddingTop() {
		return paddingTop;
	}

	public int getCellColumn() {
		return cellColumn;
	}

	public int getPaddingBottom() {
		return paddingBottom;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Float setters round half up by adding 0.5 and truncating: 2.4 gives 2, 2.5 gives 3, and -0.7
	 * gives 0 because the cast truncates toward zero.
	 */
	public void setCellColumn(float cellColumn) {
		this.cellColumn = (int) (0.5 + cellColumn);
	}

	public void setPaddingBottom(float paddingBottom) {
		this.paddingBottom = (int) (0.5 + paddingBottom);
	}

	public void setExplicitMainSize(int size) {
		explicitMainSize = size;
	}

	public void setCellRow(float cellRow) {
		this.cellRow = (int) (0.5 + cellRow);
	}

	public void setExplicitBaseline(int baseline) {
		explicitBaseline = baseline;
	}

	public void setPaddingLeft(float paddingLeft) {
		this.paddingLeft = (int) (0.5 + paddingLeft);
	}

	public void setCellRowSpan(float cellRowSpan) {
		this.cellRowSpan = (int) (0.5 + cellRowSpan);
	}

	public void setPaddingRight(float paddingRight) {
		this.paddingRight = (int) (0.5 + paddingRight);
	}

	public void setCellColSpan(float cellColSpan) {
		this.cellColSpan = (int) (0.5 + cellColSpan);
	}

	public void setPaddingTop(float paddingTop) {
		this.paddingTop = (int) (0.5 + paddingTop);
	}

	public class CellIterator extends ChunkIterator {
		protected CellIterator(final ListIterator<ChunkBox.Chunk> chunkCursor,
				final Chunk chunk, final ListIterator<Box> boxCursor,
				final int offset, final int span) {
			super(chunkCursor, chunk, boxCursor, offset, span);
		}

		@Override
		public int mainOffset() {
			return super.mainOffset() + paddingTop;
		}
	}

	/**
	 * Removes paddingTop from the searched offset and paddingLeft from the other one, clamping
	 * each at 0: with paddingTop 10, a crossOffset of 25 searches 15 and one of 4 searches 0.
	 */
	@Override
	public ChunkIterator cursorAtRange(int mainOffset, int crossOffset) {
		final int vSpanOffset = crossOffset - paddingTop;
		final int vSpan = vSpanOffset < 0 ? 0 : vSpanOffset;
		final int vOffsetOffset = mainOffset - paddingLeft;
		final int vOffset = vOffsetOffset >= 0 ? vOffsetOffset : 0;
		return super.cursorAtRange(vOffset, vSpan);
	}

	/**
	 * With no explicit size, content of main size 100 with padding 5 top and 7 bottom reports 112.
	 */
	@Override
	public int getMainSize() {
		return explicitMainSize <= 0 ? super.getMainSize()
				+ (paddingTop + paddingBottom) : explicitMainSize;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The widths label prints getBaseline and the heights label prints getMainSize.
		sb.append("index ").append(index).append(" widths ")
				.append(getBaseline()).append(" heights ").append(getMainSize());
		return "TableCellBox: " + sb.toString();
	}

	@Override
	public int getKind() {
		return Box.KIND_CELL;
	}

	/**
	 * Falls back to the computed baseline plus left and right padding, for example 20 + 3 + 3 =
	 * 26.
	 */
	@Override
	public int getBaseline() {
		return explicitBaseline <= 0 ? super.getBaseline()
				+ (paddingLeft + paddingRight) : explicitBaseline;
	}
}
