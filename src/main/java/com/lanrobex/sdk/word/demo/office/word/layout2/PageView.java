/*
 * Fills one page with boxes stacked by main size until their sum would pass the content height,
 * then paints the page. usedLength starts at baseOffset, grows by the cross size of each placed
 * box, and is passed to the painter with baseOffset. A table that does not fit is split by column
 * widths: the first part stays here and the rest goes back into the caller's list right after it.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

import android.graphics.Canvas;
import android.graphics.Canvas.EdgeType;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.lanrobex.sdk.word.demo.office.word.layout.table.PageLayoutPainter;
import com.lanrobex.sdk.word.demo.office.word.model.Insets;
import com.lanrobex.sdk.word.demo.office.word.model.IntPair;

import java.util.ArrayList;
import java.util.List;

public class PageView {
	final List<Box> boxes = new ArrayList<Box>();
	final Paint paint = new Paint();
	boolean showBorder = false;
	public final IntPair pageBounds;
	final Insets insets;
	final IntPair contentSize;
	final int baseOffset;
	public int usedLength;
	private boolean split = false;
	private boolean overflow = false;

	public PageView(int baseOffset, IntPair pageBounds, Insets insets) {
		super();
		this.baseOffset = baseOffset;
		this.usedLength = baseOffset;
		this.pageBounds = pageBounds;
		this.insets = insets;
		contentSize = new IntPair(pageBounds.x - insets.left - insets.right,
				pageBounds.y - insets.top - insets.bottom);
		paint.setStyle(Style.STROKE);
		paint.setColor(0xFF0000FF);
	}

	/**
	 * Returns false when b fit on this page and true when the page is full. A table that does not
	 * fit is split; when no column fits on a non-empty page, nothing is added and overflow is set.
	 * Any other kind of box that does not fit throws.
	 */
	public boolean addBox(Box b, List<Box> boxes, int index) {
		if (appendBox(b)) {
			return false;
		}
		if (b instanceof ContentBox) {
			return true;
		} else if (b instanceof TableBox) {
			TableBox splitted = splitBox(b, boxes, index);
			if (splitted != null) {
				this.boxes.add(splitted);
				usedLength += splitted.getCrossSize();
			} else {
				this.overflow = true;
			}
			return true;
		} else {
			throw new RuntimeException("should not be other type box");
		}
	}

	private TableBox splitBox(Box b, List<Box> boxes2, int index) {
		if (!(b instanceof TableBox)) {
			throw new RuntimeException("should not be other type box");
		}
		TableBox tableBox = (TableBox) b;
		// Columns are added one by one on top of the main sizes already placed, so columnIndex
		// ends as the number that fit: with content height 800, 600 used and widths 100, 150, 50,
		// the total 700 fits and 850 does not, so columnIndex is 1.
		int defineBase = sumBoxLength();
		int availHeight = defineBase;
		int columnIndex = 0;
		for (; columnIndex < tableBox.columnCount; columnIndex++) {
			availHeight += tableBox.columnWidth(columnIndex);
			if (availHeight > contentSize.y) {
				break;
			}
		}

		TableBox result = null;
		// Nothing fits on an empty page: a multi-column table keeps its first column here and the
		// rest follows, while a single-column table is placed whole even though it is too tall.
		if (columnIndex == 0 && boxes.size() == 0) {
			if (tableBox.columnCount > 1) {
				result = sliceRow(tableBox, 0, 1);
				TableBox r2 = sliceRow(tableBox, 1, tableBox.columnCount - 1);
				boxes2.set(index, result);
				boxes2.add(index + 1, r2);
				split = true;
				return result;

			} else {
				split = true;
				return tableBox;
			}
		} else if (columnIndex == 0) {
			split = true;
			return null;
		} else {
			split = true;
			result = sliceRow(tableBox, 0, columnIndex);
			TableBox r2 = sliceRow(tableBox, columnIndex, tableBox.columnCount
					- columnIndex);
			boxes2.set(index, result);
			boxes2.add(index + 1, r2);
			return result;
		}
	}

	private TableBox sliceRow(TableBox b, int index, int count) {
		return b.copyColumns(index, count);
	}

	public boolean draw(Canvas cs, PageLayoutPainter painter, boolean drawWatermark) {
		if (boxes.isEmpty()) {
			return true;
		}

		// Pages outside the canvas clip are skipped; true means nothing was drawn.
		if (cs.quickReject(0, 0, pageBounds.x, pageBounds.y, EdgeType.AA)) {
			return true;
		}

		Rect r = rect(0, 0, pageBounds.x, pageBounds.y);
		if (!drawWatermark) {
			paint.setColor(Color.WHITE);
			paint.setStyle(Style.STROKE);
			paint.setShadowLayer(5, 0, 6, Color.BLACK);
			cs.drawRect(r, paint);
			paint.setShadowLayer(0, 0, 0, Color.BLACK);
		}

		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		cs.drawRect(r, paint);
		if (!drawWatermark) {
			paint.setColor(0xFFAAAAAA);
			paint.setStrokeWidth(1f);
			paint.setStyle(Style.STROKE);
			cs.drawLine(0, 0, pageBounds.x, 0, paint);
		}

		// Saving before the translate and clip lets restoreToCount undo both, so the crop marks
		// are drawn in page coordinates outside the content area.
		int savedCount = cs.save();
		cs.translate(insets.left, insets.top);
		cs.clipRect(0, 0, contentSize.x, contentSize.y);
		painter.getDocument().setViewport(0, 0,
				contentSize.x, contentSize.y);
		painter.setPendingSpacing(pageBounds.x);
		painter.drawPage(0, 0, baseOffset, contentSize.y, usedLength);
		cs.restoreToCount(savedCount);
		if (!drawWatermark) {
			drawCropMarks(cs);
		}
		return false;
	}

	private Rect rect(int x0, int y0, int x1, int y1) {
		return new Rect(x0, y0, x1, y1);
	}

	/**
	 * Each corner is drawn after its own save and undone by restore, so translations do not add
	 * up; each mark starts 5 units outside a content corner and runs 20 units away from it.
	 */
	private void drawCropMarks(Canvas cs) {
		paint.setColor(0xFFAAAAAA);
		paint.setStrokeWidth(1f);
		// upper left
		cs.save();
		cs.translate(insets.left - 5, insets.top - 5);
		cs.drawLine(0, 0, -20, 0, paint);
		cs.drawLine(0, 0, 0, -20, paint);
		cs.restore();
		// upper right
		cs.save();
		cs.translate(pageBounds.x - insets.right + 5, insets.top - 5);
		cs.drawLine(0, 0, 20, 0, paint);
		cs.drawLine(0, 0, 0, -20, paint);
		cs.restore();
		// lower left
		cs.save();
		cs.translate(insets.left - 5, pageBounds.y - insets.bottom + 5);
		cs.drawLine(0, 0, -20, 0, paint);
		cs.drawLine(0, 0, 0, 20, paint);
		cs.restore();
		// lower right
		cs.save();
		cs.translate(pageBounds.x - insets.right + 5, pageBounds.y - insets.bottom
				+ 5);
		cs.drawLine(0, 0, 20, 0, paint);
		cs.drawLine(0, 0, 0, 20, paint);
		cs.restore();
	}

	/**
	 * A ContentBox always goes onto an empty page, even when too tall; otherwise b must fit in the
	 * remaining height, so after 500 on an 800 content height, 300 fits and 301 does not.
	 */
	private boolean appendBox(Box b) {
		boolean success = true;
		int availHeight = sumBoxLength();
		if ((b instanceof ContentBox && boxes.size() == 0)
				|| availHeight + b.getMainSize() <= contentSize.y) {
			boxes.add(b);
			usedLength += b.getCrossSize();
		} else {
			success = false;
		}
		return success;
	}

	private int sumBoxLength() {
		int sum = 0;
		for (Box box : boxes) {
			sum += box.getMainSize();
		}

		return sum;
	}

	public boolean isSplit() {
		return split;
	}

	public boolean isOverflow() {
		return overflow;
	}
}
