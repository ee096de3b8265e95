/*
 * Builds or rebuilds the box tree of a PieceTable for the character window given by position and
 * available. layoutTable stores the table and window in fields, and layoutAll starts layoutSection
 * on the root at nesting level 0. layoutSection extends or splits the paragraph at the offset, or
 * recurses into a nested table through layoutCellContent, and lays out whatever is left of the
 * window as new boxes through layoutCells. New tables come from buildTable, then layoutRows,
 * buildCell and back to layoutCells. The position and available fields are used up as content is
 * placed, and every length lookup is clipped to the end of the window.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ChunkBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableCellBox;

public class TableLayouter {
	/**
	 * Set by buildCell when a cell's properties carry property 519; afterwards the table gets
	 * assignSpans.
	 */
	private boolean hasBorder;
	/**
	 * True once any paragraph box has been created or split during the current pass.
	 */
	public boolean changed;
	PieceTable context;
	/**
	 * Current window start and remaining length; both change as layout consumes characters.
	 */
	int position, available;
	
	/**
	 * Builds cells row by row across the table's property length. For example, a table of 10 chars
	 * at pos 0 with rows of 6 and 4 fills cells up to 6, calls splitRow, then fills the second
	 * row. Returns the summed cell lengths.
	 */
	private int layoutRows(TableBox parent, int pos, int nestingLv) {
		int tableLen = 0, rowLen, cellLen = 0;
		
		// Saved and restored so that a nested table's border flag does not leak into the enclosing
		// table.
		boolean outerBorder = hasBorder;
		hasBorder = false;
		
		tableLen = propertyLength(pos, nestingLv, PropertyKind.tableProperties);
		int offset = pos;
		
		while (offset < pos + tableLen) {
			rowLen = propertyLength(offset, nestingLv, PropertyKind.tableRowProperties);
			
			rowLen += offset;
			
			while (offset < rowLen) {
				TableCellBox cell = buildCell(offset, nestingLv);
				int len = cell.getCrossSize();
				offset += len;
				cellLen += len;
				
				parent.insertCell(cell);
			}
			
			// Rows are split only between rows, never after the last one.
			if (offset < pos + tableLen)
				parent.splitRow();
		}
		
		if (hasBorder)
			parent.assignSpans(pos, nestingLv, context.source);
		
		hasBorder = outerBorder;
		return cellLen;
	}
	
	private int layoutCells(Box parent, BoxIterator cell, int offset, int nestingLv) {
		LayoutContext src = context.source;
		// At level 0 a cell runs to the end of the window; nested cells use their cell property
		// length instead.
		int cellLength = position + available - offset;
		int nestedLevel = nestingLv;
		
		if (nestingLv > 0)
			cellLength = propertyLength(offset, nestingLv, PropertyKind.cellProperties);
		
		int end = offset;
		while (end < offset + cellLength) {
			// A node start at or below this level means a paragraph here; otherwise a nested table
			// one level deeper starts at end.
			if (src.getNodeStart(end) <= nestedLevel) {
				int paraLen = paragraphLength(end, PropertyKind.paragraphProperties);
				ContentBox paraBox = new ContentBox();
				paraBox.setCrossSize(paraLen);
				cell.add(paraBox);
				changed = true;
				end += paraLen;
			} else {
				TableBox table = buildTable(end, nestingLv + 1);
				cell.add(table);
				end += table.getCrossSize();
			}
		}
		
		return end - offset;
	}
	
	/**
	 * Finds the table start, then the cell cursor at position relative to it. Returns true when
	 * there is no cell left to continue, or when that cell ends at or before position, so that
	 * layoutRange is used.
	 */
	private boolean canFit(TableBox table, int nestingLv) {
		int rowLen = context.source.findPosition(position,
				nestingLv, PropertyKind.tableProperties);
		TableBox.CellCursor indice = (TableBox.CellCursor) table.cursorAt(position - rowLen);
		
		if (indice == null)
			if ((indice = (TableBox.CellCursor) table.lastCursor()) == null
				|| (!indice.hasNext()))
				return true;
		
		rowLen += indice.crossOffset();
		int cellLen = propertyLength(rowLen, nestingLv, PropertyKind.cellProperties);
		
		return rowLen + cellLen <= position;
	}
	
	private TableCellBox buildCell(int pos, int nestingLv) {
		TableCellBox cell = new TableCellBox();
		
		if (context.source.getTreeNodeAt(pos, nestingLv,
				PropertyKind.cellProperties).getProperty(519) != null)
			hasBorder = true;
		
		// A fresh cell is filled from main size 0 with the content starting at pos.
		layoutCells(cell, cell.cursorAtMainSize(0), pos, nestingLv);
		
		return cell;
	}
	
	private TableBox buildTable(int pos, int nestingLv) {
		TableBox table = new TableBox();
		
		layoutRows(table, pos, nestingLv);
		
		return table;
	}
	
	
	/**
	 * Clips a property length to the window end. For example, with position 100 and available 20,
	 * a query at 110 with distance 15 would end at 125, so 10 is returned.
	 */
	private int propertyLength(int position, int nestingLv, PropertyKind propKind) {
		int propLen = context.source.getDistance(position,
				nestingLv, propKind);
		
		if (position + propLen > this.position + available)
			return this.position + available - position;
		
		return propLen;
	}
	
	/**
	 * Same clipping as propertyLength, applied to the paragraph run length.
	 */
	private int paragraphLength(int offset, PropertyKind propKind) {
		int runEnd = context.source.countRunsFrom(offset,
				propKind);
		
		if (offset + runEnd > this.position + available)
			return this.position + available - offset;
		
		return runEnd;
	}
	
	
	// for re-layout
	
	public void layoutTable(PieceTable table, int position, int available) {
		// State for a single pass; context is cleared afterwards so the layouter keeps no
		// reference to the table.
		context = table;
		this.position = position;
		this.available = available;
		changed = false;
		
		layoutAll();
		
		context = null;
	}
	
	/**
	 * First re-lays the existing cell that still spans this.position, then builds new cells up to
	 * the table end or the window end, whichever comes first. Returns the characters consumed by
	 * both steps.
	 */
	private int layoutRange(TableBox table, int position, int nestingLv) {
		TableBox.CellCursor ci = (TableBox.CellCursor) table.cursorAt(position);
		
		if (ci == null)
			ci = (TableBox.CellCursor) table.lastCursor();
		
		LayoutContext src = context.source;
		int lv = nestingLv;
		int rowLen = src.findPosition(this.position, lv, PropertyKind.tableProperties),
			tableLen = 0, cellDelta = 0, cellLen, lastLen = 0;
		
		if (ci != null && ci.hasNext()) {
			int cellOffset = rowLen + ci.crossOffset();
			cellLen = propertyLength(cellOffset, lv, PropertyKind.cellProperties);
			
			if (this.position < cellOffset + cellLen) {
				ChunkBox cell = (ChunkBox) ci.nextCell();
				
				// available is narrowed to the cell end while its content is laid out. For
				// example, with position 30, available 50 and the cell ending at 40, the cell gets
				// 10; if it consumes 10, available becomes 40 and position 40.
				int oldAvail = available;
				int oldPos = this.position;
				available = cellOffset + cellLen - this.position;
				cellDelta = layoutSection(cell, this.position - cellOffset, lv);
				available = oldAvail - cellDelta;
				this.position = oldPos + cellDelta;
				ci.adjustCross(cellDelta);
			}
		}
		
		if (available > 0) {
			int pos = this.position;
			int pos2;
			int oldAvail;
			hasBorder = false;
			
			tableLen = propertyLength(rowLen, lv, PropertyKind.tableProperties) + rowLen;
			
			if (tableLen > this.position + available)
				tableLen = this.position + available;
			
			while (pos < tableLen) {
				int trLen = src.findPosition(
						pos, lv, PropertyKind.tableRowProperties);
				// A new row begins when pos is a row start that differs from the table start.
				if (trLen != rowLen) {
					if (trLen == pos) {
						table.splitRow();
					}
				}
					
				
				trLen = propertyLength(pos, lv, PropertyKind.tableRowProperties);
				
				trLen += pos;
				if (trLen > tableLen)
					trLen = tableLen;
				
				while (pos < trLen) {
					// Narrowed to the cell length while buildCell runs, then restored minus what
					// the cell consumed.
					oldAvail = available;
					available = propertyLength(
							pos, lv, PropertyKind.cellProperties);
					TableCellBox cell = buildCell(pos, lv);
					pos2 = cell.getCrossSize();
					pos += pos2;
					
					available = oldAvail - pos2;
					this.position += pos2;
					
					lastLen += pos2;
					table.insertCell(cell);
					TableBox.CellCursor c2 = table.cursorOf(cell);
					if (c2 != null) {
						c2.adjustCross(pos2);
					}
				}
				
				if (trLen < tableLen) {
					if (pos >= trLen)
						table.splitRow();
				}
			}
			
			if (hasBorder) {
				table.assignSpans(rowLen, lv, context.source);
				hasBorder = false;
			}
		}
		
		return cellDelta + lastLen;
	}
	
	/**
	 * Grows paraBox by the paragraph length at position, clipped to available, and advances
	 * position. If cellOffset then falls strictly inside the box, the part after it is moved into
	 * a new ContentBox placed right after it. Returns the length added.
	 */
	private int splitParagraph(Box parent, BoxIterator cell, ContentBox paraBox,
			int cellOffset) {
		int paraLen = 0, avail = 0;
		boolean end = true;
		LayoutContext src = context.source;
		
		// countRunsFrom at position - 1, minus one, gives the rest of the run holding the previous
		// character; for example, 5 gives 4. A result of zero falls back to the run starting at
		// position.
		if (position > 0)
			paraLen = src.countRunsFrom(position - 1, PropertyKind.paragraphProperties) - 1;
		if (paraLen == 0)
			paraLen = src.countRunsFrom(position, PropertyKind.paragraphProperties);
		
		if (paraLen > available) {
			paraLen = available;
			end = false;
		}
		
		if (paraLen > 0) {
			paraBox.setCrossSize(paraBox.getCrossSize() + paraLen);
			position += paraLen;
			avail += paraLen;
			available -= paraLen;
			cellOffset += paraLen;
			cell.adjustCross(paraLen);
			cell.current();
		}
		
		// cellOffset must stay inside paraBox; reaching or passing its size throws AssertionError.
		if (cellOffset < paraBox.getCrossSize()) {
			if (cellOffset > 0) {
				if (available > 0 || end) {
					synchronized (parent) {
						ContentBox splitPara = new ContentBox();
						splitPara.setCrossSize(
								paraBox.getCrossSize() - cellOffset);
						paraBox.setCrossSize(cellOffset);
						cell.adjustCross(-splitPara.getCrossSize());
						cell.next();
						cell.add(splitPara);
						cell.previous();
						changed = true;
					}
				}
			}
		} else {
			throw new AssertionError();
		}
		
		return avail;
	}
	
	/**
	 * Continues the cell at cellOffset, or, at the end of the table, extends the previous cell
	 * while the cell property still covers position - 1. Returns -1 if that previous box is not a
	 * ChunkBox. Any window left over becomes new rows.
	 */
	private int layoutCellContent(TableBox table, int cellOffset, int nestingLv) {
		int offset = 0;
		
		if (canFit(table, nestingLv))
			offset = layoutRange(table, cellOffset, nestingLv);
		else {
			BoxIterator cell = table.cursorAt(cellOffset);
			boolean end = true;
			int delta;
			
			if (cell.hasNext()) {
				cellOffset -= cell.crossOffset();
				offset += layoutSection((ChunkBox)cell.next(),
						cellOffset, nestingLv);
				cell.adjustCross(offset);
				end = false;
			}
			
			if (end && cell.hasPrevious()) {
				Box cellBox = cell.previous();
				if (!(cellBox instanceof ChunkBox))
					return -1;
				
				delta = propertyLength(position - 1, nestingLv, PropertyKind.cellProperties);
				
				if (delta > 0) {
					delta = layoutSection((ChunkBox)cellBox, cellBox.getCrossSize(), nestingLv);
					cell.adjustCross(delta);
					offset += delta;
				}
				
				cell.next();
			}
			
			if (available > 0) {
				table.seekCursor((TableBox.CellCursor) cell);
				delta = layoutRows(table, position, nestingLv);
				position += delta;
				available -= delta;
				offset += delta;
			}
		}
		
		return offset;
	}
	
	/**
	 * Continues the child box at offset: a paragraph is extended or split, and a nested table is
	 * re-laid one level deeper. Returns the characters consumed.
	 */
	private int layoutSection(ChunkBox parent, int offset, int nestingLv) {
		ChunkBox.ChunkIterator cell = parent.cursorAtMainSize(offset);
		int paraOffset = 0;
		int avail = 0;
		boolean end = true;
		
		if (cell.hasNext()) {
			offset -= cell.crossOffset();
			
			Box cellBox = cell.current();
			
			if (cellBox instanceof ContentBox) {
				avail += splitParagraph(parent, cell,
						(ContentBox) cellBox, offset);
				end = false;
			} else if (cellBox instanceof TableBox) {
				offset = layoutCellContent((TableBox) cellBox,
						offset, nestingLv + 1);
				cell.adjustCross(offset);
				avail += offset;
				cell.advance();
				end = false;
			} else {
				end = false;
			}
		}
		
		// Past the last child, a trailing nested table is extended only if the table property
		// still covers position - 1.
		if (end && cell.hasPrevious()) {
			Box cellBox = cell.retreat();
			
			if (cellBox instanceof TableBox) {
				paraOffset = propertyLength(position - 1, nestingLv + 1, PropertyKind.tableProperties);
				
				if (paraOffset > 0) {
					paraOffset = layoutCellContent((TableBox) cellBox,
							cellBox.getCrossSize(), nestingLv + 1);
					cell.adjustCross(paraOffset);
					avail += paraOffset;
				}
			}
			
			cell.advance();
		}
		
		// Whatever the window still holds is built as new paragraphs or tables after the cursor.
		if (available > 0) {
			paraOffset = layoutCells(parent, cell, position, nestingLv);
			avail += paraOffset;
			position += paraOffset;
			available -= paraOffset;
		}
		
		return avail;
	}
	
	/**
	 * The whole pass starts from the root chunk at the window start, at nesting level 0.
	 */
	private void layoutAll() {
		int position = this.position;
		layoutSection((ChunkBox) context.root, position, 0);
	}
}
