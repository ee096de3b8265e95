package com.lanrobex.sdk.word.demo.office.word.layout.table;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lanrobex.sdk.word.demo.office.units.BreakState;
import com.lanrobex.sdk.word.demo.office.word.ImageLoader;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import com.lanrobex.sdk.word.demo.office.word.layout.CharTypes;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.SpanInfo;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableCellBox;
import com.lanrobex.sdk.word.demo.office.word.model.Rect2;
import com.lanrobex.sdk.word.demo.office.word.property.ParagraphAttributes;
import com.lanrobex.sdk.word.demo.office.word.property.SpanPropertyResolver;
import com.lanrobex.sdk.word.demo.office.word.render.WordView;
import com.lanrobex.sdk.word.demo.office.word.util.NumberingUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Paints the laid-out boxes of a piece table and finds text positions in them. Lines are the
 * content boxes: a line holds getCrossSize() characters, is getMainSize() high, has its baseline
 * getIndex() below its top, and is getRowIndex() wide. Tables are drawn cell by cell at the
 * offsets the table box gives, with the cells' lines inside them. Positions are given as x and
 * y from the top of the box that holds the start offset.
 */
public class PageLayoutPainter {

	/**
	 * Colour modes: normal, night (light text on dark grey) and page (text on light green); the
	 * view fills the background of the last two with the same colours.
	 */
	public static final int COLOR_NORMAL = 0;
	public static final int COLOR_NIGHT = 1;
	public static final int COLOR_PAGE = 2;

	private static final int HIGHLIGHT_COLOR = 0x403080FF;

	private final WordView view;
	private final CanvasDrawer drawer;
	private final PieceTable pieces;
	private final LayoutContext document;
	private final DocumentModel model;
	/** Whether the painter serves a view that scrolls and shows a caret. */
	private final boolean interactive;

	private final ParagraphAttributes paragraph = new ParagraphAttributes();
	private final SpanPropertyResolver runs = new SpanPropertyResolver();

	private int colorMode = COLOR_NORMAL;
	private int horizontalScroll;
	private int maxLineWidth;
	/** Width that lines are aligned in; 0 when unknown, and lines then start at their indent. */
	private int pendingSpacing;
	private boolean pendingRun;
	private Box activeBox;
	private final HashMap<Box, Integer> tableScroll = new HashMap<Box, Integer>();

	/**
	 * A line found by a walk, with the table cell it lies in.
	 */
	private static class Hit {
		ContentBox line;
		int position;
		int x;
		int y;
		TableCellBox cell;
		TableBox table;
		int level;
		int cellX;
	}

	private interface LineVisitor {
		/** Returns false to end the walk. */
		boolean visit(Hit hit);
	}

	public PageLayoutPainter(WordView view, CanvasDrawer drawer, PieceTable pieces,
			LayoutContext document, DocumentModel model) {
		this(view, drawer, pieces, document, model, true);
	}

	public PageLayoutPainter(WordView view, CanvasDrawer drawer, PieceTable pieces,
			LayoutContext document, DocumentModel model, boolean interactive) {
		this.view = view;
		this.drawer = drawer;
		this.pieces = pieces;
		this.document = document;
		this.model = model;
		this.interactive = interactive;
	}

	public WordView getDocument() {
		return this.view;
	}

	/**
	 * Walks the lines from the top-level box that holds from, placed at (x, y), to the first line
	 * that starts at or after to or below y + height.
	 */
	private void walk(int x, int y, int from, int height, int to, LineVisitor visitor) {
		Box root = this.pieces.root;
		if (root == null) {
			return;
		}
		synchronized (root) {
			BoxIterator it = root.cursorAt(from);
			if (it == null || !it.hasNext()) {
				return;
			}
			int position = it.crossOffset();
			int top = y;
			Hit hit = new Hit();
			while (it.hasNext() && position < to && top < y + height) {
				Box box = it.next();
				if (!walkBox(box, position, x, top, y + height, to, 0, null, null, 0, hit, visitor)) {
					return;
				}
				position += box.getCrossSize();
				top += box.getMainSize();
			}
		}
	}

	private boolean walkBox(Box box, int position, int x, int y, int bottom, int to, int level,
			TableCellBox cell, TableBox table, int cellX, Hit hit, LineVisitor visitor) {
		if (box instanceof ContentBox) {
			hit.line = (ContentBox) box;
			hit.position = position;
			hit.x = x;
			hit.y = y;
			hit.cell = cell;
			hit.table = table;
			hit.level = level;
			hit.cellX = cellX;
			return visitor.visit(hit);
		}
		if (box instanceof TableBox) {
			TableBox rows = (TableBox) box;
			int scroll = getTableScroll(rows);
			int cellPosition = position;
			for (int i = 0; i < rows.cellCount(); i++) {
				TableCellBox child = rows.getCell(i);
				TableBox.Offset offset = rows.getOffset(i);
				int childX = x + offset.offsetX - scroll;
				int childY = y + offset.offsetY;
				if (childY < bottom && !walkCell(child, cellPosition, childX, childY, bottom, to,
						level + 1, rows, hit, visitor)) {
					return false;
				}
				cellPosition += child.getCrossSize();
			}
			return true;
		}
		return walkChildren(box, position, x, y, bottom, to, level, cell, table, cellX, hit,
				visitor);
	}

	private boolean walkCell(TableCellBox cell, int position, int x, int y, int bottom, int to,
			int level, TableBox table, Hit hit, LineVisitor visitor) {
		return walkChildren(cell, position, x + cell.getPaddingLeft(), y + cell.getPaddingTop(),
				bottom, to, level, cell, table, x, hit, visitor);
	}

	private boolean walkChildren(Box box, int position, int x, int y, int bottom, int to,
			int level, TableCellBox cell, TableBox table, int cellX, Hit hit, LineVisitor visitor) {
		BoxIterator it = box.cursorAt(0);
		if (it == null) {
			return true;
		}
		int top = y;
		while (it.hasNext() && position < to && top < bottom) {
			Box child = it.next();
			if (!walkBox(child, position, x, top, bottom, to, level, cell, table, cellX, hit,
					visitor)) {
				return false;
			}
			position += child.getCrossSize();
			top += child.getMainSize();
		}
		return true;
	}

	/**
	 * Clears the region below y to the background colour, so that lines drawn over it by
	 * drawRegion do not mix with what was painted there before.
	 */
	public void prepareRegion(int x, int y, int from, int height, int to) {
		Rect2 clip = this.drawer.getClipBounds();
		Rect2 region = new Rect2(clip.left, Math.max(clip.top, y), clip.right,
				Math.min(clip.bottom, y + height));
		if (region.bottom > region.top) {
			int saved = this.drawer.getColor();
			this.drawer.setColor(backgroundColor());
			this.drawer.fillRect(region);
			this.drawer.setColor(saved);
		}
	}

	public void drawRegion(int x, int y, int from, int height, int to) {
		drawPage(x - this.horizontalScroll, y, from, height, to);
	}

	/**
	 * Draws a printed page: the text from the page's first offset up to its last, with no
	 * horizontal scrolling.
	 */
	public void drawPage(int x, int y, int from, int height, int to) {
		walk(x, y, from, height, to, new LineVisitor() {
			public boolean visit(Hit hit) {
				drawLine(hit);
				return true;
			}
		});
	}

	private int backgroundColor() {
		switch (this.colorMode) {
		case COLOR_NIGHT:
			return Color.rgb(48, 48, 48);
		case COLOR_PAGE:
			return Color.rgb(198, 239, 205);
		default:
			return Color.WHITE;
		}
	}

	/** In night mode text colours are inverted, so black text shows white. */
	private int textColor(int color) {
		if (this.colorMode == COLOR_NIGHT) {
			return (color & 0xFF000000) | (~color & 0x00FFFFFF);
		}
		return color;
	}

	/**
	 * Where a line's text starts: its paragraph's indent (with the first-line indent on the first
	 * line), moved right for centred and right-aligned lines when the width to align in is known.
	 */
	private float lineStart(Hit hit, boolean first) {
		int indent = this.paragraph.getIndentLeft();
		if (first) {
			indent += this.paragraph.getSpaceBeforeValue();
		}
		float start = this.drawer.fromTenthPoints(indent);
		// Lines are aligned in the width they were laid out in: the view's (or the printed page's
		// content) width, or their table cell's.
		int width = this.view.getViewportRect().getWidth();
		if (hit.cell != null && hit.table != null) {
			// A cell's baseline field holds its width; its lines are laid out inside its padding.
			width = hit.cell.getBaseline() - hit.cell.getPaddingLeft() - hit.cell.getPaddingRight();
		}
		if (width > 0) {
			// A line's baseline field holds its width without trailing blanks (LineLayout).
			int used = hit.line.getBaseline();
			switch (this.paragraph.getAlignment()) {
			case 1:
				start += Math.max(0, (width - start - used) / 2);
				break;
			case 2:
				start += Math.max(0, width - start - used);
				break;
			default:
				break;
			}
		}
		return start;
	}

	private void drawLine(Hit hit) {
		ContentBox line = hit.line;
		int start = hit.position;
		int end = start + line.getCrossSize();
		if (end > this.document.getLength()) {
			end = this.document.getLength();
		}
		this.paragraph.update(this.model, this.document, start);
		boolean first = this.paragraph.getStartPosition() == start;
		float x = hit.x + lineStart(hit, first);
		float baseline = hit.y + line.getIndex();
		if (line.getRowIndex() > this.maxLineWidth) {
			this.maxLineWidth = line.getRowIndex();
		}
		SpanInfo list = line.getSpan();
		if (first && list != null) {
			// The list label goes in front of the first line, in the format of the line's first
			// run with the list level's properties over it.
			this.runs.moveTo(this.model, this.document, start);
			this.runs.fillRunFormat(this.drawer);
			this.paragraph.resolveParagraphProperties().apply(this.drawer);
			String label = NumberingUtils.formatListLabel(this.model, list, this.paragraph);
			this.drawer.getMeasure().setColor(textColor(this.drawer.getMeasure().getColor()));
			this.drawer.getTextDrawer().drawText(label, x, baseline);
			x += NumberingUtils.measureListItemWidth(this.model, list, this.drawer, this.paragraph);
		}
		int position = start;
		while (position < end) {
			this.runs.moveTo(this.model, this.document, position);
			int runEnd = Math.min(this.runs.getSpanEnd() + 1, end);
			if (runEnd <= position) {
				runEnd = end;
			}
			if (this.runs.hasSpacing()) {
				// A picture, standing on the baseline at the size the line layout gave it.
				x += drawPicture(x, baseline);
				position = runEnd;
				continue;
			}
			this.runs.fillRunFormat(this.drawer);
			this.drawer.getMeasure().setColor(textColor(this.drawer.getMeasure().getColor()));
			CharSequence text = this.document.getText(position, runEnd - position);
			if (text.length() > 0
					&& ((this.runs.hasStrikeInt() && text.charAt(0) == '\ue004')
					|| (this.runs.hasUnderlineInt() && text.charAt(0) == '\ue003'))) {
				text = CharTypes.SUBSTITUTE_TEXT;
			}
			x = drawText(text, x, baseline);
			position = runEnd;
		}
	}

	/**
	 * A picture that the loader's thread has decoded is shown by painting the view again.
	 */
	private final ImageLoader.ImageCallback pictureCallback = new ImageLoader.ImageCallback() {
		public void onLoaded(ImageSource src, int targetIndex, Bitmap bitmap) {
			PageLayoutPainter.this.view.requestRepaint();
		}

		public void onLoadFailed(ImageSource src, int targetIndex, Throwable error) {
		}

		public void onCancelled(ImageSource src, int targetIndex) {
		}
	};

	/**
	 * Draws the picture of the current run with its bottom on the baseline, at its stored size or,
	 * without one, at the picture's own; returns its width.
	 */
	private float drawPicture(float x, float baseline) {
		int index = this.runs.getSpacing();
		int storedWidth = this.runs.getSizeWidth();
		int storedHeight = this.runs.getSizeHeight();
		ImageLoader loader = this.drawer.getImageLoader();
		ImageSource source = this.model.acquireEntry(index);
		try {
			int width;
			int height;
			if (storedWidth == -1 || storedHeight == -1) {
				ImageLoader.ImageInfo info = loader.loadImageInfo(source);
				if (info == null) {
					info = loader.getImageInfo();
				}
				width = info.width;
				height = info.height;
			} else {
				width = (int) (this.drawer.emuToPixels(storedWidth) + 1);
				height = (int) (this.drawer.emuToPixels(storedHeight) + 1);
			}
			Bitmap bitmap = loader.loadBitmap(source, index, width, height, new BreakState(), this.pictureCallback, false);
			if (bitmap != null) {
				this.drawer.drawBitmap(bitmap, x, baseline - height, width, height);
			}
			return width;
		} catch (IOException e) {
			return 0;
		} finally {
			this.model.releaseEntry(index);
		}
	}

	/**
	 * Draws a run's text from x and returns where it ends: tabs advance to the next tab stop, and
	 * line ends and object marks are not drawn.
	 */
	private float drawText(CharSequence text, float x, float baseline) {
		int length = text.length();
		int segment = 0;
		for (int i = 0; i <= length; i++) {
			char ch = i < length ? text.charAt(i) : '\n';
			boolean tab = ch == '\t';
			if (tab || ch == '\n' || ch == '\r' || CharTypes.isIgnorable(ch) || (ch >= '\uE000' && ch <= '\uE00B')) {
				if (i > segment) {
					this.drawer.getTextDrawer().drawTextRange(text, segment, i, x, baseline);
					x += this.drawer.getMeasure().measureRangeWidth(text, segment, i);
				}
				if (tab) {
					x += this.paragraph.measureAfter(x, this.drawer);
				}
				segment = i + 1;
			}
		}
		return x;
	}

	/**
	 * Width of the characters from start to position of a line, measured run by run.
	 */
	private float measureTo(Hit hit, int position) {
		float x = lineStart(hit, this.paragraph.getStartPosition() == hit.position);
		int at = hit.position;
		while (at < position) {
			this.runs.moveTo(this.model, this.document, at);
			int runEnd = Math.min(this.runs.getSpanEnd() + 1, position);
			if (runEnd <= at) {
				runEnd = position;
			}
			if (this.runs.hasSpacing()) {
				int width = this.runs.getSizeWidth();
				x += width > 0 ? this.drawer.emuToPixels(width) : 0;
			} else {
				this.runs.fillRunFormat(this.drawer);
				CharSequence text = this.document.getText(at, runEnd - at);
				x += this.drawer.getMeasure().measureRangeWidth(text, 0, text.length());
			}
			at = runEnd;
		}
		return x;
	}

	private void fillRange(Cursor2 range, Hit hit, int position) {
		ContentBox line = hit.line;
		range.textPos = position;
		range.box = line;
		range.boxY = hit.y;
		range.y = hit.y;
		range.height = line.getMainSize();
		range.ascent = line.getIndex();
		range.x = hit.x + (int) measureTo(hit, position);
		range.cell = hit.cell;
		range.table = hit.table;
		range.parentTable = hit.table;
		range.tableLevel = hit.level;
		range.cellX = hit.cellX;
		range.upBoxOffset = 1;
		range.downBoxOffset = 1;
		this.activeBox = hit.table != null ? hit.table : line;
	}

	/**
	 * Finds the text position nearest to the point (x, y) and fills range with it.
	 */
	public void locateAtPoint(final int x, final int y, int start, int end, final Cursor2 range) {
		final Hit[] found = new Hit[1];
		walk(0, 0, start, Integer.MAX_VALUE, end, new LineVisitor() {
			public boolean visit(Hit hit) {
				Hit copy = copyOf(hit);
				// The first line is kept for points above the text, and a later line replaces it
				// when the point lies at or below its top and, in a table, right of its cell's
				// left edge.
				if (found[0] == null || (y >= hit.y && (hit.cell == null || x >= hit.cellX))) {
					found[0] = copy;
				}
				return hit.cell != null || y >= hit.y + hit.line.getMainSize();
			}
		});
		if (found[0] == null) {
			return;
		}
		Hit hit = found[0];
		this.paragraph.update(this.model, this.document, hit.position);
		int lineEnd = hit.position + hit.line.getCrossSize();
		int position = hit.position;
		// The position moves right while the middle of the next character is left of x.
		float before = hit.x + measureTo(hit, position);
		while (position < lineEnd - 1) {
			float after = hit.x + measureTo(hit, position + 1);
			if (x < (before + after) / 2) {
				break;
			}
			before = after;
			position++;
		}
		fillRange(range, hit, position);
	}

	/**
	 * Fills range with the place of the text position.
	 */
	public void locateAtOffset(final int position, int start, int end, Cursor2 range) {
		final Hit[] found = new Hit[1];
		walk(0, 0, start, Integer.MAX_VALUE, end, new LineVisitor() {
			public boolean visit(Hit hit) {
				found[0] = copyOf(hit);
				return !(position >= hit.position
						&& position < hit.position + hit.line.getCrossSize());
			}
		});
		if (found[0] != null) {
			Hit hit = found[0];
			this.paragraph.update(this.model, this.document, hit.position);
			int lineEnd = hit.position + hit.line.getCrossSize();
			fillRange(range, hit, Math.min(position, Math.max(hit.position, lineEnd - 1)));
			range.textPos = position;
		}
	}

	/**
	 * Marks the line under the point, as feedback for a touch.
	 */
	public void highlightAtPoint(int x, int y, int start, int end) {
		Cursor2 range = new Cursor2();
		locateAtPoint(x, y, start, end, range);
		if (range.box != null) {
			int saved = this.drawer.getColor();
			this.drawer.setColor(HIGHLIGHT_COLOR);
			this.drawer.fillRect(new Rect2(range.x - this.horizontalScroll - 1, range.boxY,
					range.x - this.horizontalScroll + 1 + (int) this.drawer.fromTenthPoints(60),
					range.boxY + range.height));
			this.drawer.setColor(saved);
		}
	}

	/**
	 * Draws the caret of range, with (x, y) the screen place of the document's origin. Mode 4 is
	 * the editing caret, which is twice as wide.
	 */
	public void drawCaret(int x, int y, Cursor2 range, int mode) {
		if (!this.interactive || range.box == null) {
			return;
		}
		float left = x + range.x - this.horizontalScroll;
		float top = y + range.boxY;
		int saved = this.drawer.getColor();
		this.drawer.setColor(this.colorMode == COLOR_NIGHT ? Color.WHITE : Color.BLACK);
		this.drawer.setStrokeWidth(mode == 4 ? 2f : 1f);
		this.drawer.drawLine(left, top, left, top + range.height);
		this.drawer.setColor(saved);
	}

	private static Hit copyOf(Hit hit) {
		Hit copy = new Hit();
		copy.line = hit.line;
		copy.position = hit.position;
		copy.x = hit.x;
		copy.y = hit.y;
		copy.cell = hit.cell;
		copy.table = hit.table;
		copy.level = hit.level;
		copy.cellX = hit.cellX;
		return copy;
	}

	/** The box the last located position lies in: its table, or its line. */
	public Box getActiveBox() {
		return this.activeBox;
	}

	/** The widest line drawn so far. */
	public int getMaxLineWidth() {
		return this.maxLineWidth;
	}

	public int getHorizontalScroll() {
		return this.horizontalScroll;
	}

	public void setHorizontalScroll(int scroll) {
		this.horizontalScroll = scroll;
	}

	public int getTableScroll(Box table) {
		Integer scroll = this.tableScroll.get(table);
		return scroll == null ? 0 : scroll.intValue();
	}

	public void setTableScroll(Box table, int scroll) {
		this.tableScroll.put(table, Integer.valueOf(scroll));
	}

	public void setColorMode(int mode) {
		this.colorMode = mode;
	}

	/** Sets the width that lines are aligned in, the page width when printing. */
	public void setPendingSpacing(int width) {
		this.pendingSpacing = width;
	}

	public boolean hasPendingRun() {
		return this.pendingRun;
	}

	public void setPendingRun(boolean enabled) {
		this.pendingRun = enabled;
	}

	public void clearLayoutCache() {
		this.tableScroll.clear();
		this.activeBox = null;
		this.maxLineWidth = 0;
		this.paragraph.reset();
		this.runs.reset();
	}
}
